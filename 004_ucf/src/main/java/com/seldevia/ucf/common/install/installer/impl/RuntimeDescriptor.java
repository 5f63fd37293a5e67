/*
 * Describes one runtime: its type, its location descriptor, optional defaults, and three sets of
 * resources (jars, native libraries and executables). Each set is keyed by the resource URL's
 * toString form. Adding a descriptor whose URL text matches an earlier one replaces it, and
 * lookups by URL use the same key. Enumerations come from Hashtable, so they do not follow
 * insertion order.
 */
package com.seldevia.ucf.common.install.installer.impl;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

public class RuntimeDescriptor
{

	public RuntimeDescriptor(String type, RuntimeLocationDescriptor descriptor)
	{
		m_type = type;
		m_locDescriptor = descriptor;
		m_jars = new Hashtable();
		m_libs = new Hashtable();
		m_executableFiles = new Hashtable();
	}


	public String getType()
	{
		return m_type;
	}


	public RuntimeLocationDescriptor getLocationDescriptor()
	{
		return m_locDescriptor;
	}
	
  
  public DefaultsDescriptor getDefaultsDescriptor()
  {
    return m_defaultsDescriptor;
  }
  
  
  public void setDefaultsDescriptor(DefaultsDescriptor descriptor)
  {
    m_defaultsDescriptor = descriptor;
  }

	
	public NativeLibDescriptor getNativeLibDescriptor(URL href)
	{
		// Returns null when nothing was added under this URL text; a null href throws
		// NullPointerException.
		return (NativeLibDescriptor)m_libs.get(href.toString());
	}


	public Enumeration getNativeLibDescriptors()
	{
		return m_libs.elements();
	}


	public void addNativeLibDescriptor(NativeLibDescriptor descriptor)
	{
		// The key is built from the descriptor's href, so that href must not be null.
		m_libs.put(descriptor.getHref().toString(), descriptor);
	}
  
  public ExecutableDescriptor getExecutableDescriptor(URL href)
  {
    return (ExecutableDescriptor) m_executableFiles.get(href.toString());
  }


  public Enumeration getExecutableDescriptors()
  {
    return m_executableFiles.elements();
  }


  public void addExecutableDescriptor(ExecutableDescriptor descriptor)
  {
    m_executableFiles.put(descriptor.getHref().toString(), descriptor);
  }

	public JarDescriptor getJarDescriptor(URL href)
	{
		return (JarDescriptor)m_jars.get(href.toString());
	}


	public Enumeration getJarDescriptors()
	{
		return m_jars.elements();
	}


	public void addJarDescriptor(JarDescriptor jarDescr)
	{
		m_jars.put(jarDescr.getHref().toString(), jarDescr);
	}

	private String m_type;

	private RuntimeLocationDescriptor m_locDescriptor;

	private Hashtable m_jars;

	private Hashtable m_libs;
  
  private Hashtable m_executableFiles;
  
  /**
   * Null until setDefaultsDescriptor is called.
   */
  private DefaultsDescriptor m_defaultsDescriptor;

	/**
	 * Strings for a wildcard runtime type and version.
	 */
	public static final String RUNTIME_ALL = "all";

	public static final String VERSION_ANY = "any";

}
