/*
 * Collects client log records per (uid, session id) pair in one process-wide instance and turns
 * them into strings for sending or retrieval. createEntry registers an entry for a connection and
 * makes its key the newest active key. addRecord routes each record to the entry that matches the
 * current thread's logging context. Records whose uid is "-2" are also kept in a separate bounded
 * buffer. Every public method synchronizes on the single instance, so the map, the key list and
 * the buffer change together.
 */
package com.seldevia.ucf.client.logging.impl;

import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.common.logging.ILoggingContext;
import com.seldevia.ucf.common.logging.LoggingContexts;
import com.seldevia.ucf.common.logging.impl.UcfClientLogRecord;
import com.seldevia.ucf.common.transport.impl.IConnector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogAggregator {

    /**
     * entriesSize caps how many connection entries stay active; initialUidLogSize caps the
     * buffered "-2" records.
     */
    private LogAggregator(int entriesSize, int initialUidLogSize) {
        this.m_entriesSize = entriesSize;
        this.m_initialUidLogSize = initialUidLogSize;
    }

    public static LogAggregator getInstance() {
        return s_instance;
    }

    /**
     * The new key is appended to the end of m_activeKeys, so the list runs from oldest to newest.
     * updateEntries then evicts from the front once the limit is exceeded.
     */
    public synchronized void createEntry(IHttpConnectionInfo http, IConnector c) {
        LogEntry logEntry = new LogEntry(http, c);
        LogKey logKey = logEntry.getKey();
        m_entries.put(logKey, logEntry);
        m_activeKeys.add(logKey);
        updateEntries();
    }

    public synchronized void addRecord(UcfClientLogRecord record) {
        ILoggingContext loggingContext = LoggingContexts.getLoggingContext();
        String uid = loggingContext.getUid();

        // A missing uid is treated as "-2", so such records land in the initial buffer.
        if (uid == null) {
            uid = "-2";
        }

        String sessionId = loggingContext.getSessionId();
        if (sessionId == null) {
            sessionId = "";
        }

        // "-2" records are buffered and then still go through the map lookup, so they also reach
        // an entry keyed ("-2", session) if one exists.
        if (uid.equals("-2")) {
            m_initialRecords.add(record);
            updateInitialEntries();
        }

        LogKey logKey = new LogKey(uid, sessionId);
        LogEntry logEntry = m_entries.get(logKey);

        // A record whose key has no registered entry is dropped; only the "-2" buffer keeps
        // records without a connection.
        if (logEntry != null) {
            logEntry.add(record);
        }
    }

    public synchronized void sendLastLog() throws IOException {
        LogSubmitter logSubmitter = new LogSubmitter();
        // The newest active key is the last in the list. With no active entries the method sends
        // nothing.
        int logIndex = m_activeKeys.size() - 1;
        if (logIndex > -1) {
            LogKey logKey = m_activeKeys.get(logIndex);
            LogEntry logEntry = m_entries.get(logKey);
            IHttpConnectionInfo http = logEntry.getConnectionInfo();
            String log = logEntry.serialize();
            logSubmitter.sendLog(http, logEntry.getConnector(), log);
        }
    }

    public synchronized void sendLog(String uid, String sessionId) throws IOException {
        LogKey logKey = new LogKey(uid, sessionId);
        LogEntry logEntry = m_entries.get(logKey);
        IHttpConnectionInfo http = logEntry.getConnectionInfo();
        String log = logEntry.serialize();
        LogSubmitter logSubmitter = new LogSubmitter();
        logSubmitter.sendLog(http, logEntry.getConnector(), log);
    }

    /**
     * For "-2" this returns the buffered records and leaves the buffer intact. For any other key
     * the entry is removed after serialization, so it is handed out only once.
     */
    public synchronized String getSerializedEntry(String uid, String sessionId) {
        if (uid.equals("-2")) {
            return m_initialRecords.serialize();
        }
        LogKey logKey = new LogKey(uid, sessionId);
        LogEntry logEntry = m_entries.get(logKey);

        String serializedData = logEntry.serialize();
        m_entries.remove(logKey);
        m_activeKeys.remove(logKey);
        return serializedData;
    }

    private void updateInitialEntries() {
        // Oldest first: with a cap of 100, the 101st record pushes out the record at index 0.
        while (m_initialRecords.size() > m_initialUidLogSize) {
            m_initialRecords.remove(0);
        }
    }

    private void updateEntries() {
        // FIFO eviction keeps the newest entriesSize keys and drops their map entries together.
        while (m_activeKeys.size() > m_entriesSize) {
            LogKey logKey = m_activeKeys.remove(0);
            m_entries.remove(logKey);
        }
    }

    private Map<LogKey, LogEntry> m_entries = new HashMap<LogKey, LogEntry>();
    private List<LogKey> m_activeKeys = new ArrayList<LogKey>();
    private int m_entriesSize;
    private int m_initialUidLogSize;
    private LogEntry m_initialRecords = new LogEntry("-2", "");
    /**
     * The shared instance keeps one active connection entry and up to 100 buffered "-2" records.
     */
    private static LogAggregator s_instance = new LogAggregator(1, 100);
}
