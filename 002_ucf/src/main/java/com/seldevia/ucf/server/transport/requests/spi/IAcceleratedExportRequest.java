/*
 * A generic IRequest that also exposes the path of a source file.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IAcceleratedExportRequest
  extends IRequest
{
  public abstract String getSourceFilePath();
}
