/*
 * Declares a standalone interface, extending nothing, whose single accessor returns a source file
 * path.
 */
package com.seldevia.ucf.server.transport.requests.spi;

public abstract interface IAcceleratedCheckoutRequest
{
  public abstract String getSourceFilePath();
}
