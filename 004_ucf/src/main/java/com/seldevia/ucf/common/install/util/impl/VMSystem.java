package com.seldevia.ucf.common.install.util.impl;

import com.seldevia.ucf.client.install.installer.impl.CommandExecutor;
import com.seldevia.ucf.client.install.installer.impl.OSInfo;
import com.seldevia.ucf.client.install.launcher.InvocationException;

/**
 * This class defines system level method to get user home dir.
 */
class VMSystem {

	/**
	 * Looks up the appropriate user home directory depending on OS.
	 * 
	 * @return user's home directory.
	 */
	String getUserHome() {
		if (OSInfo.isOSWindows()) {
			return getUserHomeForWindows();
		} else
			return System.getProperty(USER_HOME);
	}

	private String getUserHomeForWindows() {
		// on windows USERPROFILE variable is used; System.getenv()
		// is only used on Java 1.5 or bigger, otherwise 'echo' is executed
		String userHome = null;
		com.seldevia.ucf.common.util.SoftwareVersion javaVersion = new com.seldevia.ucf.common.util.SoftwareVersion(System
				.getProperty(JAVA_VERSION));
		com.seldevia.ucf.common.util.SoftwareVersion minimumJavaVersion = new com.seldevia.ucf.common.util.SoftwareVersion(
				JAVA_1_5_MIN_VERSION);
		if (javaVersion.compareTo(minimumJavaVersion) >= 0) {
			userHome = System.getenv(USERPROFILE);
		}
		// if we didn't get it yet or we are on Java version < 1.5.0 then get it
		// from
		// echo command output
		if (userHome == null) {
			userHome = getUserHomeFromEchoCommand();
		}
		// if we still don't have it then fall back to the user.home property
		if (userHome == null) {
			userHome = System.getProperty(USER_HOME);
		
		}
		return userHome;
	}

	private String getUserHomeFromEchoCommand() {
		CommandExecutor exe = new CommandExecutor();
		try {
			exe.execute(CMD, USERPROFILE_ARGS, -1L, null);
		} catch (InvocationException e) {
			// A failed command is only logged. Whatever output was buffered is still returned.
			Logger.getInstance().warn(e.getMessage(), e);
		}
		return exe.getOutputBuffer();
	}

	private static final String CMD = "echo";
	private static final String[] USERPROFILE_ARGS = { "%USERPROFILE%" };
	private static final String USER_HOME = "user.home";
	private static final String USERPROFILE = "USERPROFILE";
	private static final String JAVA_VERSION = "java.version";
	private static final String JAVA_1_5_MIN_VERSION = "1.5.0.0";
}
