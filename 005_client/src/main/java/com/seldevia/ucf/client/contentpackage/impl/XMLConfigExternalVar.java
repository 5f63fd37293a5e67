package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IXMLConfigExternalVar;

/**
 * An XML application configuration variable: its name is the client file path, its value the
 * matching server file path, for the given XML application.
 */
class XMLConfigExternalVar implements IXMLConfigExternalVar
{
    /**
     * Values are stored as given, nulls included, and cannot change afterwards.
     */
    XMLConfigExternalVar(String name, String value, String applicationName)
    {
        m_name = name;
        m_value = value;
        m_applicationName = applicationName;
    }

    public String getName()
    {
        return m_name;
    }

    public String getValue()
    {
        return m_value;
    }

    public String getApplicationName()
    {
        return m_applicationName;
    }

    private final String m_name;
    private final String m_value;
    private final String m_applicationName;
}
