/*
 * A server-side handler names one feature and negotiates it from session arguments, given a list
 * for feature responses.
 */
package com.seldevia.ucf.server.transport.negotiation.impl;

import com.seldevia.ucf.common.transport.TransportException;

import java.util.List;

public abstract interface IServerFeatureHandler
{
  public abstract String getFeatureName();

  public abstract void negotiateFeature(ServerSessionNegotiationArgs paramServerSessionNegotiationArgs, List paramList)
    throws TransportException;
}
