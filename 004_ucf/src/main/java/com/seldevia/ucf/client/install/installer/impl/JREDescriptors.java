/*
 * Collects JRE descriptors keyed by version string; adding one whose version is already present
 * replaces the earlier entry.
 */
package com.seldevia.ucf.client.install.installer.impl;

import java.util.Enumeration;
import java.util.Hashtable;

public class JREDescriptors
{
	public JREDescriptor getDescriptor(String version)
	{
		return (JREDescriptor)m_jreDescriptors.get(version);
	}
	
	public Enumeration getDescriptors()
	{
		return m_jreDescriptors.elements();
	}
	
	public void addDescriptor(JREDescriptor jreDesc)
	{
		// Descriptors whose executable is absent are dropped silently and never counted.
		if (jreDesc.getExecutablePath().exists()) {
			m_jreDescriptors.put(jreDesc.getVersion(), jreDesc);
		}
	}
	
	public int getDescriptorCount()
	{
		return m_jreDescriptors.size();
	}
	
	private Hashtable m_jreDescriptors = new Hashtable();
}
