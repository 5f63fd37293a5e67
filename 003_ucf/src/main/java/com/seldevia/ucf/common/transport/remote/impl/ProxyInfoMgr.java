package com.seldevia.ucf.common.transport.remote.impl;

import com.seldevia.ucf.common.transport.IProxyInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of the proxy to use for each remote server address, shared between the client processes
 * through a cache file. The file is looked at again at most once per check interval, and read
 * again only when it changed since it was last read or written.
 */
public class ProxyInfoMgr {
    private final CacheFileHandler<ProxyInfoEntry> m_fileHandler;
    private final long m_checkInterval;
    private final Map<String, ProxyInfoEntry> m_entries = new HashMap<String, ProxyInfoEntry>();
    /** when the file was last looked at */
    private long m_lastCheck;
    /** modify date of the file when it was last read or written, -1 for none */
    private long m_fileDate = -1;

    /**
     * @param fileHandler cache file
     * @param checkInterval minimum time in milliseconds between two looks at the cache file
     */
    public ProxyInfoMgr(CacheFileHandler<ProxyInfoEntry> fileHandler, long checkInterval) {
        m_fileHandler = fileHandler;
        m_checkInterval = checkInterval;
        // Starts the interval now, since load below reads the file anyway.
        m_lastCheck = System.currentTimeMillis();
        load();
    }

    /**
     * @param serverAddress "protocol://host:port" of the remote server
     * @return the cached proxy (ProxyInfo.DIRECT_PROXY for a direct connection), or null if none is
     *         cached for the address
     */
    public synchronized IProxyInfo getProxyInfo(String serverAddress) {
        long now = System.currentTimeMillis();
        // E.g. with an interval of 60000 ms, another process's changes can stay unseen for up to a
        // minute.
        if (now - m_lastCheck >= m_checkInterval) {
            // Advanced even when the file is unchanged, so the next look waits a full interval.
            m_lastCheck = now;
            if (m_fileHandler.getModifyDate() != m_fileDate) {
                load();
            }
        }
        ProxyInfoEntry entry = m_entries.get(serverAddress);
        return (entry == null) ? null : entry.getProxyInfo();
    }

    /**
     * Records the proxy found for a server address and writes the cache file, keeping what other
     * processes wrote to it meanwhile.
     */
    public synchronized void putProxyInfo(String serverAddress, IProxyInfo proxyInfo) {
        // No interval here: the file is always checked before writing, so entries other processes
        // added are merged and kept.
        if (m_fileHandler.getModifyDate() != m_fileDate) {
            load();
        }
        m_entries.put(serverAddress, new ProxyInfoEntry(serverAddress, proxyInfo));
        m_fileHandler.dump(m_entries.values().toArray(new ProxyInfoEntry[m_entries.size()]));
        // Read after dump, so this process's own write does not cause a reload.
        m_fileDate = m_fileHandler.getModifyDate();
    }

    /**
     * Merges the file's entries into memory; for an address known on both sides the newer entry
     * wins.
     */
    private void load() {
        // Taken before reading, so a change written during the read is loaded on the next check.
        m_fileDate = m_fileHandler.getModifyDate();
        // CacheFileHandler.load() gives an Object[] (not a ProxyInfoEntry[]) when the file is
        // missing or unreadable, so the result is only ever handled as Object[].
        Object[] loaded = ((CacheFileHandler<?>) m_fileHandler).load();
        for (Object o : loaded) {
            // Nulls and objects of other classes in the file are skipped.
            if (!(o instanceof ProxyInfoEntry)) {
                continue;
            }
            ProxyInfoEntry entry = (ProxyInfoEntry) o;
            ProxyInfoEntry known = m_entries.get(entry.getServerAddress());
            // On equal timestamps the in-memory entry stays; entries are only added or replaced
            // here, never removed.
            if (known == null || known.getTimestamp() < entry.getTimestamp()) {
                m_entries.put(entry.getServerAddress(), entry);
            }
        }
    }
}
