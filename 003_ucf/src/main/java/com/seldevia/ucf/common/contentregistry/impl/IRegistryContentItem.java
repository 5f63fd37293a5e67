package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * This interface defines the set of methods that are shared by the item that
 * corresponds to a local copy of an object whose contents may be modified and 
 * checked back in.
 */
public interface IRegistryContentItem extends IRegistryItem, IRegistryModifiableItem
{
  /**
   * Count of reference object IDs, so callers can size storage without walking the iterator.
   */
  int getReferenceObjectIdsCount();

  /**
   * Get the master object IDs that this item references.
   */
  Iterator getReferenceObjectIds();
  
  /**
   * Set the master object IDs that this item references.
   * @param referenceObjectIds
   */
  void setReferenceObjectIds(Iterator referenceObjectIds);
  
  /**
   * Count of container documents sharing this item.
   */
  int getSharedByDocumentIdsCount();

  /**
   * Get the IDs of the books (or other container documents) that this item is shared by.
   */
  Iterator getSharedByDocumentIds();
  
  /**
   * Set the IDs of the books (or other container documents) that this item is shared by.
   * @param documentIds
   */
  void setSharedByDocumentIds(String[] documentIds);
  
  /**
   * Set the IDs of the books (or other container documents) that this item is shared by.
   * @param documentIdsItr
   */
  void setSharedByDocumentIds(Iterator documentIdsItr);
  
  /**
   * Count of alternate file paths; stored paths are joined with ALT_FILE_PATHS_DELIMITER and
   * limited by ALT_FILE_PATHS_MAX_SIZE.
   */
  int getAlternateFilePathsCount();

  /**
   * Get the alternate file paths for this item.
   */
  Iterator getAlternateFilePaths();
  
  /**
   * Set the alternate file paths for this item. 
   * @param filePaths
   */
  void setAlternateFilePaths(String[] filePaths);
  
  /**
   * Set the alternate file paths for this item. 
   * @param filePathsItr
   */
  void setAlternateFilePaths(Iterator filePathsItr);
  
  /**
   * Returns the time stamp when the local copy of the item was last modified
   */
  Calendar getLastModified();
  
  /**
   * Set the last modified time stamp 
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
  
  /**
   * Get the content identifier for this content item.
   */
  String getContentIdentifier();
  
  /**
   * Set the content identifier for this content item.
   * @param identifier
   */
  void setContentIdentifier(String identifier);

  /**
   * Update the alternate file paths.
   * @param filePaths
   */
  void updateAlternateFilePaths(List<String> filePaths);

  /**
   * @return all associated file paths.
   */
  List<String> getAllFilePaths();
}
