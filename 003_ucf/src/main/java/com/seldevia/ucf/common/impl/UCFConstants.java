/*
 * Holds constant values shared across the code: a sentinel object, empty string, locale and array
 * values, file extensions, version strings with matching SoftwareVersion objects, encoding and
 * line-ending strings, the factory class names, and import/export operation names. Fields not set
 * where declared are blank finals assigned once in the static initializer when the class is first
 * loaded. Each SoftwareVersion there is built from a version string assigned just before it, so
 * that order must be kept.
 */
package com.seldevia.ucf.common.impl;

import com.seldevia.ucf.common.util.SoftwareVersion;

import java.util.Locale;

public class UCFConstants
{

    public UCFConstants()
    {
    }

    /**
     * Plain Object with no state of its own, so a reference can only match it by identity (==),
     * never by value.
     */
    public static final Object NULL_OBJECT = new Object();
    public static final String EMPTY_STRING = "".intern();
    public static final Locale EMPTY_LOCALE = new Locale(EMPTY_STRING);
    public static final String EMPTY_ARRAY[] = new String[0];
    public static final int MAC_FILE = 1;
    public static final String BAK_FILE_EXTN;
    public static final String INI_FILE_EXTN;
    public static final String XML_FILE_EXTN;
    public static final String XML_FILE_SUFFIX =".xml";
    public static final String RESOURCE_FORK_FILE_EXTN =".adp";
    public static final String VERSION_5_3_0;
    public static final String VERSION_5_3_0_1;
    public static final String VERSION_5_3_0_7;
    public static final String VERSION_0_0 = "0.0";
    public static final String VERSION_6_0_0_1;
    public static final SoftwareVersion SOFTWARE_VERSION_5_3_0;
    public static final SoftwareVersion SOFTWARE_VERSION_5_3_0_1;
    public static final SoftwareVersion SOFTWARE_VERSION_5_3_0_7;
    public static final SoftwareVersion SOFTWARE_VERSION_6_0_0_1;
    public static final String UTF_8_ENCODING = "UTF-8";
    public static final String NETWORK_EOL = "\r\n";
    public static final String LINE_SEPARATOR;
    
	/**
	 * Differs from the "-2" that LoggingContext stores as its starting uid.
	 */
	public static final String NO_UID = "-1";
    /**
     * LoggerFactory loads this class first and falls back to SERVER_FACTORY_CLASS if loading or
     * calling it fails.
     */
    public static final String CLIENT_FACTORY_CLASS = "com.seldevia.ucf.client.ClientFactory";
    public static final String SERVER_FACTORY_CLASS = "com.seldevia.ucf.server.ServerFactory";
    public static final String UPLOADED_REMOTELY = "uploaded remotely";
    public static final String UPLOADED_LOCALLY = "uploaded locally";
    public static final String BOCS_ERROR_NOT_ENOUGH_STORAGE_SPACE = "BOCS_ERROR_NOT_ENOUGH_STORAGE_SPACE";
    
    /*************** Import/Export ***************/
    
    public static final String IMPORT_OPERATION = "Import";
    public static final String CHECKIN_OPERATION = "Checkin";
    public static final String EXPORT_OPERATION = "Export";
    public static final String CHECKOUT_OPERATION = "Checkout";
    
    /**
     * SimpleDateFormat-style pattern with fixed-width fields and no separators, largest unit
     * first, so formatted values sort as text in time order.
     */
    public static final String DATE_SERIALIZATION_FORMAT = "yyyyMMddHHmmss";
    public static final String SEPARATOR = "&ucfsep;";

    static 
    {
        BAK_FILE_EXTN = ".bak".intern();
        INI_FILE_EXTN = ".ini".intern();
        XML_FILE_EXTN = ".xml".intern();
        /* Initialize VERSION_X_X_X static fields */
        VERSION_5_3_0 =         "5.3.0".intern();
        VERSION_5_3_0_1 =     "5.3.0.1".intern();
        VERSION_5_3_0_7=       "5.3.0.7".intern();
        VERSION_6_0_0_1 =     "6.0.0.1".intern();
        // Must follow the string assignments above, since each SoftwareVersion wraps the interned
        // string of the same version.
        SOFTWARE_VERSION_5_3_0 = new SoftwareVersion(VERSION_5_3_0);
        SOFTWARE_VERSION_5_3_0_1 = new SoftwareVersion(VERSION_5_3_0_1);
        SOFTWARE_VERSION_5_3_0_7 = new SoftwareVersion(VERSION_5_3_0_7);
        SOFTWARE_VERSION_6_0_0_1 = new SoftwareVersion(VERSION_6_0_0_1);
        /* END: Initialize VERSION_X_X_X static fields */

        LINE_SEPARATOR = System.getProperty("line.separator");
    }
}
