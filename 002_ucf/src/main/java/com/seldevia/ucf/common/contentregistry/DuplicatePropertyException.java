package com.seldevia.ucf.common.contentregistry;

import com.seldevia.ucf.common.UCFRuntimeException;

/**
 * Thrown when adding a repeating property to an <code>IRegistryItem</code>
 * if and only if that property already exists.
 * <br><br>
 */
public class DuplicatePropertyException extends UCFRuntimeException
{
	/**
	 * Constructor.
	 *
	 * @param messageArguments The message arguments to fill the
	 * property string.
	 */
	public DuplicatePropertyException(Object[] messageArguments)
	{
		// The error code is fixed, so every duplicate property reports the same message; only the
		// arguments vary.
		super("UCF_E_DUPLICATE_PROPERTY_IN_CONTENT_REGISTRY", messageArguments);
	}
}
