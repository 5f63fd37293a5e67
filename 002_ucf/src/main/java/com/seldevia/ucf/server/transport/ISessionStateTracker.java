package com.seldevia.ucf.server.transport;

import com.seldevia.ucf.server.transport.impl.SessionState;

import java.util.Observer;

//----------------------------------------------------------------------------
/** 
 * Simple interface to implement AspectJ tracing of {@link SessionState} objects
 */
public interface ISessionStateTracker extends Observer {
    /**
     * As an Observer, the tracker receives session state changes.
     */
    SessionState getState();
    /**
     * Each tracker's text feeds IServerSession.getSummary().
     */
    String getSummary();
}
