/*
 * Declares a single method, sendUnavailable, that takes one string argument.
 */
package com.seldevia.ucf.common.transport.impl;

public abstract interface IUnavailabilityNotifier
{
  public abstract void sendUnavailable(String paramString);
}
