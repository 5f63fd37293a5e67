package com.seldevia.ucf.common.install.util.impl;

/**
 * Both methods are empty, so logging to file with this implementation discards every entry.
 */
public class InstallerLoggerImpl implements InstallerLogger
{
    public void writeLog(String logEntry)
    {
		// Implement to write to debug log
    }

    public void writeException(Exception e)
    {
		// Implement to log exception to debug log
    }
}
