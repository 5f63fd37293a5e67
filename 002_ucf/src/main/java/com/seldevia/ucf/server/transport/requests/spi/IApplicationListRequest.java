/*
 * An IRequest with one string parameter, read back through getExtension.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IApplicationListRequest
  extends IRequest
{
  public abstract String getExtension();
}
