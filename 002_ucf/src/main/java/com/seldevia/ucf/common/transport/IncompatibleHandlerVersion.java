package com.seldevia.ucf.common.transport;

/**
 * A version mismatch between the request version the server is expecting versus
 * the version of a particular request handler.
 */
public class IncompatibleHandlerVersion extends TransportException
{
	
  /**
   * Uses the class's name; a null class throws NullPointerException.
   */
  public IncompatibleHandlerVersion(String expectedVersion, Class handlerClass)
  {
    this(expectedVersion, handlerClass.getName());
  }

  public IncompatibleHandlerVersion(String expectedVersion, String handlerClassName)
  {
    // The expected version and handler class name fill the two arguments of the message code.
    super("UCF_E_INCOMPATIBLE_HANDLER_VERSION", new String[] {expectedVersion, handlerClassName});
  }

}
