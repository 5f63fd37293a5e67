/*
 * Ignores each line of process output and reports a stream exception to the installer log file
 * when file logging is on, otherwise to standard error.
 */
package com.seldevia.ucf.client.install.process.impl;

import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;

public class DefaultProcessOutputHandler implements ProcessOutputHandler{

	public void handleException(Throwable e) {
		if(InstallerLoggerUtil.getInstance().isLogToFile())
		{
			InstallerLoggerUtil.getInstance().getInstallerLogger().writeException((Exception)e);
		}
		else 
			e.printStackTrace();
	}

	public void handleOutput(String line) {
	}

}
