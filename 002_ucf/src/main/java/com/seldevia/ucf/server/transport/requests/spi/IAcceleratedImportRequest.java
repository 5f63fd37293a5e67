/*
 * A server request carrying a source file path and a format list; unlike several sibling requests,
 * it extends IServerRequest rather than the plain IRequest.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.fc.common.IDfList;
import com.seldevia.ucf.server.transport.IServerRequest;

public abstract interface IAcceleratedImportRequest
  extends IServerRequest
{
  public abstract String getSourceFilePath();
  
  public abstract IDfList getFormatList();
}
