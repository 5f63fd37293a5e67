// Stand-in for the content-server client library, which can't be had here: a file named by its full path, client or server side.
package com.seldevia.operations.contentpackage.impl;

import java.io.File;

import com.seldevia.operations.IDfFile;

public abstract class DfFile implements IDfFile
{
    private String m_fullPath;

    protected DfFile(String fullPath)
    {
        m_fullPath = fullPath;
    }

    public String getFullPath()
    {
        return m_fullPath;
    }

    public void setFullPath(String fullPath)
    {
        m_fullPath = fullPath;
    }

    /** @return the part after the last '/' or '\' (client paths may be Windows paths) */
    public String getName()
    {
        if (m_fullPath == null)
            return null;
        int slash = Math.max(m_fullPath.lastIndexOf('/'), m_fullPath.lastIndexOf('\\'));
        return m_fullPath.substring(slash + 1);
    }

    public boolean deleteFile()
    {
        return m_fullPath != null && new File(m_fullPath).delete();
    }

    @Override
    public String toString()
    {
        return m_fullPath;
    }
}
