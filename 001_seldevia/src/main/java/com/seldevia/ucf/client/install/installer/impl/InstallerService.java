/*
 * Installs or refreshes a client runtime for one application on one host. It first reads the
 * installer descriptor. It then builds the runtime descriptor for the current OS by merging the
 * platform-neutral "all" runtime into it. Finally it compares the recorded install with the
 * server's version and takes one of two paths. A new or upgraded install creates the directories,
 * seeds the whitelist, runs the uninstallers left by earlier installs, downloads and
 * checksum-checks the jars, native libraries and executables, schedules stale files for deletion,
 * locates or installs a JVM and writes the configuration. An up-to-date install only refreshes the
 * whitelist and, when needed, the client config. State is shared through the m_ fields.
 * isNeedUpdate may fill them and clear m_isConfigValidationRequired, so install() does not repeat
 * the config check. The descriptor must be loaded before the platform is resolved.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.client.install.installer.IInstallerContext;
import com.seldevia.ucf.client.install.installer.IInstallerService;
import com.seldevia.ucf.client.install.installer.hints.impl.RegistryHintProcessorUtils;
import com.seldevia.ucf.client.install.installer.hints.impl.UCFJREHintProcessor;
import com.seldevia.ucf.client.install.installer.registry.impl.IRegistryKey;
import com.seldevia.ucf.client.install.installer.registry.impl.RegistryFactory;
import com.seldevia.ucf.client.install.installer.security.impl.Whitelist;
import com.seldevia.ucf.client.install.installer.security.impl.WhitelistEntry;
import com.seldevia.ucf.client.install.installer.security.impl.WhitelistReader;
import com.seldevia.ucf.client.install.installer.security.impl.WhitelistWriter;
import com.seldevia.ucf.client.install.launcher.impl.LauncherInfo;
import com.seldevia.ucf.client.install.process.impl.DefaultProcessOutputHandler;
import com.seldevia.ucf.client.install.process.impl.ProcessStreamReader;
import com.seldevia.ucf.client.util.impl.WindowsNativeRegistryException;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationDescriptor;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationReader;
import com.seldevia.ucf.common.install.configuration.impl.Configurations;
import com.seldevia.ucf.common.install.installer.impl.DefaultsDescriptor;
import com.seldevia.ucf.common.install.installer.impl.ExecutableDescriptor;
import com.seldevia.ucf.common.install.installer.impl.InstallerConfigReader;
import com.seldevia.ucf.common.install.installer.impl.InstallerDescriptor;
import com.seldevia.ucf.common.install.installer.impl.JarDescriptor;
import com.seldevia.ucf.common.install.installer.impl.NativeLibDescriptor;
import com.seldevia.ucf.common.install.installer.impl.PlatformDescriptor;
import com.seldevia.ucf.common.install.installer.impl.RuntimeDescriptor;
import com.seldevia.ucf.common.install.installer.impl.RuntimeLocationDescriptor;
import com.seldevia.ucf.common.install.installer.impl.Utils;
import com.seldevia.ucf.common.install.installer.impl.VariableResolver;
import com.seldevia.ucf.common.install.util.impl.Base64;
import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;
import com.seldevia.ucf.common.install.util.impl.Logger;
import com.seldevia.ucf.common.install.util.impl.SimpleProperties;
import com.seldevia.ucf.common.install.util.impl.UCFClientInstallSystem;
import com.seldevia.ucf.common.util.SoftwareVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * One instance carries the state of a single install run. Public getters such as
 * getRuntimeDescriptor and getInvokerOptionValue read fields that install() or isNeedUpdate fill,
 * so they must be called after one of those.
 */
public class InstallerService implements IInstallerService
{      	
	/**
	 * The context supplies the installer configuration, the codebase URL whose host must be
	 * trusted, the host verifier and an optional cookie for downloads.
	 */
	public InstallerService(IInstallerContext context)
	{
		m_installerContext = context;
	}	

	/**
	 * Any IOException raised along the way is rethrown as an InstallException. Errors already
	 * thrown as InstallException pass through unchanged.
	 */
	public void install() throws InstallException
    {
        try
        {
        	// Does nothing when isNeedUpdate has already cached a descriptor. Otherwise it reads
        	// one and applies its logging level.
        	loadInstallerDescriptor();
            
            Logger.getInstance().debug("In install()");
        	// Must follow the descriptor load, because it reads platform entries from
        	// m_installerDesc. It replaces any runtime descriptor cached by isNeedUpdate.
        	resolvePlatform();
        	DefaultsDescriptor defaultsDesc = m_runtimeDescriptor.getDefaultsDescriptor();
        	String installsHome = defaultsDesc.getUCFInstallsHome();
        	m_launcherInfo = new LauncherInfo(new File(installsHome));
        	
        	// appVer is captured here, before doesUCFCompatibleVersionExist can overwrite the
        	// descriptor's app version, so the config templates are stamped with the server's
        	// version.
        	String ucfHome = defaultsDesc.getUCFHome();
            String appId = m_installerDesc.getAppId();
            String appVer = m_installerDesc.getAppVersion();
            String hostName = UCFClientInstallSystem.getAppHostName();
            // The config directory is created here, so both branches below can write into it.
            File configDir = getConfigDir(ucfHome, appId, hostName, true);
            new LauncherConfigurationWriter().write(m_launcherInfo);
            
            InstallDirsInfo installDirs = new InstallDirsInfo(m_installerDesc.getAppId(), 
            					m_installerDesc.getAppVersion(), hostName, ucfHome);
            
            // Has side effects: when true, it sets m_appVersionFromServer and rewrites
            // m_installerDesc's version to the installed one. When an older install exists, it
            // records that install's old runtime root directory.
            boolean isUCFCompatibleVersionExist = doesUCFCompatibleVersionExist(m_launcherInfo);
            InstallDescriptor installDesc = null;
            if(!isUCFCompatibleVersionExist)
            {
                Logger.getInstance().debug("Installing new UCF or upgrading existing install");
            
                // Directories must exist before the whitelist, downloads and properties files are
                // written into the install config and bin directories.
                installDirs.createAllDirectories();
                //Create the whitelist for the initial installation of UCF
                writePreTrustedHosts(m_runtimeDescriptor, installDirs, isUCFCompatibleVersionExist);
                
                // Runs after the whitelist is seeded, so a host listed in trusted.hosts passes. An
                // untrusted codebase host aborts the install before any executable is run or file
                // copied.
                checkIfHostTrusted(installDirs);
                //Clean up.
                uninstallExecutables(installDirs);
                // Old uninstallers run first, then the new files are copied, so executables
                // installed now are not uninstalled in the same run.
                copyFiles(m_runtimeDescriptor, installDirs);
                deleteUnusedFiles(installDirs);
                
                // The version taken here is the server's, because the descriptor's version is only
                // rewritten when a compatible install exists.
                installDesc = new InstallDescriptor(appId, 
                        m_installerDesc.getAppVersion(), ucfHome, hostName);
                installDesc.setJavaDescriptor(buildJavaDescriptor(m_runtimeDescriptor, installDirs));
                m_launcherInfo.getInstallsDescriptor().addInstallDescriptor(installDesc);
                new ClientConfigurationTemplateWriter().write(defaultsDesc.getConfigurationDescriptors(), configDir, appVer);
                new LoggingTemplateWriter().write(defaultsDesc.getConfigurationDescriptor("com.seldevia.ucf"), configDir);
                // Written last so the saved installs configuration already includes the descriptor
                // added above.
                new InstallsConfigurationWriter().write(m_launcherInfo);
            }
            else
            {
            	//Trust hosts specified in the trusted.hosts option.
            	//Updating the white list file.
            	writePreTrustedHosts(m_runtimeDescriptor, installDirs, isUCFCompatibleVersionExist);
                // The else branch is reached only when a matching install record was found, so the
                // lookup below returns non-null.
                checkIfHostTrusted(installDirs);
                installDesc = m_launcherInfo.getInstallsDescriptor().getInstallDescriptor(appId,hostName);
                //Determine if local config files need to be updated 
                if(m_isConfigValidationRequired) {
                	determineAndSetConfigUpdateRequired(defaultsDesc);
                }
                if(m_isConfigUpdateRequired) {
                	new ClientConfigurationTemplateWriter().write(defaultsDesc.getConfigurationDescriptors(), configDir, appVer);
                }
            }
            // Runs on both paths. It re-locates or reinstalls Java only when the recorded
            // executable no longer exists on disk.
            checkAndResetJavaExePath(installDesc, installDirs, m_runtimeDescriptor.getLocationDescriptor() );
         }
         catch(IOException e)
         {
             throw new InstallException(e);
         }      
         Logger.getInstance().debug("Exiting install()");
    }

	/**
	 * Check if the client side ucf.client.config.xml file exists.
	 * @param configDir : configuration directory path
	 * @return null : if the config file not exist in the client machine.
	 * @throws InstallException
	 */
	private String getExistingConfigVersion(File configDir)	throws InstallException {
		
        //get the config version from the client side.
        File configFile = new File(configDir, "ucf.client.config.xml");
        // Stays null when the client has no config file yet.
        String existingConfigVersion = null;
        if(configFile.exists()) {
            ConfigurationReader reader = new ConfigurationReader();
            Configurations  existingConfigs = reader.read(configFile);
            // Assumes the existing file contains a "com.seldevia.ucf" descriptor. Otherwise this
            // throws a NullPointerException.
            existingConfigVersion = existingConfigs.getConfigurationDescriptor("com.seldevia.ucf").getConfigVersion();
        }
        return existingConfigVersion;
	}

	/**
	 * To find out the config files need to be updated or not.
	 * Returns true when the installed app version is older than the server version, or when
	 * the app versions are equal and the config version in server is greater than the client version.
	 * 
	 * @param configVersionInServer
	 * @param configVersionInClient
	 * @return boolean
	 */
	private boolean isClientConfigUpdateRequired(SoftwareVersion configVersionInServer, SoftwareVersion configVersionInClient)
			throws InstallException {
		
			// Because && binds tighter than ||, this is true when the installed app is older, or
			// when the app versions are equal and the server config is newer. For example,
			// installed 6.1 with server 6.1 and config versions server 3 against client 2 gives
			// compareResult 0 and 3 > 2, so true.
			int compareResult = compareClientVersionWithServer();
		
		return compareResult < 0
				|| compareResult == 0
				&& configVersionInServer.compareTo(configVersionInClient) > 0;
	}

	/**
	 * Compare app version in client with version in server.
	 * @return int
	 */
	private int compareClientVersionWithServer() {
		
		// Needs m_installerDesc, m_launcherInfo and m_appVersionFromServer to be set, and an
		// install record for this app and host to exist. Negative means the installed version is
		// older than the server's.
		String appId = getInstallerDescriptor().getAppId();
		
		//compare the app version.
		InstallDescriptor installDesc = m_launcherInfo.getInstallsDescriptor().getInstallDescriptor(appId,UCFClientInstallSystem.getAppHostName());
		SoftwareVersion existingAppVersion = new SoftwareVersion(installDesc.getVersion());
		return existingAppVersion.compareTo(m_appVersionFromServer);
	}

	/**
	 * Reads a fresh descriptor each call instead of the cached one. It returns true when no
	 * install is recorded for this app and host, or the installed version is older. Otherwise it
	 * caches the descriptors and launcher info, then returns whether the client config must be
	 * rewritten.
	 */
	public boolean isNeedUpdate() throws InstallException
    {
		InstallerDescriptor instDescriptor = createInstallerDescriptor();
	     RuntimeDescriptor runtimeDescriptor = findRuntimeDescriptor(instDescriptor);
	     DefaultsDescriptor defaultsDesc = runtimeDescriptor.getDefaultsDescriptor();
	     
	     String installsHome = defaultsDesc.getUCFInstallsHome();
	     LauncherInfo launcherInfo = new LauncherInfo(new File(installsHome));
	     
	     //Check whether ucfclient version already exist
	     SoftwareVersion toBeInstalledVersion = new SoftwareVersion(instDescriptor.getAppVersion());
	     String appId = instDescriptor.getAppId();
	     InstallDescriptor installDesc = launcherInfo.getInstallsDescriptor().getInstallDescriptor(appId,UCFClientInstallSystem.getAppHostName());
	     
	     // No install record means a full install is needed. The fields are left unset, and
	     // install() loads them itself.
	     if(installDesc == null)
	     {
	    	 return true;
	     }
	     
	     SoftwareVersion installedVersion = new SoftwareVersion(installDesc.getVersion());
	     boolean isClientUpdateRequired = installedVersion.compareTo(toBeInstalledVersion)<0;

	     // Set before the config check below, since compareClientVersionWithServer compares the
	     // installed version against this value.
	     m_appVersionFromServer = toBeInstalledVersion;
		 
	     if(!isClientUpdateRequired) {
		     // These fields must be filled before determineAndSetConfigUpdateRequired, which reads
		     // m_installerDesc and m_launcherInfo through its helpers.
		     m_installerDesc = instDescriptor;
		     m_runtimeDescriptor = runtimeDescriptor;
		     m_launcherInfo = launcherInfo;
		    
		     determineAndSetConfigUpdateRequired(defaultsDesc);
		     // Tells a later install() call that the config decision has already been made for
		     // this run.
		     m_isConfigValidationRequired = false;
		     isClientUpdateRequired = m_isConfigUpdateRequired;
	     }
	     
	     return isClientUpdateRequired;	     
    }

	private void determineAndSetConfigUpdateRequired(
			DefaultsDescriptor defaultsDesc) throws InstallException {
		// Gets the client config directory without creating it. A missing directory simply means
		// there is no existing config file.
		File configDir = getClientConfigDir(defaultsDesc);
		 //get the config version from the client side.
        String existingConfigVersion = getExistingConfigVersion(configDir);
        
        //get the config version from the server side.
        String newConfigVersion = defaultsDesc.getConfigurationDescriptor("com.seldevia.ucf").getConfigVersion();
        
        // existingConfigVersion is null when the client has no config file.
        SoftwareVersion configVersionInClient = new SoftwareVersion(existingConfigVersion);
        SoftwareVersion configVersionInServer = new SoftwareVersion(newConfigVersion);
		
        m_isConfigUpdateRequired = isClientConfigUpdateRequired(configVersionInServer,configVersionInClient);		
	}

	/**
	 * Builds the same path as install() uses, but passes false so nothing is created. Requires
	 * m_installerDesc to be set.
	 */
	private File getClientConfigDir(DefaultsDescriptor defaultsDesc) {
		String ucfHome = defaultsDesc.getUCFHome();
		 String hostName = UCFClientInstallSystem.getAppHostName();
		
		String appId = m_installerDesc.getAppId();
		File configDir = getConfigDir(ucfHome, appId, hostName, false);
		return configDir;
	}
	
    public String getInvokerOptionValue(String optionName)
    {
        // Reads from the runtime descriptor's shared configuration descriptor, so it needs
        // m_runtimeDescriptor to be resolved first.
        return getRuntimeDescriptor().getDefaultsDescriptor().getConfigurationDescriptor("com.seldevia.ucf").getOptionValue(optionName);
    }
    
	private void uninstallExecutables(InstallDirsInfo installDirs)
	{
		// Each key in this properties file is an executable's path, and its value is the argument
		// string to pass for uninstalling.
		File installedComponentsFile = new File(installDirs.getInstallConfigDir(), "installed.components.properties"); 

		SimpleProperties installedComponentsProperties;
		
		try
		{
			installedComponentsProperties = loadInstalledComponentsFile(installedComponentsFile);
		}
		catch (IOException e)
		{
			//This is an unrecoverable error
			Logger.getInstance().error("Unable to load properties-file for installed components", e);
			// Load or store failures are logged and end the uninstall step, but they do not stop
			// the install.
			return;
		}
		
		for (Enumeration e = installedComponentsProperties.keys(); e.hasMoreElements();)
		{
			String filename = (String) e.nextElement();
			File file = new File(filename);
			
			// Executables that are gone from disk are skipped, yet their entries are still removed
			// below.
			if (file.exists())
			{
				Logger.getInstance().debug("Running uninstaller: " + file.getPath());
				
				// The exit status is not checked, so the entry is dropped whether or not the
				// uninstaller succeeded.
				runExecutable(file, (String)installedComponentsProperties.get(filename));				
			}
			
			//Remove from list and store changes.  If the installation is interrupted and restarted, we avoid
			//trying to reinstall items that were already uninstalled.
			installedComponentsProperties.remove(filename);

			try
			{
				// The file is rewritten after every entry, so an interrupted run resumes with only
				// the remaining uninstallers.
				storeInstalledComponentsFile(installedComponentsFile, installedComponentsProperties);
			}
			catch (IOException e1)
			{
				//This is an unrecoverable error
				Logger.getInstance().error("Unable to store properties-file for installed components after uninstallation", e1);
				return;
			}
		}
	}

	/**
	 * Replaces the whole file with the given properties under a fixed header. The stream is closed
	 * even when the store fails.
	 */
	private void storeInstalledComponentsFile(File installedComponentsFile, SimpleProperties props) throws IOException
	{
		OutputStream os = new FileOutputStream(installedComponentsFile);
		
		try
		{
			props.store(os, INSTALLED_COMPONENTS_HEADER);
		}
		finally
		{
			os.close();
		}
	}


	/**
     * Retrieve the properties file.
     */
	private SimpleProperties loadInstalledComponentsFile(File installedComponentsFile)
			throws IOException {
		// A missing file yields an empty property set rather than an error.
		SimpleProperties props = new SimpleProperties();
		if(installedComponentsFile.exists()) {
			//Load properties file
			FileInputStream is = new FileInputStream(installedComponentsFile);
			
			try
			{
				props.load(is);
			}
			finally
			{
				is.close();
			}
		}
		return props;
	}

	private void checkIfHostTrusted(InstallDirsInfo installDirs)
               throws InstallException
       {
           try
           {
               // The whitelist lives in the install config directory. writePreTrustedHosts seeds
               // it before this check runs.
               File whiteListFile = new File(installDirs.getInstallConfigDir(), WHITELIST_XML_FILE_NAME);

               WhitelistReader listReader = new WhitelistReader();
               Whitelist list = listReader.read(whiteListFile);

               // Only the host part of the codebase URL is checked, so the port and path play no
               // part.
               String host = m_installerContext.getInstallCodebase().getHost();
               if(!list.isHostAllowed(host, m_installerContext.getHostVerifier()))
               {
                   // The error key carries the host name, so the message can show which host was
                   // refused.
                   throw new InstallException("UCF_E_HOST_NOT_TRUSTED", new String[]{ host });
               }
               // When the check changed the list, as isUpdated reports, the list is saved back to
               // the same file.
               if(list.isUpdated())
               {
                   WhitelistWriter writer = new WhitelistWriter();
                   writer.write(whiteListFile, list);
               }
           }
           catch(IOException e)
           {
               throw new InstallException(e);
           }
       }

    public PlatformDescriptor getPlatformDescriptor()
    {
        return m_platformDesc;
    }

    public RuntimeDescriptor getRuntimeDescriptor()
    {
        return m_runtimeDescriptor;
    }

	/**
	 * Returns <ucfHome>/<host>/<appId>/config. For example, ucfHome "/home/u/ucf", host "srv" and
	 * appId "shared" give "/home/u/ucf/srv/shared/config". The directory is only created when
	 * createDirectory is true.
	 */
	private File getConfigDir(String ucfHome, String appId, String host, boolean createDirectory)
	{
	    StringBuffer buf = new StringBuffer();
	    buf.append(ucfHome);
	    buf.append(File.separatorChar);
	    buf.append(host);
	    buf.append(File.separatorChar);
	    buf.append(appId);
	    buf.append(File.separatorChar);
	    buf.append("config");
	    File dir = new File(buf.toString());
	    if(!dir.exists() && createDirectory)
	    {
	        dir.mkdirs();
	    }
	    return dir;
	}

    public InstallerDescriptor getInstallerDescriptor()
    {
        return m_installerDesc;
    }

    public LauncherInfo getLauncherInfo()
    {
        return m_launcherInfo;
    }
    
    private void loadInstallerDescriptor() throws InstallException
    {
        // Caches the descriptor, so the logging level is applied once, on the first load.
        if (m_installerDesc == null) {
            m_installerDesc = new InstallerConfigReader().read(m_installerContext);
            String loggingLevel = m_installerDesc.getLoggerLevel();
            if (loggingLevel != null && loggingLevel.length() > 0) {
            	Logger.getInstance().setLevel(loggingLevel);
            }
        }
    }
    
    /**
     * Unlike loadInstallerDescriptor, this always re-reads the configuration, neither caches it
     * nor sets the logging level.
     */
    private InstallerDescriptor createInstallerDescriptor() throws InstallException
    {
    	return new InstallerConfigReader().read(m_installerContext);
    }

   
	/**
     * Check the installs descriptor for an install of this application on this host
     * whose version is greater than or equal to the version being installed.
     * @return true if such a version exists.
     * @throws InstallException 
     */
    private boolean doesUCFCompatibleVersionExist(LauncherInfo launcherInfo) throws InstallException
    {
        //Method has side-effects:
        //initializes installer descriptor
        //updates its app version, or sets the old runtime root dir
        
        boolean bExist = false;
        // install() has already loaded the descriptor, so here this returns the cached one.
        loadInstallerDescriptor();
        InstallerDescriptor installerDesc = getInstallerDescriptor();
        SoftwareVersion toBeInstalledVersion = new SoftwareVersion(installerDesc.getAppVersion());
        String appId = installerDesc.getAppId();
        InstallDescriptor installDesc = 
            launcherInfo.getInstallsDescriptor().getInstallDescriptor(appId,UCFClientInstallSystem.getAppHostName());

        if(installDesc != null){
            SoftwareVersion installedVersion = new SoftwareVersion(installDesc.getVersion());
            
            // An install at the same or a newer version counts as compatible. For example,
            // installed 6.2 against server 6.1 gives true, and the descriptor's version becomes
            // 6.2.
            if(installedVersion.compareTo(toBeInstalledVersion) >= 0){
                bExist =  true;
                m_appVersionFromServer = toBeInstalledVersion;
                m_installerDesc.setAppVersion(installDesc.getVersion());
            }
            else {
                //There might be an old setup located at <home>/<host>/<appId>/system/<version>.
                setOldRuntimeRootDir(getRootDir(installDesc));
            }
        }
        return bExist;
    }
    
    private String getRootDir(InstallDescriptor installDesc)
    {
        // Builds <home>/<host>/<appId>/system/<version> from the recorded install, using the
        // current host name.
        String oldRuntimeRootDir = installDesc.getHome()+File.separatorChar+UCFClientInstallSystem.getAppHostName()+File.separatorChar
        				+installDesc.getAppId()+File.separatorChar+"system"+File.separatorChar+installDesc.getVersion();

        String oldRuntimeInDir = oldRuntimeRootDir+File.separatorChar+IN_DIR_NAME;
        // The directory counts as an old runtime only when its "in" subdirectory exists.
        if(new File(oldRuntimeInDir).exists()) {
            return oldRuntimeRootDir;
        }
        else {
            return null;
        }
    }
    
    /**
     * Picks the JVM to launch with, either a private JRE, a JVM found on the machine, or a newly
     * installed one. It then builds the descriptor from that JVM, the jars in the bin version
     * directory and the JVM options.
     */
    private JavaDescriptor buildJavaDescriptor(RuntimeDescriptor runtimeDesc, InstallDirsInfo dirsInfo)
            throws InstallException, IOException
    {
    	RuntimeLocationDescriptor runtimeLocDescriptor = runtimeDesc.getLocationDescriptor();	
    	if(runtimeLocDescriptor == null) {
    		throw new InstallException("UCF_E_JAVA_LOC_MISSING");
    	}
        
        // The runtime location's version is the lowest Java version accepted.
        SoftwareVersion minJavaVersion = new SoftwareVersion(runtimeLocDescriptor.getVersion());
        File binDir = new File(dirsInfo.getInstallBinVersionDir());
        VMInfo vmToUse = null;
        
        // When a private JRE is required, the search for an existing JVM is skipped and the JRE is
        // always downloaded.
        if(shouldInstallPrivateJRE(runtimeLocDescriptor)) {
        	vmToUse = installJRE(dirsInfo, runtimeLocDescriptor);
        }	
        else {
	        // The JRE installs file lets the locator find private JREs that installVM recorded in
	        // earlier runs.
	        File jreInstallsFile = new File(dirsInfo.getInstallConfigDir(), JRE_INSTALLS_FILE_NAME);
	        JavaLocator javaLocator = new JavaLocator();
	        javaLocator.addHintProcessor(new UCFJREHintProcessor(jreInstallsFile));
	
	        VMInfo[] vmsFound;
	        if(OSInfo.isOSWindows()) {
	            // On Windows the search is given the native DLL expected in the bin version
	            // directory.
	            DllInfo[] dlls = new DllInfo[1];
	            String winDll = RegistryHintProcessorUtils.getDLLName();
	            dlls[0] = new DllInfo(winDll, new File(binDir, winDll));	            
	            vmsFound = javaLocator.findVM(minJavaVersion, dlls, /*returnFirst*/true);
	        } else {
	            vmsFound = javaLocator.findVM(minJavaVersion, new DllInfo[0], /*returnFirst*/true);
	        }
	        
	        // Falls back to downloading the JRE. installJRE throws when the descriptor has no
	        // download location.
	        if(vmsFound == null || vmsFound.length == 0) {
	            vmToUse = installJRE(dirsInfo, runtimeLocDescriptor);            
	        } else {
	            vmToUse = vmsFound[0];
	        }
        }
        
        if(OSInfo.isOSWindows()) {
            // Swaps the found executable for javaw.exe in the same folder on Windows.
            vmToUse.setExecutablePath(new File(vmToUse.getExecutablePath().getParent(), "javaw.exe"));
        }      
        // The update part is cleared before the version is formatted into the descriptor.
        vmToUse.getVersion().setUpdate(null);
        // The class path lists every .jar file in the bin version directory.
        String classPath = buildPath(binDir, ".jar");
        
        return buildJavaDescriptor(dirsInfo, runtimeLocDescriptor, vmToUse, classPath);
    }

	/* Checks if installing private JRE is appropriate or not. A private JRE
	 * is only installed on Windows, and then only if the enforced JRE flag
	 * is set or the OS architecture is 64-bit.
	 */
	private boolean shouldInstallPrivateJRE(RuntimeLocationDescriptor runtimeLocationDescriptor)
	{
		// A private JRE is used only on Windows, and there only when the descriptor enforces it or
		// the OS architecture is 64-bit.
		boolean downloadJRE = runtimeLocationDescriptor.isEnforcedJreValue();			
		
		return OSInfo.isOSWindows() && 
			(downloadJRE || isJVM64Bit(OSInfo.getOSArch()));
	}

	
	private VMInfo installJRE(InstallDirsInfo dirsInfo,
			RuntimeLocationDescriptor runtimeLocDescriptor) throws InstallException,
			IOException {
		VMInfo vmToUse;
		// Returns null only when the runtime location has no download URL, which is turned into an
		// error below.
		vmToUse = installVM(runtimeLocDescriptor, dirsInfo);
		if(vmToUse == null) {
			throw new InstallException("UCF_E_UNABLE_TO_LOCATE_JAVA",new String[]{runtimeLocDescriptor.getVersion()});
		}
		return vmToUse;
	}
    
	/**
	 * Only the exact strings "amd64" and "x86_64" count, so "x86" or "i386" give false.
	 */
	public static boolean isJVM64Bit(String osArch) {
		return osArch.equals("amd64") || osArch.equals("x86_64");
	}

    /**
     * Sets the version, minimum version, executable and class path, then appends the JVM options
     * with the bin version directory as the native library path.
     */
    private JavaDescriptor buildJavaDescriptor(InstallDirsInfo dirsInfo, RuntimeLocationDescriptor runtimeLocDescriptor,
			VMInfo vmToUse, String classPath) {
        JavaDescriptor javaDesc = new JavaDescriptor();
        setupJavaDescriptor(runtimeLocDescriptor, vmToUse, classPath, javaDesc);
		String libDir = dirsInfo.getInstallBinVersionDir();
		setJavaDescriptorOptions(javaDesc, libDir);
		return javaDesc;
	}

	private void setJavaDescriptorOptions(JavaDescriptor javaDesc,
			String libDir) {
		// The default -D options are appended before the configured ones, so they appear first in
		// the option list.
		setDefaultJVMOptions(javaDesc, libDir);
		setNonDefaultJVMOptions(javaDesc);
	}


	/**
	 * Each option has the form -Dname=value. For example, user.home with "/home/u" becomes
	 * "-Duser.home=/home/u".
	 */
	private void setDefaultJVMOptions(JavaDescriptor javaDesc,String libDir) {
		javaDesc.appendOption(createOptionDescription("-D", "java.library.path", libDir));
        javaDesc.appendOption(createOptionDescription("-D", "java.util.logging.config.class", JAVA_LOGGING_CLASS));
        javaDesc.appendOption(createOptionDescription("-D", "user.home", UCFClientInstallSystem.getUserHome()));
        javaDesc.appendOption(createOptionDescription("-D", "java.net.preferIPv6Addresses", "true"));
	}
		private void setNonDefaultJVMOptions(JavaDescriptor javaDesc) {
		
		// Both values come from the shared configuration descriptor, so m_runtimeDescriptor must
		// already be resolved.
		String optionSeparator = getInvokerOptionValue("java.startup.options.separator");
		String jvmOptions = getInvokerOptionValue("java.startup.options");
		
		if(isEmpty(jvmOptions)) {
			return;
		}		
		
		if(isEmpty(optionSeparator)) { //defaulting to ";"
			optionSeparator = ";";
		}
			
		// split treats the separator as a regular expression. With the default ";", the string
		// "-Xmx256m;-d32" gives "-Xmx256m" and "-d32". The pieces are appended as they are,
		// without trimming.
		String[] jvmOptionsArray = jvmOptions.split(optionSeparator);
		for (int i = 0; i < jvmOptionsArray.length; i++) {
			String option = jvmOptionsArray[i];
			if(shouldAddOption(option)) {
					javaDesc.appendOption(option);
			}
		}
	}
	
	private boolean isEmpty(String value) {
		// Blank strings count as empty too, so "  " is treated like null.
		return value == null || value.trim().equals("");
	}

	
	private boolean shouldAddOption(String option) {
		if(isEmpty(option)) {
			return false;
		}
		
		// Matches "-d32" in any case. The flag is set only on Mac OS versions from 10.4 up to but
		// not including 10.8, so elsewhere -d32 is dropped.
		if(option.equalsIgnoreCase(RUN_IN_32_BIT_MODE)) { //special case. "-d32" is only added if the OS supports 32-bit JVM mode
			return m_isJVM32BitModeSupportedByOS;
		}
		
		return true;
	}


	/**
	 * The stored version is the version of the JVM actually chosen, while the minimum version is
	 * the version the descriptor demands.
	 */
	private void setupJavaDescriptor(RuntimeLocationDescriptor runtimeLocDescriptor,
			VMInfo vmToUse, String classPath, JavaDescriptor javaDesc) {
		javaDesc.setVersion(vmToUse.getVersion().getFormatted());
        javaDesc.setMinVersion(runtimeLocDescriptor.getVersion());
        javaDesc.setExecutablePath(vmToUse.getExecutablePath());
        javaDesc.setClassPath(classPath);
	}    
            
    private String createOptionDescription(String optionType,String optionName, String optionValue){
    	StringBuffer optionBuf = new StringBuffer(100);
        optionBuf.append(optionType);
        optionBuf.append(optionName);
        optionBuf.append('=');
        optionBuf.append(optionValue);
        return optionBuf.toString();
    }
    
    /**
     * Joins the absolute paths of the matching files with the platform path separator, for example
     * "/x/a.jar:/x/b.jar" on Unix. The order follows File.list, which is unspecified.
     */
    private String buildPath(File parentFolder, String ext)
    {
        String fileNames[] = parentFolder.list(new ExtFilenameFilter(ext));
        StringBuffer buf = new StringBuffer(1024);
        for(int i = 0; i < fileNames.length; i++)
        {
            if(buf.length() > 0)
            {
                buf.append(File.pathSeparatorChar);
            }
            File file = new File(parentFolder, fileNames[i]);
            buf.append(file.getAbsolutePath());
        }
        return buf.toString();
    }
    
    private void resolvePlatform() throws InstallException
    {        
        // A platform entry for "all"/"all" is required, and its "all"/"any" runtime supplies the
        // shared defaults.
        PlatformDescriptor allDesc = m_installerDesc.getPlatformDescriptor("all", 
                "all");
        if(allDesc == null)
        {
            throw new InstallException("UCF_E_PLATFORM_ALL_MISSING");
        }
        RuntimeDescriptor allRuntime = allDesc.getRuntimeDescriptor("all",
                "any");
        
        // When the OS has no matching runtime, the shared runtime is used as is. Otherwise the
        // shared entries are merged into the OS-specific one.
        RuntimeDescriptor currRuntimeDesc = getCurrentRuntimeDescriptor();
        if(currRuntimeDesc == null)
        {
            currRuntimeDesc = allRuntime;
        }
        else
        {
            mergeRuntimeDescriptors(allRuntime, currRuntimeDesc);
        }
        // Home paths are resolved after merging, so defaults inherited from the shared runtime are
        // resolved too.
        resolveValues(currRuntimeDesc);
        m_runtimeDescriptor = currRuntimeDesc;
    }

    /**
     * Same logic as resolvePlatform, but it works on the given descriptor and returns the result
     * instead of storing it. The descriptor's objects are still changed by the merge.
     */
    private RuntimeDescriptor findRuntimeDescriptor(InstallerDescriptor instDescriptor) throws InstallException
    {        
	     PlatformDescriptor allDesc = instDescriptor.getPlatformDescriptor("all", 
	                "all");
	      if(allDesc == null)
	      {
	            throw new InstallException("UCF_E_PLATFORM_ALL_MISSING");
	      }
	      RuntimeDescriptor allRuntime = allDesc.getRuntimeDescriptor("all",
	                "any");
	
	      RuntimeDescriptor currRuntimeDesc = getCurrentRuntimeDescriptor(instDescriptor);
	      if(currRuntimeDesc == null)
	      {
	            currRuntimeDesc = allRuntime;
	      }
	      else
	      {
	            mergeRuntimeDescriptors(allRuntime, currRuntimeDesc);
	      }
	      resolveValues(currRuntimeDesc);
	      
	      return currRuntimeDesc;
    }    

    private RuntimeDescriptor getCurrentRuntimeDescriptor() throws InstallException
    {
    	return getCurrentRuntimeDescriptor(m_installerDesc);
    }
    
    /**
     * Returns null for an OS that none of the branches handles, and also when no runtime matches
     * on Mac. The caller then falls back to the shared runtime.
     */
    private RuntimeDescriptor getCurrentRuntimeDescriptor(InstallerDescriptor installerDesc)
            throws InstallException
    {
        RuntimeDescriptor currRuntimeDesc = null;
        if(OSInfo.isOSWindows())
        {
            PlatformDescriptor currPlatformDesc = 
                installerDesc.getPlatformDescriptor(
                    "windows", "all");
            // On Windows the "windows/all" platform is preferred, with "windows/x86" as the
            // fallback. The first runtime listed is taken.
            if(currPlatformDesc == null)
            {
                currPlatformDesc = installerDesc.getPlatformDescriptor(
                    "windows", "x86");
            }
            
            Enumeration enu = currPlatformDesc.getRuntimeDescriptors();
            if(enu.hasMoreElements())
            {
                currRuntimeDesc = (RuntimeDescriptor) enu.nextElement();
            }
        }
        else if(OSInfo.isOSMacintosh())
        {
            PlatformDescriptor currPlatformDesc = 
                installerDesc.getPlatformDescriptor(
                        "mac", "ppc");
            
            String version = OSInfo.getOSVersion();
            SoftwareVersion macVersion = new SoftwareVersion(version);
            // Mac OS 10.4 and later gets the first runtime requiring Java 1.5 or newer. Older Mac
            // OS gets the first runtime requiring less than 1.5.
            if(macVersion.compareTo(new SoftwareVersion("10.4")) >= 0)
            {
            	// This is the only place the 32-bit flag read by shouldAddOption is set.
            	if(macVersion.compareTo(new SoftwareVersion(MAC_MOUNTAIN_LION_VERSION)) < 0) {
            		m_isJVM32BitModeSupportedByOS = true;
            	}       
                Enumeration enu = currPlatformDesc.getRuntimeDescriptors();
                
                //for MAC OSX, choose the first jre 1.5+
                while(enu.hasMoreElements())
                {
                	RuntimeDescriptor runtimeDesc = (RuntimeDescriptor) enu.nextElement();
                	String javaVersion = runtimeDesc.getLocationDescriptor().getVersion();
                	SoftwareVersion javaSoftVersion = new SoftwareVersion(javaVersion);
                	if(javaSoftVersion.compareTo(new SoftwareVersion("1.5")) >= 0)
                	{      
                		currRuntimeDesc = runtimeDesc;
                		break;
                	}
                }
            }
            else
            {
            	Enumeration enu = currPlatformDesc.getRuntimeDescriptors();
            	//for MAC OSX, choose the first jre less than1.5
                while(enu.hasMoreElements())
                {
                	RuntimeDescriptor runtimeDesc = (RuntimeDescriptor) enu.nextElement();
                	String javaVersion = runtimeDesc.getLocationDescriptor().getVersion();
                	SoftwareVersion javaSoftVersion = new SoftwareVersion(javaVersion);
                	if(javaSoftVersion.compareTo(new SoftwareVersion("1.5")) < 0)
                	{
                		currRuntimeDesc = runtimeDesc;
                		break;
                	}
                }
            }
        }
        else if (OSInfo.isOSSolaris())
        {
        	PlatformDescriptor currPlatformDesc = 
                installerDesc.getPlatformDescriptor(
                        "solaris", "sparc");
            Enumeration enu = currPlatformDesc.getRuntimeDescriptors();
            // Solaris, HP-UX, AIX and Linux each pick their runtime by the version of the Java
            // running this code.
            currRuntimeDesc = selectRuntime(enu, JavaInfo.JavaVersion());

        }
        else if (OSInfo.isOSHPUX())
        {
        	PlatformDescriptor currPlatformDesc = 
                installerDesc.getPlatformDescriptor(
                        "hp-ux", "pa_risc");
            Enumeration enu = currPlatformDesc.getRuntimeDescriptors();
            currRuntimeDesc = selectRuntime(enu, JavaInfo.JavaVersion());

        }
        else if (OSInfo.isOSAIX())
        {
        	PlatformDescriptor currPlatformDesc = 
                installerDesc.getPlatformDescriptor(
                        "aix", "power_rs");
            Enumeration enu = currPlatformDesc.getRuntimeDescriptors();
            currRuntimeDesc = selectRuntime(enu, JavaInfo.JavaVersion());

        }
        else if(OSInfo.isOSLinux())
        {
 
        	PlatformDescriptor currPlatformDesc = 
                installerDesc.getPlatformDescriptor(
                        "linux", "i386");
            Enumeration enu = currPlatformDesc.getRuntimeDescriptors();
            currRuntimeDesc = selectRuntime(enu, JavaInfo.JavaVersion());
        }
        return currRuntimeDesc;
    }
    
    /**
     * When the running Java is older than 1.5, the first runtime requiring less than 1.5 is
     * returned. Otherwise only the first runtime is examined, and it is returned only if it
     * requires 1.5 or newer. For example, running 1.6 with runtimes listed as 1.4 then 1.6 reaches
     * the exception.
     */
    private RuntimeDescriptor selectRuntime(Enumeration descriptors,String javaVersion) throws InstallException {
        SoftwareVersion installedVersion = new SoftwareVersion(javaVersion);
        RuntimeDescriptor descriptor;
        if (installedVersion.compareTo(new SoftwareVersion("1.5")) < 0) {
            while (descriptors.hasMoreElements()) {
                descriptor = (RuntimeDescriptor)descriptors.nextElement();
                String s = descriptor.getLocationDescriptor().getVersion();
                SoftwareVersion v = new SoftwareVersion(s);
                if (v.compareTo(new SoftwareVersion("1.5")) < 0)
                    return descriptor;
            }
        } else {
            descriptor = (RuntimeDescriptor)descriptors.nextElement();
            String s = descriptor.getLocationDescriptor().getVersion();
            SoftwareVersion v = new SoftwareVersion(s);
            if (v.compareTo(new SoftwareVersion("1.5")) >= 0)
                return descriptor;
        }
        throw new InstallException("UCF_E_NO_RUNTIME_FOR_JAVA", new String[] {javaVersion});
    }
    
    /**
     * Adds source jars and native libraries whose href the target lacks. It fills a missing
     * defaults descriptor or missing home paths from the source, and merges config options.
     * Entries the target already has keep the target's values.
     */
    private void mergeRuntimeDescriptors(RuntimeDescriptor sourceDesc, RuntimeDescriptor targetDesc)
    {
        for(Enumeration jarDescs = sourceDesc.getJarDescriptors(); jarDescs.hasMoreElements();)
        {
            JarDescriptor soruceJarDesc = (JarDescriptor) jarDescs.nextElement();
            if(targetDesc.getJarDescriptor(soruceJarDesc.getHref()) == null)
            {
                targetDesc.addJarDescriptor(soruceJarDesc);
            }
        }
        
        for(Enumeration nativeLibDescs = sourceDesc.getNativeLibDescriptors(); nativeLibDescs.hasMoreElements();)
        {
            NativeLibDescriptor sourceNativeLibDesc = (NativeLibDescriptor) nativeLibDescs.nextElement();
            if(targetDesc.getNativeLibDescriptor(sourceNativeLibDesc.getHref()) == null)
            {
                targetDesc.addNativeLibDescriptor(sourceNativeLibDesc);
            }
        }
        
        
        DefaultsDescriptor sourceDefaultsDesc = sourceDesc.getDefaultsDescriptor();
        DefaultsDescriptor targetDefaultsDesc = targetDesc.getDefaultsDescriptor();
        if(targetDefaultsDesc == null)
        {
            // When the target has no defaults, it takes the source's defaults object itself, not a
            // copy.
            targetDesc.setDefaultsDescriptor(sourceDefaultsDesc);
        }
        else
        {
            if(targetDefaultsDesc.getUCFHome() == null)
            {
                targetDefaultsDesc.setUCFHome(sourceDefaultsDesc.getUCFHome());
            }

            if(targetDefaultsDesc.getUCFInstallsHome() == null)
            {
                targetDefaultsDesc.setUCFInstallsHome(sourceDefaultsDesc.getUCFInstallsHome());
            }
            // config file merging
            for(Enumeration configDescs = sourceDefaultsDesc.getConfigurationDescriptors(); configDescs.hasMoreElements();)
            {
            	ConfigurationDescriptor sourceConfigDesc = (ConfigurationDescriptor) configDescs.nextElement();
            	ConfigurationDescriptor targetConfigDesc = targetDefaultsDesc.getConfigurationDescriptor(sourceConfigDesc.getName());
                if(targetConfigDesc == null)
                    targetDefaultsDesc.addConfigurationDescriptor(sourceConfigDesc);
                else {
                	for(Enumeration names = sourceConfigDesc.getOptionNames(); names.hasMoreElements();)
                    {
                        String optionName = (String) names.nextElement();
                        // An option both sides define keeps the target's value, but is moved to
                        // the end of the target's option order.
                        if(targetConfigDesc.hasOption(optionName))
                        {
                            targetConfigDesc.moveOptionToLast(optionName);
                        }
                        else
                        {
                        	targetConfigDesc.copyOption(optionName, sourceConfigDesc);
                        }
                    }
                }
            }
        }
    }

    private void resolveValues(RuntimeDescriptor runtimeDesc) throws InstallException
    {
        DefaultsDescriptor defaultsDesc = runtimeDesc.getDefaultsDescriptor();
        String value = VariableResolver.resolve(defaultsDesc.getUCFHome());
        if(OSInfo.isOSWindows())
            value = value.replace('/', File.separatorChar);
        defaultsDesc.setUCFHome(Utils.canonicalizePath(value));
        

        value = VariableResolver.resolve(defaultsDesc.getUCFInstallsHome());
        if(OSInfo.isOSWindows()) 
            value = value.replace('/', File.separatorChar);
        defaultsDesc.setUCFInstallsHome(Utils.canonicalizePath(value)); 
    }

    private void copyFiles(RuntimeDescriptor runtimeDesc, InstallDirsInfo installDirs) throws IOException, InstallException
    {
        // Every jar, native library and executable lands in the bin version directory.
        File targetDir = new File(installDirs.getInstallBinVersionDir());
        
        Enumeration jarDescs = runtimeDesc.getJarDescriptors();
        while(jarDescs.hasMoreElements())
        {
            JarDescriptor jarDesc = (JarDescriptor) jarDescs.nextElement();
            copyFile(jarDesc.getHref(), false, targetDir);
        }
        
        Enumeration nativeLibDescs = runtimeDesc.getNativeLibDescriptors();
        while(nativeLibDescs.hasMoreElements())
        {
            NativeLibDescriptor nativeLibDesc = (NativeLibDescriptor) nativeLibDescs.nextElement();
            String fileName = new File(nativeLibDesc.getHref().getFile()).getName();
            // Only native libraries whose file name ends in .zip are extracted. Other libraries
            // are copied as is.
            if(fileName.endsWith(ZIP_FILE_EXTN))
                copyFile(nativeLibDesc.getHref(), true, targetDir);
            else
                copyFile(nativeLibDesc.getHref(), false, targetDir);
        }
        
        Enumeration execDescs = runtimeDesc.getExecutableDescriptors();
        while(execDescs.hasMoreElements())
        {
            ExecutableDescriptor execDesc = (ExecutableDescriptor) execDescs.nextElement();        
            copyFile(execDesc.getHref(), false, targetDir);
            
            String filename = extractFileNameFromURL(execDesc.getHref());
            File file = new File(installDirs.getInstallBinVersionDir(), filename);        

            String installOptions = execDesc.getInstallOptions();
            
            Logger.getInstance().info("Going to install executable: " + filename);

            // Without install options the executable is only copied, never run.
            if (installOptions != null)
            {
            	boolean executedSuccessfully = runExecutable(file, installOptions);

            	// It is recorded for a later uninstall only when it exited with 0 and has
            	// uninstall options.
            	if (executedSuccessfully && (execDesc.getUninstallOptions() != null))
            	{
            		Logger.getInstance().info("Successfully installed executable: " + filename);            		
            		//Add to list of executables that need to be executed on
            		//uninstall.
            		File installedComponentsFile = new File(installDirs.getInstallConfigDir(), "installed.components.properties");

            		// The file is reloaded and rewritten for each executable, so entries added
            		// earlier in this loop are kept.
            		SimpleProperties installedComponentsProperties = loadInstalledComponentsFile(installedComponentsFile);
            		installedComponentsProperties.put(file.getPath(), execDesc.getUninstallOptions());
            		
            		storeInstalledComponentsFile(installedComponentsFile, installedComponentsProperties);
            	}
            	else
            	{
            		Logger.getInstance().info("Failed to install executable: " + filename);
            	}
            }
        }
    }

	/**
	 * Execute the specified executable with the specified arguments
	 * @param executable the executable program
	 * @param args the arguments to apply to the executable program
	 * @return true if the executable returns with an exit code of 0
	 */
    private boolean runExecutable(File executable, String args) {
		// Returns false when launching the process throws. Otherwise the result depends on the
		// process exit code.
		int exitValue = INSTALLATION_SUCCESS_CODE;
		try { 

		    Process proc;
		    // With that vendor's JVM, the path is given with forward slashes and the whole
		    // argument string is passed as one argument.
		    if(JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT))
			{
		    	 Runtime rt = Runtime.getRuntime();

		    	// For microsoft's java, we need to use the "/" style path separator
			    String cmd = executable.getPath().replace('\\', '/'); 
			    try {
			    	Logger.getInstance().debug("Executing (MS JVM) " + cmd + " " + args);    	

			    	proc = rt.exec(new String[] { cmd, args });
			    }
				catch (Exception e) {													
					Logger.getInstance().error("Execution failed for " + cmd + " " + args, e);					
					return false;					
				}
			}
		    else
		    {			    
		    	String[] cmdArray = buildCommandArray(executable, args);
		    	try
		    	{
		    		Logger.getInstance().debug("Executing (Sun JVM) " + executable.getPath() + " " + args);
		    		proc = Runtime.getRuntime().exec(cmdArray);	    	
		    	}
				catch (Exception e) {
					Logger.getInstance().error("Execution failed for " + executable.getPath() + " " + args, e);
					return false;
				}	
		    }						    	    		    		
		    
			// Both output streams are drained on daemon threads while waiting, so the child cannot
			// block on a full pipe.
			ProcessStreamReader errorReader = startProcessStreamReader(proc.getErrorStream());	
			ProcessStreamReader outputReader = startProcessStreamReader(proc.getInputStream());		
			
			exitValue = proc.waitFor();		
			
			// Waiting for the readers ensures all child output is handled before returning.
			errorReader.join();			
			outputReader.join();
			
		} catch (Throwable t) {
			Logger.getInstance().info("Caught exception while installing executable:  " + t.getMessage());
		}

		return (exitValue == INSTALLATION_SUCCESS_CODE);
	}

	/**
	 * Splits the arguments on single spaces, so two spaces in a row yield an empty argument. For
	 * an .msi file the path goes last, so "setup.msi" with "/i /qn" gives ["/i", "/qn", path].
	 * Otherwise the path comes first.
	 */
	private String[] buildCommandArray(File executable, String args) {
		String[] argArray = args.trim().split(ARGS_SEPARATOR);
		String[] cmdArray = new String[argArray.length + 1];
		//For msi files we put the file path as the last argument
		if(executable.toString().trim().toLowerCase().endsWith(MSI_EXTENSION))
		{
			System.arraycopy(argArray, 0, cmdArray, 0, argArray.length);
			cmdArray[argArray.length] = executable.getPath();
		}
		else
		{
			cmdArray[0] = executable.getPath();
			System.arraycopy(argArray, 0, cmdArray, 1, argArray.length);
		}
		return cmdArray;
	}

	private ProcessStreamReader startProcessStreamReader(InputStream iStream) {
		// Each reader passes the stream's output to a DefaultProcessOutputHandler.
		ProcessStreamReader reader = new ProcessStreamReader(iStream, new DefaultProcessOutputHandler());
		reader.setDaemon(true);
		reader.start();
		return reader;
	}
    
    /**
     * Deletes files that were flagged more than seven days ago, then flags every file under the
     * bin directory outside the current version directory. It saves the list back to the
     * properties file. A bad date in the file aborts the step with an InstallException.
     */
    void deleteUnusedFiles(InstallDirsInfo installDirs) throws InstallException
    {
    	try
    	{
	    	//Retrieve a list of files that need to be deleted and their deletion time
	    	File deletionFile = new File(installDirs.getInstallConfigDir(), "files.to.delete.properties");
	    	SimpleProperties props = new SimpleProperties();
	    	// Timestamps are stored with this pattern, and the same format object both parses old
	    	// entries and writes new ones.
	    	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
	    	
	    	if (deletionFile.exists())
	    	{
	    		InputStream is = new FileInputStream(deletionFile);
	    		
	    		try
	    		{
		    		props.load(is);
	    		}
	    		finally
	    		{
	    			is.close();
	    		}	    		
	    		
	    		//Calculate minimum deletion date
	    		Calendar minimumDeletionCal = Calendar.getInstance();
	    		// The cutoff is now minus seven days. A file flagged on day 1 is deleted by a run
	    		// on day 9, because day 1 falls before day 2.
	    		minimumDeletionCal.add(Calendar.DATE, FILE_DELETION_CALENDAR_DELTA);

	    		Date minimumDeletionDate = minimumDeletionCal.getTime();
	    			    		
	    		//Cycle through each file flagged for deletion
	    		for (Enumeration filesEnum = props.keys(); filesEnum.hasMoreElements();)
	    		{
	    			String filename = (String) filesEnum.nextElement();
	    			Date deletionDate =  dateFormat.parse((String) props.get(filename));
	    			
	    			//If the deletion date has elapsed, then delete the file and remove its name from the file
	    			if (deletionDate.before(minimumDeletionDate))
	    			{
	    				File fileForDeletion = new File(filename);
	    				
	    				// A file that cannot be deleted keeps its entry, so it is tried again on a
	    				// later install.
	    				if (fileForDeletion.delete())
	    				{
	    					//If deletion is successful, remove the file from the list of files flagged for deletion
	    					//otherwise leave it until the next installation attempt
	    					props.remove(filename);
	    					
	    					//Remove the parent directory if it is now empty
	    					
	    					File parentDir = new File(fileForDeletion.getParent());
	    					// Only the immediate parent directory is removed, and only when it is
	    					// empty.
	    					if(parentDir.exists() && parentDir.list().length == 0)
	    					{
	    						parentDir.delete();
	    					}    					
	    				}
	    			}
				}
	    	}
	    	
	    	// Every file found below is stamped with this time, replacing any earlier value for
	    	// the same path.
	    	String currentTime = dateFormat.format(Calendar.getInstance().getTime());	    	
			
			//Cycle through list of files in 'bin' folder and its sub-folders and those that are
	    	//not in the version-folder can be deleted
			identityFilesForDeletion(new File(installDirs.getInstallBinDir()),
					new File(installDirs.getInstallBinVersionDir()), props, currentTime);
			
			// The list is written even when no properties file existed before, which creates it.
			OutputStream os = new FileOutputStream(deletionFile);
			
			try
			{
				props.store(os, "File denoting installed-components flagged for deletion");
			}
			finally
			{
				os.close();
			}
    	}
    	catch (FileNotFoundException e)
    	{
    		throw new InstallException(e);
		}
    	catch (IOException e)
    	{
    		throw new InstallException(e);
		}
		catch (ParseException e)
		{
			throw new InstallException(e);
		}
    }

	/**
	 * Flag the files under the directory for deletion, skipping the excluded directory
	 * @param directory base directory
	 * @param excludedDirectory the directory to exclude (i.e. the current version directory)
	 * @param props the properties object that we use to determine files flagged for deletion
	 * @param currentTime the current time
	 */
	void identityFilesForDeletion(File directory, File excludedDirectory, SimpleProperties props,
			String currentTime)
	{
		// list returns null for a path that is not a readable directory, which ends this branch
		// quietly.
		String[] files = directory.list();
		
		if (null == files)
		{
			return;
		}
		
		for (int i = 0; i < files.length; i++)
		{		
			File installedFile = new File(directory, files[i]);
			String installedFilePath = installedFile.getPath();
			
			if (installedFile.isFile())
			{
				//Flag the file for deletion with the current time
				props.put(installedFilePath, currentTime);
			}
			else if (installedFile.isDirectory())
			{
				//Recursively iterate down the directory tree, excluding the version
				//directory
				if (!installedFile.equals(excludedDirectory))
				{
					identityFilesForDeletion(installedFile, excludedDirectory, props, currentTime);
				}
			}
			else
			{
				Logger.getInstance().warn("Unrecognized file-type encountered during deletion: " + installedFilePath);
			}
		}
	}
    
    /**
     * Downloads the URL into targetDir and verifies its SHA-1 against a bundled checksum. When
     * uncompress is true, the download is then extracted into the same directory and the archive
     * is deleted.
     */
    private void copyFile(URL source, boolean uncompress, File targetDir) 
            throws IOException, InstallException
    {
        String fileName = extractFileNameFromURL(source);

        File copiedFile = null;
        InputStream in = null;        
        
        Logger logger = Logger.getInstance();
        boolean isCopySuccess = false;
        try
        {
            URLConnection conn = source.openConnection();
            // Sends the context's cookie if there is one. Caches are turned off, so the file is
            // always fetched fresh.
            setCookieIfApplicable(conn);
            conn.setUseCaches(false);
                        
            in = conn.getInputStream();
            
            String preComputedChecksum = getPreComputedChecksum(fileName);
            MessageDigest msgDigest = null;
            if(preComputedChecksum != null)
            {
                // The digest is computed from the bytes as they pass through the copy, so the data
                // is read only once.
                msgDigest = MessageDigest.getInstance("SHA-1");
                in = new DigestInputStream(in, msgDigest);
            }
            else
            {
                logger.warn("No checksum found for " + fileName);
            }
            
        	logger.debug("Copying file: " + fileName);
        	// The copy happens before the checksum is required. A file with no checksum is still
        	// downloaded, then rejected and deleted in the finally block.
        	copiedFile = copyFile(targetDir, fileName, in, -1);
        	
        	if(preComputedChecksum == null)
            {
            	throw new InstallException("UCF_E_INVALID_CHEKSUM", new String[]{ fileName });
            }
            
            // The Base64 of the SHA-1 digest must equal the resource text exactly, since neither
            // side is trimmed.
            String checksum = Base64.encode(msgDigest.digest());                
            if(!preComputedChecksum.equals(checksum))
        	{
                throw new InstallException("UCF_E_INVALID_CHEKSUM", new String[]{ fileName });                
            }
            
            isCopySuccess = true;
        }
        catch(NoSuchAlgorithmException e)
        {
            throw new InstallException(e);
        }
        finally
        {
            if(in != null)
            {
                in.close();
            }
            
            // On any failure after the file was written, the downloaded file is removed.
            if(!isCopySuccess && copiedFile != null)
            {
                //unsuccessful download, it's safe to delete the downloaded file at this point
                copiedFile.delete();
            }
        }
        
        if(!uncompress)
        {
            return;
        }
        ZipFile zipFile = null;
        try
        {
            zipFile = new ZipFile(copiedFile);
            // The root is kept separately, because targetDir is reused below for each entry's
            // parent directory.
            File targetRootDir = targetDir;
            
            logger.debug("Uncompressing file: " + copiedFile.getName());
        	// Progress dots are printed only at logger level 1 or higher. The line break every 50
        	// entries is written at any level.
        	boolean isDebugLevel = logger.getLevel() >= 1;
        	PrintStream logStream = logger.getPrintStream();

        	int count = 0;
        	
            boolean isMSJVM = JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT); 

            for(Enumeration entries = zipFile.entries(); entries.hasMoreElements();)
            {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                
                if (entry.isDirectory())
                {
                	//We use mkdirs when copying file so we don't need to create
                	//directories explicitly here.
                }
                else
                {
	                File targetFile;
	                if(isMSJVM)
	                {
	                    //entry.getName() for this JVM always uses forward slash as path separator
	                    targetFile = new File(targetRootDir, entry.getName().replace('/','\\'));
	                }
	                else
	                {
	                    targetFile = new File(targetRootDir, entry.getName());
	                }
	                // Rejects an entry whose resolved path falls outside the extraction root, for
	                // example one named "../x".
	                if(!isInsideDirectory(targetRootDir, targetFile))
	                {
	                    throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
	                }
	                targetDir = new File(targetFile.getParent());
	                targetDir.mkdirs();
	                fileName = targetFile.getName();
	                
	                in = null;
	                try
	                {
	                	in = zipFile.getInputStream(entry);
	                	
	            		if (count == 50) {
	            			if (InstallerLoggerUtil.getInstance().isLogToFile()) {
	            				InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog("");
	            			} else {
	            				logStream.println();
	            			}
	            			count = 0;
	                    }

	                	count++;
	                	if (isDebugLevel) {
	                		if (InstallerLoggerUtil.getInstance().isLogToFile()) {
	                			InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog(".");
	                		} else {
	                			logStream.print('.');
	                		}
	                	}
	                	// getSize gives -1 when the size is unknown, and the copy then reads to
	                	// end of stream.
	                	copyFile(targetDir, fileName, in, (int)entry.getSize());
	                }
	                finally
	                {
	                    if(in != null)
	                        in.close();
	                }
                }
            }
            if (isDebugLevel) {
    			if (InstallerLoggerUtil.getInstance().isLogToFile()) {
    				InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog("");
    			} else {
    				logStream.println();
    			}
            }
        }
        finally
        {
            if(zipFile != null)
            {
                zipFile.close();
            }
        }
        // The archive is removed after a successful extraction. Failing to delete it is an error.
        if(!copiedFile.delete())
        {
            throw new InstallException("UCF_E_DELETE_FILE_FAILED",new String[]{ copiedFile.getAbsolutePath() });
        }     
    }
    
    /**
     * Compares canonical paths, with a trailing separator added to the directory, so "/a/bin" does
     * not match "/a/bin2/x" while "/a/bin/x" does.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException
    {
        String dirPath = dir.getCanonicalPath();
        if(!dirPath.endsWith(File.separator))
        {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    private void setCookieIfApplicable(URLConnection conn)
    {
    	// if we have a cookie, set it into our HTTP header
    	if(m_installerContext.getCookie() != null) {
    		conn.setRequestProperty("Cookie",m_installerContext.getCookie());
    	}
    }

	private String extractFileNameFromURL(URL source) {
		
		String fileName = new File(source.getFile()).getName();
		
		//With the Microsoft JVM, the name may still contain the path.
		//So extract the actual file name and use the same.
		if(JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT)) {
		  
			// For that vendor's JVM, the name is cut again after the last separator, which is the
			// platform separator for file URLs and "/" otherwise.
			int index;
			if(source.getProtocol().equals("file")){
			    index = fileName.lastIndexOf(File.separator);
			}else{
			    index = fileName.lastIndexOf("/");
			}
				
			if(index != -1)
			{
				fileName = fileName.substring(index+1);
			}
		}			
		
		return fileName;
	}   
    
    private String getPreComputedChecksum(String fileName) throws IOException
    {
        String checksum = null;
        // Looks for "<fileName>.checksum" at the classpath root and returns null when it is
        // absent.
        InputStream in = getClass().getResourceAsStream("/" + fileName + ".checksum");
        if(in != null)
        {
            byte[] bytes = new byte[1024];
            try
            {
                int totalRead = 0;
                int read;
                while ((read = in.read(bytes, totalRead, bytes.length - totalRead)) != -1)
                {
                    totalRead += read;
                }
                // The text is decoded with the platform default charset.
                checksum = new String(bytes, 0, totalRead);
            }
            finally
            {
                in.close();
            }
        }
        return checksum;
    }

    /**
     * Writes the stream to targetDir/fileName. An existing file is first renamed to .bak, then
     * removed on success or restored on failure. size limits the read only on that vendor's JVM,
     * and -1 means unknown.
     */
    private File copyFile(File targetDir, String fileName, InputStream in, int size) throws IOException, InstallException
    {
        File targetFile = new File(targetDir, fileName);
                
        File bakFile = null;
        if(targetFile.exists())
        {
            bakFile = new File(targetFile.getAbsolutePath() + ".bak");
            // A leftover .bak from an earlier run is removed first, otherwise the rename below
            // could not take that name.
            if(bakFile.exists() && !bakFile.delete()) {
                throw new InstallException("UCF_E_DELETE_FILE_FAILED",new String[]{bakFile.getAbsolutePath()});
            }
            if(!targetFile.renameTo(bakFile))
            {
                throw new InstallException("UCF_E_RENAME_FILE_FAILED",new String[]{targetFile.getAbsolutePath(),bakFile.getAbsolutePath()});
            }
        }
        FileOutputStream out = null;        
        byte[] buffer = new byte[BUFFER_SIZE];
        boolean isSuccess = false;
        try
        {
        	String path = targetFile.getParent();
        	File filePath = new File(path);
        	
        	
        	if(!filePath.exists()) {	
        		filePath.mkdirs();
        	}
        	
            out = new FileOutputStream(targetFile);
            
            //On the Microsoft JVM, read no more than the given size (bytes)
            //when it is known.
            boolean isMSJVM = JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT);
            int bytesRead;
            // With a known size, reading stops after size bytes. For size 70000 and a 32768-byte
            // buffer, at most 32768, 32768 and then 4464 bytes are read.
            if(isMSJVM && size != -1)
            {
               int remaining = size;
               while(remaining > 0)
               {
                   if((bytesRead = in.read(buffer, 0, Math.min(BUFFER_SIZE, remaining))) != -1)
                   {
                       out.write(buffer, 0, bytesRead);
                   }
                   else
                   {
                       break;
                   }
                   remaining -= bytesRead;                   
               }
            }
            else
            {
	            while ((bytesRead = in.read(buffer)) != -1)
	            {
	                out.write(buffer, 0, bytesRead);
	            }
            }
            
            isSuccess = true;            
        }
        finally
        {
            if(out != null)
                out.close();
            // Success drops the backup. Failure removes the partial file and puts the backup back.
            if(bakFile != null)
            {
                if(isSuccess)
                {
                    bakFile.delete();
                }
                else
                {
                    targetFile.delete();
                    bakFile.renameTo(targetFile);
                }
            }
        }
        return targetFile;
    }

    /**
     * Deletes the legacy UCF registry key under HKEY_CURRENT_USER on Windows for the
     * shared application.
     * 
     * While the registry-keys are not strictly required for the functioning of UCF, they need to
     * be deleted as part of the migration.
     * @param installerDesc
     */    
    private static void deleteLegacyVersionRegistryEntry(InstallerDescriptor installerDesc, File dllFile)
    {
		// Acts only on Windows and only for the app id "shared".
		if(OSInfo.isOSWindows() && installerDesc.getAppId().equals("shared"))
		{
			IRegistryKey subKey = null;
			
			try
			{
				RegistryFactory regFactory = new RegistryFactory(dllFile);
				IRegistryKey rootKey = regFactory.getRootKey("HKEY_CURRENT_USER");
				
				//Delete versioned children (if they exist)
				subKey = rootKey.openSubKey(UCF_SUB_KEY, true);
				subKey.close();
				subKey = rootKey.openSubKey(DCTM_SUB_KEY, false);
				subKey.deleteSubKey("UCF");
			}
			catch (WindowsNativeRegistryException e)
			{
				//Ignore exceptions, since they will occur after we've deleted the entries
			}
			finally
			{
				try
				{
					if (subKey != null)
						subKey.close();
				}
				catch (WindowsNativeRegistryException e)
				{
					Logger.getInstance().warn("Unable to close registry key", e);
				}
			}
		}
    }

    /**
     * Repairs the recorded Java executable when it no longer exists. It searches for a JVM meeting
     * the recorded minimum version and installs one if that is allowed, then saves the installs
     * configuration.
     */
    private void checkAndResetJavaExePath(InstallDescriptor installDesc, InstallDirsInfo installDirs,
    		RuntimeLocationDescriptor runtimeLocDescriptor) throws InstallException, IOException {
    	JavaDescriptor javaDesc = installDesc.getJavaDescriptor();
    	if(javaDesc.getExecutablePath().exists()) {
    		return;
    	}
    	
    	Logger.getInstance().debug("Invaid java path " + javaDesc.getExecutablePath() + "; resetting it");

    	String minJavaVersionStr = javaDesc.getMinVersion();
    	// Older records may lack a minimum version, so the recorded version is used in its place.
    	if(minJavaVersionStr == null) {
    		minJavaVersionStr = javaDesc.getVersion();
    	}
    	SoftwareVersion minJavaVersion = new SoftwareVersion(minJavaVersionStr);

    	File jreInstallsFile = new File(installDirs.getInstallConfigDir(), JRE_INSTALLS_FILE_NAME);
    	JavaLocator javaLocator = new JavaLocator();
    	javaLocator.addHintProcessor(new UCFJREHintProcessor(jreInstallsFile));

    	VMInfo[] vmsFound;
    	if(OSInfo.isOSWindows()) {
    		String options[] = javaDesc.getOptions();

    		DllInfo[] dlls = new DllInfo[1];

    		String winDll = RegistryHintProcessorUtils.getDLLName();
    		for(int i = 0; i < options.length; i++) {
    			if(options[i].indexOf("java.library.path", 2) != -1)
    			{								
    				File dll = new File(options[i].substring(options[i].indexOf('=') + 1), winDll);
    				dlls[0] = new DllInfo(winDll, dll);
    				break;
    			}
    		}
    		vmsFound = javaLocator.findVM(minJavaVersion, dlls, /*returnFirst*/true);
    	} else {
    		vmsFound = javaLocator.findVM(minJavaVersion, new DllInfo[0], /*returnFirst*/true);
    	}

    	VMInfo vmToUse = null;
    	if(vmsFound == null || vmsFound.length == 0) {
    		// A JRE is installed only when the recorded minimum is at or below the server's
    		// required version. A recorded 1.5 against a server 1.6 installs one, while a recorded
    		// 1.7 against 1.6 throws below.
    		if(minJavaVersion.compareTo(new SoftwareVersion(runtimeLocDescriptor.getVersion())) <= 0) {
    			vmToUse = installVM(runtimeLocDescriptor, installDirs);
    		}
    		if(vmToUse == null) {
    			throw new InstallException("UCF_E_UNABLE_TO_LOCATE_JAVA",new String[]{minJavaVersionStr});
    		}
    	} else {
    		vmToUse = vmsFound[0];
    	}

    	if(OSInfo.isOSWindows()) {
    		vmToUse.setExecutablePath(new File(vmToUse.getExecutablePath().getParent(), "javaw.exe"));
    	}

    	// Update JavaDescriptor
    	vmToUse.getVersion().setUpdate(null);
    	javaDesc.setVersion(vmToUse.getVersion().getFormatted());
    	javaDesc.setExecutablePath(vmToUse.getExecutablePath());

    	Logger.getInstance().debug("New java path " + vmToUse.getExecutablePath());

    	// installDesc belongs to m_launcherInfo, so writing the launcher info saves the updated
    	// Java descriptor.
    	new InstallsConfigurationWriter().write(m_launcherInfo);
    }


    /**
     * Returns null when the descriptor has no download URL. Otherwise it extracts the JRE archive
     * into the install root and records the JRE in the JRE installs file, where later locator
     * searches find it.
     */
    private VMInfo installVM(RuntimeLocationDescriptor runtimeLocDescriptor, InstallDirsInfo dirsInfo)
            throws InstallException, IOException {    	
        
    	URL javaLoc = runtimeLocDescriptor.getHref();
        if(javaLoc == null)
        {
            return null;
        }

        File jreInstallsFile = new File(dirsInfo.getInstallConfigDir(), JRE_INSTALLS_FILE_NAME);
        String targetDir = dirsInfo.getInstallRootDir();
        // The executable path in the descriptor is relative to the install root.
        File exePath = new File(targetDir, runtimeLocDescriptor.getExecutablePath());
        
        //copy the file
        copyFile(javaLoc, /*uncompress*/true, new File(targetDir));

        
        //prepare the JRE descriptor file.
        JREDescriptors jreDescriptors = new JREInstallsConfigReader().read(jreInstallsFile);
        
        // The version is read from the extracted executable itself, not from the descriptor.
        JREDescriptor jreDesc = new JREDescriptor(JavaVersionVerifier.extractVersion(exePath), exePath);
        jreDescriptors.addDescriptor(jreDesc);
        
        new JREInstallsConfigWriter().write(jreDescriptors, jreInstallsFile);
        
        VMInfo vm = new VMInfo();
        vm.setVersion(new SoftwareVersion(jreDesc.getVersion()));
        vm.setExecutablePath(jreDesc.getExecutablePath());
        return vm;
    }
    
    
    
    public String getOldRuntimeRootDir(){
    	return m_oldRuntimeRootDir;
    }
    
    public void setOldRuntimeRootDir(String oldRuntimeRootDir){
    	m_oldRuntimeRootDir = oldRuntimeRootDir;
    }
    
    public boolean isConfigUpdateRequired() {
    	return m_isConfigUpdateRequired;
    }

    /**
     * Process the content of the trusted.hosts option in the configuration descriptor.
     * @param runtimeDescriptor
     * 
     */
    private void writePreTrustedHosts(RuntimeDescriptor runtimeDescriptor, InstallDirsInfo installDirs, boolean isUCFCompatibleVersionExist) {

    	/*
		 * Read the trusted host list from the configuration descriptor.
		 */
		try {
			ConfigurationDescriptor configurationDescriptor = runtimeDescriptor.getDefaultsDescriptor()
					.getConfigurationDescriptor("com.seldevia.ucf");

			// trusted.hosts may list several values, and each one becomes an entry.
			Enumeration trustedHosts = configurationDescriptor.getOptionValues("trusted.hosts");
			
			// The whitelist file is touched only when at least one trusted host is configured.
			if (trustedHosts.hasMoreElements()) {
				File whiteListFile = new File(installDirs.getInstallConfigDir(), WHITELIST_XML_FILE_NAME);
				
				Whitelist whitelist = getWhitelist(isUCFCompatibleVersionExist, whiteListFile);
					
				while (trustedHosts.hasMoreElements()) {
					String host = (String) trustedHosts.nextElement();
					// Each new entry is stamped with the current date. Hosts already present are
					// not added again.
					WhitelistEntry entry = new WhitelistEntry(host, new Date());
					if (!whitelist.containsHost(entry)) {
						whitelist.addHost(entry);
					}
				}
				
				WhitelistWriter writer = new WhitelistWriter();
				writer.write(whiteListFile, whitelist);
			}
		} catch (IOException e) {
			// We don't want to fail the installation if the trusted hosts
			// cannot be written. So we only write a warning message
			Logger.getInstance().warn("Unable to write trusted hosts into the UCF whitelist file");
		}    	
    }
    
    /**
	 * Get the whitelist to add the entries to. If a compatible UCF version is installed, load it from the
	 * existing whitelist file.
	 * 
	 * @param isUCFCompatibleVersionExist
	 * @param whiteListFile
	 * @return the whitelist
	 */
	private Whitelist getWhitelist(boolean isUCFCompatibleVersionExist, File whiteListFile) {
		// Starts empty on a fresh install or upgrade, and also whenever reading the existing file
		// fails.
		Whitelist whitelist = new Whitelist();

		if (isUCFCompatibleVersionExist) {
			WhitelistReader listReader = new WhitelistReader();

			try {
				whitelist = listReader.read(whiteListFile);
			} catch (IOException e) {
				// We don't want to fail the installation if the whitelist
				// cannot be read. So we only write a warning message
				Logger.getInstance().warn("Unable to read the UCF whitelist file");
			}
		}
		return whitelist;
	}    
	
	private InstallerDescriptor m_installerDesc = null;
    private PlatformDescriptor  m_platformDesc = null;
    private RuntimeDescriptor   m_runtimeDescriptor = null;
    private LauncherInfo 		m_launcherInfo = null;
    private String 				m_oldRuntimeRootDir = null;
    /**
     * Set by isNeedUpdate or doesUCFCompatibleVersionExist, and read by
     * compareClientVersionWithServer.
     */
    private SoftwareVersion      m_appVersionFromServer = null;
    private boolean m_isConfigUpdateRequired = false;
    

    /**
     * Starts true. isNeedUpdate clears it once it has computed m_isConfigUpdateRequired itself.
     */
    private boolean m_isConfigValidationRequired = true;
    /**
     * Set only while choosing a Mac runtime. It decides whether a configured -d32 option is kept.
     */
    private boolean m_isJVM32BitModeSupportedByOS = false;
    
    
    private IInstallerContext m_installerContext;
    
    private static final String 	IN_DIR_NAME = "in";
    private static final String DCTM_SUB_KEY = "SOFTWARE\\Documentum";
    private static final String UCF_SUB_KEY = "SOFTWARE\\Documentum\\UCF";
    private static final String ZIP_FILE_EXTN = ".zip";
    private static final boolean IS_DEVELOPER_MODE = false;
    /**
     * Days added to today to get the deletion cutoff, so flagged files survive at least a week.
     */
    private static final int FILE_DELETION_CALENDAR_DELTA = -7;
    private static final String JRE_INSTALLS_FILE_NAME = "ucf.jre.installs.xml";
    private static final String WHITELIST_XML_FILE_NAME = "ucf.whitelist.xml";
    private static final String INSTALLED_COMPONENTS_HEADER = "File denoting installed executables that can later be uninstalled";
    private static final String RUN_IN_32_BIT_MODE = "-d32";
    private static final String MAC_MOUNTAIN_LION_VERSION = "10.8";
    private static final String ARGS_SEPARATOR = " ";
    /**
     * Lower-cased once, so comparing it with a lower-cased path matches ".MSI" as well.
     */
    private static final String MSI_EXTENSION = ".msi".toLowerCase();
	private static final int INSTALLATION_SUCCESS_CODE = 0;
	private static final int BUFFER_SIZE = 32768;
	private static final String JAVA_LOGGING_CLASS = "com.seldevia.ucf.client.logging.impl.ConfigureLogger";
	/**
	 * Accepts names by a case-sensitive suffix match, so "a.jar" matches ".jar" but "A.JAR" does
	 * not. Directories with such names match too.
	 */
	private static class ExtFilenameFilter implements FilenameFilter
    {
        ExtFilenameFilter(String ext)
        {
            m_ext = ext;
        }
        
        public boolean accept(File dir, String name)
        {
            return name.endsWith(m_ext);
        }
        
        private String m_ext = null;
    }

}
