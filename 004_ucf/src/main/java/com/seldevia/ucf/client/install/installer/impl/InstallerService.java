/*
 * Installs or refreshes a client runtime described by an installer descriptor read from the
 * context. The "all" platform runtime is merged with the runtime for the current OS. If an equal
 * or newer version is already recorded, the trust check runs again and the configuration is
 * refreshed. Otherwise a full install runs: directories are created, the host is checked against
 * the whitelist, earlier uninstallers are run, files are downloaded and checked against a SHA-1
 * checksum, a Java VM is chosen or installed, and the install and configuration records are
 * written. install() and isNeedUpdate() fill the shared fields m_installerDesc,
 * m_runtimeDescriptor and m_launcherInfo that the getters and later helpers read. Executables that
 * are run are recorded with their uninstall arguments so the next full install can uninstall them
 * first.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.client.install.installer.IInstallerContext;
import com.seldevia.ucf.client.install.installer.IInstallerService;
import com.seldevia.ucf.client.install.installer.hints.impl.RegistryHintProcessorUtils;
import com.seldevia.ucf.client.install.installer.hints.impl.UCFJREHintProcessor;
import com.seldevia.ucf.client.install.installer.registry.impl.IRegistryKey;
import com.seldevia.ucf.client.install.installer.registry.impl.RegistryFactory;
import com.seldevia.ucf.client.install.installer.security.impl.Whitelist;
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
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds one install run's state in its fields, so one instance serves one installer context.
 */
public class InstallerService implements IInstallerService
{
    /**
     * The context supplies the installer descriptor, the codebase host, the host verifier and an
     * optional cookie. Each of these is read lazily by later calls.
     */
    public InstallerService (IInstallerContext context)
    {
        m_installerContext = context;
    }

    /**
     * Runs the whole install. Any IOException from the steps is wrapped in an InstallException, so
     * callers only need to handle that one type.
     */
    public void install () throws InstallException
    {
        try
        {
            // Reads the descriptor only when m_installerDesc is still null, so a descriptor that
            // isNeedUpdate() already stored is reused. The descriptor's logger level takes effect
            // from here on.
            loadInstallerDescriptor();
            Logger.getInstance().debug("In install()");
            // Must run before m_runtimeDescriptor is used below; it selects, merges and
            // path-resolves the runtime for this OS.
            resolvePlatform();
            DefaultsDescriptor defaultsDesc = m_runtimeDescriptor
                    .getDefaultsDescriptor();
            String installsHome = defaultsDesc.getUCFInstallsHome();
            // The launcher data comes from the installs home directory and is later used to find
            // existing installs of this app on this host.
            m_launcherInfo = new LauncherInfo(new File(installsHome));

            String ucfHome = defaultsDesc.getUCFHome();
            String appId = m_installerDesc.getAppId();
            // appVer is read before doesUCFCompatibleVersionExist runs, so it keeps the
            // descriptor's own version even if that call later overwrites the descriptor's app
            // version.
            String appVer = m_installerDesc.getAppVersion();
            String hostName = UCFClientInstallSystem.getAppHostName();
            // getConfigDir also creates the directory, so both branches can write the
            // configuration into it.
            File configDir = getConfigDir(ucfHome, appId, hostName);

            // The launcher configuration is written on both paths, before the version check.
            new LauncherConfigurationWriter().write(m_launcherInfo);

            InstallDirsInfo installDirs = new InstallDirsInfo(m_installerDesc.getAppId(),
                                                              m_installerDesc.getAppVersion(),
                                                              hostName,
                                                              ucfHome);
            InstallDescriptor installDesc;

            // True when an install of this app and host has a version greater than or equal to the
            // one offered. That case skips the file copy and only refreshes the configuration.
            // Example: installed 2.0 with 1.5 offered takes the else branch.
            if (!doesUCFCompatibleVersionExist(m_launcherInfo))
            {
                Logger.getInstance().debug(
                        "Installing new UCF or upgrading existing install");

                // The directories must exist before the trust check, because the whitelist file is
                // read from the install config directory.
                installDirs.createAllDirectories();
                //verify if host is trusted
                checkIfHostTrusted(installDirs);

                // Uninstallers recorded by an earlier install run before the new files are copied,
                // so the old components are removed before the new ones are installed.
                uninstallExecutables(installDirs);

                copyFiles(m_runtimeDescriptor, installDirs);

                // Runs after the copy. Every file under the bin directory except the new version
                // directory is flagged, and files flagged by an earlier run that are older than a
                // week are removed.
                deleteUnusedFiles(installDirs);

                installDesc = new InstallDescriptor(appId,
                                                    m_installerDesc.getAppVersion(),
                                                    ucfHome,
                                                    hostName);
                // Chooses or installs the Java VM and builds the class path from the jars that
                // were just copied.
                installDesc.setJavaDescriptor(buildJavaDescriptor(m_runtimeDescriptor,
                                                                  installDirs));
                // The descriptor is registered in the launcher data first, so that the writer on
                // the last line of this branch saves it.
                m_launcherInfo.getInstallsDescriptor().addInstallDescriptor(installDesc);

                // This path passes true as the last argument; the refresh path below passes false.
                new ClientConfigurationTemplateWriter().write(defaultsDesc.getConfigurationDescriptors(),
                                                              configDir,
                                                              appVer,
                                                              true);

                new LoggingTemplateWriter().write(defaultsDesc.getConfigurationDescriptor("com.seldevia.ucf"),
                                                  configDir);

                // Saves the install records, now including installDesc, so the launcher can find
                // this install.
                new InstallsConfigurationWriter().write(m_launcherInfo);
            }
            else
            {
                //verify if host is trusted
                checkIfHostTrusted(installDirs);

                // A compatible install was found above, so this lookup returns that existing
                // descriptor.
                installDesc = m_launcherInfo.getInstallsDescriptor()
                        .getInstallDescriptor(appId, hostName);

                String configVersion = defaultsDesc.getConfigurationDescriptor(
                        "com.seldevia.ucf").getConfigVersion();
     
                // Rewrites the configuration only when the offered config version is not lower
                // than the existing one and the client is not newer than the server.
                if (IsConfigUpdateRequired(configVersion, configDir))
                {
                    new ClientConfigurationTemplateWriter().write(defaultsDesc.getConfigurationDescriptors(),
                            configDir, appVer, false);                	
                }
            }

            // Runs on both paths. If the recorded Java executable no longer exists, a VM is found
            // or installed again and the install records are rewritten.
            checkAndResetJavaExePath(installDesc, installDirs,
                                     m_runtimeDescriptor.getLocationDescriptor());

        }
        catch (IOException ex)
        {
            throw new InstallException(ex);
        }
        Logger.getInstance().debug("Exiting install()");
    }
    
    /*
     * Returns true if there is no existing client configuration, or if the new
     * configuration version is not lower than the existing one (unless the
     * installed client version is higher than the server's).
     */
    private boolean IsConfigUpdateRequired(String newConfigVersion, 
    		                               File configDir) 
    		throws InstallException
    {
    	// The existing client configuration lives in the per-host, per-app config directory that
    	// install() created.
    	File configFile = new File(configDir, "ucf.client.config.xml");
    		
    	if (!configFile.exists())
    	{
    		//no one-in-scope configuration to compare with
    		return true;
    	}
    	
    	// A server descriptor without a config version never triggers a rewrite of an existing
    	// configuration.
    	if (newConfigVersion != null)
    	{
    	    // Relies on m_versionFromServer, which doesUCFCompatibleVersionExist sets before
    	    // install() reaches this method.
    	    if (isClientVersionHigherThanServer(m_launcherInfo))
	        {
        	    //client version is higher, should not downgrade version
	            return false;
	        }

       		ConfigurationReader reader = new ConfigurationReader();
       		Configurations existingConfigs = reader.read(configFile);
			
       		String existingConfigVersion = existingConfigs.getConfigurationDescriptor("com.seldevia.ucf")
			                                              .getConfigVersion(); 
			
       		SoftwareVersion existingVersion = new SoftwareVersion(existingConfigVersion);
       		SoftwareVersion versionToCompare = new SoftwareVersion(newConfigVersion);
    			
       		// Equal versions count as an update. Example: new 2.1 over existing 2.0 gives true,
       		// 2.0 over 2.0 gives true, and 1.9 over 2.0 gives false.
       		return (versionToCompare.compareTo(existingVersion) >= 0);
    	}
    	
    	return false;
    }

    /**
     * Compares the recorded install version with the version the server offered. Example:
     * installed 6.5 against a server version of 6.0 gives true. This needs an install record and a
     * non-null m_versionFromServer.
     */
    private boolean isClientVersionHigherThanServer(LauncherInfo launcherInfo)
    {
        String appId = getInstallerDescriptor().getAppId();
        InstallDescriptor installDesc = launcherInfo.getInstallsDescriptor()
                .getInstallDescriptor(appId,UCFClientInstallSystem.getAppHostName());
        SoftwareVersion installedVersion = new SoftwareVersion(installDesc.getVersion());
        return (installedVersion.compareTo(m_versionFromServer) > 0);
    }


    /**
     * Reads a fresh descriptor and resolves its runtime without touching the fields. Returns true
     * when nothing is installed for this app and host, or when the installed version is lower.
     * Example: installed 1.2 with 1.3 offered gives true.
     */
    public boolean isNeedUpdate () throws InstallException
    {
        InstallerDescriptor instDescriptor = createInstallerDescriptor();
        RuntimeDescriptor runtimeDescriptor = findRuntimeDescriptor(instDescriptor);
        DefaultsDescriptor defaultsDesc = runtimeDescriptor.getDefaultsDescriptor();
        String installsHome = defaultsDesc.getUCFInstallsHome();
        LauncherInfo launcherInfo = new LauncherInfo(new File(installsHome));
        SoftwareVersion toBeInstalledVersion = new SoftwareVersion(instDescriptor.getAppVersion());
        String appId = instDescriptor.getAppId();
        InstallDescriptor installDesc = launcherInfo.getInstallsDescriptor()
               .getInstallDescriptor(appId,UCFClientInstallSystem.getAppHostName());
        if(installDesc == null)
        {
            return true;
        }
        SoftwareVersion installedVersion = new SoftwareVersion(installDesc.getVersion());
        boolean status =(installedVersion.compareTo(toBeInstalledVersion) < 0);
        // When no update is needed, the freshly read descriptors are kept, so later getters and
        // install() work on them without reading the descriptor again.
        if(!status)
        {
            m_installerDesc = instDescriptor;
            m_runtimeDescriptor = runtimeDescriptor;
            m_launcherInfo = launcherInfo;
        }
        return status;
    }
     
	/**
	 * Looks the option up in the "com.seldevia.ucf" configuration of the current runtime. It
	 * therefore needs m_runtimeDescriptor to be set by install() or by isNeedUpdate() returning
	 * false.
	 */
	public String getInvokerOptionValue(String optionName)
	{
		return getRuntimeDescriptor().getDefaultsDescriptor()
				.getConfigurationDescriptor("com.seldevia.ucf")
				.getOptionValue(optionName);
	}

    /**
     * Each property key is the path of an installed executable and its value is that executable's
     * uninstall arguments. A missing properties file means there is nothing to uninstall.
     */
    private void uninstallExecutables (InstallDirsInfo installDirs)
    {
        File installedComponentsFile = new File(installDirs.getInstallConfigDir(),
                                                "installed.components.properties");

        SimpleProperties installedComponentsProperties;
        try
        {
            installedComponentsProperties = loadInstalledComponentsFile(installedComponentsFile);
        }
        catch (IOException e)
        {
            // If the record cannot be read, no uninstaller runs and the install goes on.
            Logger.getInstance().error(
                    "Unable to load properties-file for installed components",
                    e);
            return;
        }

        Enumeration keys = installedComponentsProperties.keys();
        while (keys.hasMoreElements())
        {
            String filename = (String) keys.nextElement();
            File file = new File(filename);
            // A recorded executable that no longer exists is not run, but its entry is still
            // removed below.
            if (file.exists())
            {
                Logger.getInstance().debug(
                        new StringBuffer().append("Running uninstaller: ").append(
                                file.getPath()).toString());
                runExecutable(file,
                              (String) installedComponentsProperties.get(filename));
            }

            // The file is rewritten after each entry, so if a later step fails, the uninstalls
            // already done stay recorded as done.
            installedComponentsProperties.remove(filename);
            try
            {
                storeInstalledComponentsFile(installedComponentsFile,
                                             installedComponentsProperties);
            }
            catch (IOException e)
            {
                Logger.getInstance().error(
                        "Unable to store properties-file for installed components after uninstallation",
                        e);
                return;
            }
        }
    }

    /**
     * Replaces the whole file with the given properties under a fixed header. The stream is closed
     * even if the write fails.
     */
    private void storeInstalledComponentsFile (File installedComponentsFile,
                                               SimpleProperties props)
            throws IOException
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
     * Returns an empty property set when the file does not exist, so callers can add to it and
     * store it without special cases.
     */
    private SimpleProperties loadInstalledComponentsFile (File installedComponentsFile)
            throws IOException
    {
        SimpleProperties props = new SimpleProperties();
        if (installedComponentsFile.exists())
        {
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

    /**
     * Reads the whitelist from the install config directory and checks the codebase host with the
     * context's host verifier. A rejected host stops the install with UCF_E_HOST_NOT_TRUSTED and
     * the host name. An IOException is wrapped in an InstallException.
     */
    private void checkIfHostTrusted (InstallDirsInfo installDirs)
            throws InstallException
    {
        try
        {
            File whiteListFile = new File(installDirs.getInstallConfigDir(),
                                          WHITELIST_XML_FILE_NAME);
            WhitelistReader listReader = new WhitelistReader();
            Whitelist list = listReader.read(whiteListFile);
            String host = m_installerContext.getInstallCodebase().getHost();
            if (!list.isHostAllowed(host, m_installerContext.getHostVerifier()))
                throw new InstallException("UCF_E_HOST_NOT_TRUSTED",
                                           new String[] { host });
            // The list is written back only when it reports a change made during the check.
            if (list.isUpdated())
            {
                WhitelistWriter writer = new WhitelistWriter();
                writer.write(whiteListFile, list);
            }

        }
        catch (IOException ex)
        {
            throw new InstallException(ex);
        }
    }

    public PlatformDescriptor getPlatformDescriptor ()
    {
        return m_platformDesc;
    }

    public RuntimeDescriptor getRuntimeDescriptor ()
    {
        return m_runtimeDescriptor;
    }

    /**
     * Builds ucfHome/host/appId/config. Example: "/u/.ucf", host "h" and app "shared" give
     * "/u/.ucf/h/shared/config". The directory is created when missing.
     */
    private File getConfigDir (String ucfHome, String appId, String host)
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
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    public InstallerDescriptor getInstallerDescriptor ()
    {
        return m_installerDesc;
    }

    public LauncherInfo getLauncherInfo ()
    {
        return m_launcherInfo;
    }

    /**
     * Reads the descriptor once and caches it in m_installerDesc, then applies its logger level.
     */
    private void loadInstallerDescriptor () throws InstallException
    {
        if (m_installerDesc == null)
        {
            m_installerDesc = new InstallerConfigReader()
                    .read(m_installerContext);
            String loggingLevel = m_installerDesc.getLoggerLevel();
            // A null or empty logger level leaves the current logging level as it is.
            if (loggingLevel != null && loggingLevel.length() > 0)
            {
                Logger.getInstance().setLevel(loggingLevel);
            }
        }
    }
    
    /**
     * Unlike loadInstallerDescriptor, each call reads the descriptor again and changes neither the
     * fields nor the logger level.
     */
    private InstallerDescriptor createInstallerDescriptor () throws InstallException
    {
      return new InstallerConfigReader().read(m_installerContext);           
    }

    /**
     * Returns true when this app and host already have an install whose version is greater than or
     * equal to the offered one. In that case it stores the offered version and replaces the
     * descriptor's app version with the installed one. Otherwise it records the older install's
     * root directory, or null.
     */
    private boolean doesUCFCompatibleVersionExist(LauncherInfo launcherInfo) throws InstallException
    {
        boolean compatibleExists = false; 

        loadInstallerDescriptor();
        InstallerDescriptor installerDesc = getInstallerDescriptor();
        SoftwareVersion toBeInstalledVersion = new SoftwareVersion(installerDesc.getAppVersion());
        String appId = installerDesc.getAppId();
        InstallDescriptor installDesc =
             launcherInfo.getInstallsDescriptor().getInstallDescriptor(appId,
                                                                       UCFClientInstallSystem.getAppHostName());
        if (installDesc != null)
        {
            SoftwareVersion installedVersion = new SoftwareVersion(
                    installDesc.getVersion());
            if (installedVersion.compareTo(toBeInstalledVersion) >= 0)
            {
                compatibleExists = true;
                // Saved for isClientVersionHigherThanServer, which runs later on the refresh path.
                m_versionFromServer = toBeInstalledVersion;
                // Example: installed 2.0 with 1.5 offered. m_versionFromServer becomes 1.5 and
                // getAppVersion() returns 2.0 from now on.
                m_installerDesc.setAppVersion(installDesc.getVersion());
            }
            else
            {
                // An older install exists, so its root directory is remembered. getRootDir returns
                // null when that install has no "in" directory.
                setOldRuntimeRootDir(getRootDir(installDesc));                    
            }
        }
        return compatibleExists;
    }

    /**
     * Builds home/host/appId/system/version for a recorded install. Example: home "/u/.ucf", host
     * "h", app "a" and version "1.0" give "/u/.ucf/h/a/system/1.0". The path is returned only if
     * its "in" subdirectory exists, and null otherwise.
     */
    private String getRootDir(InstallDescriptor installDesc)
    {
        String oldRuntimeRootDir = new StringBuffer().append(
                        installDesc.getHome()).append(File.separatorChar).append(
                        UCFClientInstallSystem.getAppHostName()).append(
                        File.separatorChar).append(installDesc.getAppId()).append(
                        File.separatorChar).append("system").append(
                        File.separatorChar).append(installDesc.getVersion()).toString();

        String oldRuntimeInDir = new StringBuffer().append(
                oldRuntimeRootDir).append(File.separatorChar).append(
                        IN_DIR_NAME).toString();
        if (new File(oldRuntimeInDir).exists())
        {            
            return oldRuntimeRootDir;
        }
        return null;
    }
       

    /**
     * Picks the VM to launch with. A private JRE is downloaded when shouldInstallPrivateJRE says
     * so. Otherwise JavaLocator searches for a VM of at least the descriptor's version, and the
     * JRE is downloaded only if no VM is found. The first VM found is used.
     */
    private JavaDescriptor buildJavaDescriptor(RuntimeDescriptor runtimeDesc, InstallDirsInfo dirsInfo)
                    throws InstallException, IOException
    {
        VMInfo[] vmsFound;
        RuntimeLocationDescriptor runtimeLocDescriptor = runtimeDesc.getLocationDescriptor();
        if (runtimeLocDescriptor == null)
        {
            // A runtime without a location descriptor gives no minimum version and no download
            // source, so the install stops.
            throw new InstallException("UCF_E_JAVA_LOC_MISSING");
        }

        VMInfo vmToUse = null;
        SoftwareVersion minJavaVersion = 
            new SoftwareVersion(runtimeLocDescriptor.getVersion());
        File binDir = new File(dirsInfo.getInstallBinVersionDir());

        if (shouldInstallPrivateJRE(runtimeLocDescriptor))
        {
            vmToUse = installJRE(dirsInfo, runtimeLocDescriptor);
        }
        else
        {
            File jreInstallsFile = new File(dirsInfo.getInstallConfigDir(), JRE_INSTALLS_FILE_NAME);

            JavaLocator javaLocator = new JavaLocator();
            // The hint processor reads the JRE installs file that installVM updates, so a JRE
            // installed by an earlier run can be found again.
            javaLocator.addHintProcessor(new UCFJREHintProcessor(jreInstallsFile));

            if (OSInfo.isOSWindows())
            {
                DllInfo[] dlls = new DllInfo[1];
                String winDll = RegistryHintProcessorUtils.getDLLName();
                // On Windows the locator also gets the registry DLL from the new bin version
                // directory, which copyFiles has already filled.
                dlls[0] = new DllInfo(winDll, new File(binDir, winDll));
                vmsFound = javaLocator.findVM(minJavaVersion, dlls, true);
            }
            else
            {
                vmsFound = javaLocator.findVM(minJavaVersion, new DllInfo[0], true);
            }
		
            if (vmsFound == null || vmsFound.length == 0) {
                vmToUse = installJRE(dirsInfo, runtimeLocDescriptor);
            } else {
                vmToUse = vmsFound[0];
            }
        }       

        // Switch to javaw.exe if running on windows
        if (OSInfo.isOSWindows())
        {
            vmToUse.setExecutablePath(new File(
                    vmToUse.getExecutablePath().getParent(), "javaw.exe"));
        }
        
        // The update attribute is ignored; only the base version is recorded.
        vmToUse.getVersion().setUpdate(null);
        
        // The class path lists the absolute path of every .jar in the bin version directory,
        // joined with the platform path separator.
        String classPath = buildPath(binDir, ".jar");
        return buildJavaDescriptor(dirsInfo, runtimeLocDescriptor, vmToUse, classPath);
    }

    
    /**
     * True only on Windows, and there only when the descriptor enforces a private JRE or the OS
     * architecture is 64-bit. Example: a Windows "amd64" system gives true even without the
     * enforce flag.
     */
    private boolean shouldInstallPrivateJRE(RuntimeLocationDescriptor runtimeLocationDescriptor)
    {
        boolean downloadJRE = runtimeLocationDescriptor.isEnforcedJreValue();
        return OSInfo.isOSWindows() && (downloadJRE || isJVM64Bit(OSInfo.getOSArch()));
    }

    /**
     * installVM returns null when the descriptor has no download URL. That case becomes
     * UCF_E_UNABLE_TO_LOCATE_JAVA with the required version.
     */
    private VMInfo installJRE(InstallDirsInfo dirsInfo,
                              RuntimeLocationDescriptor runtimeLocDescriptor) 
                 throws InstallException, IOException
	{
     	VMInfo vmToUse = installVM(runtimeLocDescriptor, dirsInfo);
    	if (vmToUse == null)
    	{
        	throw new InstallException("UCF_E_UNABLE_TO_LOCATE_JAVA",
                new String[] { runtimeLocDescriptor.getVersion() });
    	}
    	return vmToUse;
	}	

    /**
     * Case-sensitive exact match on "amd64" or "x86_64". Example: "x86" gives false. A null
     * argument throws NullPointerException.
     */
    public static boolean isJVM64Bit(String osArch)
    {
    	return osArch.equals("amd64") || osArch.equals("x86_64");
    }

    /**
     * The default options are appended before the configured extras, so the launch options keep
     * that order.
     */
    private JavaDescriptor buildJavaDescriptor (InstallDirsInfo dirsInfo,
                                                RuntimeLocationDescriptor runtimeLocDescriptor, 
                                                VMInfo vmToUse,
                                                String classPath)
    {             
        JavaDescriptor javaDesc = new JavaDescriptor();
        setupJavaDescriptor(runtimeLocDescriptor, vmToUse, classPath, javaDesc);
        String libDir = dirsInfo.getInstallBinVersionDir();
        // libDir is the bin version directory, which also holds the extracted native libraries.
        setJavaDescriptorOptions(javaDesc, libDir);
        return javaDesc;
}

	private void setJavaDescriptorOptions(JavaDescriptor javaDesc, String libDir)
	{	
    	setDefaultJVMOptions(javaDesc, libDir);
    	setNonDefaultJVMOptions(javaDesc);        
	}
    
    /**
     * Adds four system properties. Example: the first one becomes "-Djava.library.path=" followed
     * by the bin version directory.
     */
    private void setDefaultJVMOptions(JavaDescriptor javaDesc, String libDir)
	{		
		javaDesc.appendOption(createOptionDescription("-D",
				"java.library.path", libDir));
		javaDesc.appendOption(createOptionDescription("-D",
				"java.util.logging.config.class",
				JAVA_LOGGING_CLASS));
		javaDesc.appendOption(createOptionDescription("-D",
				"user.home", UCFClientInstallSystem
				.getUserHome()));
		javaDesc.appendOption(createOptionDescription("-D",
				"java.net.preferIPv6Addresses", "true"));
	}	
    
	/**
	 * Splits the configured start-up options on the configured separator, or on ";" when none is
	 * set, and appends each piece that is not blank. Example: "-Xmx256m;;-Xss1m" adds "-Xmx256m"
	 * and "-Xss1m".
	 */
	private void setNonDefaultJVMOptions(JavaDescriptor javaDesc) 
	{
		String optionSeparator = getInvokerOptionValue("java.startup.options.separator"); 
        String jvmOptions = getInvokerOptionValue("java.startup.options");
		if(isEmpty(jvmOptions))
			return;		
		if(isEmpty(optionSeparator))
		{
			optionSeparator = ";"; 
		}
		// String.split treats the separator as a regular expression, so a separator such as "." or
		// "|" is read as regex syntax rather than literally.
		String[] jvmOptionsArray = jvmOptions.split(optionSeparator);
		for(int i = 0; i < jvmOptionsArray.length; i++)
		{			
			String option = jvmOptionsArray[i];
			if(!isEmpty(option))
			{
				javaDesc.appendOption(option);
			}
		}		
	}

	/**
	 * Null, empty and whitespace-only strings all count as empty.
	 */
	private boolean isEmpty(String optionSeparator)
	{
		return optionSeparator == null || optionSeparator.trim().equals("");
	}

	private void setupJavaDescriptor(
			RuntimeLocationDescriptor runtimeLocDescriptor, VMInfo vmToUse,
			String classPath, JavaDescriptor javaDesc)
	{
		// The recorded version is that of the VM that was found or installed, while the minimum
		// version comes from the runtime descriptor.
		javaDesc.setVersion(vmToUse.getVersion().getFormatted());
        javaDesc.setMinVersion(runtimeLocDescriptor.getVersion());
        javaDesc.setExecutablePath(vmToUse.getExecutablePath());
        javaDesc.setClassPath(classPath);
	}

    /**
     * Builds type + name + "=" + value. Example: ("-D", "user.home", "/u") gives "-Duser.home=/u".
     */
    private String createOptionDescription (String optionType,
                                            String optionName,
                                            String optionValue)
    {
        StringBuffer optionBuf = new StringBuffer(100);
        optionBuf.append(optionType);
        optionBuf.append(optionName);
        optionBuf.append('=');
        optionBuf.append(optionValue);
        return optionBuf.toString();
    }

    /**
     * Joins the absolute paths of the entries whose names end in ext. Example: a.jar and b.jar in
     * /bin give "/bin/a.jar:/bin/b.jar" on Unix. The order is whatever File.list returns.
     */
    private String buildPath (File parentFolder, String ext)
    {
        String[] fileNames = parentFolder.list(new ExtFilenameFilter(ext));
        StringBuffer buf = new StringBuffer(1024);
        for (int i = 0; i < fileNames.length; i++)
        {
            if (buf.length() > 0)
                buf.append(File.pathSeparatorChar);
            File file = new File(parentFolder, fileNames[i]);
            buf.append(file.getAbsolutePath());
        }
        return buf.toString();
    }

    /**
     * The "all"/"all" platform is required. Its "all"/"any" runtime is the base, and the
     * OS-specific runtime, if any, gets the missing parts of that base merged in. The result has
     * its paths resolved and becomes m_runtimeDescriptor.
     */
    private void resolvePlatform () throws InstallException
    {
        PlatformDescriptor allDesc = m_installerDesc.getPlatformDescriptor(
                "all", "all");
        if (allDesc == null)
            throw new InstallException("UCF_E_PLATFORM_ALL_MISSING");

        RuntimeDescriptor allRuntime = allDesc.getRuntimeDescriptor(
                "all", "any");
        RuntimeDescriptor currRuntimeDesc = getCurrentRuntimeDescriptor();
        // With no runtime for this OS, the shared "all" runtime is used unchanged.
        if (currRuntimeDesc == null)
            currRuntimeDesc = allRuntime;
        else
            mergeRuntimeDescriptors(allRuntime, currRuntimeDesc);
        resolveValues(currRuntimeDesc);
        m_runtimeDescriptor = currRuntimeDesc;
    }

    /**
     * Does the same selection as resolvePlatform, but for a given descriptor, and returns the
     * result instead of storing it.
     */
    private RuntimeDescriptor findRuntimeDescriptor(InstallerDescriptor instDescriptor) 
                        throws InstallException
    {
        PlatformDescriptor allDesc = instDescriptor.getPlatformDescriptor(
                    "all", "all");
        if (allDesc == null)
            throw new InstallException("UCF_E_PLATFORM_ALL_MISSING");

        RuntimeDescriptor allRuntime = allDesc.getRuntimeDescriptor(
                    "all", "any");
        RuntimeDescriptor currRuntimeDesc = getCurrentRuntimeDescriptor(instDescriptor);
        if (currRuntimeDesc == null)
            currRuntimeDesc = allRuntime;
        else
            mergeRuntimeDescriptors(allRuntime, currRuntimeDesc);
        resolveValues(currRuntimeDesc);
        return currRuntimeDesc;
    }

    private RuntimeDescriptor getCurrentRuntimeDescriptor ()
            throws InstallException
    {
        return getCurrentRuntimeDescriptor(m_installerDesc);
    }

    /**
     * Picks the runtime for the running OS. Windows takes the first runtime of "windows/all", or
     * of "windows/x86" when that is missing. Mac chooses by OS version. Solaris, HP-UX, AIX and
     * Linux choose by the running Java version. Any other OS gives null.
     */
    private RuntimeDescriptor getCurrentRuntimeDescriptor (InstallerDescriptor installerDesc) throws InstallException
    {
        RuntimeDescriptor currRuntimeDesc = null;
        if (OSInfo.isOSWindows())
        {
            PlatformDescriptor currPlatformDesc = installerDesc.getPlatformDescriptor(
                    "windows", "all");
            if (currPlatformDesc == null)
                currPlatformDesc = installerDesc.getPlatformDescriptor(
                        "windows", "x86");
            for (Enumeration descriptors = currPlatformDesc.getRuntimeDescriptors(); descriptors
                    .hasMoreElements();)
            {
                currRuntimeDesc = (RuntimeDescriptor) descriptors.nextElement();
                break;
            }

        }
        else if (OSInfo.isOSMacintosh())
        {
            PlatformDescriptor currPlatformDesc = installerDesc.getPlatformDescriptor(
                    "mac", "ppc");
            String version = OSInfo.getOSVersion();
            // Example: OS version "10.5" compares at or above "10.4", so the first runtime
            // requiring Java 1.5 or later is chosen.
            SoftwareVersion macVersion = new SoftwareVersion(version);

            /*
             * On OS X 10.4 or later the first runtime requiring java 1.5 or
             * higher is used; on older versions the first runtime requiring
             * a java version below 1.5 is used.
             */
            if (macVersion.compareTo(new SoftwareVersion(
                                       "10.4")) >= 0)
            {
                for (Enumeration descriptors = currPlatformDesc.getRuntimeDescriptors(); descriptors
                        .hasMoreElements();)
                {
                    RuntimeDescriptor runtimeDesc = (RuntimeDescriptor) descriptors
                            .nextElement();
                    String javaVersion = runtimeDesc.getLocationDescriptor()
                            .getVersion();
                    SoftwareVersion javaSoftVersion = new SoftwareVersion(
                            javaVersion);
                    if (javaSoftVersion.compareTo(new SoftwareVersion("1.5")) >= 0)
                    {
                        currRuntimeDesc = runtimeDesc;
                        break;
                    }
                }
            }
            else
            {
                for (Enumeration descriptors = currPlatformDesc.getRuntimeDescriptors(); descriptors
                        .hasMoreElements();)
                {
                    RuntimeDescriptor runtimeDesc = (RuntimeDescriptor) descriptors
                            .nextElement();
                    String javaVersion = runtimeDesc.getLocationDescriptor()
                            .getVersion();
                    SoftwareVersion javaSoftVersion = new SoftwareVersion(
                            javaVersion);
                    if (javaSoftVersion.compareTo(new SoftwareVersion("1.5")) < 0)
                    {
                        currRuntimeDesc = runtimeDesc;
                        break;
                    }
                }
            }
        }
        else if (OSInfo.isOSSolaris())
        {
            PlatformDescriptor currPlatformDesc = installerDesc.getPlatformDescriptor(
                    "solaris", "sparc");
            currRuntimeDesc = selectRuntime(currPlatformDesc.getRuntimeDescriptors(),JavaInfo.JavaVersion());
        }
        else if (OSInfo.isOSHPUX())
        {
            PlatformDescriptor currPlatformDesc = installerDesc.getPlatformDescriptor(
                    "hp-ux", "pa_risc");
            currRuntimeDesc = selectRuntime(currPlatformDesc.getRuntimeDescriptors(),JavaInfo.JavaVersion());
        }
        else if (OSInfo.isOSAIX())
        {
            PlatformDescriptor currPlatformDesc = installerDesc.getPlatformDescriptor(
                    "aix", "power_rs");
            currRuntimeDesc = selectRuntime(currPlatformDesc.getRuntimeDescriptors(), JavaInfo.JavaVersion());
        }
        else if(OSInfo.isOSLinux())
        {
            PlatformDescriptor currPlatformDesc = installerDesc.getPlatformDescriptor(
                    "linux", "i386");
            currRuntimeDesc = selectRuntime(currPlatformDesc.getRuntimeDescriptors(),JavaInfo.JavaVersion());
        }
        return currRuntimeDesc;
    }

    /**
     * When the running Java is below 1.5, the first runtime requiring less than 1.5 is returned.
     * Otherwise only the first runtime is considered, and it must require 1.5 or later. Example:
     * running 1.6 with a first runtime requiring 1.4 throws an InstallException.
     */
    private RuntimeDescriptor selectRuntime(Enumeration descriptors, String javaVersion) throws InstallException
    {
        RuntimeDescriptor descriptor;
        SoftwareVersion installedVersion = new SoftwareVersion(javaVersion);
        if(installedVersion.compareTo(new SoftwareVersion("1.5")) < 0)
        {
            while(descriptors.hasMoreElements())
            {
                descriptor =  (RuntimeDescriptor)descriptors.nextElement();
                String versionText = descriptor.getLocationDescriptor().getVersion();
                SoftwareVersion descVersion = new SoftwareVersion(versionText);
                if(descVersion.compareTo(new SoftwareVersion("1.5")) < 0 )
                    return descriptor;
            }
            throw new InstallException ("There is no appropriate package for installed version of java");
        }
        else
        {
            descriptor = (RuntimeDescriptor)descriptors.nextElement();
            String versionText = descriptor.getLocationDescriptor().getVersion();
            SoftwareVersion descVersion = new SoftwareVersion(versionText);
            if(descVersion.compareTo(new SoftwareVersion("1.5")) >= 0 )
                return descriptor;
            else
                throw new InstallException ("There is no appropriate package for installed version of java");
        }
    }
    
    /**
     * Fills in the target from the source. Jars and native libraries are added when no entry with
     * the same href exists in the target. Null home paths and missing configurations are copied
     * over. For configurations both have, options the target already holds are moved to the end
     * rather than copied, and options it lacks are copied from the source.
     */
    private void mergeRuntimeDescriptors (RuntimeDescriptor sourceDesc,
                                          RuntimeDescriptor targetDesc)
    {
        for (Enumeration jarDescs = sourceDesc.getJarDescriptors(); jarDescs
                .hasMoreElements();)
        {
            JarDescriptor soruceJarDesc = (JarDescriptor) jarDescs
                    .nextElement();
            if (targetDesc.getJarDescriptor(soruceJarDesc.getHref()) == null)
                targetDesc.addJarDescriptor(soruceJarDesc);
        }

        for (Enumeration nativeLibDescs = sourceDesc.getNativeLibDescriptors(); nativeLibDescs
                .hasMoreElements();)
        {
            NativeLibDescriptor sourceNativeLibDesc = (NativeLibDescriptor) nativeLibDescs
                    .nextElement();
            if (targetDesc.getNativeLibDescriptor(sourceNativeLibDesc.getHref()) == null)
                targetDesc.addNativeLibDescriptor(sourceNativeLibDesc);
        }

        DefaultsDescriptor sourceDefaultsDesc = sourceDesc.getDefaultsDescriptor();
        DefaultsDescriptor targetDefaultsDesc = targetDesc.getDefaultsDescriptor();
        if (targetDefaultsDesc == null)
        {
            // With no defaults of its own, the target shares the source's defaults object, so
            // later changes through either runtime affect both.
            targetDesc.setDefaultsDescriptor(sourceDefaultsDesc);
        }
        else
        {
            if (targetDefaultsDesc.getUCFHome() == null)
                targetDefaultsDesc.setUCFHome(sourceDefaultsDesc.getUCFHome());

            if (targetDefaultsDesc.getUCFInstallsHome() == null)
                targetDefaultsDesc.setUCFInstallsHome(sourceDefaultsDesc.getUCFInstallsHome());

            for (Enumeration configDescs = sourceDefaultsDesc.getConfigurationDescriptors(); configDescs
                    .hasMoreElements();)
            {
                ConfigurationDescriptor sourceConfigDesc = (ConfigurationDescriptor) configDescs
                        .nextElement();
                ConfigurationDescriptor targetConfigDesc = targetDefaultsDesc.getConfigurationDescriptor(sourceConfigDesc.getName());
                if (targetConfigDesc == null)
                {
                    targetDefaultsDesc.addConfigurationDescriptor(sourceConfigDesc);
                }
                else
                {
                    for (Enumeration names = sourceConfigDesc.getOptionNames(); names
                            .hasMoreElements();)
                    {
                        String optionName = (String) names.nextElement();
                        if (targetConfigDesc.hasOption(optionName))
                            targetConfigDesc.moveOptionToLast(optionName);
                        else targetConfigDesc.copyOption(optionName, sourceConfigDesc);
                    }
                }
            }
        }
    }

    private void resolveValues (RuntimeDescriptor runtimeDesc)
            throws InstallException
    {
        DefaultsDescriptor defaultsDesc = runtimeDesc.getDefaultsDescriptor();
        String value = VariableResolver.resolve(defaultsDesc.getUCFHome());
        if (OSInfo.isOSWindows())
            value = value.replace('/', File.separatorChar);
        defaultsDesc.setUCFHome(Utils.canonicalizePath(value));

        value = VariableResolver.resolve(defaultsDesc.getUCFInstallsHome());
        if (OSInfo.isOSWindows())
            value = value.replace('/', File.separatorChar);
        defaultsDesc.setUCFInstallsHome(Utils.canonicalizePath(value));
    }

    /**
     * Downloads every jar, native library and executable of the runtime into the bin version
     * directory. Native libraries ending in ".zip" are extracted there. Executables that have
     * install options are then run.
     */
    private void copyFiles (RuntimeDescriptor runtimeDesc,
                            InstallDirsInfo installDirs)
            throws IOException, InstallException
    {
        File targetDir = new File(installDirs.getInstallBinVersionDir());

        for (Enumeration jarDescs = runtimeDesc.getJarDescriptors(); jarDescs
                .hasMoreElements();)
        {
            JarDescriptor jarDesc = (JarDescriptor) jarDescs.nextElement();
            copyFile(jarDesc.getHref(), false, targetDir);
        }

        for (Enumeration nativeLibDescs = runtimeDesc.getNativeLibDescriptors(); nativeLibDescs
                .hasMoreElements();)
        {
            NativeLibDescriptor nativeLibDesc = (NativeLibDescriptor) nativeLibDescs
                    .nextElement();
            String fileName = new File(nativeLibDesc.getHref().getFile())
                    .getName();
            // The check uses the name from the URL path, so query strings do not take part in it.
            if (fileName.endsWith(ZIP_FILE_EXTN))
                copyFile(nativeLibDesc.getHref(), true, targetDir);
            else
                copyFile(nativeLibDesc.getHref(), false, targetDir);
        }

        for (Enumeration execDescs = runtimeDesc.getExecutableDescriptors(); execDescs
                .hasMoreElements();)
        {
            ExecutableDescriptor execDesc = (ExecutableDescriptor) execDescs
                    .nextElement();

            copyFile(execDesc.getHref(), false, targetDir);

            String filename = extractFileNameFromURL(execDesc.getHref());

            File file = new File(installDirs.getInstallBinVersionDir(),
                                 filename);
            String installOptions = execDesc.getInstallOptions();
            Logger.getInstance().info(
                    new StringBuffer().append(
                            "Going to install executable: ").append(filename).toString());
            // An executable without install options is only copied. It is never run and never
            // recorded for uninstall.
            if (installOptions != null)
            {
                boolean executedSuccessfully = runExecutable(file,
                                                             installOptions);
                // runExecutable returns false only when starting the process throws, so a process
                // that runs and then fails is still recorded. Only executables that have uninstall
                // options are recorded.
                if (executedSuccessfully && execDesc.getUninstallOptions() != null)
                {
                    Logger.getInstance().info(
                            new StringBuffer().append(
                                    "Successfully installed executable: ").append(filename).toString());
                    File installedComponentsFile = new File(installDirs.getInstallConfigDir(),
                                                            "installed.components.properties");
                    SimpleProperties installedComponentsProperties = loadInstalledComponentsFile(installedComponentsFile);
                    // Keyed by the executable's path, which is the key uninstallExecutables later
                    // reads back and uses to run it.
                    installedComponentsProperties.put(file.getPath(),
                                                      execDesc.getUninstallOptions());
                    storeInstalledComponentsFile(installedComponentsFile,
                                                 installedComponentsProperties);
                }
            }
        }
    }

    /**
     * Starts the executable with the given arguments, drains its output and waits for it to end.
     * It returns false only when starting the process throws; the exit code is not examined.
     */
    private boolean runExecutable (File executable, String args)
    {
        try
        {
            Runtime runtime = Runtime.getRuntime();
            Process proc;

            // Under JVM vendor 5 the path and arguments are passed as a two-element array with
            // forward slashes; otherwise the path is kept whole as the first element and only the
            // arguments are split on whitespace.
            if (JavaInfo.isJavaVendor(5))
            {
                String cmd = executable.getPath().replace('\\', '/');
                try
                {
                    Logger.getInstance().debug(
                            new StringBuffer().append("Executing (MS JVM) ").append(cmd).append(
                                    " ").append(args).toString());
                    // The whole argument string goes in as one array element, unsplit.
                    proc = runtime.exec(new String[] { cmd, args });
                }
                catch (Exception e)
                {
                    Logger.getInstance().error(
                            new StringBuffer().append("Execution failed for ").append(
                                    cmd).append(" ").append(args).toString(),
                            e);
                    return false;
                }
            }
            else
            {
                String cmd = new StringBuffer().append(
                        executable.getPath()).append(" ").append(args).toString();
                try
                {
                    Logger.getInstance().debug(
                            new StringBuffer().append("Executing (Sun JVM) ").append(cmd).toString());
                    // The path stays one element even if it contains spaces, while the arguments
                    // are split on whitespace. Example: args "/S /D" give [path, "/S", "/D"].
                    StringTokenizer argTokens = new StringTokenizer(args);
                    String[] cmdArray = new String[argTokens.countTokens() + 1];
                    cmdArray[0] = executable.getPath();
                    for (int i = 1; i < cmdArray.length; i++)
                        cmdArray[i] = argTokens.nextToken();
                    proc = runtime.exec(cmdArray);
                }
                catch (Exception e)
                {
                    Logger.getInstance().error(
                            new StringBuffer().append("Execution failed for ").append(
                                    cmd).toString(),
                            e);
                    return false;
                }
            }
            
            // Both output streams are read on their own threads while the process runs, so a child
            // that writes a lot is not blocked by a full pipe.
            ProcessStreamReader errorReader = startProcessStreamReader(proc.getErrorStream());
            ProcessStreamReader outputReader = startProcessStreamReader(proc.getInputStream());

            proc.waitFor();

            // Joining the readers makes sure all output has been handled before this method
            // returns.
            errorReader.join();
            outputReader.join();
        }
        catch(Throwable t)
        {
            // Any failure while waiting is logged at info level, and the method still returns
            // true.
            Logger.getInstance().info( new StringBuffer().append("Caught exception while installing executable:  "). append (t.getMessage()).toString());
        }
        return true;
    }

    /**
     * Daemon threads, so a reader that never finishes does not keep the JVM alive.
     */
    private ProcessStreamReader startProcessStreamReader (
            InputStream iStream)
    {
        ProcessStreamReader reader = new ProcessStreamReader(iStream, new DefaultProcessOutputHandler());
        reader.setDaemon(true);
        reader.start();
        return reader;
    }

    /**
     * Works in two phases on one properties file that maps paths to flag times. First, files
     * flagged more than seven days ago are deleted. Then every file under the bin directory,
     * except those in the current version directory, is flagged with the current time, and the
     * file is saved.
     */
    void deleteUnusedFiles (InstallDirsInfo installDirs)
            throws InstallException
    {
        try
        {
            // Identify all files that are flagged for deletion.  If the file has been
            // flagged for deletion for at least a week, then delete it.
            File deletionFile = new File(installDirs.getInstallConfigDir(),
                                         "files.to.delete.properties");
            SimpleProperties props = new SimpleProperties();
            // The zone is part of the stamp, so stamps written in one time zone parse correctly in
            // another.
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

                // The cutoff is now minus seven days. Example: a file flagged ten days ago is
                // deleted, and one flagged three days ago is kept.
                Calendar minimumDeletionCal = Calendar.getInstance();
                minimumDeletionCal.add(Calendar.DATE,
                                       FILE_DELETION_CALENDAR_DELTA);
                Date minimumDeletionDate = minimumDeletionCal.getTime();

                for (Enumeration filesEnum = props.keys(); filesEnum.hasMoreElements();)
                {
                    String filename = (String) filesEnum.nextElement();

                    // An entry whose stamp does not parse throws ParseException, which ends the
                    // whole cleanup as an InstallException.
                    Date deletionDate = dateFormat.parse((String) props.get(filename));
                    if (deletionDate.before(minimumDeletionDate))
                    {
                        File fileForDeletion = new File(filename);
                        // If the delete fails, the entry stays and the next run tries again.
                        if (fileForDeletion.delete())
                        {
                            props.remove(filename);

                            // When a file is deleted, the parent directory needs to be removed
                            // if it is now empty
                            File parentDir = new File(fileForDeletion.getParent());
                            // Only the file's own parent directory is removed when it becomes
                            // empty; higher levels are left in place.
                            if (parentDir.exists() && parentDir.list().length == 0)
                            {
                                parentDir.delete();
                            }
                        }
                    }
                }
            }

            // Add all existing files to the list of files flagged for deletion.  When an upgrade is
            // performed, this should indicate older versions of jar files are no longer needed.
            String currentTime = dateFormat.format(Calendar.getInstance().getTime());

            identityFilesForDeletion(new File(installDirs.getInstallBinDir()),
                                     new File(installDirs.getInstallBinVersionDir()),
                                     props,
                                     currentTime);

            // The whole file is rewritten with the entries that are left and the new flags.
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
     * Walks the directory tree and flags every regular file with currentTime. It does not enter
     * excludedDirectory, which File.equals matches by path. A directory that cannot be listed is
     * skipped.
     */
    void identityFilesForDeletion (File directory,
                                   File excludedDirectory,
                                   SimpleProperties props,
                                   String currentTime)
    {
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
                props.put(installedFilePath, currentTime);
            }
            else if (installedFile.isDirectory())
            {
                // Example: with bin/1.0 excluded, bin/0.9/a.jar is flagged and bin/1.0/a.jar is
                // not.
                if (!installedFile.equals(excludedDirectory))
                {
                    identityFilesForDeletion(installedFile,
                                             excludedDirectory,
                                             props,
                                             currentTime);
                }
            }
            else
            {
                Logger.getInstance().warn(
                        new StringBuffer().append(
                                "Unrecognized file-type encountered during deletion: ").append(
                                installedFilePath).toString());
            }
        }
    }

    /**
     * Downloads the URL into targetDir while computing a SHA-1 of the data. The result must match
     * a checksum resource bundled with this class; otherwise the copied file is deleted and the
     * install fails. An archive is then extracted and deleted.
     */
    private void copyFile (URL source, boolean uncompress, File targetDir)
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

            // Sends the context's cookie, if any, so the download carries the same session as the
            // installer.
            setCookieIfApplicable(conn);
            
            // Turns off caching so a stale cached copy is not checked against the new checksum.
            conn.setUseCaches(false);
            in = conn.getInputStream();

            // Looks up the classpath resource "/" + fileName + ".checksum". Example: for "a.jar"
            // it reads "/a.jar.checksum".
            String preComputedChecksum = getPreComputedChecksum(fileName);
            MessageDigest msgDigest = null;
            if (preComputedChecksum != null)
            {
                // The digest is updated as the copy reads the stream, so the file is hashed in a
                // single pass.
                msgDigest = MessageDigest.getInstance("SHA-1");
                in = new DigestInputStream(in, msgDigest);
            }
            else
            {
                logger.warn(
                        new StringBuffer().append("No checksum found for ").append(
                                fileName).toString());
            }

            logger.debug(
                    new StringBuffer().append("Copying file: ").append(fileName).toString());
            // Size -1 tells the stream copy to read until end of stream.
            copiedFile = copyFile(targetDir, fileName, in, -1);

            // A missing checksum is checked only after the copy. The finally block then deletes
            // the copied file, because isCopySuccess is still false.
            if (null == preComputedChecksum)
            {
                throw new InstallException("UCF_E_INVALID_CHEKSUM",
                                           new String[] { fileName });
            }

            // The digest is compared as Base64 text, so the resource must contain exactly the
            // Base64 form of the SHA-1.
            String checksum = Base64.encode(msgDigest.digest());
            if (!preComputedChecksum.equals(checksum))
            {
                throw new InstallException("UCF_E_INVALID_CHEKSUM",
                                           new String[] { fileName });
            }
            
            isCopySuccess = true;
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new InstallException(e);
        }
        finally
        {
            if (in != null)
                in.close();

            // A checksum failure or an I/O error deletes the downloaded file. The stream copy has
            // already replaced any earlier file and removed its .bak.
            if(!isCopySuccess && copiedFile != null)
            {
                copiedFile.delete();
            }
        }

        if (uncompress)
        {
            ZipFile zipFile = null;
            try
            {
                zipFile = new ZipFile(copiedFile);
                File targetRootDir = targetDir;
                // The separator is added so that a sibling such as "/a/binx" does not pass the
                // prefix test for "/a/bin".
                String targetRootPath = targetRootDir.getCanonicalPath();
                if (!targetRootPath.endsWith(File.separator))
                {
                    targetRootPath = targetRootPath + File.separator;
                }
                logger.debug(
                        new StringBuffer().append("Uncompressing file: ").append(
                                copiedFile.getName()).toString());
                // At debug level a dot is printed for each entry, with a new line after every 50.
                boolean isDebugLevel = (logger.getLevel() >= 1);
                PrintStream logStream = logger.getPrintStream();
                int count = 0;
                boolean isMSJVM = JavaInfo.isJavaVendor(5);
                for (Enumeration entries = zipFile.entries(); entries
                        .hasMoreElements();)
                {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    if (entry.isDirectory())
                        continue;

                    File targetFile;
                    if (isMSJVM)
                    {
                        targetFile = new File(targetRootDir,
                                              entry.getName().replace('/', '\\'));
                    }
                    else
                    {
                        targetFile = new File(targetRootDir, entry.getName());
                    }
                    // Entries whose canonical path falls outside the target root, such as
                    // "../x.dll", stop the extraction with an InstallException. Files already
                    // extracted stay.
                    if (!targetFile.getCanonicalPath().startsWith(targetRootPath))
                    {
                        throw new InstallException(new StringBuffer().append(
                                "Archive entry is outside the target directory: ").append(
                                entry.getName()).toString());
                    }
                    // targetDir now names the entry's own directory; the root stays in
                    // targetRootDir, so nested entries are placed relative to the root.
                    targetDir = new File(targetFile.getParent());
                    targetDir.mkdirs();
                    fileName = targetFile.getName();
                    in = null;
                    try
                    {
                        in = zipFile.getInputStream(entry);
                        if (count == 50)
                        {
                            logStream.println();
                            count = 0;
                        }
                        count++;
                        if (isDebugLevel)
                            logStream.print('.');
                        // The entry's declared size is passed on, which can be -1 when the archive
                        // does not record it.
                        copyFile(targetDir,
                                 fileName,
                                 in,
                                 (int) entry.getSize());
                    }
                    finally
                    {
                        if (in != null)
                            in.close();
                    }
                }
                if (isDebugLevel)
                    logStream.println();
            }
            finally
            {
                if (zipFile != null)
                    zipFile.close();
            }
            
            // The archive is removed once extracted. A failed delete throws
            // UCF_E_DELETE_FILE_FAILED with its path.
            if (!copiedFile.delete())
            {
                throw new InstallException("UCF_E_DELETE_FILE_FAILED",
                                           new String[] { copiedFile.getAbsolutePath() });
            }
        }
    }

    private void setCookieIfApplicable (URLConnection conn)
    {
        if (m_installerContext.getCookie() != null)
        {    
            conn.setRequestProperty("Cookie",m_installerContext.getCookie());
        }
    }

    private String extractFileNameFromURL (URL source)
    {
        String fileName = new File(source.getFile()).getName();
        if (JavaInfo.isJavaVendor(5))
        {
            int index;
            if (source.getProtocol().equals("file"))
            {
                index = fileName.lastIndexOf(File.separator);
            }
            else
            {
                index = fileName.lastIndexOf("/");
            }
            if (index != -1)
                fileName = fileName.substring(index + 1);
        }
        return fileName;
    }

    /**
     * Returns the text of the checksum resource, using at most 1024 bytes and the platform default
     * charset, or null when the resource does not exist.
     */
    private String getPreComputedChecksum (String fileName) throws IOException
    {
        String checksum = null;
        InputStream in = getClass().getResourceAsStream(new StringBuffer().append(
                "/").append(fileName).append(".checksum").toString());
        if (in != null)
        {
            byte[] bytes = new byte[1024];
            try
            {
                int totalRead = 0;
                for (int read; (read = in.read(bytes, totalRead, bytes.length
                        - totalRead)) != -1; totalRead += read)
                    ;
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
     * Writes the stream to targetDir/fileName. An existing file is first renamed to a .bak file,
     * after deleting any older .bak. When the write succeeds the .bak is deleted. When it fails,
     * the partial file is deleted and the .bak is renamed back. Failures to delete or rename the
     * old files throw InstallException.
     */
    private File copyFile (File targetDir, String fileName, InputStream in,
                           int size) throws IOException, InstallException
    {
        File targetFile = new File(targetDir, fileName);
        File bakFile = null;

        // Create .bak file
        if (targetFile.exists())
        {
            bakFile = new File(new StringBuffer().append(
                    targetFile.getAbsolutePath()).append(".bak").toString());

            if (bakFile.exists())
            {
                if (!bakFile.delete())
                    throw new InstallException("UCF_E_DELETE_FILE_FAILED",
                            new String[]{bakFile.getAbsolutePath()});
            }

            if (!targetFile.renameTo(bakFile))
                throw new InstallException("UCF_E_RENAME_FILE_FAILED",
                                           new String[] {
                                                   targetFile.getAbsolutePath(),
                                                   bakFile.getAbsolutePath() });
        }

        FileOutputStream out = null;
        byte buffer[] = new byte[BUFFER_SIZE];
        boolean isSuccess = false;
        try
        {
            String path = targetFile.getParent();
            File filePath = new File(path);
            // Creates missing parent directories, for example nested directories from an archive
            // entry.
            if (!filePath.exists()) {
                filePath.mkdirs();
            }

            out = new FileOutputStream(targetFile);
            boolean isMSJVM = JavaInfo.isJavaVendor(5);
            // This bounded read is used only under vendor 5 and only when the size is known.
            if (isMSJVM && size != -1)
            {
                // On the MS JVM read no more than the entry's declared size
                int remaining = size;
                // Reads in chunks of at most the remaining size. Example: size 70000 with a
                // 32768-byte buffer reads 32768, 32768 and then 4464 bytes.
                for (int bytesRead; remaining > 0
                        && (bytesRead = in.read(buffer, 0, Math.min(
                                BUFFER_SIZE, remaining))) != -1; )
                {
                    out.write(buffer, 0, bytesRead);
                    remaining -= bytesRead;
                }
            }
            else
            {
                for (int bytesRead; ((bytesRead = in.read(buffer)) != -1);)
                    out.write(buffer, 0, bytesRead);
            }
            
            isSuccess = true;
        }
        finally
        {
            if (out != null)
            {
                out.close();
            }

            if(bakFile != null)
            {
                if(isSuccess)
                {
                    // Delete .bak file
                    bakFile.delete();
                }
                else
                {
                    // Delete rubbish file
                    targetFile.delete();

                    // Restore file
                    bakFile.renameTo(targetFile);
                }
            }
        }
        return targetFile;
    }

    /**
     * Deletes the legacy UCF registry key. Only performed for the "shared"
     * app ID on Windows.
     */
    private static void deleteLegacyVersionRegistryEntry(
            InstallerDescriptor installerDesc, File dllFile)
    {
        // if operating system is windows and if its shared application, then
        // only perform legacy version delete operation.
        if (OSInfo.isOSWindows()
                && installerDesc.getAppId().equals("shared"))
        {
            // remove UCF registry entry
            IRegistryKey subKey = null;
            // If an open or the delete throws WindowsNativeRegistryException, the remaining steps
            // are skipped without logging.
            try
            {
                RegistryFactory regFactory = new RegistryFactory(dllFile);
                IRegistryKey rootKey = regFactory
                        .getRootKey("HKEY_CURRENT_USER");
                // The UCF subkey is opened and closed before its parent is opened for the delete,
                // so a failed open there skips the delete.
                subKey = rootKey.openSubKey(UCF_SUB_KEY, true);
                subKey.close();
                subKey = rootKey.openSubKey(DCTM_SUB_KEY, false);
                // Removes the "UCF" child under the parent key opened on the line above.
                subKey.deleteSubKey("UCF");
            }
            catch (WindowsNativeRegistryException e)
            {
            }
            finally
            {
                try
                {
                    // subKey holds whichever key was opened last, so the finally block closes that
                    // one.
                    if (subKey != null)
                    {
                        subKey.close();
                    }
                }
                catch (WindowsNativeRegistryException wnre)
                {
                    Logger.getInstance().warn("Unable to close registry key",wnre);
                }
            }
        }
    }

    /**
     * Checks the javaPath given in the install descriptor for consistency. If it is
     * invalid, replaces it with another valid path.
     */
    private void checkAndResetJavaExePath(InstallDescriptor installDesc,
                                          InstallDirsInfo installDirs,
                                          RuntimeLocationDescriptor runtimeLocDescriptor) 
                    throws InstallException, IOException
    {
        // The Java descriptor comes from the install record, so changes made here reach the file
        // written at the end of this method.
        JavaDescriptor javaDesc = installDesc.getJavaDescriptor();

        //check javaPath in install descriptor for validity
        if (javaDesc.getExecutablePath().exists())
        {
            // An executable that still exists leaves the record as it is, and nothing is
            // rewritten.
            return;
        }
        //path is invalid, correct it.

        Logger.getInstance().debug("Invaid java path " + javaDesc.getExecutablePath() + "; resetting it");

        VMInfo vmToUse = null;
        VMInfo[] vmsFound;
        // Records without a minimum version fall back to the recorded VM version as the minimum.
        String minJavaVersionStr = javaDesc.getMinVersion();
        if(minJavaVersionStr == null)
        {
            minJavaVersionStr = javaDesc.getVersion();
        }
        SoftwareVersion minJavaVersion = new SoftwareVersion(minJavaVersionStr);
        File jreInstallsFile = new File(installDirs.getInstallConfigDir(), JRE_INSTALLS_FILE_NAME);

        JavaLocator javaLocator = new JavaLocator();
        // Uses the same JRE installs file as buildJavaDescriptor, so JREs installed by installVM
        // can be found.
        javaLocator.addHintProcessor(new UCFJREHintProcessor(jreInstallsFile));

        if (OSInfo.isOSWindows())
        {
            String[] options = javaDesc.getOptions();
            DllInfo[] dlls = new DllInfo[1];
            String winDll = RegistryHintProcessorUtils.getDLLName();
            for(int i = 0; i < options.length; i++)
            {
                // Searching from index 2 skips the "-D" prefix. The directory is the text after
                // "=". If no such option exists, dlls[0] stays null.
                if(options[i].indexOf("java.library.path",2) != -1)
                {
                    File dll = new File(options[i].substring(options[i].indexOf('=') + 1), winDll);
                    dlls[0] =  new DllInfo(winDll, dll);
                    break;
                }
            }
            vmsFound = javaLocator.findVM(minJavaVersion, dlls, true);
        }
        else
        {
            vmsFound = javaLocator.findVM(minJavaVersion, new DllInfo[0], true);
        }
        if (vmsFound == null || vmsFound.length == 0)
        {
            // A JRE is downloaded only when the required minimum is at most the runtime
            // descriptor's version. Example: minimum 1.5 with descriptor 1.6 installs it, while
            // minimum 1.7 with descriptor 1.6 throws.
            if (minJavaVersion.compareTo(new SoftwareVersion(runtimeLocDescriptor.getVersion())) <= 0)
            {
                vmToUse =  installVM(runtimeLocDescriptor, installDirs);
            }
            if(vmToUse == null)
            {
                throw new InstallException("UCF_E_UNABLE_TO_LOCATE_JAVA", new String[]{minJavaVersionStr});
            }
        }
        else
        {
            vmToUse =  vmsFound[0];
        }
       
        // Switch to javaw.exe if running on windows
        if (OSInfo.isOSWindows())
            vmToUse.setExecutablePath(new File (vmToUse.getExecutablePath().getParent(), "javaw.exe"));

        // The update attribute is ignored; only the base version is recorded.
        vmToUse.getVersion().setUpdate(null);
        
        // Only the version and path change; the minimum version and the options stay as recorded.
        javaDesc.setVersion(vmToUse.getVersion().getFormatted());
        javaDesc.setExecutablePath(vmToUse.getExecutablePath());
        Logger.getInstance().debug("New java path " + vmToUse.getExecutablePath());
        // Saves the launcher data that holds installDesc, so the repaired path is used on the next
        // launch.
        new InstallsConfigurationWriter().write(m_launcherInfo);
    }

    /**
     * Downloads and extracts the runtime's JRE archive into the install root directory. It then
     * reads the version of the executable at the descriptor's relative path and records the JRE in
     * the JRE installs file. Returns null when the descriptor has no URL.
     */
    private VMInfo installVM (RuntimeLocationDescriptor runtimeLocDescriptor , InstallDirsInfo dirsInfo)
        throws InstallException, IOException
	{
         URL javaLoc = runtimeLocDescriptor.getHref();
    	 if(javaLoc == null){
            return null;
         }		
        
         File jreInstallsFile = new File(dirsInfo.getInstallConfigDir(),
                                            JRE_INSTALLS_FILE_NAME);

         String targetDir = dirsInfo.getInstallRootDir();
         File exePath = new File(targetDir,runtimeLocDescriptor.getExecutablePath());
	     copyFile(javaLoc,true,new File(targetDir));
         // The JRE is recorded in the installs file so a later JavaLocator search can find this
         // JRE through UCFJREHintProcessor.
         JREDescriptors jreDescriptors = new JREInstallsConfigReader().read(jreInstallsFile);
         JREDescriptor jreDesc = new JREDescriptor(JavaVersionVerifier.extractVersion(exePath),
                                                    exePath);
         jreDescriptors.addDescriptor(jreDesc);
         new JREInstallsConfigWriter().write(jreDescriptors, jreInstallsFile);

         VMInfo vm  = new VMInfo();
         vm.setVersion(new SoftwareVersion(jreDesc.getVersion()));
         vm.setExecutablePath(jreDesc.getExecutablePath());
         return vm;         
	}
    
    /**
     * Set by doesUCFCompatibleVersionExist when an older install exists. It is null when there is
     * none or when that install has no "in" directory.
     */
    public String getOldRuntimeRootDir ()
    {
        return m_oldRuntimeRootDir;
    }

    public void setOldRuntimeRootDir (String oldRuntimeRootDir)
    {
        this.m_oldRuntimeRootDir = oldRuntimeRootDir;
    }

    /**
     * Source of the installer configuration, the codebase host, the host verifier and the cookie.
     */
    private IInstallerContext m_installerContext;
    /**
     * Filled lazily by loadInstallerDescriptor or by isNeedUpdate. Its app version can be replaced
     * by the installed version in doesUCFCompatibleVersionExist.
     */
    private InstallerDescriptor m_installerDesc = null;
    private PlatformDescriptor m_platformDesc = null;
    /**
     * The merged, path-resolved runtime for this OS. Both getInvokerOptionValue and the install
     * steps read it.
     */
    private RuntimeDescriptor m_runtimeDescriptor = null;
    /**
     * Launcher and install records for the installs home. Both installs-configuration writers save
     * from this object.
     */
    private LauncherInfo m_launcherInfo = null;
    private String m_oldRuntimeRootDir = null;
    /**
     * The version the server offered, set only when a compatible install already exists.
     * isClientVersionHigherThanServer reads it.
     */
    private SoftwareVersion m_versionFromServer = null;


    /**
     * getRootDir treats an older install as present only when this subdirectory exists.
     */
    private static final String IN_DIR_NAME = "in";
    private static final String DCTM_SUB_KEY = "SOFTWARE\\Documentum";
    private static final String UCF_SUB_KEY = "SOFTWARE\\Documentum\\UCF";
    private static final String ZIP_FILE_EXTN = ".zip";
    private static final boolean IS_DEVELOPER_MODE = false;
    /**
     * Negative, so adding it to today gives the cutoff seven days back.
     */
    private static final int FILE_DELETION_CALENDAR_DELTA = -7;
    private static final String JRE_INSTALLS_FILE_NAME = "ucf.jre.installs.xml";
    private static final String WHITELIST_XML_FILE_NAME = "ucf.whitelist.xml";
    private static final String INSTALLED_COMPONENTS_HEADER = "File denoting installed executables that can later be uninstalled";
    /**
     * The copy buffer is 32 KiB; the bounded read never asks for more than this at once.
     */
    private static final int BUFFER_SIZE = 32768;
    private static final String JAVA_LOGGING_CLASS = "com.seldevia.ucf.client.logging.impl.ConfigureLogger";

     /**
      * Accepts names ending in the given suffix, matched with case. A directory whose name has
      * that suffix also matches.
      */
     private static class ExtFilenameFilter implements FilenameFilter
    {
        ExtFilenameFilter (String ext)
        {
            m_ext = ext;
        }

        public boolean accept (File dir, String name)
        {
            return name.endsWith(m_ext);
        }

        private String m_ext = null;
    }
}
