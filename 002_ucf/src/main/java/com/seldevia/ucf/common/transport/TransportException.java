/*
 * Checked transport failure built on UCFException from an error code with arguments, a root cause,
 * or both.
 */
package com.seldevia.ucf.common.transport;

import com.seldevia.ucf.common.UCFException;

public class TransportException extends UCFException
{
  /**
   * Protected, so only subclasses and classes in this package can create one without a code or
   * cause.
   */
  protected TransportException()
  {
    super();
  }

  public TransportException(String i_code, Object[] i_args)
  {
    super(i_code, i_args);
  }

  public TransportException(Throwable i_rootCause)
  {
    super(i_rootCause);
  }

  public TransportException(String i_code, Object[] i_args, Throwable i_rootCause)
  {
    super(i_code, i_args, i_rootCause);
  }
}
