package com.seldevia.ucf.common.install.configuration.impl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ConfigurationDescriptor instances represents a configuration as loaded from
 * the configuration file.
 */
public class ConfigurationDescriptor
{
    /**
     * Create a descriptor with the specified name and no configuration version.
     * 
     * @param name -
     *            the configuration name
     */
    public ConfigurationDescriptor(String name)
    {
        // Names are stored lowercased, so getName never returns the original casing; a null name
        // throws NullPointerException.
        m_name = name.toLowerCase();

        // m_optionTable maps a lowercased option name to a Vector of values; m_optionNames keeps
        // first-insertion order for writing.
        m_optionTable = new Hashtable();
        m_optionNames = new Vector();
        // Both tables act as sets keyed by lowercased name; the stored value is unused by lookups.
        m_nonPersistentOptionNames = new Hashtable(5);
        m_excludedOptionNames = new Hashtable();
    }

    /**
     * Create a descriptor with the specified name and configuration version.
     * 
     * @param name -
     *            the configuration name
     * @param configVersion -
     *            a string representing the configuration version
     */
    public ConfigurationDescriptor(String name, String configVersion)
    {
        m_name = name.toLowerCase();
        m_configVersion = configVersion;

        m_optionTable = new Hashtable();
        m_optionNames = new Vector();
        m_nonPersistentOptionNames = new Hashtable(5);
        m_excludedOptionNames = new Hashtable();
    }

    /**
     * Returns the name of the configuration represented by this descriptor.
     * 
     * @return the name
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Return the configuration version.
     * 
     * @return the configuration version attribute as a String
     */
    public String getConfigVersion()
    {
        return m_configVersion;
    }

    /**
     * Assign the configuration version attribute.
     * 
     * @param configVersion -
     *            the configuration version as a String
     */
    public void setConfigVersion(String configVersion)
    {
        m_configVersion = configVersion;
    }

    /**
     * Return the option names in this configuration descriptor.
     * 
     * @return an <code>Enumeration</code> of the option names
     */
    public Enumeration getOptionNames()
    {
        return m_optionNames.elements();
    }

    /**
     * Returns the value of an option represented by its name.
     * 
     * @param optionName -
     *            the option name; case insensitive
     * @return option's value as a String. null is option doesn't exist
     */
    public String getOptionValue(String optionName)
    {
        Vector values = (Vector)m_optionTable.get(optionName.toLowerCase());
        // Only the first value is returned; options created through overwriteOptionValue may hold
        // null at index 0.
        return ((values == null) ? null : (String)values.elementAt(0));
    }

    /**
     * Returns the value of an option represented by its name.
     * 
     * @param optionName -
     *            the option name; case insensitive
     * @return option's Enumeration of values. Empty, if the option doesn't
     *         exist.
     */
    public Enumeration getOptionValues(String optionName)
    {
        Vector values = (Vector)m_optionTable.get(optionName.toLowerCase());
        // Never returns null, so callers can iterate without a check.
        return ((values == null) ? (new Vector(0)).elements() : values
                .elements());
    }

    /**
     * Add the specified value to the list of values for the specified option.
     * 
     * @param optionName -
     *            the option name; case insensitive
     * @param optionValue -
     *            the option value
     * @throws NullPointerException -
     *             if the optionValue is null
     */
    public void addOptionValue(String optionName, String optionValue)
    {
        // Rejects null before any state changes, so a failed call never leaves an empty entry
        // behind.
        if (optionValue == null)
        {
            throw new NullPointerException();
        }

        optionName = optionName.toLowerCase();

        Vector values = (Vector)m_optionTable.get(optionName);
        if (values == null)
        {
            values = new Vector(3);

            m_optionTable.put(optionName, values);
            // Names are recorded only on first add, so repeated values for an option never
            // duplicate the name.
            m_optionNames.addElement(optionName);
        }

        values.addElement(optionValue);
    }

    /**
     * Check if this configuration descriptor has an option with the given name.
     * 
     * @param optionName -
     *            the option being checked for existence
     * @return true, if option exists
     */
    public boolean hasOption(String optionName)
    {
        return m_optionTable.containsKey(optionName.toLowerCase());
    }

    /**
     * Sets the persistence attribute for the specified option.
     * 
     * @param optionName -
     *            the option name; case insensitive
     * @param isPersistent -
     *            true/false value.
     */
    public void setIsOptionPersistent(String optionName, boolean isPersistent)
    {
        // Only false is recorded; passing true never undoes an earlier false.
        if (!isPersistent)
        {
            m_nonPersistentOptionNames.put(optionName.toLowerCase(), optionName);
        }
    }

    /**
     * Return the persistence attribute for the specified option.
     * 
     * @param optionName -
     *            the option name; case insensitive
     * @return true if the option is persistable, false otherwise
     */
    public boolean isOptionPersistent(String optionName)
    {
        return !m_nonPersistentOptionNames.containsKey(optionName.toLowerCase());
    }

    /**
     * Sets the excluded attribute for the specified option.
     * 
     * @param optionName -
     *            the option name; case insensitive
     * @param isExclusionNeeded -
     *            true/false value.
     */
    public void setIsOptionExcluded(String optionName,
            boolean isExclusionNeeded)
    {
        // Only true is recorded; passing false never clears an earlier exclusion.
        if (isExclusionNeeded)
        {
            m_excludedOptionNames.put(optionName.toLowerCase(), optionName);
        }
    }

    /**
     * Return the excluded attribute for the specified option.
     * 
     * @param optionName -
     *            the option name; case insensitive
     * @return true if the option is excluded, false otherwise
     */
    public boolean isOptionExcluded(String optionName)
    {
        return m_excludedOptionNames.containsKey(optionName.toLowerCase());
    }

    /**
     * Set the specified option to be the last option of the list.
     * 
     * Note: if the specified option is not found in the list, nothing happens.
     * 
     * @param optionName -
     *            the option name; case insensitive
     */
    public void moveOptionToLast(String optionName)
    {
        optionName = optionName.toLowerCase();
        // removeElement returns false when the name is absent, so an unknown option is never
        // appended.
        if (m_optionNames.removeElement(optionName))
        {
            m_optionNames.addElement(optionName);
        }
    }

    /**
     * Copy the specified option and its value(s) from the source configuration
     * descriptor to the end of the list of options in this configuration
     * descriptor.
     * 
     * Note: if the configuration descriptor doesn't have the specified option,
     * this method will add the specified option to the the end of the list, if
     * not already there.
     * 
     * @param optionName -
     *            the option name; case insensitive
     * @param sourceConfigDesc -
     *            the configuration descriptor containing the specified option
     */
    public void copyOption(String optionName,
            ConfigurationDescriptor sourceConfigDesc)
    {
        optionName = optionName.toLowerCase();

        // Values are appended, not replaced, so copying twice doubles them; if the source lacks
        // the option, no entry is created here.
        Enumeration optionValues = sourceConfigDesc.getOptionValues(optionName);
        while (optionValues.hasMoreElements())
        {
            addOptionValue(optionName, (String)optionValues.nextElement());
        }
        setIsOptionPersistent(optionName, sourceConfigDesc
                .isOptionPersistent(optionName));
        setIsOptionExcluded(optionName, sourceConfigDesc
                .isOptionExcluded(optionName));
    }

    /**
     * Overwrite the value(s) of the specified option, position by position,
     * with the value(s) from the source configuration descriptor.
     * 
     * Note: if the configuration descriptor doesn't have the specified option,
     * this method will add the specified option to the the end of the list, if
     * not already there.
     * 
     * @param optionName -
     *            the option name; case insensitive
     * @param sourceConfigDesc -
     *            the configuration descriptor containing the specified option
     */
    public void overwriteOption(String optionName,
            ConfigurationDescriptor sourceConfigDesc)
    {
        optionName = optionName.toLowerCase();

        // Source value i overwrites target position i; target values beyond the source count stay
        // as they were.
        int indexPointer = 0;
        Enumeration optionValues = sourceConfigDesc.getOptionValues(optionName);
        while (optionValues.hasMoreElements())
        {
            overwriteOptionValue(optionName, (String)optionValues
                    .nextElement(), indexPointer);
            indexPointer++;
        }

        // It is not a persistent option
        setIsOptionPersistent(optionName, false);

        // Persistence has just been forced off, and only exclusion is taken from the source.
        setIsOptionExcluded(optionName, sourceConfigDesc
                .isOptionExcluded(optionName));
    }

    /**
     * Overwrite the specified value to the list of values for the specified
     * option on index position.
     * 
     * @param optionName -
     *            the option name; case insensitive
     * @param optionValue -
     *            the option value
     * @throws NullPointerException -
     *             if the optionValue is null
     */
    public void overwriteOptionValue(String optionName, String optionValue,
            int index)
    {
        if (optionValue == null)
        {
            throw new NullPointerException();
        }

        optionName = optionName.toLowerCase();

        Vector values = (Vector)m_optionTable.get(optionName);
        if (values == null)
        {
            values = new Vector(3);

            m_optionTable.put(optionName, values);
            m_optionNames.addElement(optionName);
        }

        // Grow the list so that the index position exists
        if (index >= values.size())
        {
            // setSize pads with nulls; e.g. size 1 and index 3 gives size 4 with nulls at 1 and 2.
            values.setSize(index + 1);
        }

        // A negative index throws ArrayIndexOutOfBoundsException after a new option entry may
        // already be registered.
        values.setElementAt(optionValue, index);
    }

    //
    // data members
    //
    private String m_name = null;
    private String m_configVersion = null;

    private Hashtable m_optionTable = null;
    private Vector m_optionNames = null;

    private Hashtable m_nonPersistentOptionNames = null;
    private Hashtable m_excludedOptionNames = null;
}
