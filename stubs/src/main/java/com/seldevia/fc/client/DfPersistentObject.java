// Stand-in for the content-server client library, which can't be had here: a repository object, held
// as its attributes and saved to its repository's local files.
package com.seldevia.fc.client;

import java.util.LinkedHashMap;
import java.util.Map;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

public class DfPersistentObject implements IDfPersistentObject
{
    protected final DfRepository m_repository;
    protected final Map<String, String> m_attrs;

    DfPersistentObject(DfRepository repository, Map<String, String> attrs)
    {
        m_repository = repository;
        m_attrs = new LinkedHashMap<String, String>(attrs);
    }

    public IDfId getObjectId()
    {
        return new DfId(m_attrs.get("r_object_id"));
    }

    public String getType()
    {
        return m_attrs.get("r_object_type");
    }

    /** @return the attribute's value, or "" when the object has no such attribute */
    public String getString(String attrName)
    {
        String v = m_attrs.get(attrName);
        return v == null ? "" : v;
    }

    public boolean getBoolean(String attrName)
    {
        return toBoolean(m_attrs.get(attrName));
    }

    public int getInt(String attrName)
    {
        String v = m_attrs.get(attrName);
        return v == null || v.length() == 0 ? 0 : Integer.parseInt(v);
    }

    public void setString(String attrName, String value)
    {
        m_attrs.put(attrName, value == null ? "" : value);
    }

    public void setBoolean(String attrName, boolean value)
    {
        m_attrs.put(attrName, value ? "1" : "0");
    }

    /** Writes the attributes to the repository and raises the version stamp. */
    public void save() throws DfException
    {
        // i_vstamp is not checked against the stored one, so a stale copy overwrites; the library
        // refuses such a save.
        m_attrs.put("i_vstamp", Integer.toString(getInt("i_vstamp") + 1));
        m_repository.store(m_attrs);
    }

    static boolean toBoolean(String v)
    {
        return v != null && (v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("t"));
    }

    @Override
    public String toString()
    {
        return getType() + " " + getObjectId();
    }
}
