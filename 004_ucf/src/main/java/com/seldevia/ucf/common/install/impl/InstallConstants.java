/*
 * Shared constants for the client installer: file names for the client configuration and logging
 * files and their templates, system property names, XML element and attribute names for the
 * installer and installs descriptors, command and result keys, and parsed SoftwareVersion values.
 * The XML names are canonical interned strings, so a parser that interns each element name can
 * match it with == instead of equals, which is how InstallerConfigReader dispatches its elements.
 * All fields are static finals set during class initialization, including one read from the
 * running JVM.
 */
package com.seldevia.ucf.common.install.impl;

import com.seldevia.ucf.common.util.SoftwareVersion;

public class InstallConstants
{
    /**
     * The names come in pairs: each *_TEMPLATE_FILE_NAME differs from its partner only by the
     * extra .template part before the extension.
     */
    public static final String CONFIG_TEMPLATE_FILE_NAME = "ucf.client.config.template.xml";

    public static final String CONFIG_FILE_NAME = "ucf.client.config.xml";

    public static final String LOGGING_TEMPLATE_FILE_NAME = "ucf.client.logging.template.properties";

    public static final String LOGGING_FILE_NAME = "ucf.client.logging.properties";

    /**
     * The value includes the ${ and } delimiters, so it is a whole placeholder token rather than a
     * property name; user.dir itself is the standard Java property holding the current working
     * directory.
     */
    public static final String SUBST_KEY_USER_DIR = "${user.dir}";

    public static final String UCF = "ucf";

    public static final String DOCUMENTUM = "Documentum";

    public static final String CONFIG = "config";

    /**
     * Holds the separator character itself, a single semicolon, whereas
     * JAVA_STARTUP_OPTIONS_SEPARATOR below holds a key string.
     */
    public static final String DEFAULT_JVM_OPTION_SEPARATOR = ";";

    /**
     * ucf.home and ucf.app are custom property names, while java.library.path,
     * java.util.logging.config.class, user.home and java.net.preferIPv6Addresses below are
     * standard JVM system properties.
     */
    public static final String PROP_UCF_HOME = "ucf.home";

    public static final String PROP_UCF_APP = "ucf.app";

    public static final String PROP_JAVA_LIB_PATH = "java.library.path";

    public static final String PROP_JAVA_LOGGING_CLASS = "java.util.logging.config.class";

    public static final String PROP_USER_HOME = "user.home";

    public static final String PROP_IPV6_PREFERENCE = "java.net.preferIPv6Addresses";

    public static final String PROP_UCF_APP_HOST_NAME = "ucf.appHostName";
    
    /**
     * The prefix of a JVM command-line property definition: -D followed by one of the PROP_ names,
     * an equals sign and a value forms such an argument, for example -Ducf.home=somedir.
     */
    public static final String SYSTEM_PROP_OPTION = "-D";

    public static final String JAVA_STARTUP_OPTIONS = "java.startup.options";

	public static final String JAVA_STARTUP_OPTIONS_SEPARATOR = "java.startup.options.separator";

    public static final String EMPTY_STRING = "";

    /**
     * Names for a processing-instruction target and its data fields; PI_DATA_COMPATIBILITY_VERSION
     * has the same text as ATTR_COMPATIBILITY_VERSION below.
     */
    public static final String PI_TARGET_DCTM = "dctm";

    public static final String PI_DATA_FILE_VERSION = "fileVersion";

    public static final String PI_DATA_COMPATIBILITY_VERSION = "compatibilityVersion";

    /**
     * Each extension includes its leading dot, so it can be appended to a base name or matched
     * against the end of a full file name directly.
     */
    public static final String BAK_FILE_EXTN = ".bak";

    public static final String JAR_EXTN = ".jar";

    public static final String DLL_EXTN = ".dll";

    public static final String UCF_CONFIGURATION_NAME = "com.seldevia.ucf";

    public static final String OPTION_INSTALLS_HOME = "installs.home";

    /**
     * Element and attribute names start here. String literals are already interned by the
     * language, so intern() hands back that same canonical instance, the one the reader gets from
     * name.intern(); this is what makes its == comparisons match. A name built at run time without
     * interning would make those comparisons fail without any error.
     */
    public static final String ELEM_CONFIGURATIONS = "configurations"
            .intern();

    public static final String ELEM_CONFIGURATION = "configuration".intern();

    public static final String ELEM_OPTION = "option".intern();

    public static final String ATTR_NAME = "name".intern();

    public static final String ATTR_CONFIG_VERSION = "configVersion".intern();

    /**
     * ATTR_VALUE and ELEM_VALUE below share the text value and therefore the same interned
     * instance; the reader tells them apart only by whether it is checking an element name or an
     * attribute key.
     */
    public static final String ATTR_VALUE = "value".intern();
    
    public static final String ATTR_PERSISTENT = "persistent".intern();
    
    public static final String ELEM_UCF_INSTALLER = "ucfInstaller".intern();
    
    public static final String ELEM_APP = "app".intern();

    public static final String ELEM_PLATFORM = "platform".intern();

    public static final String ELEM_RUNTIME = "runtime".intern();

    public static final String ELEM_RESOURCES = "resources".intern();

    public static final String ELEM_JAR = "jar".intern();
    
    public static final String ELEM_LIB = "lib".intern();

    public static final String ELEM_DEFAULTS = "defaults".intern();

    public static final String ELEM_UCF_HOME = "ucfHome".intern();

    public static final String ELEM_UCF_INSTALLS_HOME = "ucfInstallsHome"
            .intern();

    public static final String ELEM_JAVA = "java".intern();

    public static final String ELEM_JRE_INSTALLS = "jreInstalls".intern();

    public static final String ELEM_JRE = "jre".intern();

    public static final String ELEM_EXECUTABLE = "executable".intern();

    public static final String ATTR_INSTALL_OPTIONS = "installOptions"
            .intern();

    public static final String ATTR_UNINSTALL_OPTIONS = "uninstallOptions"
            .intern();

    public static final String ATTR_CODEBASE = "codebase".intern();

    public static final String ATTR_LOGGER_LEVEL = "loggerLevel".intern();

    public static final String ATTR_ID = "id".intern();

    public static final String ATTR_VERSION = "version".intern();

    public static final String ATTR_COMPATIBILITY_VERSION = "compatibilityVersion"
            .intern();

    public static final String ATTR_OS = "os".intern();

    public static final String ATTR_ARCH = "arch".intern();

    public static final String ATTR_HREF = "href".intern();

    public static final String ATTR_UNCOMPRESS = "uncompress".intern();

    public static final String ATTR_MIN_VERSION = "minVersion".intern();

    /**
     * The field is named RUNTIME_TYPE, but the XML attribute it names is simply type.
     */
    public static final String ATTR_RUNTIME_TYPE = "type".intern();
    
    public static final String SHARED = "shared";
    
    public static final String SYSTEM = "system";
    
    public static final String ALL = "all";
    
    /**
     * TRUE and FALSE are the strings true and false, not Boolean objects.
     */
    public static final String TRUE = "true";
    
    public static final String FALSE = "false";

    public static final String ANY = "any";
    
    // constants for UCFInstalls descriptor
    public static final String ELEM_UCF_INSTALLS = "ucfInstalls".intern();

	public static final String ELEM_UCF_INSTALL = "ucfInstall".intern();

	public static final String ATTR_HOME = "home".intern();

	public static final String ATTR_EXE_PATH = "exePath".intern();

	public static final String ATTR_APP_ID = "appId".intern();

	public static final String ATTR_HOST = "host".intern();

	public static final String ATTR_CLASSPATH = "classpath".intern();

        /**
         * Read by the reader on runtime elements; when absent the enforce flag stays false.
         */
        public static final String ATTR_ENFORCE_JRE = "enforceJreInstallation".intern();
	
	// software versions
	public static final String VERSION_5_3_0 = "5.3.0";

	/**
	 * Each version string is paired with a SoftwareVersion parsed from it, so comparisons can use
	 * the parsed form; the reader passes SOFTWARE_VERSION_5_3_0_1 to XMLUtils.checkCompatibility
	 * for every processing instruction.
	 */
	public static final SoftwareVersion SOFTWARE_VERSION_5_3_0 = new SoftwareVersion(VERSION_5_3_0);

	public static final String VERSION_5_3_0_1 = "5.3.0.1";

	public static final SoftwareVersion SOFTWARE_VERSION_5_3_0_1 = new SoftwareVersion(VERSION_5_3_0_1);

	public static final String VERSION_5_3_0_2 = "5.3.0.2";

	public static final SoftwareVersion SOFTWARE_VERSION_5_3_0_2 = new SoftwareVersion(VERSION_5_3_0_2);

	public static final String VERSION_5_3_0_3 = "5.3.0.3";

	public static final SoftwareVersion SOFTWARE_VERSION_5_3_0_3 = new SoftwareVersion(VERSION_5_3_0_3);
	
	public static final String FORWARD_SLASH = "/";

	/**
	 * The protocol name without colon or slashes, as the URL(String protocol, String host, String
	 * file) constructor expects.
	 */
	public static final String FILE_PROTOCOL = "file";

    /**
     * The 32-bit and 64-bit native library names differ only in the number; both already carry the
     * .dll extension.
     */
    public static final String WIN_32_DLL = "UCFWin32JNI.dll";

    public static final String WIN_64_DLL = "UCFWin64JNI.dll";

	public static final String COMMAND = "command";

	public static final String COMMAND_VERSION = "commandVersion";

	/**
	 * Includes the leading dot, like the other extensions here.
	 */
	public static final String FINISH_COMMAND_FILE_EXT = ".finish";

	public static final String COMMAND_GET_NEW_UID = "getNewUID";

	public static final String UID = "uid";

	public static final String HOST_APPL = "hostApplication";

	public static final String CONNECTION_TYPE = "connectionType";

	public static final String COOKIE = "cookie";

	
	public static final String UPDATE_HANDLERS = "updateHandlers";

	public static final String ERROR = "error";

	public static final String HEADER = "header";

	public static final String HEADER_COUNT = "headerCount";

	/**
	 * Both suffixes start with a capital, so appending one to a lower-case key such as header
	 * yields a camel-case key like headerName.
	 */
	public static final String NAME_SUFFIX = "Name";

	public static final String VALUE_SUFFIX = "Value";
	
	public static final String PROXY_HOST = "proxyHost";

	public static final String PROXY_PORT = "proxyPort";
	
	public static final String PROXY_BYPASS = "proxyBypass";
	
    public static final String COMMAND_SHUTDOWN = "shutdown";
    
    public static final String NON_PERSISTENT_OPTION_PREFIX =   "nonPersistentOption";
    
    public static final String NON_PERSISTENT_OPTION_COUNT =    "nonPersistentOptionCount";
    
    /**
     * Like NAME_SUFFIX and VALUE_SUFFIX, these start with a capital so they join onto a lower-case
     * key in camel case.
     */
    public static final String NON_PERSISTENT_OPTION_CONFIG_NAME_SUFFIX = "ConfigName";
    
    public static final String NON_PERSISTENT_OPTION_VALUE_COUNT_SUFFIX = "ValueCount";

	// Constants for Command results
	public static final String ELEM_COMMAND_RESULT = "commandResult";

	public static final String ELEM_ATTR = "attr";

	public static final String ELEM_VALUE = "value".intern();

	public static final String ATTR_VALUE_ERROR_MESSAGE = "errorMessage";

	public static final String ATTR_VALUE_STACKTRACE = "stackTrace";

	/**
	 * Built from the running JVM's java.version property when this class initializes, with each
	 * underscore turned into a dot so an update number becomes one more dotted part; for example
	 * 1.6.0_45 becomes 1.6.0.45.
	 */
	public static final SoftwareVersion CURRENT_JAVA_VERSION = new SoftwareVersion(
            System.getProperty("java.version").replace('_', '.'));
	
	/**
	 * Fixed Java release levels for comparing against CURRENT_JAVA_VERSION.
	 */
	public static final SoftwareVersion VERSION_1_3 = new SoftwareVersion("1.3");
	
	public static final SoftwareVersion VERSION_1_4 = new SoftwareVersion("1.4");

	public static final SoftwareVersion VERSION_1_5 = new SoftwareVersion("1.5");

	public static final String FILE_DELETION_PROPERTIES_FILENAME = "files.to.delete.properties";

	/**
	 * A pattern in java.text.SimpleDateFormat syntax: year-month-day, a literal T, hours, minutes
	 * and seconds, then z for the time-zone name.
	 */
	public static final String FILE_DELETION_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssz";

	public static final String INSTALLED_COMPONENTS_PROPERTIES_FILENAME = "installed.components.properties";

	/**
	 * Unlike most element names it has no explicit intern(), but the literal is interned, so the
	 * reader's == check in startElement still matches it.
	 */
	public static final String ELEM_UCF_APP_HOST_NAME = "ucfAppHostName";
}
