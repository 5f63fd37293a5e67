package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.configuration.impl.CompatibilityVersion;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationDescriptor;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationReader;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationWriter;
import com.seldevia.ucf.common.install.configuration.impl.Configurations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Writes the client configuration: merges into an existing config file, or writes a template when
 * none exists, and records registry settings for migration.
 */
public class ClientConfigurationTemplateWriter
{
   public ClientConfigurationTemplateWriter()
   {
      super();
   }

   /**
    * When a config exists, the merged result goes to the template file if updating, otherwise back
    * to the config file; with no config, always to the template.
    */
   public void write(Enumeration configDescs, File configDir, String currentAppVersion, boolean isClientUpdating) throws IOException, InstallException
   {
      Configurations newConfigs = new Configurations();

      while (configDescs.hasMoreElements())
      {
         ConfigurationDescriptor configDesc = (ConfigurationDescriptor) configDescs.nextElement();
         newConfigs.addConfigurationDescriptor(configDesc);
      }

      File templateFile = new File(configDir, "ucf.client.config.template." + XML_FILE_EXTENSION);
      File configFile = new File(configDir, "ucf.client.config." + XML_FILE_EXTENSION);
      File configFile65SP2 = new File(getConfigDirFor65SP2(configDir), "ucf.client.config.xml");
      // Runs before the existing config is renamed, so registry details can still be read from it.
      getRegistryDetailsAndWriteRegistryMigratePropertiesFile(configFile,configFile65SP2,configDir);
      
      boolean isRenamed = false;
      boolean isWritten = false;
      File bakFile = null;

      try
      {
         if (configFile.exists())
         {
            newConfigs = mergeConfigs(newConfigs, configFile);

            bakFile = new File(new StringBuffer().append(configFile.getAbsolutePath())
                                                 .append(".bak").toString());
            // Any stale backup is removed first so renameTo can succeed where it would fail on an
            // existing target.
            bakFile.delete();

            isRenamed = configFile.renameTo(bakFile);
            if (!isRenamed)
            {
               String[] args =
               {configFile.getAbsolutePath(), bakFile.getAbsolutePath()};
               throw new InstallException("UCF_E_RENAME_FILE_FAILED", args);
            }

            new ConfigurationWriter().write(isClientUpdating ? templateFile : configFile, newConfigs, currentAppVersion, CompatibilityVersion.VERSION_5_3_0_1);
            isWritten = true;
         }
         else
         {
        	 //Set all the option values as non-persistent.
        	 newConfigs = setAllConfigOptionsNonPersistent(newConfigs);
             new ConfigurationWriter().write(templateFile, newConfigs, currentAppVersion, CompatibilityVersion.VERSION_5_3_0_1);
         }
      }
      finally
      {
         // The backup is deleted only after a successful write; otherwise the previous config is
         // restored from it.
         if (isRenamed)
         {
            if (isWritten)
               bakFile.delete();
            else
            {
               configFile.delete();
               bakFile.renameTo(configFile);
            }
         }
      }
   }
   
   /**
    * Overwrites each option with itself from the same descriptor; the descriptors are changed in
    * place and the same object is returned.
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
   
   /*
   * This method takes the config dir and returns the location
   * of the matching 6.5SP2 config dir under the ucf-java directory
   */
  private File getConfigDirFor65SP2(File configDir)
  {
	 // Assumes configDir is at least four levels deep, as .../<root>/x/<host>/<sandbox>/config; a
	 // shallower path throws NullPointerException. E.g. /a/ucf/h1/s1/config maps to
	 // /a/ucf-java/h1/s1/config.
	 String sandBoxName = configDir.getParentFile().getName();
	 String hostName = configDir.getParentFile().getParentFile().getName();
	 File ucfInstallationDir = configDir.getParentFile().getParentFile().getParentFile().getParentFile();
	 File ucfDirFor65SP2 = new File(ucfInstallationDir,"ucf-java"+File.separatorChar+ hostName +File.separatorChar+ sandBoxName + File.separatorChar +"config");
	 return ucfDirFor65SP2;
  }


   /**
    * Keeps existing descriptors and options; new descriptors are added whole and new options are
    * copied in when absent.
    */
   private Configurations mergeConfigs(Configurations newConfigs, File configFile)
         throws InstallException
   {
      ConfigurationReader reader = new ConfigurationReader();
      Configurations existingConfigs = reader.read(configFile);

      Enumeration newDescs = newConfigs.getConfigurationDescriptors();
      while (newDescs.hasMoreElements())
      {
         ConfigurationDescriptor newDesc = (ConfigurationDescriptor) newDescs.nextElement();
         ConfigurationDescriptor existingDesc = existingConfigs
               .getConfigurationDescriptor(newDesc.getName());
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

               // If the option value exists in the configuration file that is already present,
               // then we don't copy non-persistent values.
               if (existingDesc.getOptionValue(optionName) != null)
               {
                  // If the new config option is non-persistent and existing config option is persistent,
                  // then we don't override the existing persistent option. Otherwise we overwrite.
                  boolean persistExistingConfig = !newDesc.isOptionPersistent(optionName) && existingDesc.isOptionPersistent(optionName);
                  
                  if(!persistExistingConfig)
                    existingDesc.overwriteOption(optionName, newDesc);
               }
               else
               {
                  existingDesc.copyOption(optionName, newDesc);
               }
            }

            // The existing descriptor takes the new config version even when all its options were
            // kept.
            existingDesc.setConfigVersion(newDesc.getConfigVersion());
         }
      }

      return existingConfigs;
   }
   
   /**
    * This method gets the registry info from the ucf.client.config.xml file in Non 6.5 sp2 OOTB location
    * and 6.5 sp2 OOTB location and writes it to the external properties file
    * after doing required formatting,
    * so that the registry settings of the previous installation can be migrated.
    * @param configFile
    * @param configFile65SP2
    * @param configDir
    * @throws InstallException
    */
   private void getRegistryDetailsAndWriteRegistryMigratePropertiesFile(File configFile,File configFile65SP2, File configDir) throws InstallException
   {
	   
		   RegistryDetails registryDetailsNon65SP2OOTB = new RegistryDetails();
		   RegistryDetails registryDetails65SP2OOTB = new RegistryDetails();
		   
		   if (configFile.exists())
		   {
		      registryDetailsNon65SP2OOTB = getRegistryDetails(configFile);
		   }
		   
		   if (configFile65SP2.exists())
		   {
		      registryDetails65SP2OOTB = getRegistryDetails(configFile65SP2);
		   }
		   
		   // Both details default to empty strings, so a missing file produces no properties for
		   // that location.
		   writeRegistryMigrateConfigFile(registryDetailsNon65SP2OOTB,registryDetails65SP2OOTB,configDir);	   
   }
   
   /**
    * Read the ucf.client.config.xml file and find out the registry mode and registry file
    * @param configFile
    * @return RegistryDetails
    * @throws InstallException
    */
   private RegistryDetails getRegistryDetails(File configFile) throws InstallException
   {
	      ConfigurationReader reader = new ConfigurationReader();
	      Configurations configs = reader.read(configFile);
	      RegistryDetails registryDetails = new RegistryDetails();
	      Enumeration descs = configs.getConfigurationDescriptors();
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
   
   /**
    * Writes the registry config details to an external properties file, which in turn used to migrate registry
    * @param registryDetailsNon65SP2OOTB
    * @param registryDetails65SP2OOTB
    * @param configDir
    */
   private void writeRegistryMigrateConfigFile(RegistryDetails registryDetailsNon65SP2OOTB,RegistryDetails registryDetails65SP2OOTB, File configDir)
   {
       File regsitryMigrateFile = new File(configDir, REGISTRY_MIGRATE_CONFIG_FILE);
       
       Properties registryUpdateProperties = setRegistryUpdateProperties(registryDetailsNon65SP2OOTB.registryMode,registryDetailsNon65SP2OOTB.registryFile,"ucf");
       Properties registryUpdateProperties65SP2 = setRegistryUpdateProperties(registryDetails65SP2OOTB.registryMode,registryDetails65SP2OOTB.registryFile,"ucf-java");
       
       writeRegistryMigratePropertiesToFile(regsitryMigrateFile,registryUpdateProperties,registryUpdateProperties65SP2);       
   }

   
      
      /**
       * Returns the corresponding registry update properties
       * @param registryMode
       * @param registryFile
       * @param ucfDirType - ucf or ucf-java
       * @return Properties
       */
      private Properties setRegistryUpdateProperties(String registryMode, String registryFile, String ucfDirType)
      {
    	Properties registryUpdateProperties = new Properties();
        // Keys get the directory type as suffix, e.g. registry.file.ucf or registry.mode.ucf-java.
        if (!isEmpty(registryFile))
        {
           registryUpdateProperties.setProperty(REGISTRY_FILE+'.'+ucfDirType, registryFile);
        }

        if (!isEmpty(registryMode))
        {
           // do not care of capital or not for checking if is xml.
           if (!isEmpty(registryFile) && registryFile.toLowerCase().endsWith(XML_FILE_EXTENSION.toLowerCase()))
              registryMode = XML_FILE_EXTENSION;

           registryUpdateProperties.setProperty(REGISTRY_MODE+'.'+ucfDirType, registryMode);
        }
        return registryUpdateProperties;
      }
      
      /**
       * Write the loaded properties to external properties file
       * @param regsitryUpdateFile
       * @param registryUpdateProperties
       * @param registryUpdateProperties65SP2
       */
      private void writeRegistryMigratePropertiesToFile(File regsitryUpdateFile,Properties registryUpdateProperties, Properties registryUpdateProperties65SP2)
      {
    	// No file is written when both sets are empty, so an earlier migrate file is left as it
    	// was.
    	if (registryUpdateProperties.size() == 0 && registryUpdateProperties65SP2.size() == 0)
    		return;
    	try
    	{
    		if (regsitryUpdateFile.exists())
    			regsitryUpdateFile.delete();
    		regsitryUpdateFile.getParentFile().mkdirs();
    		regsitryUpdateFile.createNewFile();
		    // Both property sets go into one file, each under its own comment header; the distinct
		    // key suffixes keep them apart.
		    FileOutputStream outputStream =  new FileOutputStream (regsitryUpdateFile);
		    registryUpdateProperties.store(outputStream, "Registry Update Properties Non 6.5 SP2 OOTB");
	     	registryUpdateProperties65SP2.store(outputStream, "Registry Update Properties 6.5 SP2 OOTB");
	     	outputStream.close();
    	}
    	catch(IOException e)
    	{
    		// Write failures are only printed, never thrown, so installation continues without the
    		// migrate file.
    		e.printStackTrace();
    	} 	
      }

      private boolean isEmpty(String value)
      {
         return value == null || value.trim().equals("");
      }

      private class RegistryDetails
      {
    	String registryFile;
    	String registryMode;  
    	private RegistryDetails()
    	{
    		registryFile = "";
    		registryMode = "";
    	}
      }
      
      private final static String XML_FILE_EXTENSION = "xml";
      private final static String REGISTRY_MIGRATE_CONFIG_FILE = "ucf.registry.migrate.properties";
      private final static String REGISTRY_MODE = "registry.mode";
      private final static String REGISTRY_FILE = "registry.file";
      
 }
