package com.seldevia.ucf.common.transport;

/**
 * Exception for errors while writing an attachment's content to a file.
 */
public class TransportFileOutputException extends TransportException
{
  /**
   * Unlike its siblings this has no no-argument constructor, so a code or a cause must always be
   * given.
   */
  public TransportFileOutputException(String i_code, Object[] i_args)
  {
    super(i_code, i_args);
  }

  public TransportFileOutputException(String i_code, Object[] i_args, Throwable i_rootCause)
  {
    super(i_code, i_args, i_rootCause);
  }

  public TransportFileOutputException(Throwable i_rootCause)
  {
    super(i_rootCause);
  }
}
