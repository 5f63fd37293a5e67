// Stand-in for the content-server client library, which can't be had here: a repository user,
// known by name only.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

public class DfUser implements IDfUser
{
    private final String m_userName;

    public DfUser(String userName)
    {
        m_userName = userName;
    }

    public IDfId getObjectId()
    {
        return new DfId("11000000" + String.format("%08x", m_userName.hashCode()));
    }

    public String getUserName()
    {
        return m_userName;
    }
}
