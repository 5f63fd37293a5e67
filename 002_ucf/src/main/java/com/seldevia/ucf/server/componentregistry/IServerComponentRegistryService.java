package com.seldevia.ucf.server.componentregistry;

import com.seldevia.ucf.common.componentregistry.IComponentRegistryService;

//----------------------------------------------------------------------------
/**
 * Server component registry service inteface. It extends the interface
 * {@link com.seldevia.ucf.common.componentregistry.IComponentRegistryService},
 * defining services to manipulate component registry in client runtime environment.
 * <p>
 */ 
public interface IServerComponentRegistryService extends IComponentRegistryService{
}
