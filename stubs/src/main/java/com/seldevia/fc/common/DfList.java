// Stand-in for the content-server client library, which can't be had here: a list backed by an
// ArrayList.
package com.seldevia.fc.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DfList implements IDfList
{
    private final List<Object> m_elements = new ArrayList<Object>();

    public DfList()
    {
    }

    public DfList(Collection<?> elements)
    {
        m_elements.addAll(elements);
    }

    public int getCount()
    {
        return m_elements.size();
    }

    public Object get(int index) throws DfException
    {
        checkIndex(index);
        return m_elements.get(index);
    }

    public String getString(int index) throws DfException
    {
        Object o = get(index);
        return o == null ? null : o.toString();
    }

    public void append(Object value) throws DfException
    {
        m_elements.add(value);
    }

    public int findIndex(Object value)
    {
        return m_elements.indexOf(value);
    }

    public int findIdIndex(IDfId id)
    {
        for (int i = 0; i < m_elements.size(); i++)
        {
            Object o = m_elements.get(i);
            if (o instanceof IDfId && id != null && ((IDfId)o).getId().equals(id.getId()))
                return i;
        }
        return -1;
    }

    public int findStringIndex(String value)
    {
        for (int i = 0; i < m_elements.size(); i++)
        {
            Object o = m_elements.get(i);
            if (o == null ? value == null : value != null && value.equals(o.toString()))
                return i;
        }
        return -1;
    }

    public Object remove(int index) throws DfException
    {
        checkIndex(index);
        return m_elements.remove(index);
    }

    /** The elements, for callers of the stand-in that iterate. */
    public List<Object> asList()
    {
        return new ArrayList<Object>(m_elements);
    }

    private void checkIndex(int index) throws DfException
    {
        if (index < 0 || index >= m_elements.size())
            throw new DfException("Index " + index + " is out of range; the list holds " + m_elements.size() + " element(s)");
    }

    @Override
    public String toString()
    {
        return m_elements.toString();
    }
}
