package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;

/**
 * Registry item for an inline descendant that points back to its root sysobject.
 */
public interface IInlineDescendantItem extends IRegistryItem
{  
  /**
   * Set the ID of the root sysobject.
   * @param rootObjectId
   */
  void setRootId(String rootObjectId);
  
  /**
   * Get the ID of the root sysobject for this inline descendant.
   */
  String getRootId();
}
