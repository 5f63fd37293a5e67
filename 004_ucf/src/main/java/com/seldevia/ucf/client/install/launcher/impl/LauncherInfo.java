package com.seldevia.ucf.client.install.launcher.impl;

import com.seldevia.ucf.client.install.installer.impl.InstallsConfigReader;
import com.seldevia.ucf.client.install.installer.impl.InstallsDescriptor;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationDescriptor;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationReader;
import com.seldevia.ucf.common.install.installer.impl.Utils;

import java.io.File;

/**
 * This class encapsulates the information about the UCF Launcher -- for ex .
 * Installs home directory.
 */
public class LauncherInfo {
    /**
    * Creates a LauncherInfo instance with the passed in default Home Directory.
    *
    * @param defaultInstallsHome The UCF Apps' home directory
    */
    public LauncherInfo(File defaultInstallsHome) throws InstallException {
        // The launcher config always lives under the default home, even when it points elsewhere.
        // For example "/ucf" gives "/ucf/config/ucf.launcher.config.xml" on Unix.
        m_launcherConfigFilePath = new StringBuffer().
                                    append(Utils.getPathWithTrailingSlash(defaultInstallsHome.getAbsolutePath())).
                                    append(LAUNCHER_CONFIG_REL_FILE_PATH).toString();
    	File launcherHomeConfigFile = new File(m_launcherConfigFilePath);
        setInstallsHome(defaultInstallsHome, launcherHomeConfigFile);
        // Order matters: loadInstalls resolves its file against m_installsHome set on the line
        // above.
        loadInstalls();
    }

    private void setInstallsHome(File defaultInstallsHome, File launcherHomeConfigFile) throws InstallException {
        // The config file, when present, overrides the default home outright; no check is made
        // that the new folder exists.
        m_installsHome = launcherHomeConfigFile.exists() ? readInstallsHomeFromLauncherConfig(launcherHomeConfigFile) : defaultInstallsHome;
    }

    private File readInstallsHomeFromLauncherConfig(File launcherHomeConfigFile) throws InstallException {
        ConfigurationReader reader = new ConfigurationReader();
        // Only the "com.seldevia.ucf" section is read, and its "installs.home" option gives the
        // folder.
        ConfigurationDescriptor configDesc = reader.read(launcherHomeConfigFile).getConfigurationDescriptor("com.seldevia.ucf");

        return new File(configDesc.getOptionValue("installs.home"));
    }

    /**
     * Public so callers can reload after an install changes the file; LauncherService calls it
     * before each launch.
     */
    public void loadInstalls() throws InstallException {
        File installsConfigFile = new File(m_installsHome, INSTALLS_CONFIG_REL_FILE_PATH);

    	if(installsConfigFile.exists()) {
    		InstallsConfigReader handler = new InstallsConfigReader();
    		m_installsDesc = handler.read(installsConfigFile);
    	} else {
            // A missing installs file gives an empty descriptor rather than an error.
            m_installsDesc = new InstallsDescriptor();
    	}
    }
    /**
     * Returns the UCF Installs Descriptor object.
     *
     * @return The UCF Installs Descriptor object.
     */
    public InstallsDescriptor getInstallsDescriptor() {
        return m_installsDesc;
    }

   /**
    * Returns the UCF installs home directory.
    *
    * @return The UCF installs home directory.
    */
    public File getInstallsHome() {
        return m_installsHome;
    }

    public String getLauncherConfigFilePath() {
        return m_launcherConfigFilePath;
    }

    private static final String LAUNCHER_CONFIG_REL_FILE_PATH = new StringBuffer().
                                                                append("config").
                                                                append(File.separatorChar).
                                                                append("ucf.launcher.config.xml").toString();

    public static final String INSTALLS_CONFIG_REL_FILE_PATH = new StringBuffer().
                                                        append("config").
                                                        append(File.separatorChar).
                                                        append("ucf.installs.config.xml").toString();

    private File m_installsHome;
    private InstallsDescriptor m_installsDesc;
    private String m_launcherConfigFilePath;
}
