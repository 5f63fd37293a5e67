/*
 * Extends the common component registry service with one client-side call, saveUpdates, that
 * writes back pending changes and may fail with ComponentRegistryException.
 */
package com.seldevia.ucf.client.componentregistry;

import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IComponentRegistryService;

public interface IClientComponentRegistryService extends IComponentRegistryService {
  public void saveUpdates() throws ComponentRegistryException;
}
