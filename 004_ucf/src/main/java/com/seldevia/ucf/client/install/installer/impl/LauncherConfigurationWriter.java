/*
 * Creates the launcher configuration file with one com.seldevia.ucf descriptor whose installs.home
 * option holds the installs home directory path, creating that directory when absent. A file that
 * already exists is left untouched.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.client.install.launcher.impl.LauncherInfo;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.configuration.impl.CompatibilityVersion;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationDescriptor;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationWriter;
import com.seldevia.ucf.common.install.configuration.impl.Configurations;
import com.seldevia.ucf.common.install.installer.impl.Utils;

import java.io.File;
import java.io.IOException;

public class LauncherConfigurationWriter
{
   public void write(LauncherInfo launcherInfo) throws IOException, InstallException
   {
      // create the launcher home configuration file unless it already exists
      File launcherHomeConfigFile = new File(launcherInfo.getLauncherConfigFilePath());
      // Only a missing file is written, so an existing configuration and any edits in it survive
      // later runs.
      if(!launcherHomeConfigFile.exists())
      {
         Configurations configs = new Configurations();
         ConfigurationDescriptor desc = new ConfigurationDescriptor("com.seldevia.ucf");

         File launcherHome = launcherInfo.getInstallsHome();
         // Creates the directory, if absent, before its path is stored in the option.
         if(!launcherHome.exists()) launcherHome.mkdirs();

         String path = Utils.canonicalizePath(launcherHome.getAbsolutePath());
         desc.addOptionValue("installs.home", path);
         configs.addConfigurationDescriptor(desc);

         ConfigurationWriter writer = new ConfigurationWriter();
         CompatibilityVersion launcherConfigFileVersion = CompatibilityVersion.VERSION_5_3_0;
         // The file is written with the 5.3.0 format label and compatibility version.
         writer.write(launcherHomeConfigFile, configs, "5.3.0", launcherConfigFileVersion);
      }
   }
}
