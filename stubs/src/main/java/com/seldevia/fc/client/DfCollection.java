// Stand-in for the content-server client library, which can't be had here: the rows of a query on
// the local repository, read one at a time.
package com.seldevia.fc.client;

import java.util.List;
import java.util.Map;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

public class DfCollection implements IDfCollection
{
    private final List<Map<String, String>> m_rows;
    private int m_index = -1;
    private boolean m_closed;

    DfCollection(List<Map<String, String>> rows)
    {
        m_rows = rows;
    }

    public boolean next() throws DfException
    {
        checkOpen();
        if (m_index < m_rows.size())
            m_index++;
        return m_index < m_rows.size();
    }

    public String getString(String attrName) throws DfException
    {
        // An attribute that was not selected gives "" here, whereas the library throws.
        String v = row().get(attrName.toLowerCase());
        return v == null ? "" : v;
    }

    public boolean getBoolean(String attrName) throws DfException
    {
        return DfPersistentObject.toBoolean(row().get(attrName.toLowerCase()));
    }

    public IDfId getId(String attrName) throws DfException
    {
        return new DfId(row().get(attrName.toLowerCase()));
    }

    public void close() throws DfException
    {
        m_closed = true;
    }

    private Map<String, String> row() throws DfException
    {
        checkOpen();
        if (m_index < 0 || m_index >= m_rows.size())
            throw new DfException("The collection has no current row");
        return m_rows.get(m_index);
    }

    private void checkOpen() throws DfException
    {
        if (m_closed)
            throw new DfException("The collection is closed");
    }
}
