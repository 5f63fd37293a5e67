/*
 * Sink that Logger writes text and exceptions to when file logging is on.
 */
package com.seldevia.ucf.common.install.util.impl;

public interface InstallerLogger
{
	void writeLog(String logEntry);
	void writeException(Exception e);
}
