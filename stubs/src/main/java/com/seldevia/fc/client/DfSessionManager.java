// Stand-in for the content-server client library, which can't be had here: hands out sessions on
// the local repository for one user.
package com.seldevia.fc.client;

public class DfSessionManager implements IDfSessionManager
{
    private final DfRepository m_repository;
    private final String m_userName;

    public DfSessionManager(DfRepository repository, String userName)
    {
        m_repository = repository;
        m_userName = userName;
    }

    public DfSession getSession()
    {
        return new DfSession(m_repository, this, m_userName);
    }

    public String getUserName()
    {
        return m_userName;
    }

    public DfRepository getRepository()
    {
        return m_repository;
    }
}
