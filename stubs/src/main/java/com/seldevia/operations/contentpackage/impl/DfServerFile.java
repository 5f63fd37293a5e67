// Stand-in for the content-server client library, which can't be had here: a file on the server machine; remote when its content is at a content server.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfInboundServerFile;

public class DfServerFile extends DfFile implements IDfInboundServerFile
{
    private boolean m_remote;
    private String m_macResourcePath;

    public DfServerFile(String fullPath)
    {
        super(fullPath);
    }

    public DfServerFile(String fullPath, boolean remote)
    {
        super(fullPath);
        m_remote = remote;
    }

    public boolean isServerFileRemote()
    {
        return m_remote;
    }

    public void setServerFileRemote(boolean remote)
    {
        m_remote = remote;
    }

    public void setMacResourcePath(String resourceForkPath)
    {
        m_macResourcePath = resourceForkPath;
    }

    public String getMacResourcePath()
    {
        return m_macResourcePath;
    }
}
