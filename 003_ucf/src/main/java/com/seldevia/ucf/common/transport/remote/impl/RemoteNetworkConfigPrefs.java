package com.seldevia.ucf.common.transport.remote.impl;

import com.seldevia.ucf.common.transport.impl.IRemoteContentConnector;

/**
 * Network settings shared by the remote content connectors of a process: the configured upload
 * chunking, the proxy cache and the chunk size used for chunked uploads.
 */
public class RemoteNetworkConfigPrefs {
    private final IRemoteContentConnector.PreferredChunking m_preferredChunking;
    private final ProxyInfoMgr m_proxyInfoMgr;
    private final int m_chunkSize;

    /**
     * Values are kept as given; chunkSize is not checked, and every caller gets the same
     * ProxyInfoMgr instance.
     */
    public RemoteNetworkConfigPrefs(IRemoteContentConnector.PreferredChunking preferredChunking, ProxyInfoMgr proxyInfoMgr, int chunkSize) {
        m_preferredChunking = preferredChunking;
        m_proxyInfoMgr = proxyInfoMgr;
        m_chunkSize = chunkSize;
    }

    public IRemoteContentConnector.PreferredChunking getPreferredChunking() {
        return m_preferredChunking;
    }

    public ProxyInfoMgr getProxyInfoMgr() {
        return m_proxyInfoMgr;
    }

    public int getChunkSize() {
        return m_chunkSize;
    }
}
