package com.seldevia.ucf.common.transport;

import com.seldevia.ucf.common.UCFRuntimeException;

/**
 * Common base class for an error thrown during a transport request-response.
 */
public class TransportError extends UCFRuntimeException
{
  /**
   * Unchecked base for request and response errors; TransportException is the checked counterpart.
   */
  public TransportError()
  {
    super();
  }

  public TransportError(String i_code, Object[] i_args)
  {
    super(i_code, i_args);
  }

  public TransportError(Throwable i_rootCause)
  {
    super(i_rootCause);
  }

  public TransportError(String i_code, Object[] i_args, Throwable i_rootCause)
  {
    super(i_code, i_args, i_rootCause);
  }
}
