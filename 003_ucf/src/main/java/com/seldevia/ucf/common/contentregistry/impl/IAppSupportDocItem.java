package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;

import java.util.Calendar;

/**
 * Support document entry keyed by docbase, user and application name.
 */
public interface IAppSupportDocItem extends IRegistryItem, IRegistryModifiableItem
{
  /**
   * Get the name of the application that the item holds support doc for.
   */
  String getApplicationName();
  
  /**
   * Get the docbase user for the support doc.
   */
  String getDocbaseUser();
  
  /**
   * Get the docbase name for the support doc.
   */
  String getDocbaseName();
  
  /**
   * Get the time when the object was last modified.
   */
  Calendar getLastModified();

  /**
   * Set the time when the object was last modified.
   * @param modified
   */
  void setLastModified(Calendar modified);
  
  /**
   * Get the checksum of the content (if exists otherwise this value will be -1).
   */
  long getChecksum();

  /**
   * Set the checksum of the content (if exists otherwise this value will be -1).
   * @param checksum
   */
  void setChecksum(long checksum);
}
