package com.seldevia.ucf.common;

import com.seldevia.ucf.common.util.SoftwareVersion;

import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * DCTM software version.
 */
public class Version
{

     /**
      * The bundle is loaded once, when the class initializes. If the properties file is missing,
      * getBundle throws MissingResourceException and the class fails to initialize.
      */
     private static final ResourceBundle s_bundle =
                            PropertyResourceBundle.getBundle("com.seldevia.ucf.common.impl.Version");
	/**
	 * Version string key.
	 * This key points to a string in a properties file holding the
	 * software version.
	 */
    private static final String VERSION_KEY = "version";

    /**
     * Display version key.
     * This key points to a string in a properties file which could be used
     * in user facing dialogs.
     */
    private static final String DISPLAY_VERSION_KEY = "display.version";

    /**
	 * Displays the current version of the software.
	 * @param args Not used.
	 */
	public static void main(String[] args)
	{
		// This prints the display version, not VERSION_KEY. getString throws
		// MissingResourceException if the key is absent.
		System.out.println(s_bundle.getString(DISPLAY_VERSION_KEY));
	}

	/**
	 * Gets the current version of the software.
	 * @return The DCTM version number.
	 */
	public SoftwareVersion getVersion()
	{
		// Each call builds a new SoftwareVersion from the raw "version" entry, which is a
		// different key from the displayed string.
		return new SoftwareVersion(s_bundle.getString(VERSION_KEY));
	}
}
