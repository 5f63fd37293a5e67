/*
 * Defines a closed set of compatibility versions: the constructor is private, so only the two
 * constants below exist, and equals, not overridden here, compares them by identity.
 */
package com.seldevia.ucf.common.install.configuration.impl;

public final class CompatibilityVersion
{
	//
	// Supported versions
	//
	public static final CompatibilityVersion VERSION_5_3_0 = new CompatibilityVersion("5.3.0");
	public static final CompatibilityVersion VERSION_5_3_0_1 = new CompatibilityVersion("5.3.0.1");

	private CompatibilityVersion(String theVersion)
	{
		m_version = theVersion;
	}

	public String toString()
	{
		return m_version;
	}

	private final String m_version;
}
