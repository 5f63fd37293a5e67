/*
 * Holds what is known about one remote server (its base URL, whether it accepts chunked transfer,
 * and when that was learned) and converts it to and from a semicolon-separated text form for
 * storage.
 */
package com.seldevia.ucf.common.transport.remote.impl;

import com.seldevia.ucf.common.UCFRuntimeException;

/**
 * Simple object representing the remote server topology entry (transfer mode)
 *
 */
public class RemoteTopologyEntry {
    private static final char DELIMITER = ';';

    private String m_baseUrl;

    private boolean m_canChunk;

    private long m_creationTime;

    public RemoteTopologyEntry(String baseUrl, boolean canChunk) {
        m_baseUrl = baseUrl;
        m_canChunk = canChunk;
        // Age is measured from construction here; the parsing constructor keeps the stored time
        // instead.
        m_creationTime = System.currentTimeMillis();
    }

    public RemoteTopologyEntry(String serialized) {
        int pFrom = 0;
        int pTo = serialized.indexOf(DELIMITER);
        if (pTo == -1) {
            throw new UCFRuntimeException("Invalid format for remote topology entry {0}", new Object[] {serialized});
        }

        m_baseUrl = serialized.substring(pFrom, pTo);
        pFrom = pTo + 1;
        pTo = serialized.indexOf(DELIMITER, pFrom);
        if (pTo == -1) {
            throw new UCFRuntimeException("Invalid format for remote topology entry {0}", new Object[] {serialized});
        }
        // Any text other than "true" (ignoring case) gives false rather than an error.
        m_canChunk = Boolean.parseBoolean(serialized.substring(pFrom, pTo));
        pFrom = pTo + 1;
        // The rest after the second semicolon must be a long, or NumberFormatException is thrown.
        m_creationTime = Long.parseLong(serialized.substring(pFrom));
    }

    public String serialize() {
        StringBuilder sb = new StringBuilder(512);
        sb.append(m_baseUrl).append(DELIMITER);
        sb.append(Boolean.toString(m_canChunk)).append(DELIMITER);
        sb.append(m_creationTime);

        return sb.toString();
    }

    public String getBaseUrl() {
        return m_baseUrl;
    }

    public boolean canChunk() {
        return m_canChunk;
    }

    public long getCreationTime() {
        return m_creationTime;
    }
}
