package com.seldevia.ucf.common.transport;

/**
 * A TransportError wrapping any error conditions encountered when processing a request 
 * that is considered an unrecoverable error for that request, e.g., there was an error processing the request or 
 * attachment or both.
 */
public class RequestHandlerError extends TransportError
{
  /**
   * Default constructor.
   */
  public RequestHandlerError()
  {
    // Unchecked, as its base derives from UCFRuntimeException; the variants take a code, its
    // arguments, a cause, or both.
    super();
  }

  /** Constructor taking a code and its arguments.
   * @param i_code  The code this exception is wrapping
   * @param i_args  The arguments for the code
   */
  public RequestHandlerError(String i_code, Object[] i_args)
  {
    // i_args supply the values of the message code.
    super(i_code, i_args);
  }

  /** Constructor taking the cause for the exception.
   * @param i_cause The origin of/cause for the exception
   */
  public RequestHandlerError(Throwable i_cause)
  {
    super(i_cause);
  }

  /** Constructor that takes a code, arguments, and some cause/reason for the exception.
   * @param i_code  The code this exception is wrapping
   * @param i_args  The arguments for the code
   * @param i_cause The origin of/cause for the exception
   */
  public RequestHandlerError(String i_code, Object[] i_args, Throwable i_cause)
  {
    super(i_code, i_args, i_cause);
  }
}
