/*
 * Holds one replaceable global InstallerLogger plus a flag that Logger checks for every message to
 * choose between that logger and standard output.
 */
package com.seldevia.ucf.common.install.util.impl;

public class InstallerLoggerUtil
{
	public InstallerLogger m_installerLogger;
	public boolean m_logToFile;

	public InstallerLoggerUtil(InstallerLogger installerLogger, boolean logToFile)
	{
		m_installerLogger = installerLogger;
		m_logToFile = logToFile;
	}
	
	public static InstallerLoggerUtil getInstance()
	{
		if(s_installerLoggerUtil == null)
		{
			InstallerLoggerImpl installerLoggerImpl = new InstallerLoggerImpl();
			s_installerLoggerUtil = new InstallerLoggerUtil(installerLoggerImpl, false);
		}
		
		return s_installerLoggerUtil;
	}

	/**
	 * Replaces the shared instance for all later Logger calls; null makes the next getInstance
	 * rebuild the default with file logging off.
	 */
	public static void setInstance(InstallerLoggerUtil loggerUtil)
	{
		s_installerLoggerUtil = loggerUtil;
	}
	
	public InstallerLogger getInstallerLogger()
	{
		return m_installerLogger;
	}
	
	public boolean isLogToFile()
	{
		return m_logToFile;
	}

	private static InstallerLoggerUtil s_installerLoggerUtil;
}
