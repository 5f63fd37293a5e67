/*
 * An IRequest whose only parameter is a source path, read through getSourcePath.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IGetParentPathRequest
  extends IRequest
{
  public abstract String getSourcePath();
}
