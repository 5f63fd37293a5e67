/*
 * Holds the log records collected for one uid and session pair and renders them as a single
 * string. One constructor takes the uid and session id directly and has no connection;
 * LogAggregator uses it for its "-2" buffer. The other takes the uid and session id from the HTTP
 * connection info's UID and cookie, each read through a traced call. It also keeps the connection
 * and connector so the entry can be submitted later. getKey builds a fresh LogKey from the same
 * two values, so an entry and a key built from a logging context match when their strings are
 * equal.
 */
package com.seldevia.ucf.client.logging.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.common.logging.impl.UcfClientLogRecord;
import com.seldevia.ucf.common.transport.impl.IConnector;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LogEntry {

    /**
     * No connection or connector is set, so both getters return null for such an entry.
     */
    public LogEntry(String uid, String sessionId) {
        this.m_uid = uid;
        this.m_sessionId = sessionId;
        this.m_connectionInfo = null;
        this.m_records = new ArrayList<UcfClientLogRecord>();
    }

    public LogEntry(IHttpConnectionInfo http, IConnector connector) {
        this.m_connectionInfo = http;
        this.m_connector = connector;
        // The target is read into a local first so the join point records the same object the call
        // is made on.
        IHttpConnectionInfo uidInfo = this.m_connectionInfo;
        JoinPoint jp = Factory.makeJP(JP_GET_UID, this, uidInfo);
        String uid;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_GET_UID, jp);
            uid = uidInfo.getUID();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(uid, JP_GET_UID, jp);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, JP_GET_UID, jp);
            throw e;
        }
        this.m_uid = uid;
        IHttpConnectionInfo cookieInfo = this.m_connectionInfo;
        JoinPoint jp2 = Factory.makeJP(JP_GET_COOKIE, this, cookieInfo);
        String cookie;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_GET_COOKIE, jp2);
            cookie = cookieInfo.getCookie();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(cookie, JP_GET_COOKIE, jp2);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, JP_GET_COOKIE, jp2);
            throw e;
        }
        // The session id is the connection's cookie, so records match this entry only when the
        // logging context reports that same string.
        this.m_sessionId = cookie;
        this.m_records = new ArrayList<UcfClientLogRecord>();
    }

    public IHttpConnectionInfo getConnectionInfo() {
        return this.m_connectionInfo;
    }

    public IConnector getConnector() {
        return this.m_connector;
    }

    public LogKey getKey() {
        return new LogKey(this.m_uid, this.m_sessionId);
    }

    public void add(UcfClientLogRecord record) {
        this.m_records.add(record);
    }

    /**
     * Output is uid, "|", session id, "|", then each record's own serialization in insertion order
     * with no separator between them. Example: uid "7", session "abc" and no records give
     * "7|abc|". A null field is appended as "null".
     */
    public String serialize() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.m_uid);
        stringBuilder.append(HEAD_SEPARATOR);
        stringBuilder.append(this.m_sessionId);
        stringBuilder.append(HEAD_SEPARATOR);
        for (UcfClientLogRecord record : this.m_records) {
            stringBuilder.append(record.serialize());
        }

        return stringBuilder.toString();
    }

    public int size() {
        return this.m_records.size();
    }

    /**
     * Removes the record at the index and shifts later ones down; LogAggregator uses index 0 to
     * drop the oldest record.
     */
    public UcfClientLogRecord remove(int index) {
        return this.m_records.remove(index);
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private List<UcfClientLogRecord> m_records;
    private String m_uid;
    private String m_sessionId;
    private IHttpConnectionInfo m_connectionInfo;
    private IConnector m_connector;

    /**
     * Separates the uid and session id from each other and from the records in serialize.
     */
    public static final String HEAD_SEPARATOR = "|";

    private static final JoinPoint.StaticPart JP_GET_UID;
    private static final JoinPoint.StaticPart JP_GET_COOKIE;

    static {
        // Builds the join-point static parts for the two traced getters at class load; a failure
        // is rethrown unchanged.
        try {
            Factory factory = new Factory("LogEntry.java", Class.forName("com.seldevia.ucf.client.logging.impl.LogEntry"));
            JP_GET_UID = factory.makeSJP("method-call", factory.makeMethodSig("601-getUID-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"), 37);
            JP_GET_COOKIE = factory.makeSJP("method-call", factory.makeMethodSig("601-getCookie-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"), 38);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
}
