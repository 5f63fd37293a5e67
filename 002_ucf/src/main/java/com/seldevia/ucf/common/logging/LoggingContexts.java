package com.seldevia.ucf.common.logging;

import com.seldevia.ucf.common.logging.impl.LoggingContext;

/**
 * This class acts as an accessor for the implementation of
 * the {@link ILoggingContext}.
 * <br><br>
 */
public class LoggingContexts
{
	public static ILoggingContext getLoggingContext()
	{
		// Every caller gets the instance returned by LoggingContext.getInstance().
		return LoggingContext.getInstance();
	}
}
