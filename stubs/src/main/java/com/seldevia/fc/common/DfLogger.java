package com.seldevia.fc.common;

import java.text.MessageFormat;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Stand-in for the content-server client library's logger, which can't be had here: it logs
 * through log4j, to the logger named after the emitter's class, with the message id formatted
 * as a MessageFormat pattern over the parameters.
 */
public final class DfLogger
{
    public static void fatal(Object emitter, String messageId, String[] params, Throwable t)
    {
        log(emitter, Level.FATAL, messageId, params, t);
    }

    public static void error(Object emitter, String messageId, String[] params, Throwable t)
    {
        log(emitter, Level.ERROR, messageId, params, t);
    }

    public static void warn(Object emitter, String messageId, String[] params, Throwable t)
    {
        log(emitter, Level.WARN, messageId, params, t);
    }

    public static void info(Object emitter, String messageId, String[] params, Throwable t)
    {
        log(emitter, Level.INFO, messageId, params, t);
    }

    public static void debug(Object emitter, String messageId, String[] params, Throwable t)
    {
        log(emitter, Level.DEBUG, messageId, params, t);
    }

    public static void trace(Object emitter, String messageId, String[] params, Throwable t)
    {
        log(emitter, Level.TRACE, messageId, params, t);
    }

    public static boolean isFatalEnabled(Object emitter)
    {
        return logger(emitter).isEnabledFor(Level.FATAL);
    }

    public static boolean isErrorEnabled(Object emitter)
    {
        return logger(emitter).isEnabledFor(Level.ERROR);
    }

    public static boolean isWarnEnabled(Object emitter)
    {
        return logger(emitter).isEnabledFor(Level.WARN);
    }

    public static boolean isInfoEnabled(Object emitter)
    {
        return logger(emitter).isEnabledFor(Level.INFO);
    }

    public static boolean isDebugEnabled(Object emitter)
    {
        return logger(emitter).isEnabledFor(Level.DEBUG);
    }

    public static boolean isTraceEnabled(Object emitter)
    {
        return logger(emitter).isEnabledFor(Level.TRACE);
    }

    private static void log(Object emitter, Level level, String messageId, String[] params, Throwable t)
    {
        Logger logger = logger(emitter);
        if (logger.isEnabledFor(level))
            logger.log(level, params == null || params.length == 0 ? messageId : MessageFormat.format(messageId, (Object[])params), t);
    }

    private static Logger logger(Object emitter)
    {
        if (emitter == null)
            return Logger.getRootLogger();
        return Logger.getLogger(emitter instanceof Class ? (Class)emitter : emitter.getClass());
    }
}
