/*
 * Declares a server request that exposes a format list and an object name on top of what
 * IServerRequest already provides.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.fc.common.IDfList;
import com.seldevia.ucf.server.transport.IServerRequest;

public abstract interface IAcceleratedCheckinRequest
  extends IServerRequest
{
  public abstract IDfList getFormatList();
  
  public abstract String getObjectName();
}
