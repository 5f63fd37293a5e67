/*
 * Lazily creates one shared OS info service on first request, initialized from UCFSystem's OS
 * name, architecture and version, then returns that same object.
 */
package com.seldevia.ucf.client.os.impl;

import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.common.os.impl.OSInfoService;
import com.seldevia.ucf.common.util.impl.UCFSystem;

public class ClientOSInfoService extends OSInfoService {
	
	private static IOSInfoService instance = null;
	
    private ClientOSInfoService() {
    	init(UCFSystem.OS_NAME, UCFSystem.OS_ARCH, UCFSystem.OS_VERSION);	
	}
	

	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized IOSInfoService getInstance() {
		if(instance == null) {
			instance = new ClientOSInfoService();	
		}
		return instance;
	}
}
