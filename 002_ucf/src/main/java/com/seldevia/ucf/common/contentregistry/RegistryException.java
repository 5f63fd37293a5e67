/*
 * Checked exception that carries an error code with message arguments or a plain description, or
 * wraps a root cause, passing each straight to the matching UCFException constructor.
 */
package com.seldevia.ucf.common.contentregistry;

import com.seldevia.ucf.common.UCFException;

/**
 * A custom exception thrown from
 * the {@link IRegistryService}.
 *
 * <br><br>
 */
public class RegistryException extends UCFException
{
	public RegistryException(String errorCode, Object[] messageArguments)
	{
		super(errorCode, messageArguments);
	}

	public RegistryException(Throwable rootCause)
	{
		super(rootCause);
	}

	public RegistryException(String errorCode, String description)
	{
		super(errorCode, description);
	}
}
