package com.seldevia.ucf.client.transport.requesthandlers.spi;

import com.seldevia.ucf.client.transport.IRequestHandler;
import com.seldevia.ucf.common.transport.TransportException;

/**
 * Exception raised once a handler returns a different version than the one
 * expected.
 */
public class RequestHandlerMismatchException extends TransportException
{
  ///////////////////////////////////////////////////////////////////////////
  //
  // Constructors.
  //
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Constructs a new exception.
   *
   * @param handler
   *          request handler
   * @param expected
   *          expected version
   */
  public RequestHandlerMismatchException (final IRequestHandler handler, final String expected)
  {
    // The message key has three arguments, in order: the handler class name, the expected version,
    // and the version the handler reports. Localized message text refers to them by position, so
    // changing the order breaks the messages.
    super("UCF_E_REQUEST_HANDLER_MISMATCH_VERSION", buildMessageArguments(handler, expected));
  } // RequestHandlerMismatchException(IRequestHandler, String)

  ///////////////////////////////////////////////////////////////////////////
  //
  // Private operations.
  //
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Builds message arguments.
   *
   * @param handler
   *          request handler
   * @param expected
   *          expected version
   * @return message arguments
   */
  private static String[] buildMessageArguments(final IRequestHandler handler, final String expected)
  {
    // The handler must not be null, or this throws NullPointerException. getVersion is called here
    // while the exception is being built, so the version shown is the one reported at that moment.
    return new String[]
    { handler.getClass().getName(), expected, handler.getVersion() };
  } // buildMessageArguments(IRequestHandler, String)

} // RequestHandlerMismatchException
