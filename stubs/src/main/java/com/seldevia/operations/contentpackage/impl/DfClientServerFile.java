// Stand-in for the content-server client library, which can't be had here: the pair of a client file and a server file.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfClientFile;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfServerFile;

public class DfClientServerFile implements IDfClientServerFile
{
    private IDfClientFile m_clientFile;
    private IDfServerFile m_serverFile;
    private boolean m_isDirectory;
    private boolean m_isEntity;
    private boolean m_isEntityReferenced;

    public DfClientServerFile()
    {
    }

    public DfClientServerFile(IDfClientFile clientFile, IDfServerFile serverFile)
    {
        m_clientFile = clientFile;
        m_serverFile = serverFile;
    }

    public IDfClientFile getClientFile()
    {
        return m_clientFile;
    }

    public void setClientFile(IDfClientFile clientFile)
    {
        m_clientFile = clientFile;
    }

    public IDfServerFile getServerFile()
    {
        return m_serverFile;
    }

    public void setServerFile(IDfServerFile serverFile)
    {
        m_serverFile = serverFile;
    }

    public boolean isDirectory()
    {
        return m_isDirectory;
    }

    public void setIsDirectory(boolean isDirectory)
    {
        m_isDirectory = isDirectory;
    }

    public boolean isEntity()
    {
        return m_isEntity;
    }

    public void setIsEntity(boolean isEntity)
    {
        m_isEntity = isEntity;
    }

    public boolean isEntityReferenced()
    {
        return m_isEntityReferenced;
    }

    public void setIsEntityReferenced(boolean isEntityReferenced)
    {
        m_isEntityReferenced = isEntityReferenced;
    }

    @Override
    public String toString()
    {
        return "client=" + m_clientFile + " server=" + m_serverFile;
    }
}
