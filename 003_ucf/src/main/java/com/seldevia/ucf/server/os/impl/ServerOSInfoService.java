/*
 * Hands out one shared, lazily created OS info service, filled from the OS name, architecture and
 * version that UCFSystem reports.
 */
package com.seldevia.ucf.server.os.impl;

import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.common.os.impl.OSInfoService;
import com.seldevia.ucf.common.util.impl.UCFSystem;

/**
 * The operating system the server runs on.
 */
public class ServerOSInfoService extends OSInfoService {

	private static IOSInfoService instance = null;

	private ServerOSInfoService() {
		init(UCFSystem.OS_NAME, UCFSystem.OS_ARCH, UCFSystem.OS_VERSION);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized IOSInfoService getInsance() {
		if (instance == null) {
			instance = new ServerOSInfoService();
		}
		return instance;
	}
}
