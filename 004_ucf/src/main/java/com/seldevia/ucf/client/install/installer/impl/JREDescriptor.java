/*
 * Holds a JRE version string and its executable path; the SoftwareVersion constructor stores the
 * version in its formatted string form.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.util.SoftwareVersion;

import java.io.File;

public class JREDescriptor
{
	public JREDescriptor(String version, File exePath)
	{
		m_version = version;
		m_exePath = exePath;
	}
	
	public JREDescriptor(SoftwareVersion version, File exePath)
	{
		this(version.getFormatted(), exePath);
	}
	
	public String getVersion()
	{
		return m_version;
	}
	
	public File getExecutablePath()
	{
		return m_exePath;
	}
	
	private String m_version = null;
	private File m_exePath = null;
}
