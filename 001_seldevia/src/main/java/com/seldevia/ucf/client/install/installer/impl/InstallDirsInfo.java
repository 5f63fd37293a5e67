package com.seldevia.ucf.client.install.installer.impl;

import java.io.File;

/**
 * Holds the root, binary, version-specific binary and config directory paths
 * of an installation.
 */
class InstallDirsInfo
{
    /**
     * Class constructor.
     * 
     * @param appId
     *            the application id
     * @param appVersion
     *            the application version
     * @param hostName
     *            the ucf install host name
     * @param ucfHome
     *            the ucf installation home directory
     */
    public InstallDirsInfo(
                final String appId,
                final String appVersion,
                final String hostName,
                final String ucfHome)
    {
        StringBuffer buffer = new StringBuffer(100);

        // The root directory is UCF_HOME/<hostname>/<appid>, and all
        // subdirectories
        // discussed below branch off from that root.
        buffer.append(ucfHome).append(FILE_SEP).append(hostName).append(FILE_SEP)
                .append(appId);
        // For ucfHome "/u", host "h", appId "a" the root is "/u/h/a", the bin dir "/u/h/a/bin" and
        // config "/u/h/a/config".
        m_rootDir = buffer.toString();
        // The binary directory, holding the version-specific subdirectories.
        m_binDir = m_rootDir + FILE_SEP + BIN;
        // The version-specific binary directory.
        m_binVersionDir = m_binDir + FILE_SEP + appVersion;

        m_configDir = m_rootDir + FILE_SEP + "config";
    }

    /**
     * Returns the full path of the installation root directory.
     */
    public String getInstallRootDir()
    {
        return m_rootDir;
    }

    /**
     * Returns the full path of the ucf binary directory.
     */
    public String getInstallBinDir()
    {
        return m_binDir;
    }

    /**
     * Returns the full path of the version-specific ucf binary directory.
     */
    public String getInstallBinVersionDir()
    {
        return m_binVersionDir;
    }

    /**
     * Returns the full path of the ucf config directory.
     */
    public String getInstallConfigDir()
    {
        return m_configDir;
    }

    /**
     * Creates the bin/<version> and config directories, including any
     * necessary parent directories.
     */
    public void createAllDirectories()
    {
        // Creating the version dir also creates root and bin; mkdirs failures are not reported.
        new File(m_binVersionDir).mkdirs();
        new File(m_configDir).mkdirs();
    }

    private String m_rootDir = null;
    private String m_binDir = null;
    private String m_binVersionDir = null;
    private String m_configDir = null;

    private static final String FILE_SEP = System
            .getProperty("file.separator");

    private static final String BIN = "bin";
}
