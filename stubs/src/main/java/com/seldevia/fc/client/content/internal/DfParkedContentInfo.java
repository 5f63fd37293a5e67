// Stand-in for the content-server client library, which can't be had here: where a content server
// parked content, as a holder.
package com.seldevia.fc.client.content.internal;

public class DfParkedContentInfo implements IParkedContentInfo
{
    private final AcsServerType m_serverType;
    private final String m_serverConfigName;
    private final String m_contentLocation;
    private final String m_resourceForkLocation;

    public DfParkedContentInfo(AcsServerType serverType, String serverConfigName, String contentLocation, String resourceForkLocation)
    {
        m_serverType = serverType;
        m_serverConfigName = serverConfigName;
        m_contentLocation = contentLocation;
        m_resourceForkLocation = resourceForkLocation;
    }

    public AcsServerType getServerType()
    {
        return m_serverType;
    }

    public String getServerConfigName()
    {
        return m_serverConfigName;
    }

    public String getContentLocation()
    {
        return m_contentLocation;
    }

    public String getResourceForkLocation()
    {
        return m_resourceForkLocation;
    }

    @Override
    public String toString()
    {
        return m_serverType + " " + m_serverConfigName + " " + m_contentLocation;
    }
}
