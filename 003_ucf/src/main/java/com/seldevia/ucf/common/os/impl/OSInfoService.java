package com.seldevia.ucf.common.os.impl;

import com.seldevia.ucf.common.os.IOSInfoService;

public abstract class OSInfoService implements IOSInfoService
{

	/**
	 * The name must be non-null, since the OS type is derived from it here.
	 */
	public void init(String osName, String osArch, String osVersion) {
		m_osName = osName;
		m_osArch = osArch;
		m_osVersion = osVersion;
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
		return m_osType == 1;
	}

	public boolean isOSMacintosh() {
		return m_osType == 2;
	}

	public boolean isOSSolaris() {
		return m_osType == 3;
	}

	public boolean isOSHPUX() {
		return m_osType == 4;
	}

	public boolean isOSAIX() {
		return m_osType == 5;
	}

	/**
	 * Compares against 6, the code only Linux gets.
	 */
	public boolean isOSLinux() {
		return m_osType == 6;
	}

	/**
	 * Prefix match on the lower-cased name; the first matching branch wins, and an unmatched name
	 * leaves the type at -1 so every isOS check is false.
	 */
	private void initOSType() {
		String osName = getOSName().toLowerCase();
		if (osName.startsWith("windows")) {
			m_osType = 1;
		} else if (System.getProperty("mrj.version") != null
				|| osName.startsWith("mac")) {
			m_osType = 2;
		} else if (osName.startsWith("sunos") || osName.startsWith("solaris")) {
			m_osType = 3;
		} else if (osName.startsWith("hp")) {
			m_osType = 4;
		} else if (osName.startsWith("aix")) {
			m_osType = 5;
		} else if (osName.startsWith("linux")) {
			m_osType = 6;
		}
	}

	private String m_osName = null;

	private String m_osArch = null;

	private String m_osVersion = null;

	private int m_osType = -1;

	private static final String WINDOWS = "windows";

	private static final String MAC = "mac";

	private static final String SOLARIS = "solaris";

	private static final String SUN_OS = "sunos";

	private static final String HP = "hp";

	private static final String AIX = "aix";

	private static final String LINUX = "linux";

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
