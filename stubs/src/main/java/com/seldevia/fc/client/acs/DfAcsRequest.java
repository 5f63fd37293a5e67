// Stand-in for the content-server client library, which can't be had here: a content-server request
// held as its URL, protocol, compression flag, length and optional resource fork request.
package com.seldevia.fc.client.acs;

public class DfAcsRequest implements IDfAcsRequest
{
    private final String m_url;
    private final String m_protocol;
    private final boolean m_compression;
    private final long m_contentLength;
    private final IDfAcsContentRequest m_resourceFork;

    /** @param protocol the URL's scheme when null */
    public DfAcsRequest(String url, String protocol, boolean compression, long contentLength, IDfAcsContentRequest resourceFork)
    {
        m_url = url;
        int colon = url == null ? -1 : url.indexOf(':');
        m_protocol = protocol != null ? protocol : colon > 0 ? url.substring(0, colon) : "http";
        m_compression = compression;
        m_contentLength = contentLength;
        m_resourceFork = resourceFork;
    }

    public String getProtocol()
    {
        return m_protocol;
    }

    public String makeURL()
    {
        return m_url;
    }

    public boolean getCompression()
    {
        return m_compression;
    }

    public long getContentLength()
    {
        return m_contentLength;
    }

    public IDfAcsContentRequest getMacResourceFork()
    {
        return m_resourceFork;
    }

    @Override
    public String toString()
    {
        return m_url;
    }
}
