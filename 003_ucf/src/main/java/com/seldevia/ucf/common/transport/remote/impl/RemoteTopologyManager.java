package com.seldevia.ucf.common.transport.remote.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Managing transfer modes to different remote servers. Each entry (server knowledge) is being
 * held in memory for some period (can be configured) and if the expiration period hits the entry is
 * considered as invalid and is being removed
 *
 */
public class RemoteTopologyManager {
    private Map<String, RemoteTopologyEntry> m_knownServers;

    private long m_expirationPeriod;

    /**
     * Create remote topology manager using specified expiration period. After the period
     * knowledge about remote server's transfer mode expires and removed from internal
     * memory
     *
     * @param expirationPeriod in milliseconds, period after which the stored transfer mode of a remote server is reported as unknown
     */
    public RemoteTopologyManager(long expirationPeriod) {
        this(expirationPeriod, null);
    }

    /**
     * Create remote topology manager and reload supplied information about the servers
     *
     * @param expirationPeriod in milliseconds
     * @param remoteTopology serialized entries, may be null
     */
    public RemoteTopologyManager(long expirationPeriod, List<String> remoteTopology) {
        m_expirationPeriod = expirationPeriod;
        reload(remoteTopology);
    }

    /**
     * Will generate serialized version of list of servers that can be stored in
     * a persistent storage
     *
     * @return serialized entries
     */
    public List<String> serialize() {
        // Expired entries are only dropped on lookup, so ones past their period can still be
        // written out here.
        List<String> ret = new ArrayList<String>(m_knownServers.size());

        for (String url : m_knownServers.keySet()) {
            ret.add(m_knownServers.get(url).serialize());
        }

        return ret;
    }

    /**
     * Replaces all known servers, so null or empty input leaves none. For duplicate base URLs the
     * later entry wins. A malformed entry throws and leaves only the entries before it.
     */
    public void reload(List<String> remoteTopology) {
        m_knownServers = new HashMap<String, RemoteTopologyEntry>();
        if (remoteTopology == null || remoteTopology.isEmpty()) {
            return;
        }

        for (String entry : remoteTopology) {
            RemoteTopologyEntry topologyEntry = new RemoteTopologyEntry(entry);
            m_knownServers.put(topologyEntry.getBaseUrl(), topologyEntry);
        }
    }

    /**
     * Get the transfer mode known for the specified server
     *
     * @param baseUrl server base url
     * @return UNKNOWN if UCF server should explore the remote server topology or
     * if remote topology info is no longer fresh
     */
    public TopologyStatus getTransferMode(String baseUrl) {
        RemoteTopologyEntry entry = m_knownServers.get(baseUrl);
        if (entry == null) {
            return TopologyStatus.UNKNOWN;
        }

        long currentTime = System.currentTimeMillis();
        long creationTime = entry.getCreationTime();
        // The comparison is strict. With a period of 60000 and creation at 1000, the entry still
        // answers at 61000 and expires at 61001.
        if (currentTime - creationTime > m_expirationPeriod) {
            m_knownServers.remove(baseUrl);
            return TopologyStatus.UNKNOWN;
        }

        return (entry.canChunk()) ? TopologyStatus.CHUNKED : TopologyStatus.NON_CHUNKED;
    }

    /**
     * add new entry to the topology manager. If entry with the same key already exists
     * it is <b>not</b> replaced with specified entry
     *
     * @param entry entry to add
     * @return true if new entry added successfully, false otherwise
     */
    public boolean addEntry(RemoteTopologyEntry entry) {
        // Entries are never replaced, so a newer mode for a server is ignored until
        // getTransferMode expires the stored one.
        if (m_knownServers.containsKey(entry.getBaseUrl())) {
            return false;
        }

        m_knownServers.put(entry.getBaseUrl(), entry);
        return true;
    }
}
