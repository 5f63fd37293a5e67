/*
 * Adds a deinitRegistryService overload that takes a boolean force flag, kept separate from the
 * public IClientProxyFactory.
 */
package com.seldevia.ucf.server.transport.spi;

public abstract interface IClientProxyFactoryInternal
{
  public abstract void deinitRegistryService(boolean force);
}
