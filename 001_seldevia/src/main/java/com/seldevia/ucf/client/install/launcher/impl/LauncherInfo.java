/*
 * Works out where installs live and loads their descriptor. The constructor builds the launcher
 * config path under the default home and lets that file, if it exists, override the installs home.
 * It then calls loadInstalls, which needs m_installsHome set first. The getters expose the
 * resulting home, descriptor and launcher config path.
 */
package com.seldevia.ucf.client.install.launcher.impl;

import com.seldevia.ucf.client.install.installer.impl.InstallsConfigReader;
import com.seldevia.ucf.client.install.installer.impl.InstallsDescriptor;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationDescriptor;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationReader;
import com.seldevia.ucf.common.install.installer.impl.Utils;

import java.io.File;

public class LauncherInfo {

    private File m_installsHome;
    private InstallsDescriptor m_installsDesc;
    private String m_launcherConfigFilePath;

    public LauncherInfo(File defaultInstallsHome) throws InstallException
    {
        m_launcherConfigFilePath = Utils.getPathWithTrailingSlash(defaultInstallsHome
                .getAbsolutePath())
                + LAUNCHER_CONFIG_REL_FILE_PATH;
        File launcherHomeConfigFile = new File(m_launcherConfigFilePath);
        setInstallsHome(defaultInstallsHome, launcherHomeConfigFile);
        loadInstalls();
    }

    private void setInstallsHome(File defaultInstallsHome, File launcherHomeConfigFile)
            throws InstallException
    {
        // Only the file's existence decides. An existing file is always read, and nothing here
        // falls back to the default home if reading it throws.
        m_installsHome = launcherHomeConfigFile.exists() ? readInstallsHomeFromLauncherConfig(launcherHomeConfigFile) : defaultInstallsHome;
    }

    private File readInstallsHomeFromLauncherConfig(File launcherHomeConfigFile) throws InstallException
    {
        ConfigurationReader reader = new ConfigurationReader();
        ConfigurationDescriptor configDesc = reader.read(launcherHomeConfigFile).getConfigurationDescriptor("com.seldevia.ucf");
        // A missing com.seldevia.ucf section or installs.home option is not handled here.
        return new File(configDesc.getOptionValue("installs.home"));
    }

    /**
     * Public, so it can be called again to reload after the installs config changes. A missing
     * file yields an empty descriptor rather than an error.
     */
    public void loadInstalls() throws InstallException
    {
        File installsConfigFile = new File(m_installsHome,
                INSTALLS_CONFIG_REL_FILE_PATH);
        if (installsConfigFile.exists())
        {
            InstallsConfigReader handler = new InstallsConfigReader();
            m_installsDesc = handler.read(installsConfigFile);
        } else
        {
            m_installsDesc = new InstallsDescriptor();
        }
    }

    public InstallsDescriptor getInstallsDescriptor()
    {
        return m_installsDesc;
    }

    public File getInstallsHome()
    {
        return m_installsHome;
    }

    public String getLauncherConfigFilePath()
    {
        return m_launcherConfigFilePath;
    }

    private static final String LAUNCHER_CONFIG_REL_FILE_PATH = "config"
            + File.separatorChar + "ucf.launcher.config.xml";
    /**
     * This path is resolved against the chosen installs home, not the default home the constructor
     * was given.
     */
    public static final String INSTALLS_CONFIG_REL_FILE_PATH = "config"
            + File.separatorChar + "ucf.installs.config.xml";
}
