/*
 * Holds install descriptors keyed by app id and host joined with a hyphen; adding one with the
 * same pair replaces the earlier entry, and enumeration follows Hashtable order, not insertion
 * order.
 */
package com.seldevia.ucf.client.install.installer.impl;

import java.util.Enumeration;
import java.util.Hashtable;

public class InstallsDescriptor
{
    public InstallDescriptor getInstallDescriptor(String appId, String host)
    {
        return (InstallDescriptor) m_installs.get(appId + '-' + host);
    }

    public Enumeration getInstallDescriptors()
    {
        return m_installs.elements();
    }

    public void addInstallDescriptor(InstallDescriptor descriptor)
    {
        m_installs.put(descriptor.getAppId() + '-' + descriptor.getHost(), descriptor);
    }

    private Hashtable m_installs = new Hashtable();
}
