/*
 * A TransportException subtype that callers can catch apart from other transport errors; both
 * constructors pass the error code and message arguments, plus an optional cause, straight to the
 * superclass.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.transport.TransportException;

public class UnrecoverableTransportException extends TransportException
{

    public UnrecoverableTransportException(String errorCode, Object messageArguments[])
    {
        super(errorCode, messageArguments);
    }

    public UnrecoverableTransportException(String errorCode, Object messageArguments[], Throwable cause)
    {
        super(errorCode, messageArguments, cause);
    }
}
