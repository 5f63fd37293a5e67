/*
 * Builds one shared client configuration, and the order of steps in getInstance matters. It reads
 * the file if present, fills options the file lacks from the template, then adds user.dir and
 * logs.dir defaults and substitutes the ucf configuration's values. Only after that does it save
 * the file, and only if the file was new. Defaults added here are marked non-persistent, so they
 * stay out of the saved file. Persistent values are written after substitution. write emits
 * configurations, options and values as XML, keeping only persistent options unless allOptions is
 * set.
 */
package com.seldevia.ucf.client.configuration.impl;

import com.seldevia.ucf.client.util.impl.UCFClientSystem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.IConfigurationService;
import com.seldevia.ucf.common.configuration.impl.ConfigurationService;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The client's configuration: <code>ucf.client.config.xml</code> in the client's configuration
 * folder, over the template the installer writes there. Options of the template that the file
 * lacks are taken as they are; $java{..}, $env{..} and $ucf{..} values are expanded. The file is
 * written with the persistent options when it is missing and on saveUpdates.
 */
public class ClientConfigurationService extends ConfigurationService implements IClientConfigurationService
{
    private static final String CONFIG_FILE_NAME = "ucf.client.config.xml";
    private static final String LOGS_DIR_NAME = "logs";
    /**
     * Set once under the class lock in getInstance; later calls return it unchanged.
     */
    private static ClientConfigurationService s_instance = null;

    private ClientConfigurationService(File configFile) throws ConfigurationException
    {
        super(configFile, null);
        if (configFile.exists())
            load();
    }

    public static synchronized IClientConfigurationService getInstance() throws ConfigurationException
    {
        if (s_instance == null)
        {
            File configFile = getClientConfigFile();
            // Checked before the constructor runs; this flag alone decides whether the first save
            // below happens.
            boolean isNew = !configFile.exists();
            ClientConfigurationService service = new ClientConfigurationService(configFile);
            service.addTemplateOptions();
            service.loadDefaults();
            if (isNew)
                service.saveUpdates();
            s_instance = service;
        }
        return s_instance;
    }

    public static File getClientConfigFile()
    {
        return new File(UCFClientSystem.getConfigDir(), CONFIG_FILE_NAME);
    }

    private void addTemplateOptions() throws ConfigurationException
    {
        IConfigurationService template = ClientConfigurationTemplate.getInstance();
        for (Iterator configs = template.getConfigurations(); configs.hasNext();)
        {
            IConfiguration templateConfig = (IConfiguration)configs.next();
            IConfiguration config = getConfiguration(templateConfig.getName());
            // A configuration the file lacks is created with the template's version; one read from
            // the file keeps its own version.
            if (config == null)
            {
                config = createConfiguration(templateConfig.getName());
                config.setConfigVersion(templateConfig.getConfigVersion());
            }
            for (Iterator names = templateConfig.getOptionNames(); names.hasNext();)
            {
                String name = (String)names.next();
                // An option the file already gives any value keeps only its file values and its
                // loaded persistence flag; no template values are merged into it.
                if (config.getOptionValueCount(name) != 0)
                    continue;
                for (Iterator values = templateConfig.getOptionValues(name); values.hasNext();)
                    config.addOptionValue(name, (String)values.next());
                // An option taken from the template also takes the template's persistence flag, so
                // a non-persistent template option is never saved by saveUpdates.
                config.setIsOptionPersistent(name, templateConfig.isOptionPersistent(name));
            }
        }
    }

    /**
     * Expands the values of the ucf configuration and gives the folders the client writes to a
     * default: the user's home for user.dir, a logs folder beside the configuration for logs.dir.
     */
    private void loadDefaults() throws ConfigurationException
    {
        IConfiguration ucfConfig = getConfiguration(UCF_CONFIGURATION_NAME);
        if (ucfConfig == null)
            ucfConfig = createConfiguration(UCF_CONFIGURATION_NAME);
        // Defaults apply only when the option has no value at all; a user.dir already in the file
        // or template is kept.
        if (ucfConfig.getOptionValueCount("user.dir") == 0)
            setDefault(ucfConfig, "user.dir", System.getProperty("user.home"));
        if (ucfConfig.getOptionValueCount("logs.dir") == 0)
            setDefault(ucfConfig, "logs.dir", new File(UCFClientSystem.getConfigDir().getParentFile(), LOGS_DIR_NAME).getAbsolutePath());
        for (Iterator names = ucfConfig.getOptionNames(); names.hasNext();)
        {
            String name = (String)names.next();
            Iterator values = ucfConfig.getOptionValues(name);
            // Substituted values are collected into an array first and written back afterwards, so
            // the option is not changed while its values are being iterated.
            String[] expanded = new String[ucfConfig.getOptionValueCount(name)];
            for (int i = 0; values.hasNext(); i++)
                expanded[i] = ClientConfigurationUtils.doSubstitution((String)values.next(), ucfConfig);
            for (int i = 0; i < expanded.length; i++)
            {
                // Removes the option's values one at a time, once per collected value. The
                // substituted values are then added back in their original order.
                ucfConfig.deleteOptionValue(name, ucfConfig.getOptionValue(name));
            }
            for (int i = 0; i < expanded.length; i++)
                ucfConfig.addOptionValue(name, expanded[i]);
        }
        // Reads logs.dir after substitution, so the folder created is the substituted path; a
        // folder that already exists is left as it is.
        new File(ucfConfig.getOptionValue("logs.dir")).mkdirs();
    }

    private static void setDefault(IConfiguration config, String name, String value)
    {
        config.addOptionValue(name, value);
        // Marked non-persistent so saveUpdates leaves the default out of the file and it is worked
        // out again at each start.
        config.setIsOptionPersistent(name, false);
    }

    /**
     * Writes the persistent options to the configuration file.
     */
    public void saveUpdates() throws ConfigurationException
    {
        // Writes back to the file the service was built on, keeping only persistent options.
        write(m_configFileURL.getFile(), false);
    }

    /**
     * Writes the options to configFile: the persistent ones, or with allOptions every option the
     * client uses, each marked persistent or not.
     */
    public synchronized void write(File configFile, boolean allOptions) throws ConfigurationException
    {
        try
        {
            XMLWriter writer = new XMLWriter(configFile);
            writer.startDocument();
            writer.writeDCTMProcessingInstruction(UCFConstants.VERSION_5_3_0_1, UCFConstants.VERSION_5_3_0_1);
            writer.writeStartElement("configurations");
            for (Iterator configs = getConfigurations(); configs.hasNext();)
            {
                IConfiguration config = (IConfiguration)configs.next();
                String version = config.getConfigVersion();
                Map attrs = new LinkedHashMap();
                attrs.put("name", config.getName());
                // A null version is written as an empty string, so the configVersion attribute is
                // always present.
                attrs.put("configVersion", version == null ? "" : version);
                writer.writeStartElement("configuration", attrs);
                for (Iterator names = config.getOptionNames(); names.hasNext();)
                {
                    String name = (String)names.next();
                    // With allOptions false, non-persistent options are skipped entirely. With
                    // allOptions true, each option records its flag, for example
                    // persistent="false" for a defaulted user.dir.
                    if (!allOptions && !config.isOptionPersistent(name))
                        continue;
                    attrs = new LinkedHashMap();
                    attrs.put("name", name);
                    attrs.put("persistent", String.valueOf(config.isOptionPersistent(name)));
                    writer.writeStartElement("option", attrs);
                    for (Iterator values = config.getOptionValues(name); values.hasNext();)
                        writer.writeStartAndEndElement("value", (String)values.next());
                    writer.writeEndElement("option");
                }
                writer.writeEndElement("configuration");
            }
            writer.writeEndElement("configurations");
            writer.endDocument();
            writer.close();
        }
        catch (UCFException e)
        {
            // Writer failures reach callers as a ConfigurationException, with the UCFException as
            // its cause.
            throw new ConfigurationException(e);
        }
    }
}
