package com.seldevia.ucf.client.configuration.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.util.impl.UCFClientSystem;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfigurationService;
import com.seldevia.ucf.common.configuration.impl.ConfigurationService;

import java.io.File;

/**
 * Client side configuration template, loaded from the client's configuration directory.
 *
 */
class ClientConfigurationTemplate extends ConfigurationService
{
    /**
     * File name of the configuration template
     */
    private static final String CONFIG_TEMPLATE_NAME = "ucf.client.config.template.xml";

    /**
     * Singleton instance
     */
    private static ClientConfigurationTemplate s_instance = null;

    /**
     * @param configFile - configuration template file
     * @throws ConfigurationException if the template cannot be loaded
     */
    private ClientConfigurationTemplate(File configFile) throws ConfigurationException
    {
        super(configFile, null);
        load();
    }

    /**
     * @return singleton instance of Configuration template
     * @throws ConfigurationException if the template file is missing or cannot be loaded
     */
    static synchronized IConfigurationService getInstance() throws ConfigurationException
    {
        // Lazy creation under the class lock. If loading throws, s_instance stays null and the
        // next call tries again.
        if (s_instance == null)
        {
            File templateFile = getConfigTemplateFile();
            if (!templateFile.exists())
            {
                // The absolute path goes into the error so the missing location shows up. Nothing
                // is cached, so a later call rechecks the file.
                throw new ConfigurationException("UCF_E_FILE_NOT_FOUND", new String[]{templateFile.getAbsolutePath()});
            } else
            {
                s_instance = new ClientConfigurationTemplate(templateFile);
                // The logger is assigned only after the constructor's load() has completed.
                s_instance.m_logger = ClientFactory.getLogger();
            }
        }
        
        return s_instance;
    }

    /**
     * Gets the physical location where the ClientConfiguration template file resides.
     *
     * @return {@link File} of the location of the template file.
     */
    static File getConfigTemplateFile()
    {
        // This only builds the path; the file may not exist.
        return new File(UCFClientSystem.getConfigDir(),CONFIG_TEMPLATE_NAME);
    }
}
