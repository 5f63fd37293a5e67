package com.seldevia.ucf.server.transport;

import com.seldevia.ucf.common.transport.TransportException;

import java.io.File;
import java.util.Iterator;

//----------------------------------------------------------------------------
/** 
 * Communication sessions manager. Responsible for all communication
 * sessions pooling and management.
 */
public interface ICommManager {

    /**
     * Name of the attribute used to stor communication manager in HTTP session
     */
    public static final String HTTP_SESSION_COMM_MGR_ATTR = "com.seldevia.ucf";

    /**
     * Create a new communication session with a unique session identifier.
     */
    public IServerSession newSession(String contextRoot);

    /**
     * Create a new communication session with a unique session identifier.
     */
    public IServerSession newSession(String contextRoot, File tmpWorkingDir);

    /**
     * Restore communication session in the pool using the session identifier.
     */
    public IServerSession getSession(String sessionid) throws TransportException;

    /**
     * Unregister the session identifier in the pool, once it is not used.
     */
    public void release(String sessionid);

    /**
     * Remove this communication session of the pool. Should be called as 
     * session is not needed anymore.
     */
    public void finishSession(IServerSession ucfSession);

    /**
     * Remove this communication session of the pool. Should be called as 
     * session is not needed anymore and release communication log if present.
     */
    public void finishSessionWithClientLog(IServerSession ucfSession);

    /** 
     * Gets Iterator to the existing session ID's
     */
    public Iterator getSessionIds();
}
