/*
 * Holds shared string constants for element and attribute names, registry modes, directory and
 * file names, and a default poll interval kept as the text "60".
 */
package com.seldevia.ucf.common.configuration.impl;

public class ConfigurationConstants {

	/**
	 * Calling intern() on a literal returns the same instance the literal already is. Identity
	 * comparisons with == therefore behave the same for these constants and for the constants
	 * below that skip intern().
	 */
	public static final String ELEM_CONFIGURATIONS = "configurations".intern();
	public static final String ELEM_CONFIGURATION = "configuration".intern();
	public static final String ELEM_OPTION = "option".intern();
	/**
	 * ELEM_VALUE and ATTR_VALUE hold equal interned text, so they are the same object.
	 */
	public static final String ELEM_VALUE = "value".intern();
	public static final String ATTR_NAME = "name".intern();
	public static final String ATTR_VALUE = "value".intern();
	public static final String ATTR_PERSISTENT = "persistent";
	public static final String ATTR_CONFIG_VERSION = "configVersion";
	public static final String ELEM_RECORDER = "recorder".intern();
	public static final String ELEM_COMMAND = "command".intern();
	public static final String ATTR_TYPE = "type".intern();
	public static final String ATTR_CONFIG_NAME = "configName".intern();
	public static final String ATTR_OPTION_NAME = "optionName".intern();
	public static final String ATTR_OPTION_VALUE = "optionValue".intern();
	public static final String STR_REG_MODE_WINDOWS = "windows".intern();
	public static final String STR_REG_MODE_FILE = "file".intern();
	public static final String UCF_DIR_NAME = "ucf";
	public static final String DCTM_DIR_NAME = "Documentum";
	public static final String DOCUMENTUM_INI = "documentum.ini";
	public static final String MAC_REG_FILE_NAME = "registry.xml";
	public static final String PREFS_NAME = "dfc.properties";
	/**
	 * The interval is kept as a String, so any numeric use must parse it first.
	 */
	public static final String DEFAULT_FILE_POLL_INTERVAL = "60";

}
