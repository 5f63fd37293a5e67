package com.seldevia.ucf.common.transport;

/**
 * An exception indicating there was an error formatting a request, a request version mismatch, processing its contents, handling its attachments, etc.
 */
public class RequestFormatException extends TransportError
{
  /**
   * Unchecked, because TransportError extends UCFRuntimeException, so callers do not have to
   * declare it.
   */
  public RequestFormatException()
  {
    super();
  }

  public RequestFormatException(String i_code, Object[] i_args)
  {
    super(i_code, i_args);
  }

  public RequestFormatException(Throwable i_rootCause)
  {
    super(i_rootCause);
  }

  public RequestFormatException(String i_code, Object[] i_args, Throwable i_rootCause)
  {
    super(i_code, i_args, i_rootCause);
  }
}
