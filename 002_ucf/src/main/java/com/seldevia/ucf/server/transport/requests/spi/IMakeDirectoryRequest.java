/*
 * A server request carrying one directory path, read through getDirectoryPath.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.server.transport.IServerRequest;

public abstract interface IMakeDirectoryRequest
  extends IServerRequest
{
  public abstract String getDirectoryPath();
}
