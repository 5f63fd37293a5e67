package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.impl.ConfigurationService;
import com.seldevia.ucf.server.ServerFactory;

import java.io.File;

/**
 * Read-only copy of the client's configuration, loaded from the file the client sent for
 * GetClientConfiguration.
 */
class ClientProxyConfigurationService extends ConfigurationService implements IClientConfigurationService
{
    ClientProxyConfigurationService(File configFile) throws ConfigurationException
    {
        super(configFile, ServerFactory.getLogger());
        // Read once, at construction; this copy does not follow later changes made on the client.
        load();
    }

    /**
     * No request carries configuration changes back to the client.
     */
    public void saveUpdates() throws ConfigurationException
    {
        // Always throws, so a caller that tries to save settings on this copy gets an error rather
        // than nothing happening.
        throw new ConfigurationException("UCF_E_CLIENT_CONFIGURATION_READ_ONLY", (Object[]) null);
    }
}
