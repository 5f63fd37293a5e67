/*
 * Holds what InstallerConfigReader extracts from an installer descriptor: codebase, logger level,
 * proxy flag, application id, version and compatibility version, and the platform descriptors
 * keyed by os and arch. The constructor and all setters except setAppVersion are package-private,
 * so code outside this package can read the values and change only the application version.
 */
package com.seldevia.ucf.common.install.installer.impl;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

public class InstallerDescriptor
{
    InstallerDescriptor()
    {
      m_platforms = new Hashtable();
    }

    public URL getCodebase()
    {
        return m_codebase;
    }

    void setCodeBase(URL codebase)
    {
        m_codebase = codebase;
    }

    public String getLoggerLevel()
    {
        return m_loggerLevel;
    }

    void setLoggerLevel(String loggerLevel)
    {
        m_loggerLevel = loggerLevel;
    }
    
    
    public boolean shouldIgnoreProxy()
    {
      return m_ignoreProxy;
    }
    
    void setShouldIgnoreProxy(boolean ignoreProxy)
    {
      m_ignoreProxy = ignoreProxy;
    }

    public String getAppId()
    {
        return m_appId;
    }

    void setAppId(String appId)
    {
        m_appId = appId;
    }

    public String getAppVersion()
    {
        return m_appVersion;
    }

    public void setAppVersion(String version)
    {
        m_appVersion = version;
    }

    public String getAppCompatibilityVersion()
    {
        return m_appComptabilityVersion;
    }

    void setAppCompatibilityVersion(String version)
    {
        m_appComptabilityVersion = version;
    }

    /**
     * Looks up by the same os-arch key that addPlatformDescriptor builds; os windows with arch x86
     * gives the key windows-x86. A null os or arch is appended as the text null, and an unknown
     * pair returns null.
     */
    public PlatformDescriptor getPlatformDescriptor(String os, String arch)
    {
        return (PlatformDescriptor)m_platforms.get(new StringBuffer().append(os).append('-').append(arch).toString());
    }

    /**
     * Enumerates in hash-table order, not the order the platforms appeared in the document.
     */
    public Enumeration getPlatformDescriptors()
    {
      return m_platforms.elements();
    }
    
    void addPlatformDescriptor(PlatformDescriptor descriptor)
    {
        // Adding a platform whose os-arch pair is already present replaces the earlier one.
        m_platforms.put(new StringBuffer().append(descriptor.getOS()).append('-').append(descriptor.getArch()).toString(), descriptor);
    }


    private URL                 m_codebase        = null;

    private String              m_loggerLevel     = null;

    /**
     * Stays false unless the reader sees an ignoreProxy attribute.
     */
    private boolean             m_ignoreProxy     = false;

    private String              m_appVersion      = null;

    private String              m_appId           = null;

    private String              m_appComptabilityVersion = null;

    private Hashtable           m_platforms = null;

}
