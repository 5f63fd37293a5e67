// Stand-in for the content-server client library, which can't be had here: an object id whose
// equality, hash and text are those of its id string.
package com.seldevia.fc.common;

public class DfId implements IDfId
{
    /** The id of no object. */
    public static final String NULL_ID = "0000000000000000";

    private final String m_id;

    public DfId(String id)
    {
        m_id = id == null ? NULL_ID : id;
    }

    public String getId()
    {
        return m_id;
    }

    public boolean isNull()
    {
        return m_id.length() == 0 || NULL_ID.equals(m_id);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof IDfId && m_id.equals(((IDfId)o).getId());
    }

    @Override
    public int hashCode()
    {
        return m_id.hashCode();
    }

    @Override
    public String toString()
    {
        return m_id;
    }
}
