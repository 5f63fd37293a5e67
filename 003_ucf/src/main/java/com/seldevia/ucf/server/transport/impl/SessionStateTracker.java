/*
 * Tracks the states an observed server session reports: update casts the observable to the session
 * and the argument to the new state, keeps that state for getState, and appends a timestamped
 * entry to a running summary string, prefixed with a UID header when the state is CREATED.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.ISessionStateTracker;

import java.text.SimpleDateFormat;
import java.util.Observable;

public class SessionStateTracker implements ISessionStateTracker
{

    public synchronized void update(Observable reportingClient, Object newState)
    {
        IServerSession session = (IServerSession)reportingClient;
        m_state = (SessionState)newState;
        if(m_state == SessionState.CREATED)
        {
            String msg = (new StringBuilder("Summary for UID: ")).append(session.getUID()).append(" - ").toString();
            addToSummary(msg);
        }
        addToSummary(m_state.toString());
    }

    private void addToSummary(String str)
    {
        m_summary.append(" Time: ");
        // The formatter is static and shared by every tracker, and SimpleDateFormat is not
        // thread-safe, so formatting locks on it.
        synchronized(DATE_FORMAT)
        {
            m_summary.append(DATE_FORMAT.format(Long.valueOf(System.currentTimeMillis())));
        }
        m_summary.append(" ");
        m_summary.append(str);
        m_summary.append(" ");
    }

    public synchronized SessionState getState()
    {
        return m_state;
    }

    public String getSummary()
    {
        return m_summary.toString();
    }

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private StringBuffer m_summary = new StringBuffer();
    private SessionState m_state;

}
