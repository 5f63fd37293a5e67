package com.seldevia.ucf.server.configuration.impl;

import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder;
import com.seldevia.ucf.common.configuration.impl.ConfigurationService;
import com.seldevia.ucf.common.util.impl.FileURL;
import com.seldevia.ucf.common.util.impl.FileWatcher;
import com.seldevia.ucf.common.util.impl.IFileObserver;
import com.seldevia.ucf.common.util.impl.UCFSystem;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.configuration.IServerConfigurationService;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.Observable;

/**
 * Implementation of the server-side configuration service.
 * 
 */
public class ServerConfigurationService extends ConfigurationService
	implements IServerConfigurationService {

    private static ServerConfigurationService s_instance;

    /**
     * Placeholder in the temp directory option that is replaced by the value
     * of the java.io.tmpdir system property.
     */
    private static final String SUBST_KEY_JAVA_IO_TMPDIR = "$java{java.io.tmpdir}";

    /**
     * Constructor creates and loads the configuration from the given config
     * file.
     * 
     * @param configFileURL
     *            URL of the configuration file that contains the initial
     *            configuration information.
     * @param recordChanges
     *            true if changes to the config file should be monitored and
     *            recorded for later playback; false if changes should be
     *            ignored
     */
    private ServerConfigurationService(FileURL configFileURL,
	    boolean recordChanges) throws ConfigurationException {
	super(configFileURL, ServerFactory.getLogger());
	// The file is loaded before the defaults, so defaults only fill options the file leaves unset.
	load();
	loadDefaults();

	// If modification is detectable (i.e. it is a local file and
	// recorder enabled), then call the file watcher and
	// register the file. Calls to the watchers methods are traced
	// and handled by the declared Aspect.
	boolean isModificationDetectable = isModificationDetectable(
		recordChanges, m_configFileURL);
	// Only a local file with recording on is watched; archive entries and non-file URLs are loaded
	// once.
	if (isModificationDetectable) {
	    ConfigurationRecorder recorder = new ConfigurationRecorder();
	    
	    setRecorder(recorder);

	    FileWatcher.access(this).register(m_configFileURL.getFile(),
		    new FileObserver());
	}
    }

    /**
     * Utility method encapsulating the logic about modification detectability.
     * 
     * @param areChangesRecorded
     *            A flag indicating if file changes should be recorded.
     * @param aConfigFileURL
     *            The FileURL instance specifing the config file to read.
     * 
     * @return True if modification of the config file is detectable.
     */
    private boolean isModificationDetectable(boolean areChangesRecorded,
	    FileURL aConfigFileURL) {
	if (areChangesRecorded && aConfigFileURL.isFile()) {
	    return true;
	}
	return false;
    }

    /**
     * Loads the default options in order to ensure their present for all runs.
     */
    private void loadDefaults() {
	IConfiguration ucfConfig = getConfiguration("com.seldevia.ucf");
	if (ucfConfig == null) {
	    ucfConfig = createConfiguration("com.seldevia.ucf");
	}
	String tmpDir = ucfConfig.getOptionValue("temp.working.dir");
	// An empty value is treated like a missing one and falls back to the default path.
	if (tmpDir != null && tmpDir.length() != 0) {
	    // The option is added again below with its resolved value.
	    ucfConfig.deleteOption("temp.working.dir");
	} else {
	    tmpDir = SUBST_KEY_JAVA_IO_TMPDIR + File.separatorChar
		    + "Documentum" + File.separatorChar + "ucf";
	}

	// The placeholder is resolved in configured values too, so a file value may start with it.
	// With java.io.tmpdir "/tmp" on a Unix system, the default becomes "/tmp/Documentum/ucf".
	tmpDir = UCFUtils.searchAndReplace(tmpDir,
		SUBST_KEY_JAVA_IO_TMPDIR, UCFSystem.JAVA_IO_TMPDIR);
	// The path is canonicalized before it is stored, so the option and the directory created below
	// name the same location.
	tmpDir = UCFUtils.canonicalizePath(new File(tmpDir));
	ucfConfig.addOptionValue("temp.working.dir", tmpDir);

	// Make sure the default temp directory is created.
	new File(tmpDir).mkdirs();

	// Make sure tracing is disabled by default.
	String isEnabled = ucfConfig.getOptionValue("tracing.enabled");
	// Only a missing option is defaulted; any existing value, even an empty one, is kept.
	if (isEnabled == null) {
	    ucfConfig.addOptionValue("tracing.enabled",
		    Boolean.FALSE.toString());
	}

	// Make sure a default poll interval of 60 is set.
	String pollInterval = ucfConfig.getOptionValue("file.poll.interval");
	if (pollInterval == null) {
	    ucfConfig.addOptionValue("file.poll.interval", "60");
	}
    }

    /**
     * Method for accessing this service. If the user's thread context
     * ClassLoader is not null, this method first searches the classpath of that
     * ClassLoader for the config file. If the user's thread context
     * ClassLoader is null or the config file is not found, the ClassLoader that
     * loaded this class is used to search the classpath.
     */
    public static synchronized IServerConfigurationService getInstance()
	    throws ConfigurationException {
	// Built once under the class lock. If construction throws, the field stays null and the next
	// call tries again.
	if (s_instance == null) {
	    URL configFileURL = null;
	    ClassLoader threadClassLoader = Thread.currentThread()
		    .getContextClassLoader();

	    if (threadClassLoader != null) {
		configFileURL = threadClassLoader.getResource(SERVER_CONFIG_FILE_NAME);
	    }

	    // Falls back to this class's loader when there is no context loader or it lacks the file.
	    if (configFileURL == null) {
		ClassLoader classLoader = ServerConfigurationService.class
			.getClassLoader();
		configFileURL = classLoader
			.getResource(SERVER_CONFIG_FILE_NAME);
	    }

	    // A missing file fails here instead of producing an empty configuration.
	    if (configFileURL == null) {
		throw new ConfigurationException(new FileNotFoundException(
			SERVER_CONFIG_FILE_NAME));
	    }

	    boolean areChangesRecorded = true;
	    // In this case, we know the user intends to keep the config file
	    // as a separate file and thus any changes to it should be recorded.
	    if (UCFUtils.isFileFromArchive(configFileURL)) {
		// There is no point adding a recorder when changes cannot by
		// definition occur.
		areChangesRecorded = false;
	    }

	    FileURL configFileURLWrapper = new FileURL(configFileURL);

	    s_instance = new ServerConfigurationService(configFileURLWrapper,
		    areChangesRecorded);
	}
	return s_instance;
    }

    /**
     * Name of the file which contains the configuration information.
     */
    private static final String SERVER_CONFIG_FILE_NAME = "ucf.server.config.xml";

    /**
     * Private inner class that listens for file modifications.
     */
    private class FileObserver extends Observable implements IFileObserver {

	/**
	 * Callback method to be called when a file has been modified.
	 * 
	 * @param file
	 *            File that was modified.
	 */
	public void update(File file) {

	    // update cannot throw checked exceptions, so load failures are rethrown unchecked.
	    try {
		// Make a new object with the changed file
		FileURL fileURLWrapper = m_configFileURL;
		// The rebuilt instance is created with recording off, so it installs no recorder and
		// registers no second file watcher; the recorded changes are replayed onto it instead.
		ServerConfigurationService newConfigService = new ServerConfigurationService(
			fileURLWrapper, false);

		// Replay the recorded changes on the new service instance
		playbackRecorder(newConfigService);

		// Notify listeners of the changes made to the config service
		setChanged();
		// Observable delivers nothing unless setChanged() was called first.
		notifyObservers();
	    } catch (ConfigurationException e) {
		// This is just wrapping
		// ConfigurationException in a RuntimeException
		// so Observer/Observable interfaces can be used.
		throw new UCFRuntimeException(e);
	    }
	}
    }
}
