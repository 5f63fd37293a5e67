/*
 * Adds a destination folder id and an object name to a package item. Both setters mark the item
 * dirty.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICopyPackage;
import com.seldevia.ucf.client.contentpackage.ICopyPackageItem;

public class CopyPackageItem extends ContentPackageItem
  implements ICopyPackageItem
{
  /**
   * Package-private, so items are created through CopyPackage.add, which also registers them as
   * root-level items.
   */
  CopyPackageItem(ICopyPackage copyPackage, String objectId)
  {
    super(copyPackage, objectId);
  }

  public void setDestinationFolderId(String id)
  {
    m_destnFolderId = id;
    setIsDirty(true);
  }

  public String getDestinationFolderId()
  {
    return m_destnFolderId;
  }

  public void setObjectName(String name)
  {
    m_objectName = name;
    setIsDirty(true);
  }

  public String getObjectName()
  {
    return m_objectName;
  }

  private String m_destnFolderId;
  private String m_objectName;
}
