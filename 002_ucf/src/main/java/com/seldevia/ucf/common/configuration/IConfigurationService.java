package com.seldevia.ucf.common.configuration;

import com.seldevia.ucf.common.util.SoftwareVersion;

import java.util.Iterator;

/**
 * The <code>IConfigurationService</code> interface represents
 * the repository of configurations for UCF components.
 * Components are identified via their name as well as the
 * name of the containing configuration file.
 * <br><br>
 */
public interface IConfigurationService
{
	/**
	 *	The name (or group) of the properties relevant
	 *	to the core UCF components.
	 */
	public static final String UCF_CONFIGURATION_NAME = "com.seldevia.ucf";

    /**
     * Creates a new <code>IConfiguration</code> object to represent the
     * configuration identified by <code>name</code>.
     *
     * @param name The name of the configuration to create.
     * @return A new <code>IConfiguration</code> object with the specified <code>name</code>.
     *         Returns null if a configuration by the specified name already exists.
     */
	public IConfiguration createConfiguration(String name);

    /**
     * Retrieves an existing <code>IConfiguration</code> object.
     *
     * @param name The name of the existing configuration object to retrieve.
     * @return The retrieved <code>IConfiguration</code> object.
     */
	public IConfiguration getConfiguration(String name);


    /**
     * Retrieves all the configuration objects in the UCF Configuration Service.
     * @return all the configuration objects in this <code>IConfigurationService</code> object.
     */
	public Iterator getConfigurations();

    /**
     * Deletes an existing configuration object by name.
     *
     * @param name The name of the configuration object to be deleted.
     * @return The deleted <code>IConfiguration</code> object.
     */
	public IConfiguration deleteConfiguration(String name);

	/**
	 * Retrieves the current version of the UCF framework the client is running.
	 */
	public SoftwareVersion getUcfVersion();
}
