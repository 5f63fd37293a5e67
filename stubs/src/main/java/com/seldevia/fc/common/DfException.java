// Stand-in for the content-server client library, which can't be had here: its checked exception.
package com.seldevia.fc.common;

public class DfException extends Exception
{
    private String m_message;

    public DfException()
    {
        super();
    }

    public DfException(String message)
    {
        super(message);
        m_message = message;
    }

    public DfException(Throwable cause)
    {
        super(cause);
        m_message = cause == null ? null : cause.toString();
    }

    public void setMessage(String message)
    {
        m_message = message;
    }

    @Override
    public String getMessage()
    {
        return m_message;
    }
}
