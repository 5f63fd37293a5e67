/*
 * Groups runtime descriptors under one operating system and architecture, with the string
 * constants below as the expected values. Callers add runtimes in any order, and the list keeps
 * duplicates. Lookup scans in insertion order and returns the first runtime whose type and
 * location version both match exactly. A later duplicate is therefore never returned by lookup but
 * still appears in the enumeration.
 */
package com.seldevia.ucf.common.install.installer.impl;

import java.util.Enumeration;
import java.util.Vector;

public class PlatformDescriptor
{

	public static final String OS_WINDOWS = "windows";

	public static final String OS_MAC = "mac";

	public static final String OS_SOLARIS = "solaris";

	public static final String OS_HP_UX = "hp-ux";

	public static final String OS_AIX = "aix";

	public static final String OS_LINUX = "linux";

	public static final String OS_ALL = "all";

	public static final String ARCH_X86 = "x86";

	public static final String ARCH_PPC = "ppc";

	public static final String ARCH_SPARC = "sparc";

	public static final String ARCH_PA_RISC = "pa_risc";

	public static final String ARCH_POWER = "power";
	
	public static final String ARCH_POWER_RS = "power_rs";

	public static final String ARCH_I386 = "i386";

	public static final String ARCH_64_1 = "amd64";

	public static final String ARCH_64_2 = "x86_64";

	public static final String ARCH_ALL = "all";

	/**
	 * With this constructor the architecture stays null.
	 */
	public PlatformDescriptor(String os)
	{
		m_os = os;
		m_runtimeDescriptors = new Vector();
	}


	public PlatformDescriptor(String os, String arch)
	{
		this(os);
		
    // An OS of "all" overrides the given architecture with "all", so a platform-wide entry carries
    // no specific architecture.
    if(os.equals(OS_ALL))
      m_arch = ARCH_ALL;
    else
      m_arch = arch;
	}


	public String getOS()
	{
		return m_os;
	}


	public String getArch()
	{
		return m_arch;
	}


	public RuntimeDescriptor getRuntimeDescriptor(String type, String version)
	{
		for (int i = 0; i < m_runtimeDescriptors.size(); i++)
		{
			RuntimeDescriptor descriptor = (RuntimeDescriptor)m_runtimeDescriptors.get(i);
			// Both checks call equals on the stored values, so a stored null type or location
			// version throws NullPointerException. Strings such as "any" or "all" get no wildcard
			// treatment here.
			if (descriptor.getType().equals(type) && descriptor.getLocationDescriptor().getVersion().equals(version))
				return descriptor;
		}

		// Null means no runtime matched both type and version.
		return null;
	}


	public void addRuntimeDescriptor(RuntimeDescriptor descriptor)
	{
		m_runtimeDescriptors.add(descriptor);
	}


	public Enumeration getRuntimeDescriptors()
	{
		return m_runtimeDescriptors.elements();
	}

	private String m_os = null;

	private String m_arch = null;

	private Vector m_runtimeDescriptors;
}
