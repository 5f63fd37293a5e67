/*
 * Closed set of configuration file format versions: the private constructor allows only the two
 * constants, so ConfigurationWriter can match them with identity-based equals.
 */
package com.seldevia.ucf.common.install.configuration.impl;

/**
 * Defines the compatibility version of the installation/configuration format.
 */
public final class CompatibilityVersion
{
    private CompatibilityVersion(String version)
    {
        m_version = version;
    }

    public String toString()
    {
        return m_version;
    }

    private final String m_version;

    public final static CompatibilityVersion VERSION_5_3_0 = new CompatibilityVersion("5.3.0");
    public final static CompatibilityVersion VERSION_5_3_0_1 = new CompatibilityVersion("5.3.0.1");
}
