package com.seldevia.ucf.common;

import com.seldevia.ucf.common.impl.ResourceBundleFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 
 * Runtime exception carrying a UCF error code.
 */
public class UCFRuntimeException extends RuntimeException
{
	
	/**
	 * 
	 * Constructor.
	 */
	public UCFRuntimeException()
	{
		// With no arguments, both the message and the error code stay null.
		super();
	}

	/**
	 * 
	 * Constructor.
	 * @param errorCode Error message key looked up in the error resource bundle
	 * @param args Arguments for the formatted message
	 */
	public UCFRuntimeException(String errorCode, Object[] args)
	{
		// The message is resolved before super runs, which is why formatMessage is static: no
		// instance method can be called before the superclass constructor.
		this(errorCode, formatMessage(errorCode, args));
	}
	
    /**
     * Constructor with root cause additional exception.
     */
    public UCFRuntimeException(String errorCode, Object[] args, Throwable cause)
    {
        // Chaining to this(errorCode, args) sets no cause, so the initCause call below is the
        // first one. Throwable allows only one cause to be set, so a second call would fail with
        // IllegalStateException.
        this(errorCode, args);
        this.initCause(cause);
    }

    /**
     * This wraps another throwable without setting an error code, so getErrorCode returns null.
     */
    public UCFRuntimeException(Throwable t)
	{
		super(t);
	}
    
	/**
	 * All coded constructors end here. The message is passed through as given, and the code is
	 * stored as given, even if null.
	 */
	public UCFRuntimeException(String errorCode, String theMessage)
	{
		super(theMessage);
		m_errorCode = errorCode;
	}
	
    /**
     * Format the message from the error resource bundle.
     * @param errorCode Error message key looked up in the error resource bundle
     * @param args Arguments for the formatted message
     */
    private static String formatMessage(final String errorCode, final Object[] args)
    {
        // A missing key or a bad argument count is handled by the bundle, not by this class.
        IAggregateResourceBundle bundle = ResourceBundleFactory.getErrorResourceBundle();
        return bundle.getFormattedString(errorCode, args);
    }
        
	/**
	 * 
	 * @return A stack trace as a string.
	 */
	public String getStackTraceAsString()
	{
		StringWriter  sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		this.printStackTrace(pw);
		// Flushing makes sure everything printed through the PrintWriter has reached the
		// StringWriter before it is read.
		pw.flush();
		return sw.toString();
	}
	
	/**
	 * Retrieve the error code for this UCFRuntimeException.
	 */
	public String getErrorCode() 
	{
		// This is null for exceptions built with the no-argument constructor or the Throwable
		// constructor.
		return m_errorCode;
	}

    /**
     * This is set only by the (String, String) constructor, which the (String, Object[])
     * constructors chain to.
     */
    private String m_errorCode = null;
}
