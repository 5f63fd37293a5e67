/*
 * Keeps a user id and a session id per thread for logging, reached through one shared instance.
 * Values set by one thread are not seen by others.
 */
package com.seldevia.ucf.common.logging.impl;

import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.logging.ILoggingContext;

public class LoggingContext implements ILoggingContext
{

    private ThreadLocal<String> m_uidKeeper;

    public static ILoggingContext getInstance()
    {
        return s_instance;
    }

    private LoggingContext()
    {
        // ThreadLocal.set affects only the thread running this constructor, which is the one that
        // loads the class. Other threads get null from getUid and getSessionId until they call the
        // setters.
        m_uidKeeper = new ThreadLocal<String>();
        m_uidKeeper.set( "-2" );
        m_sessionKeeper = new ThreadLocal<String>();
        m_sessionKeeper.set( UCFConstants.EMPTY_STRING );
    }

    public String getUid()
    {
        return m_uidKeeper.get();
    }

    public void setUid( String uid )
    {
        m_uidKeeper.set( uid );
    }

    public String getSessionId()
    {
        return m_sessionKeeper.get();
    }

    public void setSessionId( String sessionId )
    {
        m_sessionKeeper.set( sessionId );
    }

    private ThreadLocal<String> m_sessionKeeper;
    private static ILoggingContext s_instance = new LoggingContext();

}
