package com.seldevia.ucf.common.contentregistry.impl;

/**
 * Internal extension that adds one sharing document at a time instead of replacing the whole list.
 */
public interface IRegistryContentItemInternal extends IRegistryContentItem
{
  /**
   * Append the ID of a book (or other container document) that this item is shared by.
   * 
   * @param sharedByDocumentId
   */
  void appendSharedByDocumentId(String sharedByDocumentId);
}
