/*
 * Routes logging calls to DfLogger. One lazily created instance is handed out as an ILogger. Each
 * level method and each level check passes its arguments through unchanged, so level filtering and
 * message formatting happen in DfLogger.
 */
package com.seldevia.ucf.server.logging.impl;

import com.seldevia.fc.common.DfLogger;
import com.seldevia.ucf.common.logging.BaseLogger;
import com.seldevia.ucf.common.logging.ILogger;

public class ServerLogger extends BaseLogger
{
    /**
     * The private constructor leaves getInstance as the only way to obtain an instance.
     */
    private ServerLogger() { }

    /**
     * Synchronized on the class so that concurrent first calls cannot both see null and build two
     * instances; every later call returns the same object.
     */
    public static synchronized ILogger getInstance()
    {
        if (s_instance == null)
            s_instance = new ServerLogger();
        return s_instance;
    }

    /**
     * Each level method hands emitter, message id, params and throwable to the DfLogger method of
     * the same level, with no checks here.
     */
    public void fatal(Object emitter, String messageId, String params[], Throwable e)
    {
        DfLogger.fatal(emitter, messageId, params, e);
    }

    public void error(Object emitter, String messageId, String params[], Throwable e)
    {
        DfLogger.error(emitter, messageId, params, e);
    }

    public void warn(Object emitter, String messageId, String params[], Throwable e)
    {
        DfLogger.warn(emitter, messageId, params, e);
    }

    public void info(Object emitter, String messageId, String params[], Throwable e)
    {
        DfLogger.info(emitter, messageId, params, e);
    }

    public void debug(Object emitter, String messageId, String params[], Throwable e)
    {
        DfLogger.debug(emitter, messageId, params, e);
    }

    public void trace(Object emitter, String messageId, String params[], Throwable e)
    {
        DfLogger.trace(emitter, messageId, params, e);
    }

    /**
     * The level checks also go straight to DfLogger, so callers can skip building params for a
     * message that would be dropped.
     */
    public boolean isFatalEnabled(Object emitter)
    {
        return DfLogger.isFatalEnabled(emitter);
    }

    public boolean isErrorEnabled(Object emitter)
    {
        return DfLogger.isErrorEnabled(emitter);
    }

    public boolean isWarnEnabled(Object emitter)
    {
        return DfLogger.isWarnEnabled(emitter);
    }

    public boolean isInfoEnabled(Object emitter)
    {
        return DfLogger.isInfoEnabled(emitter);
    }

    public boolean isDebugEnabled(Object emitter)
    {
        return DfLogger.isDebugEnabled(emitter);
    }

    public boolean isTraceEnabled(Object emitter)
    {
        return DfLogger.isTraceEnabled(emitter);
    }

    /**
     * Shared by all callers and assigned only inside the synchronized getInstance.
     */
    private static BaseLogger s_instance = null;

}
