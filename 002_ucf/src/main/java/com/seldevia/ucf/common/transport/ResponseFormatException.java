package com.seldevia.ucf.common.transport;

/**
 * Base class for a response exception indicating an error formatting a response, a response version mismatch, or an error processing its attachments.
 */
public class ResponseFormatException extends TransportError
{
  /**
   * Unchecked like every TransportError; use it for response-side formatting and attachment
   * errors.
   */
  public ResponseFormatException()
  {
    super();
  }

  public ResponseFormatException(String i_code, Object[] i_args)
  {
    super(i_code, i_args);
  }

  public ResponseFormatException(Throwable i_rootCause)
  {
    super(i_rootCause);
  }

  public ResponseFormatException(String i_code, Object[] i_args, Throwable i_rootCause)
  {
    super(i_code, i_args, i_rootCause);
  }
}
