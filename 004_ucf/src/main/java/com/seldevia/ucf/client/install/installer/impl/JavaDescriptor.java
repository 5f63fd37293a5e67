/*
 * Holds the Java runtime settings of one install, namely version, minimum version, executable,
 * class path and an ordered list of JVM options, which the installs reader fills and the installs
 * writer serializes.
 */
package com.seldevia.ucf.client.install.installer.impl;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The JavaDescriptor contains the Java runtime information.
 */
public class JavaDescriptor
{
	public String getVersion()
	{
		return m_version;
	}
	
	public void setVersion(String version)
	{
		m_version = version;
	}

	public String getMinVersion()
	{
		return m_minVersion;
	}
	
	public void setMinVersion(String version)
	{
		m_minVersion = version;
	}

	public File getExecutablePath()
	{
		return m_exePath;
	}
	
	public void setExecutablePath(File exePath)
	{
		m_exePath = exePath;
	}

	public String getClassPath()
	{
		return m_classPath;
	}
	
	public void setClassPath(String classPath)
	{
		m_classPath = classPath;
	}

	/**
	 * Returns a new array copied from the options list, so changing it leaves the stored options
	 * alone.
	 */
	public String[] getOptions()
	{
		return convertToArray(m_options);
	}
	
	public void appendOption(String option)
	{
		m_options.addElement(option);
	}

	/**
	 * Returns the text after the prefix of the first option that starts with it, for example
	 * "-Djava.library.path=/opt/lib" gives "/opt/lib"; null when no option matches.
	 */
	public String getLibraryPath()
	{
		String option = null;
		Enumeration options = m_options.elements();
		while (options.hasMoreElements()) {
			option = (String)options.nextElement();
			if (option.startsWith(LIB_PATH_PREFIX)) {
				return option.substring(LIB_PATH_PREFIX.length());
			}
		}
		return null;
	}
	
	private String[] convertToArray(Vector v)
	{
		int count = v.size();
		String[] array = new String[count];
		for (int i = 0; i < count; i++)
			array[i] = (String)v.elementAt(i);
		return array; 
	}
	private String m_version = null;
	private String m_minVersion = null;
	private File m_exePath = null;
	private Vector m_options = new Vector();
	private String m_classPath = null;
	
	private static final String LIB_PATH_PREFIX = "-Djava.library.path=";
}
