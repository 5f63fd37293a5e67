package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;

/**
 * Implementation of IClientServerFile interface
 */
public class ClientServerFile implements IClientServerFile
{
    /**
     * Sets the client file absolute path
     */
    public void setClientFilePath(String absFilePath)
    {
        // The path is stored as given, so null or a relative path is accepted without checks.
        m_clientFilePath = absFilePath;
    }

    /**
     * Returns the client file absolute path or null
     * if it is not set
     */
    public String getClientFilePath()
    {
        return m_clientFilePath;
    }

    /**
     * Sets the server file absolute path
     */
    public void setServerFilePath(String absFilePath)
    {
        m_serverFilePath = absFilePath;
    }

    /**
     * Returns the server file absolute path or null
     * if it is not set
     */
    public String getServerFilePath()
    {
        return m_serverFilePath;
    }

    /**
     * Sets whether the local client file is a
     * directory or not for the client
     */
    public void setIsDirectory(boolean isDir)
    {
        // This flag refers to the client side file only; nothing ties it to the server path.
        m_isDir = isDir;
    }

    /**
     * Returns true if the local client file is
     * a directory or false if file for the client
     */
    public boolean isDirectory()
    {
        return m_isDir;
    }

    /**
     * Sets whether the local client file will be a
     * read only file after export
     */
    public void setReadOnly(boolean readOnly)
    {
        // This flag describes the state after export; setting it here does not change any file.
        m_readOnly = readOnly;
    }

    /**
     * Returns true if the local client file will
     * be a read only file after export
     */
    public boolean isReadOnly()
    {
        return m_readOnly;
    }

    /**
     * The booleans default to false and the paths to null until their setters are called.
     */
    private boolean m_readOnly       = false;
    private String  m_clientFilePath = null;
    private String  m_serverFilePath = null;
    private boolean m_isDir          = false;
}
