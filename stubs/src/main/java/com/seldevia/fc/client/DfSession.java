// Stand-in for the content-server client library, which can't be had here: a session of one user on
// a local repository.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

public class DfSession implements IDfSession
{
    private final DfRepository m_repository;
    private final DfSessionManager m_sessionManager;
    private final String m_userName;

    DfSession(DfRepository repository, DfSessionManager sessionManager, String userName)
    {
        m_repository = repository;
        m_sessionManager = sessionManager;
        m_userName = userName;
    }

    public IDfPersistentObject getObject(IDfId id) throws DfException
    {
        return m_repository.getObject(id);
    }

    public String getLoginUserName()
    {
        return m_userName;
    }

    public String getDocbaseName()
    {
        return m_repository.getDocbaseName();
    }

    public IDfSessionManager getSessionManager()
    {
        return m_sessionManager;
    }

    public IDfUser getUser(String userName)
    {
        return new DfUser(userName == null ? m_userName : userName);
    }

    public DfRepository getRepository()
    {
        return m_repository;
    }
}
