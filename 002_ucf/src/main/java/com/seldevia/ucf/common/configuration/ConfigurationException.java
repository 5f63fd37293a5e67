package com.seldevia.ucf.common.configuration;

import com.seldevia.ucf.common.UCFException;

/**
 * Represents the exceptions that occur during the operation of the UCF Configuration Service.
 * <br><br>
 */
public class ConfigurationException extends UCFException
{
	/**
	 * Constructor for the exceptions custom object.
	 *
	 * @param errorCode Describes the root cause of the exception.
	 * @param messageArguments An array of Strings where the String at index i replaces {i} in the localizable
	 *        message associated with <code>errorCode</code>.
	 */
	public ConfigurationException(String errorCode, Object[] messageArguments)
	{
		// The error code and arguments pass unchanged to UCFException; argument order must match
		// the {i} placeholders in that code's message.
		super(errorCode, messageArguments);
	}

	/**
	 * Constructor to wrap any root cause exceptions.
	 *
	 * @param errorCode Describes the root cause of the exception.
	 * @param messageArguments An array of Strings where the String at index i replaces {i} in the localizable
	 *        message associated with <code>errorCode</code>.
	 * @param rootCause The exception being wrapped.
	 */
	public ConfigurationException(String errorCode, Object[] messageArguments, Throwable rootCause)
	{
		// Keeps rootCause alongside the coded message so the original failure stays reachable
		// through the chain.
		super(errorCode, messageArguments, rootCause);
	}

	/**
	 * Constructor to wrap any root cause exceptions.
	 *
	 * @param rootCause The exception being wrapped.
	 */
	public ConfigurationException(Throwable rootCause)
	{
		// No error code is supplied here, so the wrapped throwable alone describes the failure.
		super(rootCause);
	}
}
