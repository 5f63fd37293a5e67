/*
 * An IOException that can carry an error code. Its message is either given directly or built by
 * looking the code up in the error resource bundle and formatting it with the arguments.
 * Constructors that take a code chain to the code-and-message constructor. Constructors that take
 * a cause attach it afterwards.
 */
package com.seldevia.ucf.common.transport.parallel;

import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.impl.ResourceBundleFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class UcfTransportException extends IOException
{
	public UcfTransportException()
	{
		super();
	}

	public UcfTransportException(String errorCode, Object[] messageArgs)
	{
		this(errorCode, formatMessage(errorCode, messageArgs));
	}
	
	public UcfTransportException(String errorCode, Object[] messageArgs, Throwable cause)
	{
		this(errorCode, messageArgs);
		// initCause succeeds here because the chained constructors call super(message), which sets
		// no cause. A second initCause would throw IllegalStateException.
		initCause(cause);
	}
	
	public UcfTransportException(Throwable cause)
	{
		super();
		initCause(cause);
	}
	
    public UcfTransportException(String errorCode, String message)
    {
        super(message);
        m_errorCode = errorCode;
    }
   
    /**
     * Prints the full trace, including any cause chain, into an in-memory writer and returns the
     * text.
     */
    public String getStackTraceAsString()
    {
    	StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        printStackTrace(pw);
        pw.flush();
    	return sw.toString();
    }
    
    public String getErrorCode()
    {
    	return m_errorCode;
    }

    // Looks up the error code in the error resource bundle and formats it with the arguments
    private static String formatMessage(String errorCode, Object[] messageArgs)
    {
    	IAggregateResourceBundle bundle = ResourceBundleFactory.getErrorResourceBundle();
   		return bundle.getFormattedString(errorCode, messageArgs);
    }
        
    /**
     * Stays null when the object is built by the no-argument or cause-only constructor.
     */
    private String	m_errorCode = null;
}
