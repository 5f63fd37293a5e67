/*
 * Exception type with no state of its own: each of its four constructors passes its arguments
 * unchanged to the matching UCFException constructor, which handles the error code, message
 * arguments and root cause.
 */
package com.seldevia.ucf.common.notification;

import com.seldevia.ucf.common.UCFException;

public class InterruptTransmitionException extends UCFException
{
    /**
     * Default constructor.
     */
    public InterruptTransmitionException()
    {
        super();
    }
    
    public InterruptTransmitionException(String errorCode, Object[] messageArguments)
	{
		super(errorCode, messageArguments);
	}
	
	public InterruptTransmitionException(String errorCode, Object[] messageArguments, Throwable rootCause)
	{
		super(errorCode, messageArguments, rootCause);
	}
	
	public InterruptTransmitionException(Throwable rootCause)
	{
		super(rootCause);
	}

}
