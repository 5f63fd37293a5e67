package com.seldevia.ucf.common.contentregistry.impl;

import java.util.Calendar;

/**
 * This interface defines the set of methods that are shared by the item that
 * corresponds to a local copy of an object whose contents may be modified and 
 * checked back in.
 */
public interface IRegistryModifiableItem
{
  /**
   * Returns the time stamp when the local copy of the item was last modified
   */
  Calendar getLastModified();
  
  /**
   * Set the last modified time stamp 
   * @param modified
   */
  void setLastModified(Calendar modified);

}
