/*
 * Stream-specific TransportException with its parent's four constructor forms, each passing its
 * arguments straight to the parent.
 */
package com.seldevia.ucf.common.transport;

public class TransportStreamException extends TransportException
{
  /**
   * Public here, so any caller can create one with no code or cause, which the parent's protected
   * constructor does not allow.
   */
  public TransportStreamException()
  {
    super();
  }

  public TransportStreamException(String i_code, Object[] i_args)
  {
    super(i_code, i_args);
  }

  public TransportStreamException(Throwable i_rootCause)
  {
    super(i_rootCause);
  }

  public TransportStreamException(String i_code, Object[] i_args, Throwable i_rootCause)
  {
    super(i_code, i_args, i_rootCause);
  }
}
