package com.seldevia.ucf.common.install.configuration.impl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class describes a particular configuration (identified by the configuration name) which
 * is a set of configuration options and their values. The class provides methods to set the
 * descriptor, configuration version, options and their values.
 */
public class ConfigurationDescriptor
{
    /**
     * Creates a configuration descriptor.
     *
     * @param name The name of the descriptor.
     */
    public ConfigurationDescriptor(String name)
    {
        // Names are kept in lower case so lookups are case insensitive.
        m_name = name.toLowerCase();

        // Initialize data structures.
        m_optionTable = new Hashtable();
        // Holds option names in first-insertion order, which is the order they are written out;
        // m_optionTable holds the values themselves.
        m_optionNames = new Vector();
        // Keys are lower-cased names; only membership is checked, and the value keeps the name as
        // it was given.
        m_nonPersistentOptionNames = new Hashtable(5);
    }

    /**
     * Creates a configuration descriptor with the specified name and version.
     *
     * @param name The name of the descriptor.
     * @param config_version The version of the configuration.
     */
    public ConfigurationDescriptor(String name,
                                   String config_version)
    {
        // Names are kept in lower case so lookups are case insensitive.
        m_name = name.toLowerCase();
        m_configVersion = config_version;

        // Initialize data structures.
        m_optionTable = new Hashtable();
        m_optionNames = new Vector();
        m_nonPersistentOptionNames = new Hashtable(5);
    }

    /**
     * Returns the name of this configuration.
     *
     * @return The name of this configuration.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Returns the version of this configuration.
     *
     * @return The version of this configuration.
     */
    public String getConfigVersion()
    {
        return m_configVersion;
    }

    /**
     * Sets the version of this configuration.
     *
     * @param config_version The version of this configuration.
     */
    public void setConfigVersion(String config_version)
    {
        m_configVersion = config_version;
    }

    /**
     * Returns an enumeration of option names found in this configuration descriptor.  The elements
     * of the enumeration are of type 'String'. If there are no options in this descriptor, an empty
     * Enumeration is returned.
     *
     * @return An enumeration containing the option names in this configuration descriptor.
     */
    public Enumeration getOptionNames()
    {
        return m_optionNames.elements();
    }

    /**
     * Returns the value of the specified option in this configuration descriptor.  If the specified
     * option has more than 1 value, the first value is returned.
     * <p>
     * The 'optionName' parameter specified in this method is case insensitive.
     *
     * @return The value of the specified option or 'null' if the option does not exist.
     */
    public String getOptionValue(String optionName)
    {
        Vector values;

        // A null option name throws NullPointerException from toLowerCase().
        if ((values = (Vector) m_optionTable.get(optionName.toLowerCase())) == null)
            return null;

        // Every stored Vector has at least one element, because an option is only created together
        // with its first value.
        return (String) values.elementAt(0);
    }

    /**
     * Returns an enumeration of configuration values of a named option in this configuration descriptor.
     * If the specified option does not exists, an empty Enumeration is returned. The elements
     * of the enumeration are of type 'String'.
     * <p>
     * The 'optionName' parameter specified in this method is case insensitive.
     *
     * @param optionName The option name.
     *
     * @return An enumeration containing the option values for the specified option in this descriptor.
     */
    public Enumeration getOptionValues(String optionName)
    {
        Vector values;

        if ((values = (Vector) m_optionTable.get(optionName.toLowerCase())) == null)
            return new Vector(0).elements();

        return values.elements();
    }

    /**
     * Adds the value for the specified configuration option to this configuration descriptor. If the
     * option does not exists, it adds it first.
     * <p>
     * The 'optionName' parameter specified in this method is case insensitive.
     *
     * @param optionName The name of the configuration options.
     * @param optionValue The value of the configuration options.
     *
     * @throws NullPointerException If the 'optionValue' parameter is null.
     */
    public void addOptionValue(String optionName,
                               String optionValue)
    {
        Vector values;

        if (optionValue == null)
            throw new NullPointerException();

        optionName = optionName.toLowerCase();
        if ((values = (Vector) m_optionTable.get(optionName)) == null)
        {
            // Initialize the new option.
            values = new Vector(3);
            m_optionTable.put(optionName, values);
            // The name is appended only on first creation, so repeated values never duplicate an
            // entry in the option-name order.
            m_optionNames.addElement(optionName);
        }

        // Duplicates are kept; adding "a" twice yields the values ["a", "a"].
        values.addElement(optionValue);
    }

    /**
     * Determines if this configuration descriptor has the specified configuration option.
     * <p>
     * The 'optionName' parameter specified in this method is case insensitive.
     *
     * @param optionName The name of the configuration option.
     *
     * @return 'true' if this configuration descriptor has the specified option.
     */
    public boolean hasOption(String optionName)
    {
        return (m_optionTable.containsKey(optionName.toLowerCase()));
    }

    /**
     * Sets whether a named option in a configuration descriptor is persistent or non-persistent.
     * A persistent option is the one whose option values are written to the configuration XML file.
     * A non-persistent option is the one whose option values are ignored when they are written out.
     * <p>
     * The default setting of an option is persistent; passing <code>true</code> leaves the setting unchanged.
     * <p>
     * This information is used by the <code>ConfigurationWriter.write</code> method to determine whether
     * to write this options and its values.
     * <p>
     * The 'optionName' parameter specified in this method is case insensitive.
     *
     * @param optionName The name of the option.
     * @param is_persistent <code>false</code> to indicate that this option and its values should not be
     * 		written to the configuration descriptor. <code>true</code> to indicate this option and its
     *      values should be persisted in the configuration descriptor.
     */
    public void setIsOptionPersistent(String optionName,
                                      boolean is_persistent)
    {
        // Marking is one-way: passing true never clears an earlier non-persistent mark, so an
        // option once made non-persistent stays so for this descriptor.
        if (!is_persistent)
            m_nonPersistentOptionNames.put(optionName.toLowerCase(), optionName);
    }

    /**
     * Returns <code>true</code> if this option is persistent meaning if this option
     * and its values should be persisted in the configuration descriptor.
     * <p>
     * The 'optionName' parameter specified in this method is case insensitive.
     *
     * @param optionName The name of the option.
     *
     * @return 'false' to indicate that this option and its values should not be
     * 		written to the configuration descriptor. 'true' to indicate this option and its
     *      values should be persisted in the configuration descriptor.
     */
    public boolean isOptionPersistent(String optionName)
    {
        return !m_nonPersistentOptionNames.containsKey(optionName.toLowerCase());
    }

    /**
     * Moves the named option to the last position in the list of option names, so that it is
     * written after all other options.
     *
     * @param optionName The name of the option.
     */
    public void moveOptionToLast(String optionName)
    {
        optionName = optionName.toLowerCase();
        // Does nothing if the option is absent, so it never adds a name that has no values.
        if (m_optionNames.removeElement(optionName))
            m_optionNames.addElement(optionName);
    }

    /**
     * Copies the option with the specified name and values from the source configurations.
     *
     * @param optionName The name of the option to copy values from.
     * @param srcConfigDesc The source configuration descriptor.
     */
    public void copyOption(String optionName, ConfigurationDescriptor srcConfigDesc)
    {
        String optionValue;
        Enumeration optionValues;

        optionName = optionName.toLowerCase();
        // Values are appended after any existing values rather than replacing them.
        optionValues = srcConfigDesc.getOptionValues(optionName);
        while (optionValues.hasMoreElements())
        {
            optionValue = (String) optionValues.nextElement();
            addOptionValue(optionName, optionValue);
        }

        // Only a non-persistent source option changes this descriptor; a persistent source leaves
        // any existing non-persistent mark in place.
        setIsOptionPersistent(optionName, srcConfigDesc.isOptionPersistent(optionName));
    }

    /**
     * Overwrites the values of the option with the specified name by the values from the source
     * configurations, position by position, and marks the option as non-persistent.
     *
     * @param optionName The name of the option to copy values from.
     * @param srcConfigDesc The source configuration descriptor.
     */
    public void overwriteOption(String optionName, ConfigurationDescriptor srcConfigDesc)
    {
        String optionValue;
        Enumeration optionValues;
        int i = 0;

        optionName = optionName.toLowerCase();
        optionValues = srcConfigDesc.getOptionValues(optionName);
        // Values are replaced index by index; if the source has fewer values, the trailing old
        // values remain, e.g. old [a,b,c] with source [x] gives [x,b,c].
        while (optionValues.hasMoreElements())
        {
            optionValue = (String) optionValues.nextElement();
            overwriteOptionValue(optionName, optionValue, i++);
        }

        // Applied even if the source has no such option, so an option can be marked non-persistent
        // without having values.
        setIsOptionPersistent(optionName, false);
    }

    /**
     * Sets the given value of an option at the given index.
     * If the option does not exists, the method adds the option
     * with the given value first.
     * <p>
     * The 'optionName' parameter specified in this method is case insensitive.
     *
     * @param optionName The name of the option.
     * @param optionValue 'null' is not allowed.
     * @param index The position of the value to set.
     * @throws 	NullPointerException Throws if the optionValue is null.
     */
    public void overwriteOptionValue(String optionName,
                                     String optionValue,
                                     int index)
    {
        Vector values;

        if (optionValue == null)
            throw new NullPointerException();

        optionName = optionName.toLowerCase();
        if ((values = (Vector) m_optionTable.get(optionName)) == null)
        {
            // Initialize the new option.
            values = new Vector(3);
            m_optionTable.put(optionName, values);
            m_optionNames.addElement(optionName);
        }

        // An index beyond the end appends instead of padding, so index 5 on a 2-element list gives
        // the new value at position 2.
        if (index < values.size())
            values.setElementAt(optionValue, index);
        else
            values.addElement(optionValue);
    }

    private String m_name = null;
    private String m_configVersion = null;
    private Hashtable m_optionTable = null;
    private Vector m_optionNames = null;
    private Hashtable m_nonPersistentOptionNames = null;
}
