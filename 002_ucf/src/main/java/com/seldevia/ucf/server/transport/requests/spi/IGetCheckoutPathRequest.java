/*
 * An IRequest holding a single object id string, read through getObjectId.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IGetCheckoutPathRequest
  extends IRequest
{
  public abstract String getObjectId();
}
