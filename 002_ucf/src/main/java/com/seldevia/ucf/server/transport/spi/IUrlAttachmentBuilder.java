/*
 * Gathers IDfAcsRequest objects through addAcsRequest and has a register step that takes an
 * IServerSession and a BaseRequest. Of the two methods, only register can throw
 * TransportException.
 */
package com.seldevia.ucf.server.transport.spi;

import com.seldevia.fc.client.acs.IDfAcsRequest;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.BaseRequest;
import com.seldevia.ucf.server.transport.IServerSession;

public abstract interface IUrlAttachmentBuilder
{
  public abstract void addAcsRequest(IDfAcsRequest acsRequest);
  
  public abstract void register(IServerSession session, BaseRequest request)
    throws TransportException;
}
