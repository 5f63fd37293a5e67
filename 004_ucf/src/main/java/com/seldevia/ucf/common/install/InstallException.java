package com.seldevia.ucf.common.install;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * An exception raised when an installation configuration or installation failed. The exception
 * usually contains a message code, which is used to retrieve a localized error message from the
 * resource bundle for this package. Optionally, a cause (wrapped exception) can also be set.
 */
public class InstallException extends Exception
{
    /**
     * Creates an InstallException with the specified error code.
     *
     * @param error_code The error code to use when retrieving the error message.
     */
    public InstallException(String error_code)
    {
        // The empty array leaves every placeholder in the bundle pattern unfilled rather than
        // passing null to the formatter.
        this(error_code, EMPTY_STRING_ARRAY, null);
    }

    /**
     * Creates an InstallException with the specified error code and arguments.
     *
     * @param error_code The error code to use when retrieving the error message.
     * @param args The arguments to the error message.
     */
    public InstallException(String error_code, String[] args)
    {
        this(error_code, args, null);
    }

    /**
     * Creates an InstallException from the specified cause (wrapped exception).
     *
     * @param cause Cause rethrown by the InstallException.
     */
    public InstallException(Throwable cause)
    {
        // This constructor calls the no-argument super constructor, so getMessage() returns null
        // and getErrorCode() returns null; callers that read the code must allow for that.
        m_cause = cause;
    }

    /**
     * Creates an InstallException with the specified error code, arguments and cause.
     *
     * @param error_code The error code to use when retrieving the error message.
     * @param args The arguments to the error message.
     * @param cause  Cause rethrown by the InstallException.
     */
    public InstallException(String error_code, String[] args, Throwable cause)
    {
        // The message is resolved at construction time; a key missing from the bundle throws
        // MissingResourceException here instead of creating the exception.
        super(getFormattedString(error_code, args));

        m_errorCode = error_code;
        m_cause = cause;
    }

    /**
     * Returns the error code used when creating this exception.
     *
     * @return The error code used when creating this exception.
     */
    public String getErrorCode()
    {
        return m_errorCode;
    }

    /**
     * Prints out the stack trace of this exception to the standard error stream.
     */
    public void printStackTrace()
    {
        printStackTrace(System.err);
    }

    /**
     * Prints out the stack trace of this exception to the specified print stream.
     *
     * @param stream PrintStream to use for output
     */

    public void printStackTrace(PrintStream stream)
    {
        // The cause is kept in a private field rather than passed to super, so it is printed here
        // by hand after this exception's own trace.
        super.printStackTrace(stream);

        if (m_cause != null)
        {
            stream.println("Caused by:");
            m_cause.printStackTrace(stream);
        }
    }

    /**
     * Prints out the stack trace of this exception to the specified print writer.
     *
     * @param writer PrintWriter to use for output
     */
    public void printStackTrace(PrintWriter writer)
    {
        super.printStackTrace(writer);

        if (m_cause != null)
        {
            writer.println("Caused by:");
            m_cause.printStackTrace(writer);
        }
    }

    /**
     * Returns the stack trace of this exception as a string.
     *
     * @return The stack trace of this exception as a string.
     */
    public String getStackTraceAsString()
    {
        // Goes through printStackTrace(PrintWriter) so the string also holds the "Caused by:"
        // section for the wrapped cause.
        StringWriter sw = new java.io.StringWriter();
        PrintWriter  pw = new java.io.PrintWriter(sw);
        printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Creates a message from a pattern and an array of arguments to fill in the blanks in the
     * pattern. The values in the Object[] array are inserted into the returned message String
     * corresponding to the values in the String message pattern passed by the caller. The values
     * in the Object[] array are inserted in the same order in which the values occur in the pattern
     * string.
     *
     * @param key The error message key.
     * @param message_args The arguments for the specified message.
     *
     * @return Returns a message for the given message key and arguments.
     */
    public static String getFormattedString(String key, Object[] message_args)
    {
        // Arguments fill the pattern by index, so an args array of ["a", "b"] fills {0} with "a"
        // and {1} with "b"; placeholders beyond the array stay as literal text.
        MessageFormat formatter = new MessageFormat("");

        formatter.applyPattern(s_resourceBundle.getString(key));
        return formatter.format(message_args);
    }

    private Throwable m_cause = null;
    private String m_errorCode = null;
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    /**
     * The bundle is loaded once when the class initialises; if it cannot be found, the class fails
     * to load and no InstallException can be created at all.
     */
    private static ResourceBundle s_resourceBundle = ResourceBundle.getBundle("com.seldevia.ucf.common.install.impl.InstallMessageCodesBundle");
}
