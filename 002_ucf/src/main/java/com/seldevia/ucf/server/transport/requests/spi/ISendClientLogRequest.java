/*
 * An IRequest whose sole parameter is a LogSendingMode; IRequestFactory.newSendClientLogRequest
 * builds it.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.LogSendingMode;

public abstract interface ISendClientLogRequest
  extends IRequest
{
  public abstract LogSendingMode getMode();
}
