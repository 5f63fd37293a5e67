/*
 * Ignores the exit value and reports a failure to start the process to the installer log file when
 * file logging is on, otherwise to standard error.
 */
package com.seldevia.ucf.client.install.process.impl;

import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;

public class DefaultProcessResultHandler implements ProcessResultHandler {


	public void processEnded(int exitValue) {
	}

	public void processCreationException(Throwable e) {
		if(InstallerLoggerUtil.getInstance().isLogToFile())
		{
			InstallerLoggerUtil.getInstance().getInstallerLogger().writeException((Exception)e);
		}
		else 
			e.printStackTrace();
	}


}
