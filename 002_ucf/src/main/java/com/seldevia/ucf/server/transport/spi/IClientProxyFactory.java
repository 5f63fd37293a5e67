/*
 * Hands out an OS info service, a client configuration service and a registry service, and each of
 * these getters can throw UCFException. The OS info service can also be replaced through
 * setOsInfoService.
 */
package com.seldevia.ucf.server.transport.spi;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.os.IOSInfoService;

public abstract interface IClientProxyFactory
{
  public abstract IOSInfoService getOSInfoService()
    throws UCFException;
  
  public abstract IClientConfigurationService getClientConfigurationService()
    throws UCFException;
  
  public abstract IRegistryService getRegistryService()
    throws UCFException;
  
  public abstract void setOsInfoService(IOSInfoService osInfoService)
    throws UCFException;
  
  /**
   * Paired with deinitRegistryService; unlike the getters, neither of these declares a checked
   * exception, and IClientProxyFactoryInternal adds a deinit overload that takes a force flag.
   */
  public abstract void initRegistryService();
  
  public abstract void deinitRegistryService();
}
