package com.seldevia.ucf.common.transport.remote.impl;

import com.seldevia.ucf.common.transport.IProxyInfo;

import java.io.Serializable;

/**
 * One entry of the proxy cache: the proxy found for a server address ("protocol://host:port") and
 * when it was found. Written to the cache file with object serialization.
 */
public class ProxyInfoEntry implements Serializable {
    /**
     * Fixed, so cache files written earlier can still be read; changing it makes existing entries
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    private final String m_serverAddress;
    /**
     * Serialized with the entry, so the concrete IProxyInfo class must be Serializable for dump to
     * succeed.
     */
    private final IProxyInfo m_proxyInfo;
    private final long m_timestamp;

    public ProxyInfoEntry(String serverAddress, IProxyInfo proxyInfo) {
        // Stamped with the current time; load keeps whichever entry for an address has the later
        // timestamp.
        this(serverAddress, proxyInfo, System.currentTimeMillis());
    }

    public ProxyInfoEntry(String serverAddress, IProxyInfo proxyInfo, long timestamp) {
        m_serverAddress = serverAddress;
        m_proxyInfo = proxyInfo;
        m_timestamp = timestamp;
    }

    public String getServerAddress() {
        return m_serverAddress;
    }

    public IProxyInfo getProxyInfo() {
        return m_proxyInfo;
    }

    public long getTimestamp() {
        return m_timestamp;
    }
}
