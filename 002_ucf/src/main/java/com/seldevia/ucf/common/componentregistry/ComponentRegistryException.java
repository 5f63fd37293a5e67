package com.seldevia.ucf.common.componentregistry;

import com.seldevia.ucf.common.UCFException;

/**
 * Represents exceptions that occur during the
 * operation of the UCF Component Registry.
 * <br><br>
 */
public class ComponentRegistryException extends UCFException
{
	/**
	 * Constructor for the exception object.
	 *
	 * @param errorCode Describes the root cause of the exception.
	 * @param messageArguments An array of Strings wherein the String at index i replaces {i} in the localizable
	 *        message associated with <code>errorCode</code>.
	 */
	public ComponentRegistryException(String errorCode, Object[] messageArguments)
	{
		// The error code and arguments pass unchanged to UCFException, which owns message lookup;
		// argument order must match the {i} placeholders of the code's message.
		super(errorCode, messageArguments);
	}

	/**
	 * Constructor for wrapping an exception.
	 *
	 * @param errorCode Describes the root cause of the exception.
	 * @param messageArguments An array of Strings wherein the String at index i replaces {i} in the localizable
	 *        message associated with <code>errorCode</code>.
	 * @param rootCause The exception being wrapped.
	 */
	public ComponentRegistryException(String errorCode, Object[] messageArguments, Throwable rootCause)
	{
		// Same as the two-argument form but also keeps rootCause, so callers can chain the
		// lower-level failure instead of losing its stack trace.
		super(errorCode, messageArguments, rootCause);
	}

	/**
	 *	Constructor for wrapping an exception.
	 *
	 *	@param rootCause The exception being wrapped.
	 */
	public ComponentRegistryException(Throwable rootCause)
	{
		// Carries no error code of its own; the wrapped throwable is the only source of detail.
		super(rootCause);
	}
}
