// Stand-in for the content-server client library, which can't be had here: a client file whose content stays on the client, with what is known of it.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;

public class DfInboundRemoteClientFile extends DfClientFile implements IDfInboundRemoteClientFile
{
    private long m_length = -1;
    private long m_offset;
    private String m_defaultFormat;
    private boolean m_hasResourceFork;
    private boolean m_isDirectory;
    private long m_resourceForkLength;
    private String m_clientHostName;

    public DfInboundRemoteClientFile(String fullPath)
    {
        super(fullPath);
    }

    /** @return the length in bytes, or -1 while unknown */
    public long length()
    {
        return m_length;
    }

    public long offset()
    {
        return m_offset;
    }

    public void setOffset(long offset)
    {
        m_offset = offset;
    }

    public void setDefaultFormat(String format)
    {
        m_defaultFormat = format;
    }

    public String getDefaultFormat()
    {
        return m_defaultFormat;
    }

    public void setLength(long length)
    {
        m_length = length;
    }

    public void setHasResourceFork(boolean hasResourceFork)
    {
        m_hasResourceFork = hasResourceFork;
    }

    public boolean hasResourceFork()
    {
        return m_hasResourceFork;
    }

    public void setIsDirectory(boolean isDirectory)
    {
        m_isDirectory = isDirectory;
    }

    public boolean isDirectory()
    {
        return m_isDirectory;
    }

    public void setResourceForkLength(long length)
    {
        m_resourceForkLength = length;
    }

    public long getResourceForkLength()
    {
        return m_resourceForkLength;
    }

    public void setClientHostName(String hostName)
    {
        m_clientHostName = hostName;
    }

    public String getClientHostName()
    {
        return m_clientHostName;
    }
}
