package com.seldevia.ucf.client.install.installer.impl;

import java.io.File;

/**
 * Derives the per-host, per-application install layout under the UCF home. Paths are built once in
 * the constructor and never change afterwards.
 */
class InstallDirsInfo
{
	/**
	 * Creates an InstallDirsInfo instance.
	 * 
	 * @param appId			application ID
	 * @param appVersion	application version
	 * @param hostName		target host name
	 * @param ucfHome		UCF home
	 */
	public InstallDirsInfo(String appId, String appVersion, String hostName,
						   String ucfHome)
	{
		StringBuffer tempBuf = new StringBuffer(100);

		// Root is ucfHome/hostName/appId, for example "/u/ucf" + "h1" + "app" gives
		// "/u/ucf/h1/app" when the separator is "/". A null argument is appended as the text
		// "null".
		tempBuf.append(ucfHome).append(FILE_SEP).append(hostName).append(
				FILE_SEP).append(appId);
		m_rootDir = tempBuf.toString();
		m_binDir = new StringBuffer().append(m_rootDir).append(FILE_SEP).append(
				BIN).toString();
		// The versioned bin directory is nested under bin, so each application version gets its
		// own subdirectory.
		m_binVersionDir = new StringBuffer().append(m_binDir).append(
				FILE_SEP).append(appVersion).toString();
		m_configDir = new StringBuffer().append(m_rootDir).append(
				FILE_SEP).append(CONFIG).toString();
	}

	/**
	 * Gets the install root directory.
	 * 
	 * @return the install root directory
	 */
	public String getInstallRootDir()
	{
		return m_rootDir;
	}

	/**
	 * Gets the install bin directory.
	 * 
	 * @return the install bin directory
	 */
	public String getInstallBinDir()
	{
		return m_binDir;
	}

	/**
	 * Gets the install bin/version directory.
	 * 
	 * @return the install bin/version directory
	 */
	public String getInstallBinVersionDir()
	{
		return m_binVersionDir;
	}

	/**
	 * Gets the install config directory.
	 * @return the install config directory
	 */
	public String getInstallConfigDir()
	{
		return m_configDir;
	}

	/**
	 * Creates all the required directories. 
	 */
	public void createAllDirectories()
	{
		(new File(m_binVersionDir)).mkdirs();
		(new File(m_configDir)).mkdirs();
	}

	private String m_rootDir = null;
	private String m_binDir = null;
	private String m_binVersionDir = null;
	private String m_configDir = null;

	/**
	 * This uses the platform separator, so the paths follow the local file system's convention.
	 */
	private static final String FILE_SEP = System.getProperty("file.separator");
	private static final String BIN = "bin";
	private static final String CONFIG = "config";
}
