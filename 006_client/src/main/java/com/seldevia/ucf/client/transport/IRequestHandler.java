package com.seldevia.ucf.client.transport;

import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;

/**
 * Interface for request handler
 * Request handlers handle the client requests.
 *
 * @see com.seldevia.ucf.client.transport.IClientRequest
 * @see com.seldevia.ucf.client.transport.IResultPackage
 */
public  interface IRequestHandler
{

  /**
   * Generates a result package corresponding to an associated request
   *
   * @param request The incoming request.
   * @return The result package.
   */

  public  IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException;

  /**
   * Returns the request handler's version as a String.
   *
   * @return The version value as a String value.
   */

  public  String getVersion ();

}
