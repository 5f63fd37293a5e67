package com.seldevia.ucf.common.simplexml.impl;

/**
 * Encapsulate a general SAX error or warning.
 */

public class SAXException extends Exception
{
  /**
   * Create a new SAXException.
   */
  public SAXException(String message)
  {
    super(message);
    m_exception = null;
  }

  /**
   * Create a new SAXException wrapping an existing exception.
   * <p>
   * <p>The existing exception will be embedded in the new
   * one, and its message will become the default message for
   * the SAXException.</p>
   */
  public SAXException(Exception e)
  {
    m_exception = e;
  }

  /**
   * Create a new SAXException from an existing exception.
   * <p>
   * <p>The existing exception will be embedded in the new
   * one, but the new exception will have its own message.</p>
   */
  public SAXException(String message, Exception e)
  {
    super(message);
    m_exception = e;
  }

  /**
   * Return a detail message for this exception.
   * <p>
   * <p>If there is an embedded exception, and if the SAXException
   * has no detail message of its own, this method will return
   * the detail message from the embedded exception.</p>
   */
  public String getMessage()
  {
    // An own message always takes precedence; the embedded exception is consulted only when the
    // message is null.
    String message = super.getMessage();
    if (message == null && m_exception != null)
    {
      return m_exception.getMessage();
    }
    else
    {
      return message;
    }
  }

  /**
   * Return the embedded exception, if any.
   */
  public Exception getException()
  {
    return m_exception;
  }

  /**
   * Override toString to pick up any embedded exception.
   */
  public String toString()
  {
    // Shows only the wrapped exception's text when one exists, so this exception's own message is
    // left out of toString.
    if (m_exception != null)
    {
      return m_exception.toString();
    }
    else
    {
      return super.toString();
    }
  }

  private Exception m_exception;
}
