/*
 * Holds the defaults section of an installer descriptor: the UCF home and installs-home paths plus
 * a set of named configuration descriptors, with every configuration method delegating to a
 * Configurations instance created in the constructor.
 */
package com.seldevia.ucf.common.install.installer.impl;

import com.seldevia.ucf.common.install.configuration.impl.ConfigurationDescriptor;
import com.seldevia.ucf.common.install.configuration.impl.Configurations;

import java.util.Enumeration;

public class DefaultsDescriptor
{
    public DefaultsDescriptor()
    {
        // The field initializer below runs before this constructor body, so its null is replaced
        // here and the delegating methods never see a null collection.
        m_configurations = new Configurations();
    }

    public String getUCFHome()
    {
        return m_ucfHome;
    }

    public void setUCFHome(String ucfHome)
    {
        m_ucfHome = ucfHome;
    }

    public String getUCFInstallsHome()
    {
        return m_ucfInstallsHome;
    }

    public void setUCFInstallsHome(String ucfInstallsHome)
    {
        m_ucfInstallsHome = ucfInstallsHome;
    }

    public Enumeration getConfigurationDescriptors()
    {
        return m_configurations.getConfigurationDescriptors();
    }

    public ConfigurationDescriptor getConfigurationDescriptor(String name)
    {
        return m_configurations.getConfigurationDescriptor(name);
    }

    public void addConfigurationDescriptor(ConfigurationDescriptor descriptor)
    {
        m_configurations.addConfigurationDescriptor(descriptor);
    }

    /**
     * Both paths stay null until set; the reader sets them from the value attribute of the ucfHome
     * and ucfInstallsHome elements, which is itself null when that attribute is absent.
     */
    private String                m_ucfHome          = null;

    private String                m_ucfInstallsHome  = null;

    private Configurations        m_configurations   = null;
}
