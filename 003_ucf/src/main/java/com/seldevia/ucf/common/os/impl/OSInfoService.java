/*
 * Stores the operating system's name, architecture and version and sorts the name into one family
 * code. init stores the three strings first and then derives the code, so until init has run the
 * name getters return null and every isOS check answers false.
 */
package com.seldevia.ucf.common.os.impl;

import com.seldevia.ucf.common.os.IOSInfoService;

public abstract class OSInfoService implements IOSInfoService
{

	public void init(String osName, String osArch, String osVersion) {
		m_osName = osName;
		m_osArch = osArch;
		m_osVersion = osVersion;
		// initOSType reads the stored name, so the assignments must come first; a null osName
		// makes toLowerCase throw NullPointerException.
		initOSType();
	}

	public String getOSName() {
		return m_osName;
	}

	public String getOSArch() {
		return m_osArch;
	}

	public String getOSVersion() {
		return m_osVersion;
	}

	public boolean isOSWindows() {
		return m_osType == WINDOWS_OS;
	}

	public boolean isOSMacintosh() {
		return m_osType == MACINTOSH_OS;
	}

	public boolean isOSSolaris() {
		return m_osType == SOLARIS_OS;
	}

	public boolean isOSHPUX() {
		return m_osType == HPUX_OS;
	}

	public boolean isOSAIX() {
		return m_osType == AIX_OS;
	}

	/**
	 * Compares against LINUX_OS, the code only Linux gets.
	 */
	public boolean isOSLinux() {
		return m_osType == LINUX_OS;
	}

	private void initOSType() {
		// Matching uses the lowercased prefix, so "Windows Server" and "Linux" both match; a name
		// that fits no branch leaves m_osType at -1.
		String osName = getOSName().toLowerCase();
		if (osName.startsWith("windows")) {
			m_osType = WINDOWS_OS;
		} else if (System.getProperty("mrj.version") != null
				|| osName.startsWith("mac")) {
			// Reached when the mrj.version system property is set or the name starts with "mac";
			// Windows names never get here because they are tested first.
			m_osType = MACINTOSH_OS;
		} else if (osName.startsWith("sunos") || osName.startsWith("solaris")) {
			m_osType = SOLARIS_OS;
		} else if (osName.startsWith("hp")) {
			// Any name beginning with "hp" lands here.
			m_osType = HPUX_OS;
		} else if (osName.startsWith("aix")) {
			m_osType = AIX_OS;
		} else if (osName.startsWith("linux")) {
			m_osType = LINUX_OS;
		}
	}

	private String m_osName = null;

	private String m_osArch = null;

	private String m_osVersion = null;

	/**
	 * -1 equals no family code, so every isOS check stays false until a branch in initOSType sets
	 * it.
	 */
	private int m_osType = -1;

	private static final String WINDOWS = "windows";

	private static final String MAC = "mac";

	private static final String SOLARIS = "solaris";

	private static final String SUN_OS = "sunos";

	private static final String HP = "hp";

	private static final String AIX = "aix";

	private static final String LINUX = "linux";

	/**
	 * Family codes compared by the isOS checks.
	 */
	private static final int WINDOWS_OS = 1;

	private static final int MACINTOSH_OS = 2;

	private static final int SOLARIS_OS = 3;

	private static final int HPUX_OS = 4;

	/**
	 * AIX and Linux have distinct values.
	 */
	private static final int AIX_OS = 5;

	private static final int LINUX_OS = 6;

}
