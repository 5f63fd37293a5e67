package com.seldevia.ucf.common.logging;

/**
 * This class is the base interface for client-side loggers.
 * Loggers provide methods to choose logging levels.
 * The ILogger instances are designed to be thread-safe.  All methods
 * within will be thread-safe.
 *
 */
public interface ILogger
{
	/**
	 * The source object, message id and params let an implementation look up and format the
	 * message; the throwable may be attached at any level.
	 */
	void fatal (Object src, String msgId, String[] params, Throwable t);
	void error (Object src, String msgId, String[] params, Throwable t);
	void warn (Object src, String msgId, String[] params, Throwable t);
	void info (Object src, String msgId, String[] params, Throwable t);
	void debug (Object src, String msgId, String[] params, Throwable t);
	void trace (Object src, String msgId, String[] params, Throwable t);
	/**
	 * Checks take the source object, so enablement can differ per caller; test before building
	 * costly params.
	 */
	boolean isFatalEnabled(Object src);
	boolean isErrorEnabled(Object src);
	boolean isWarnEnabled(Object src);
	boolean isInfoEnabled(Object src);
	boolean isDebugEnabled(Object src);
	boolean isTraceEnabled(Object src);
}
