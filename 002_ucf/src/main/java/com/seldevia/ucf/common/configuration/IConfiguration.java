package com.seldevia.ucf.common.configuration;

import java.util.Iterator;

/**
 * An interface representing a configurable object
 * within the <code>ConfigurationService</code>.
 * This is the mechanism by which configurable components
 * retrieve their configuration information.
 * <br><br>
 */
public interface IConfiguration
{
	// option names
		/**
		 *	The name of the property
		 *	governing the chunk mode for HTTP.
		 */
	public static final String OPTION_CHUNKED_TRANSFER_MODE = "chunked.encoding.mode";
		/**
		 *	The name of the property determining
		 *	how many times automated recovery
		 *	should be attempted when the transfer
		 *	has failed due to communication errors with
		 *	the receive servlet.
		 */
	public static final String OPTION_MAX_RECOVERY_ATTEMPTS = "max.recovery.attempts";
		/**
		 *	The name of the property determining
		 *	whether tracing should be turned on for
		 *	non-exception tracing.
		 */
	public static final String OPTION_TRACING_ENABLED = "tracing.enabled";
		/**
		 *	The name of the property determining
		 *	the poll interval (in milliseconds)
		 *	for checking if a file has been updated
		 *	such that the URL Selector should reload
		 *	it.
		 */
	public static final String OPTION_FILE_POLL_INTERVAL = "file.poll.interval";
		/**
		 *	The name of the property denoting the user
		 *	preference directory.
		 */
	public static final String OPTION_USER_DIR = "user.dir";
	/**
	 * The name of the property denoting the
	 * temporary working directory.
	 */
	public static final String OPTION_TEMP_WORKING_DIR = "temp.working.dir";
	/**
	 * The name of the property determining
	 * the debug mode for the language.
	 */
	public static final String OPTION_DEBUG_MODE = "debug.mode";
		/**
		 *	The name of the property denoting the
		 *	checkout directory for native editing.
		 */
	public static final String OPTION_CHECKOUT_DIR = "checkout.dir";
		/**
		 *	The name of the property denoting the
		 *	user's directory for exporting files.  
		 */
	public static final String OPTION_EXPORT_DIR = "export.dir";
		/**
		 *	The name of the property denoting the directory for
		 *	content to be viewed.
		 */
	public static final String OPTION_VIEWED_DIR = "viewed.dir";
		/**
		 *	The name of the property denoting the
		 *	logs directory.
		 */
	public static final String OPTION_LOGS_DIR = "logs.dir";
		/**
		 *	The name of property determining the 
		 *	registry mode.
		 */
	public static final String OPTION_REGISTRY_MODE = "registry.mode";
		/**
		 *	The name of the property which identifies the
		 *	registry file.
		 */
	public static final String OPTION_REGISTRY_FILE = "registry.file";
		/**
		 *	The name of the property which identifies the max file length
		 *	that can be processed.
		 */
	public static final String OPTION_MAX_FILE_PATH_LENGTH = "max.file.path.length";
		/**
		 *	The name of the property which identifies the minimum size of a file
		 *	to consider for compression.
		 */
	public static final String OPTION_MIN_COMPRESSION_SIZE = "min.compression.size";

	/**
	 * The name of the property that identifies default
	 * timeout for Client Engine non-blocking requests to finish.
	 */
	public static final String OPTION_CLIENT_ENGINE_TIMEOUT = "client.engine.timeout";

	/**
	 *	The name of the property identifying how frequently
	 *	the command file should be read by the External Browser
	 *	Controller.
	 */
	public static final String OPTION_COMMAND_FILE_POLL_INTERVAL = "command.file.poll.interval";

	/**
	 *	The name of the property determining which HTTP response
	 * 	status codes should indicate that a URL connection should be
	 * 	redirected automatically.
	 */
	public static final String OPTION_AUTO_REDIRECT_HTTP_STATUS_CODES = "auto.redirect.http.status.codes";

	/**
	 *	The name of the property determining which formats
	 * 	should be excluded from compression by
	 * 	the UCF import and export operations.
	 * 	The list of format names are to be delimited by
	 * 	a single semicolon.
	 */
	public static final String OPTION_COMPRESSION_EXCLUSION_FORMATS = "compression.exclusion.formats";

	/**
	 * The name of the property that determines if
	 * compression should be enabled or disabled
	 * for the client.
	 */
	public static final String OPTION_COMPRESSION_DISABLED = "compression.disabled";

	/**
	 * The name of the property that determines
	 * what properties file should be used
	 * to retrieve error message resources in addition
	 * to the core UCF error message bundle.
	 * List values should be in the form
	 * &lt;Bundle name>;&lt;Base name>.
	 */
	public static final String OPTION_ERROR_RESOURCE_BUNDLES = "error.resource.bundles";

	/**
	 * The name of the property that determines
	 * what properties file should be used
	 * to retrieve message resources in addition
	 * to the core UCF message bundle.
	 * List values should be in the form
	 * &lt;Bundle name>;&lt;Base name>.
	 */
	public static final String OPTION_NOTIFICATION_RESOURCE_BUNDLES = "notification.resource.bundles";

	/**
	 * The name of the property that determines
	 * how often a transfer progress notification message
	 * should be sent to all listeners as a percentage of the total bytes to transfer.
	 * Value is an int, which indicates how many notifications must occur for a
	 * 100% completed transfer for a particular remote transfer request.
	 */
	public static final String OPTION_TRANSFER_PROGRESS_NOTIFICATION_PERIOD = "progress.notification.period";

	/**
	 * The name of the property that determines
	 * how often, in milliseconds, that a
	 * remote transfer heartbeat should be added to
	 * the heartbeat queue for clean up.
	 */
	public static final String OPTION_REMOTE_TRANSFER_HEARTBEAT_PERIOD = "remote.transfer.heartbeat.period";

	/**
	 * The name of the property that determines
	 * how often the client-side UcfServletDelegate
	 * and UcfInputStream must clean up their local
	 * artifacts if they are older than the scheduled HTTP Session
	 * timeout.
	 */
	public static final String OPTION_HOUSE_KEEPING_INTERVAL = "house.keeping.interval";

	/**
	 * The name of the property that determines if HTTPS
	 * locators should validate staging host names.
	 * Boolean - case-insensitive.
	 */
	public static final String OPTION_HTTPS_HOST_VALIDATION = "https.host.validation";

	/**
	 * The name of the property that determines the keystore file that
	 * should be used by HTTPS Locators.
	 */
	public static final String OPTION_HTTPS_KEYSTORE_FILE = "https.keystore.file";

	/**
	 * The name of the property that determines the keystore password
	 * that should be used by HTTPS Locators to read
	 * the keystore file to resolve keys.
	 */
	public static final String OPTION_HTTPS_KEYSTORE_PASSWORD = "https.keystore.password";

	/**
	 * The name of the property that determines the keystore password encoding.
	 * This is optional, and disabled by default (in which case the password
	 * is expected to be plain-text).
	 * The value of this property may be DES or NONE, the latter being the default.
	 * Default = NONE.
	 */
	public static final String OPTION_HTTPS_KEYSTORE_PASSWORD_ENCODING = "https.keystore.password.encoding";

	/**
	 * The name of the property that determines the truststore file that
	 * should be used by HTTPS Locators.
	 */
	public static final String OPTION_HTTPS_TRUSTSTORE_FILE = "https.truststore.file";

	/**
	 * The name of the property that determines the truststore password
	 * that should be used by HTTPS Locators to read
	 * and trust keys.
	 */
	public static final String OPTION_HTTPS_TRUSTSTORE_PASSWORD = "https.truststore.password";

	/**
	 * The name of the property that determines the truststore password
	 * encoding. This is optional, and disabled by default
	 * (in which case the password is expected to be plain-text).
	 * The value of this property may be DES or NONE, the latter being the default.
	 * Default = NONE.
	 */
	public static final String OPTION_HTTPS_TRUSTSTORE_PASSWORD_ENCODING = "https.truststore.password.encoding";

	/**
	 * The name of the property that determines if
	 * chunked transfer encoding should be applied to content that
	 * exceeds a certain size. If this is set to false, and the content
	 * length exceeds maximum size, this constitutes an error condition on
	 * the client.
	 * Default = true.
	 */
	public static final String OPTION_HTTP11_CHUNKED_TRANSFER_ENCODING = "http11.chunked.transfer.encoding";

	/**
	 * Determines in bytes the size of a buffer
	 * that may be used when the stream must resort
	 * to internal HttpClient chunking. If
	 * the stream strategy can use native chunking it will.
	 * A size of zero will result in the
	 * use of the native chunking, which will require buffering.
	 */
	public static final String OPTION_ALTERNATIVE_CHUNKING_BUFFER_SIZE = "alternative.chunking.buffer.size";

	/**
	 * Determines the name of the cipher to be used for
	 * symmetric encryption of command header data during an HTTP POST.
	 */
	public static final String OPTION_CIPHER_NAME = "cipher.name";

	/**
	 * Determines the secret key to use for ciphering command
	 * header data during the HTTP POST.
	 */
	public static final String OPTION_CIPHER_SECRET_KEY = "cipher.secret.key";

	/**
	 * Determines the secret key algorithm used for ciphering
	 * command header data during the HTTP POST.
	 */
	public static final String OPTION_CIPHER_SECRET_KEY_ALGORITHM = "cipher.secret.key.algorithm";

	/**
	 * Determines the name of a Java class that implements
	 * the Cipher interface. If this is specified, it must
	 * be on the classpath of the Servlet Container and the client.
	 */
	public static final String OPTION_CIPHER_IMPLEMENTATION_CLASS = "cipher.implementation.class";

	/**
	 * Determines whether the client should use Chunked mode to stream
	 * content to the remote server. This is a convenience configuration
	 * option as it instructs the client that seek/read-type operations
	 * will NOT be used. Regardless of this configuration option
	 * chunked mode will be forced on SupportsLocalMode===false downloads.
	 */
	public static final String OPTION_USE_CHUNKED_REMOTE_OUTPUT_STREAM = "remote.output.stream.chunked";

	/**
	 * The name of the property that determines
	 * how often a proxy download cache should
	 * clean itself up.
	 */
	public static final String OPTION_PROXY_CACHE_CHECK_INTERVAL = "proxy.cache.check.interval";

	/**
	 *  The name of the property determining the size of the
	 *  chunk that is to be used in the file import/export
	 *  operations.
	 */
	public static final String OPTION_OPTIMAL_CHUNK_SIZE = "optimal.chunk.size";

	/**
	 * The name of the property determining the maximum number of parallel download
	 * streams the engine can open for a single file.
	 */
	public static final String OPTION_MAX_PARALLEL_DOWNLOAD_STREAMS = "max.parallel.download.streams";


	/**
	 * The name of the property determining the minimum segment size
	 * for parallel transfer.
	 */
	public static final String OPTION_MIN_PARALLEL_SEGMENT_SIZE = "min.parallel.segment.size";


	/**
	 * The name of the property determining the frequency of measurements
	 */
	public static final String OPTION_MEASUREMENT_TIME_INTERVAL = "measurement.time.interval";


	/**
	 * The name of the property determining the throughput of single thread
	 * transfer
	 */
	public static final String OPTION_SINGLE_THREAD_THROUGHPUT = "single.thread.throughput";

	/**
	 *  The name of the property determining the interval after which the
	 *  scheduler puts more streams into data transfer phase.
	 */
	public static final String OPTION_PARALLEL_SCHEDULER_TIME_INTERVAL = "parallel.scheduler.time.interval";


	/**
     *  The name of the property enabling the optimized viewing query parameters.
	 */
	public static final String OPTION_ENABLE_OPTIMIZED_VIEWING = "enable.optimized.viewing";


	/**
	 * Determines the name of a Java class that implements
	 * the IUcfConnector interface.
	 */
	public static final String OPTION_CONNECTOR_CLASS = "connector.class";

	/**
	 * Application Support Doc - enables prompting user on overwriting existing file.
	 */
	public static final String OPTION_PROMPT_FILE_OVERWRITE = "prompt.file.overwrite";

	/**
	* Determines the minimum download size of any local file fetchable using a ClasspathResource locator.
	*/
	public static final String OPTION_MIN_APPSUPPORTDOC_DOWNLOAD_FILE_SIZE = "min.appsupportdoc.download.file.size";

	/**
	 * @return the name of the configuration.
	 */
	public String getName();

	/**
	 * @return the version number of this configuration.
	 */
	public String getConfigVersion();

	/**
	 * Sets the version number of this configuration.
	 */
	public void setConfigVersion(String version);

	/**
	 * @return the number of values for a particular option
	 * or -1 if the option does not exist.
	 */
	public int getOptionValueCount (String optionName);

	/**
	 * @return the first value for a particular option
	 * or null if the option does not exist.
	 */
	public String getOptionValue (String optionName);

	/**
	 * @return an <code>Iterator</code> of all values for a
	 * particular option or null if the option does not exist.
	 */
	public Iterator getOptionValues (String optionName);

	/**
	 * Adds a value for the specified option or
	 * replaces the value of an existing option.
	 */
	public boolean addOptionValue (String optionName, String optionValue);

	/**
	 * Removes a value for the specified option.
	 */
	public boolean deleteOptionValue (String optionName, String optionValue);

	/**
	 * Removes the specified option.
	 */
	public boolean deleteOption(String optionName);

	/**
	 * @return the number of options contained in this
	 * configuration.
	 */
	public int getOptionCount();

	/**
	 * @return an <code>Iterator</code> of all options names
	 * contained in this configuration.
	 */
	public Iterator getOptionNames();

	/**
	 * Sets whether a particular option should be persisted in the backing
	 * store during an update operation. By default options are persistent.
	 */
	public void setIsOptionPersistent(String optionName, boolean persist);

	/**
	 * @return whether a particular option should be persisted in the backing
	 * store during an update operation. By default options are persistent.
	 */
	public boolean isOptionPersistent(String optionName);
}
