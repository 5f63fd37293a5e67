/*
 * Inbound item naming the object to create, its object type and its destination folder, with a
 * link to its parent item.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IImportPackageItem extends IInboundPackageItem {
  public void setObjectName( String objectName );
  public String getObjectName();
  public void setObjectType( String objectType );
  public String getObjectType();
  public void setDestinationFolderId( String destinationFolderId );
  public String getDestinationFolderId();
  public IImportPackageItem getParent();
}
