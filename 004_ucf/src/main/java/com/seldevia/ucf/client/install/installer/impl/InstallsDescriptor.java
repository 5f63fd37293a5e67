package com.seldevia.ucf.client.install.installer.impl;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The InstallsDescriptor contains descriptors of all UCF installations registered
 * in an "installs" configuration file.
 */
public class InstallsDescriptor
{
 	/**
	 * Gets the descriptor for a specific UCF installation.
	 * The calling method should check the returned descriptor's application
	 * version to verify that it's the correct descriptor.
	 * 
	 * @param appId application ID 
	 * @param host 	host name
	 * @return 		the install descriptor for a specfic application and host
	 */
	public InstallDescriptor getInstallDescriptor(String appId, String host)
	{
		// The key format must match addInstallDescriptor: appId + '-' + host, for example
		// "app-h1". Only one descriptor per pair is kept, whatever its version.
		return (InstallDescriptor)m_installs.get(
			new StringBuffer().append(appId).append('-').append(host).toString());
	}
	
	/**
	 * Gets an enumaration of the install descriptors.
	 * 
	 * @return an enumeration of the install descriptors
	 */
	public Enumeration getInstallDescriptors()
	{
		// Hashtable enumeration order is unspecified, so the written file may list installs in any
		// order.
		return m_installs.elements();
	}
	
	/**
	 * Adds a new descriptor.
	 * If a descriptor already exists with the same ID and host,
	 * then it's replaced by the new one.
	 * 
	 * @param descriptor	the descriptor to add
	 */
	public void addInstallDescriptor(InstallDescriptor descriptor)
	{
		// A later descriptor with the same appId and host replaces the earlier one.
		m_installs.put(descriptor.getAppId() + '-' + descriptor.getHost(), descriptor);
	}	

	/** 
	 * The member variables below are: 
	 *   Hashtable m_installs: 
	 *      - key: the string that is appId + '-' + host
	 *      - value: the corresponding InstallDescriptor
	 */
	private Hashtable m_installs = new Hashtable();
}
