/*
 * Prepares the client configuration template for an install or upgrade. write first gathers the
 * supplied descriptors. It then records the registry mode and file found in the current config
 * file and in the older ucf-java config directory into a migrate properties file, and only after
 * that does it touch the current config file. On upgrade the existing config is merged with the
 * new descriptors and moved to a .bak file while the template is written; the backup is deleted on
 * success and moved back on failure. On a fresh install every option is passed through
 * overwriteOption before writing.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.configuration.impl.CompatibilityVersion;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationDescriptor;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationReader;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationWriter;
import com.seldevia.ucf.common.install.configuration.impl.Configurations;
import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class ClientConfigurationTemplateWriter
{
    /**
     * Writes the client configuration template to the given directory based on
     * the specified set of configuration descriptors. If a client configuration
     * file already exists in that directory, its content is merged with the new
     * descriptors; descriptors that exist only in the existing file are kept in
     * the merged template. The registry settings of the existing configuration
     * files are written to a registry migrate properties file.
     *
     * @param configDescs
     *            the set of configuration descriptors
     * @param configDir
     *            the configuration directory
     * @param currentAppVersion
     *            the version of the installed helper app
     * @throws IOException
     *             if the file writing fails
     * @throws InstallException
     *             any other exceptions identify an unsuccessful installation
     */
    public void write(Enumeration configDescs, File configDir, String currentAppVersion) throws IOException, InstallException
    {
        // Descriptors are collected into a fresh Configurations, so the enumeration is consumed
        // once and every later step works on newConfigs.
        Configurations newConfigs = new Configurations();
        while (configDescs.hasMoreElements())
        {
            ConfigurationDescriptor configDesc = (ConfigurationDescriptor) configDescs.nextElement();
            newConfigs.addConfigurationDescriptor(configDesc);
        }

        File templateFile = new File(configDir,
                "ucf.client.config.template." + XML_FILE_EXTENSION);
        File configFile = new File(configDir, "ucf.client.config." + XML_FILE_EXTENSION);
        // Config file of the older ucf-java layout; it is only read for its registry settings and
        // is never written here.
        File configFile65SP2 = new File(getConfigDirFor65SP2(configDir), "ucf.client.config."
                + XML_FILE_EXTENSION);

        // Must run before the rename below, because it reads configFile, which is gone from its
        // path once it has been moved to the backup.
        getRegistryDetailsAndWriteRegistryMigratePropertiesFile(configFile, configFile65SP2, configDir);

        boolean isRenamed = false;
        boolean isWritten = false;
        File bakFile = null;
        try
        {
            if (configFile.exists())
            {
                // The merge also reads configFile, so it too has to happen before the rename.
                newConfigs = mergeConfigs(newConfigs, configFile);

                bakFile = new File(configFile.getAbsolutePath() + ".bak");

                // remove any leftover backup file
                bakFile.delete();
                // If the rename fails, isRenamed stays false and the InstallException is thrown
                // before any template is written, so the finally block leaves both files alone.
                isRenamed = configFile.renameTo(bakFile);

                if (!isRenamed)
                {
                    String[] args = { configFile.getAbsolutePath(), bakFile.getAbsolutePath() };
                    throw new InstallException("UCF_E_RENAME_FILE_FAILED", args);
                }
            }
            else
            // non-upgrade installation
            {
                newConfigs = setAllConfigOptionsNonPersistent(newConfigs);
            }

            ConfigurationWriter writer = new ConfigurationWriter();
            // The template is written to templateFile, a separate path from configFile.
            writer.write(templateFile, newConfigs, currentAppVersion,
                    CompatibilityVersion.VERSION_5_3_0_1);
            // Reached only when the writer returned without throwing, which lets the finally block
            // tell success from failure.
            isWritten = true;
        }
        finally
        {
            // The backup is deleted only after the template was written; otherwise the original
            // config file is restored from it.
            if (isRenamed)
            {
                if (isWritten)
                {
                    bakFile.delete();
                }
                else
                {
                    // Anything at the original path is removed first so that the backup can take
                    // that name again.
                    configFile.delete();
                    bakFile.renameTo(configFile);
                }
            }
        }
    }

    /**
     * Changes the descriptors in place and returns the same Configurations object it received;
     * each option is overwritten from its own descriptor.
     */
    private Configurations setAllConfigOptionsNonPersistent(Configurations newConfigs)
    {
        Enumeration newDescs = newConfigs.getConfigurationDescriptors();
        while (newDescs.hasMoreElements())
        {
            ConfigurationDescriptor newDesc = (ConfigurationDescriptor) newDescs.nextElement();
            Enumeration optionNames = newDesc.getOptionNames();
            while (optionNames.hasMoreElements())
            {
                String optionName = (String) optionNames.nextElement();
                newDesc.overwriteOption(optionName, newDesc);
            }
        }
        return newConfigs;
    }

    /**
     * Climbs four parents, so configDir must look like <base>/<ucf dir>/<host>/<sandbox>/config;
     * with fewer ancestors getParentFile returns null and the call fails. Example:
     * /home/u/ucf/hostA/shared/config gives sandbox shared, host hostA and base /home/u, hence
     * /home/u/ucf-java/hostA/shared/config.
     */
    private File getConfigDirFor65SP2(File configDir)
    {
        String sandBoxName = configDir.getParentFile().getName();
        String hostName = configDir.getParentFile().getParentFile().getName();
        File ucfInstallationDir = configDir.getParentFile().getParentFile().getParentFile().getParentFile();

        File ucfDirFor65SP2 = new File(ucfInstallationDir, "ucf-java" + File.separatorChar + hostName
                + File.separatorChar + sandBoxName + File.separatorChar + "config");
        return ucfDirFor65SP2;
    }

    /**
     * Returns the configurations read from configFile after updating them from the new ones, so
     * descriptors found only in the existing file survive. A new descriptor missing from the file
     * is added whole. For a matching descriptor each new option is merged by the rule below, and
     * the descriptor takes the new config version. Options that exist only in the old descriptor
     * are never visited and stay as they are.
     */
    private Configurations mergeConfigs(Configurations newConfigs, File configFile) throws InstallException
    {
        ConfigurationReader reader = new ConfigurationReader();
        Configurations existingConfigs = reader.read(configFile);

        Enumeration newDescs = newConfigs.getConfigurationDescriptors();
        while (newDescs.hasMoreElements())
        {
            ConfigurationDescriptor newDesc = (ConfigurationDescriptor) newDescs.nextElement();
            ConfigurationDescriptor existingDesc = existingConfigs.getConfigurationDescriptor(newDesc.getName());
            if (existingDesc == null)
            {
                existingConfigs.addConfigurationDescriptor(newDesc);
            }
            else
            {
                Enumeration optionNames = newDesc.getOptionNames();
                while (optionNames.hasMoreElements())
                {
                    String optionName = (String) optionNames.nextElement();
                    // if the old config value is set
                    if (existingDesc.getOptionValue(optionName) != null)
                    {
                        // keep the old config value only if it is persistent
                        // and the new config value is not
                        boolean persistExistingConfig = !newDesc.isOptionPersistent(optionName)
                                && existingDesc.isOptionPersistent(optionName);
                        if (!persistExistingConfig)
                        {
                            existingDesc.overwriteOption(optionName, newDesc);
                        }
                    }
                    else
                    // old content is empty
                    {
                        // Persistence is not checked when the old value is null.
                        existingDesc.copyOption(optionName, newDesc);
                    }
                }
                existingDesc.setConfigVersion(newDesc.getConfigVersion());
            }
        }
        return existingConfigs;
    }

    private void getRegistryDetailsAndWriteRegistryMigratePropertiesFile(File configFile, File configFile65SP2,
            File configDir) throws InstallException
    {
        // Both start with empty strings, so a config file that is missing adds no properties.
        RegistryDetails registryDetailsNon65SP2OOTB = new RegistryDetails();
        RegistryDetails registryDetails65SP2OOTB = new RegistryDetails();

        if (configFile.exists())
            registryDetailsNon65SP2OOTB = getRegistryDetails(configFile);

        if (configFile65SP2.exists())
            registryDetails65SP2OOTB = getRegistryDetails(configFile65SP2);

        writeRegistryMigrateConfigFile(registryDetailsNon65SP2OOTB, registryDetails65SP2OOTB, configDir);
    }

    /**
     * Later descriptors override earlier ones: after the loop each field holds the last non-null
     * value in enumeration order, or the empty default if no descriptor had the option.
     */
    private RegistryDetails getRegistryDetails(File configFile) throws InstallException
    {
        ConfigurationReader reader = new ConfigurationReader();
        Configurations configs = reader.read(configFile);
        RegistryDetails registryDetails = new RegistryDetails();

        Enumeration descs = configs.getConfigurationDescriptors();
        // A descriptor without these options keeps the values found in an earlier one.
        while (descs.hasMoreElements())
        {
            ConfigurationDescriptor configurationDescriptor = (ConfigurationDescriptor) descs.nextElement();
            String registryMode = configurationDescriptor.getOptionValue(REGISTRY_MODE);
            String registryFile = configurationDescriptor.getOptionValue(REGISTRY_FILE);
            if (registryMode != null)
                registryDetails.registryMode = registryMode;
            if (registryFile != null)
                registryDetails.registryFile = registryFile;
        }
        return registryDetails;
    }

    private void writeRegistryMigrateConfigFile(RegistryDetails registryDetailsNon65SP2OOTB,
            RegistryDetails registryDetails65SP2OOTB, File configDir)
    {
        File regsitryMigrateFile = new File(configDir, REGISTRY_MIGRATE_CONFIG_FILE);

        // The suffix keeps the two sources apart in one file, giving keys such as
        // registry.file.ucf and registry.mode.ucf-java.
        Properties registryUpdateProperties = setRegistryUpdateProperties(
                registryDetailsNon65SP2OOTB.registryMode, registryDetailsNon65SP2OOTB.registryFile,
                "ucf");
        Properties registryUpdateProperties65SP2 = setRegistryUpdateProperties(
                registryDetails65SP2OOTB.registryMode, registryDetails65SP2OOTB.registryFile,
                "ucf-java");

        writeRegistryMigratePropertiesToFile(regsitryMigrateFile, registryUpdateProperties,
                registryUpdateProperties65SP2);
    }

    /**
     * Blank or null values produce no entry. Example: mode file, registry file reg.XML and suffix
     * ucf give registry.file.ucf=reg.XML and registry.mode.ucf=xml; with reg.dat the mode stays
     * file. A registry file without a mode writes only the file key.
     */
    private Properties setRegistryUpdateProperties(String registryMode, String registryFile, String ucfDirType)
    {
        final String XML = "xml";

        Properties registryUpdateProperties = new Properties();
        if (!isEmpty(registryFile))
        {
            registryUpdateProperties.setProperty(REGISTRY_FILE + "." + ucfDirType, registryFile);
        }

        // If a registry mode is provided, it is replaced by 'xml' when the
        // registry file is an xml file.
        if (!isEmpty(registryMode))
        {
            if (!isEmpty(registryFile) && registryFile.toLowerCase().endsWith(XML.toLowerCase()))
                registryMode = XML;
            registryUpdateProperties.setProperty(REGISTRY_MODE + "." + ucfDirType, registryMode);
        }
        return registryUpdateProperties;
    }

    private void writeRegistryMigratePropertiesToFile(File regsitryUpdateFile,
            Properties registryUpdateProperties, Properties registryUpdateProperties65SP2)
    {
        // With nothing to record the method returns before the delete, so a migrate file left from
        // an earlier run stays in place.
        if (registryUpdateProperties.size() == 0 && registryUpdateProperties65SP2.size() == 0)
            return;
        try
        {
            if (regsitryUpdateFile.exists())
                regsitryUpdateFile.delete();

            regsitryUpdateFile.getParentFile().mkdirs();
            regsitryUpdateFile.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(regsitryUpdateFile);

            // Both property sets are stored one after the other in the same stream, each under its
            // own comment header, so the file holds the keys of both.
            registryUpdateProperties.store(outputStream, "Registry Update Properties Non 6.5 SP2 OOTB");
            registryUpdateProperties65SP2
                    .store(outputStream, "Registry Update Properties 6.5 SP2 OOTB");
            outputStream.close();
        }
        catch (IOException e)
        {
            // I/O failures are logged, not rethrown, so the installation carries on without the
            // migrate file.
            if (InstallerLoggerUtil.getInstance().isLogToFile())
            {
                InstallerLoggerUtil.getInstance().getInstallerLogger().writeException(e);
            }
            else
            {
                e.printStackTrace();
            }
        }
    }

    private boolean isEmpty(String value)
    {
        // Strings made only of whitespace count as empty.
        return value == null || value.trim().equals("");
    }

    private class RegistryDetails
    {
        String registryFile = "";
        String registryMode = "";
    }

    private static final String XML_FILE_EXTENSION = "xml";
    private static final String REGISTRY_MIGRATE_CONFIG_FILE = "ucf.registry.migrate.properties";
    /**
     * Serves both as an option name read from the config descriptors and as a key prefix in the
     * migrate file.
     */
    private static final String REGISTRY_MODE = "registry.mode";
    private static final String REGISTRY_FILE = "registry.file";
}
