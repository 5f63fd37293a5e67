package com.seldevia.ucf.common.install.configuration.impl;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class describes a set of configurations (identified by the configuration name) which
 * are themselves a set of configuration options and their values. The class provides methods to
 * add, get and replace the configurations.
 */
public class Configurations
{
    /**
     * Creates a configurations.
     */
    public Configurations()
    {
        m_configurations = new Vector();
    }

    /**
     * Gets an enumeration of ConfigurationDescriptors in this Configurations.  The elements of
     * the enumeration are of type ConfigurationDescriptor.
     *
     * @return An enumeration containing all ConfigurationDescriptors in this Configurations.
     */
    public Enumeration getConfigurationDescriptors()
    {
        return m_configurations.elements();
    }

    /**
     * Gets a named configuration descriptor from this configurations.
     *
     * @param name The name of the configuration descriptor.
     *
     * @return The named configuration descriptor or 'null' if the named descriptor
     * can't be found in this configurations.
     */
    public ConfigurationDescriptor getConfigurationDescriptor(String name)
    {
        ConfigurationDescriptor config_desc = null;
        Enumeration config_descs;

        config_descs = m_configurations.elements();
        while (config_descs.hasMoreElements())
        {
            config_desc = (ConfigurationDescriptor) config_descs.nextElement();
            // Comparison is case sensitive, but stored names are lower case, so a mixed-case name
            // never matches.
            if (config_desc.getName().equals(name))
                return config_desc;
        }

        return null;
    }

    /**
     * Sets the specified descriptor to this configurations, replacing a descriptor with the same name.
     *
     * @param configDesc The descriptor to set.
     */
    public void addConfigurationDescriptor(ConfigurationDescriptor configDesc)
    {
        ConfigurationDescriptor desc = null;
        // Replacement keeps the original position, so the write order of the descriptors does not
        // change.
        int count = m_configurations.size();

        // Find the configuration desc and replace for update
        for (int i = 0; i < count; i++)
        {
            desc = (ConfigurationDescriptor) m_configurations.elementAt(i);
            if (desc.getName().equals(configDesc.getName()))
            {
                m_configurations.setElementAt(configDesc, i);
                return;
            }
        }

        // The configuration desc is not found, add a new config desc to this configurations
        m_configurations.addElement(configDesc);
    }

    private Vector m_configurations = null;
}
