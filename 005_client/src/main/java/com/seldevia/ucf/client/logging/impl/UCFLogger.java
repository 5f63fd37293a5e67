/*
 * Static logging facade over java.util.logging, mapping fatal and error to SEVERE, warn to
 * WARNING, info to INFO, debug to FINE and trace to FINER. Each level method checks isLoggable
 * first and only then formats the message with MessageFormat. Loggers are resolved from a category
 * (a String, a Class, or any object's class) and cached in a per-thread map, with an optional
 * per-thread name prefix. Trace calls go to separate loggers named with a "tracing." prefix. The
 * static initializer reads the logs directory and tracing switch from configuration and may attach
 * a rotating file handler to the "tracing." logger.
 */
package com.seldevia.ucf.client.logging.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

class UCFLogger
{
	// Per-thread cache of loggers keyed by category
	static class Loggers
	{

		/**
		 * Creates this thread's map lazily on first use; each thread has its own map, so lookups
		 * and inserts need no locking.
		 */
		public Map getLoggersMap()
		{
			Map loggersMap = (Map)m_loggersMap.get();
			if (loggersMap == null)
			{
				// 4999 is only the initial capacity; the map grows past it without limit.
				loggersMap = new HashMap( CACHE_SIZE );
				m_loggersMap.set( loggersMap );
			}
			return loggersMap;
		}

		/**
		 * Replaces this thread's cache with an empty map, so later getLogger calls resolve names
		 * again and pick up the current prefix.
		 */
		public void reset()
		{
			m_loggersMap.set( new HashMap( CACHE_SIZE ) );
		}

		static final int CACHE_SIZE = 4999;
		private ThreadLocal m_loggersMap;

		Loggers()
		{
			m_loggersMap = new ThreadLocal();
		}
	}

	UCFLogger()
	{
	}

	/**
	 * fatal and error both log at SEVERE, so their output cannot be told apart by level.
	 */
	public static void fatal(Object source, String message, String params[], Throwable t)
	{
		Logger logger = getLogger( source );
		if (logger.isLoggable( Level.SEVERE ))
		{
			// Formatting happens only after the level check, so disabled levels cost just one
			// lookup.
			String formedMessage = formatMessage( message, params );
			logger.log( Level.SEVERE, formedMessage, t );
		}
	}

	public static void error(Object source, String message, String params[], Throwable t)
	{
		Logger logger = getLogger( source );
		if (logger.isLoggable( Level.SEVERE ))
		{
			String formedMessage = formatMessage( message, params );
			logger.log( Level.SEVERE, formedMessage, t );
		}
	}

	public static void warn(Object source, String message, String params[], Throwable t)
	{
		Logger logger = getLogger( source );
		if (logger.isLoggable( Level.WARNING ))
		{
			String formedMessage = formatMessage( message, params );
			logger.log( Level.WARNING, formedMessage, t );
		}
	}

	public static void info(Object source, String message, String params[], Throwable t)
	{
		Logger logger = getLogger( source );
		if (logger.isLoggable( Level.INFO ))
		{
			String formedMessage = formatMessage( message, params );
			logger.log( Level.INFO, formedMessage, t );
		}
	}

	public static void debug(Object source, String message, String params[], Throwable t)
	{
		Logger logger = getLogger( source );
		if (logger.isLoggable( Level.FINE ))
		{
			String formedMessage = formatMessage( message, params );
			logger.log( Level.FINE, formedMessage, t );
		}
	}

	public static void trace(Object source, String message, String params[], Throwable t)
	{
		// trace bypasses the per-thread cache and the prefix, calling Logger.getLogger on every
		// call.
		Logger logger = getLoggerForTrace( source );
		if (logger.isLoggable( Level.FINER ))
		{
			String formedMessage = formatMessage( message, params );
			logger.log( Level.FINER, formedMessage, t );
		}
	}

	/**
	 * With null params the message is returned untouched, so braces are not interpreted; with
	 * params {"x"}, the message "got {0}" becomes "got x".
	 */
	private static String formatMessage(String message, String params[])
	{
		String formedMessage = null;
		if (params == null)
			formedMessage = message;
		else
			try
			{
				formedMessage = MessageFormat.format( message, params );
			}
			catch (IllegalArgumentException e)
			{
				// A malformed pattern such as "a {b" throws IllegalArgumentException; passing the
				// message as the sole argument of "{0}" yields its text unchanged.
				formedMessage = MessageFormat.format( "{0}", message );
			}
		return formedMessage;
	}

	public static boolean isFatalEnabled(Object source)
	{
		Logger logger = getLogger( source );
		return logger.isLoggable( Level.SEVERE );
	}

	public static boolean isErrorEnabled(Object source)
	{
		Logger logger = getLogger( source );
		return logger.isLoggable( Level.SEVERE );
	}

	public static boolean isWarnEnabled(Object source)
	{
		Logger logger = getLogger( source );
		return logger.isLoggable( Level.WARNING );
	}

	public static boolean isInfoEnabled(Object source)
	{
		Logger logger = getLogger( source );
		return logger.isLoggable( Level.INFO );
	}

	public static boolean isDebugEnabled(Object source)
	{
		Logger logger = getLogger( source );
		return logger.isLoggable( Level.FINE );
	}

	/**
	 * This checks the "tracing." logger that trace() writes to.
	 */
	public static boolean isTraceEnabled(Object source)
	{
		Logger logger = getLoggerForTrace( source );
		return logger.isLoggable( Level.FINER );
	}

	public static Logger getLogger(Object category)
	{
		// The cache key is the String itself or a Class, and null maps to the string "null", so a
		// null category and the category "null" share one logger.
		Object hashCategory = "null";
		if (category instanceof String)
			hashCategory = (String)category;
		else if (category instanceof Class)
			hashCategory = (Class)category;
		else
		if (category != null)
			hashCategory = category.getClass();
		Map loggersMap = s_loggers.getLoggersMap();
		Logger logger = (Logger)loggersMap.get( hashCategory );
		if (logger == null)
		{
			String coreCategory = "null";
			if (category instanceof String)
				coreCategory = (String)category;
			else if (category instanceof Class)
				coreCategory = ((Class)category).getName();
			else
			if (category != null)
				coreCategory = category.getClass().getName();
			String coreCategoryWithPrefix = coreCategory;
			String prefix = (String)s_prefix.get();
			// With prefix "p" and category class com.a.B the logger is "p.com.a.B"; the cache key
			// omits the prefix, so a thread keeps its cached logger after the prefix changes until
			// reset is called.
			if (prefix != null)
			{
				// Capacity covers prefix, category and the one dot separator.
				StringBuffer sb = new StringBuffer( prefix.length() + coreCategory.length() + 1 );
				coreCategoryWithPrefix = sb.append( prefix ).append( '.' ).append( coreCategory ).toString();
			}
			logger = Logger.getLogger( coreCategoryWithPrefix );
			loggersMap.put( hashCategory, logger );
		}
		return logger;
	}

	private static Logger getLoggerForTrace(Object category)
	{
		String coreCategory = "null";
		if (category instanceof String)
			coreCategory = (String)category;
		else if (category instanceof Class)
			coreCategory = ((Class)category).getName();
		else
		if (category != null)
			coreCategory = category.getClass().getName();
		// Category class com.a.B gives the logger name "tracing.com.a.B".
		StringBuffer sb = new StringBuffer( TRACING_LENGTH + coreCategory.length() );
		coreCategory = sb.append( "tracing." ).append( coreCategory ).toString();
		return Logger.getLogger( coreCategory );
	}

	private static final String NULL_CATEGORY = "null";
	/**
	 * Per-thread prefix read by getLogger; when it is unset no prefix is added.
	 */
	private static ThreadLocal s_prefix;
	private static Loggers s_loggers;
	/**
	 * 10485760 bytes is 10 × 1024 × 1024, the size limit per trace file.
	 */
	private static final int MAX_LOG_SIZE = 10485760;
	private static final String TRACING = "tracing.";
	private static final int TRACING_LENGTH;

	// Reads the log directory and tracing switch from the UCF configuration
	// and attaches a rotating trace file handler when tracing is enabled.
	static
	{
		s_prefix = new ThreadLocal();
		s_loggers = new Loggers();
		TRACING_LENGTH = "tracing.".length();
		Logger tracer;
		boolean isTracingEnabled = false;
		String dir = null;
		try
		{
			IClientConfigurationService icc = ClientFactory.getConfigurationService();
			IConfiguration configuration = icc.getConfiguration( "com.seldevia.ucf" );
			dir = configuration.getOptionValue( "logs.dir" );
			String tracingEnabled = configuration.getOptionValue( "tracing.enabled" );
			// A missing "tracing.enabled" option gives Boolean.valueOf(null), which is false.
			isTracingEnabled = Boolean.valueOf( tracingEnabled ).booleanValue();
		}
		catch (ConfigurationException e)
		{
			Logger warnLogger = Logger.getLogger( com.seldevia.ucf.client.logging.impl.UCFLogger.class.getName() );
			warnLogger.log( Level.WARNING, "UCFLogger: Unable to get logs dir from configuration. Defaulting to user's home dir", e );
			// "%h" is expanded by FileHandler to the user's home directory; tracing stays disabled
			// on this path.
			dir = "%h";
		}
		tracer = Logger.getLogger( "tracing." );
		try
		{
			if (dir == null || dir.length() == 0)
				dir = "%h";
			if (isTracingEnabled)
			{
				// With dir "%h" the pattern is "%h/ucf.trace%u.%g.log", where %u resolves file
				// conflicts and %g rotates through generations 0 to 4.
				FileHandler handler = new FileHandler( dir + "/" + "ucf.trace" + "%u." + "%g" + ".log", MAX_LOG_SIZE, 5 );
				tracer.addHandler( handler );
				handler.setFormatter( new SimpleFormatter() );
				// setEncoding can throw UnsupportedEncodingException, an IOException, so it is
				// caught below with the constructor's errors.
				handler.setEncoding( "UTF-8" );
			}
		}
		catch (IOException e)
		{
			Logger warnLogger = Logger.getLogger( com.seldevia.ucf.client.logging.impl.UCFLogger.class.getName() );
			warnLogger.log( Level.WARNING, "UCFLogger: Unable to add file handler. Using default handlers", e );
		}
		// Without parent handlers, records on this logger never reach the root console, and with
		// tracing off it has no handler at all.
		tracer.setUseParentHandlers( false );
		tracer.setLevel( Level.FINER );
	}
}
