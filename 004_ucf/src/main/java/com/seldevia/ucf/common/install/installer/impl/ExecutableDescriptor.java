/*
 * Describes an executable resource by version and URL, as ResourceDescriptor does, and adds option
 * strings for installing and uninstalling it, either of which may be null.
 */
package com.seldevia.ucf.common.install.installer.impl;

import java.net.URL;

public class ExecutableDescriptor extends ResourceDescriptor
{
    /**
     * The constructors are package-private, so only classes in this package, such as
     * InstallerConfigReader, create instances; this one leaves both option strings null.
     */
    ExecutableDescriptor(String version, URL href)
    {
        super(version, href);

        m_installOptions   = null;
        m_uninstallOptions = null;
    }

    ExecutableDescriptor(String version, URL href, String installOptions, String uninstallOptions)
    {
        super(version, href);

        m_installOptions   = installOptions;
        m_uninstallOptions = uninstallOptions;
    }

    public String getInstallOptions()
    {
        return m_installOptions;
    }

    public String getUninstallOptions()
    {
        return m_uninstallOptions;
    }


    private String m_installOptions;
    private String m_uninstallOptions;
}
