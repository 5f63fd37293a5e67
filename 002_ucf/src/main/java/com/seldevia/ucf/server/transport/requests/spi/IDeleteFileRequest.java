/*
 * An IRequest that exposes a single source file path and nothing else.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IDeleteFileRequest
  extends IRequest
{
  public abstract String getSourceFilePath();
}
