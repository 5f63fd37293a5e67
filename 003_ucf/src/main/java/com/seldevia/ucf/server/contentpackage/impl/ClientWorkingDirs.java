/*
 * Fetches the client's com.seldevia.ucf configuration once, through the session's client proxy, in
 * the constructor. The user, checkout, export and viewed directory options are kept in final
 * fields for the getters.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.server.transport.IServerSession;

/**
 * The client's working directories (user, checkout, export and viewed), read once from the
 * client's "com.seldevia.ucf" configuration.
 */
class ClientWorkingDirs
{
    ClientWorkingDirs(IServerSession ucfSession) throws UCFException
    {
        IConfiguration config = ucfSession.getClientProxyFactory().getClientConfigurationService()
                .getConfiguration("com.seldevia.ucf");
        // A missing configuration makes construction fail with UCF_E_CONFIGURATION_NOT_FOUND, so
        // no instance exists without one.
        if (config == null)
        {
            throw new UCFException("UCF_E_CONFIGURATION_NOT_FOUND", new String[] {"com.seldevia.ucf"});
        }
        // Each option is stored as getOptionValue returns it, and the getters pass it on
        // unchanged.
        m_userDir = config.getOptionValue(IConfiguration.OPTION_USER_DIR);
        m_checkoutDir = config.getOptionValue(IConfiguration.OPTION_CHECKOUT_DIR);
        m_exportDir = config.getOptionValue(IConfiguration.OPTION_EXPORT_DIR);
        m_viewedDir = config.getOptionValue(IConfiguration.OPTION_VIEWED_DIR);
    }

    String getUserDirectory()
    {
        return m_userDir;
    }

    String getCheckoutDirectory()
    {
        return m_checkoutDir;
    }

    String getExportDirectory()
    {
        return m_exportDir;
    }

    String getViewedDirectory()
    {
        return m_viewedDir;
    }

    private final String m_userDir;
    private final String m_checkoutDir;
    private final String m_exportDir;
    private final String m_viewedDir;
}
