package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;

/**
 * This is the interface that implementations of the RegistryService will implement
 * in addition to the <code>IRegistryService</code> interface. This interface 
 * will expose methods in addition to that in <code>IRegistryService</code> and
 * is intended to be used by the implementations of the <code>IRegistryService</code>
 * only as an internal interface
 */
public interface IRegistryServiceInternal extends IRegistryService
{
  /**
   * Factory methods for each item category; each may throw RegistryException.
   */
  IRegistryContentItem createViewedItem(String objectId) throws RegistryException;
  IRegistryContentItem createWorkingItem(String objectId) throws RegistryException;
  IRegistryContentItem createLocalItem(String objectId) throws RegistryException;
  IInlineDescendantItem createInlineDescendantItem(String objectId) throws RegistryException;
  
  /**
   * The support document item is keyed by docbase, user and application, and takes a chronicle ID.
   */
  IAppSupportDocItem createAppSupportDocItem(String docbaseName,
                                             String docbaseUser,
                                             String appName,
                                             String chronicleId) throws RegistryException;
  
  /**
   * Lookup and delete take the docbase object ID rather than the chronicle ID used at creation.
   */
  IAppSupportDocItem getAppSupportDocItem(String docbaseName,
                                          String docbaseUser,
                                          String appName,
                                          String docbaseObjectId) throws RegistryException;
  
  void deleteAppSupportDocItem(String docbaseName,
                               String docbaseUser,
                               String appName,
                               String docbaseObjectId) throws RegistryException;

  /**
   * Get the categories defined in this registry.
   * @return iterator on the category names (String).
   */
  java.util.Iterator getCategories();

  /**
   * Get the date & time at which the last house keeping was performed
   */
  Calendar getLastHouseKeeping() throws RegistryException;


   /**
    * Returns the num of days between house keeping.
    * @throws RegistryException
    */
  int getHouseKeepingFrequency() throws RegistryException;

  /**
   * Set the num of days between house keeping
   * @param numDays
   * @throws RegistryException
   */
  void setHouseKeepingFrequency(int numDays) throws RegistryException;
  
  /**
   * Get the number of days used to decide whether a viewed file is stale and should be cleaned up
   * @throws RegistryException
   */
  int getViewedFilesCleanupFrequency() throws RegistryException;

  /**
   * Set the number of days used to decide whether a viewed file is stale and should be cleaned up
   * @param numDays
   * @throws RegistryException
   */
  void setViewedFilesCleanupFrequency(int numDays) throws RegistryException;


  /**
   * Do the house keeping operation on the registry.
   * @throws RegistryException
   */
  void doHouseKeeping() throws RegistryException;


  /**
   * Set the house keeping frequency from a string value.
   * @param value
   */
  void setHouseKeepingFreq(String value);

  /**
   * Set the viewed files cleanup frequency from a string value.
   * @param value
   */
  void setViewedFilesCleanupFreq(String value);

  /**
   * Records file paths touched by the current operation; the set returned below holds each path
   * once.
   */
  void addToFilePathsInOperation(String path);

  Set<String> getFilePathsInOperation();
}
