/*
 * Contract for the incoming side of client transport. It reports readiness, reads the requests for
 * a session, fetches an attachment described by a parameter map, and exposes recovery and
 * continuation contexts.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.ContinuationContext;
import com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier;
import com.seldevia.ucf.common.transport.impl.RecoveryContext;

import java.util.Map;

public abstract interface IReceiver
{
  public abstract boolean isReady();

  public abstract IClientRequest[] getRequests(ClientSession session)
    throws TransportStreamException;

  /**
   * The notifier and proxy info are passed in together with the parameters, and failures surface
   * as TransportStreamException.
   */
  public abstract IAttachment getAttachment(Map params, IUnavailabilityNotifier notifier, IProxyInfo proxyInfo)
    throws TransportStreamException;

  public abstract RecoveryContext getRecoveryContext();

  public abstract ContinuationContext getContinuationContext();
}
