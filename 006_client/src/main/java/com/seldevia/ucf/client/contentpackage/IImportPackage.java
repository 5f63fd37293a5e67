/*
 * Inbound package whose items are built from client-server files, optionally under a parent item
 * and with an object name, and whose destination folder applies to the whole package.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IImportPackage extends IInboundPackage {
  public void setDestinationFolderId( String objectId );
  public String getDestinationFolderId();
  public IImportPackageItem add( IClientServerFile file );
  public IImportPackageItem add( IImportPackageItem parent, IClientServerFile file );
  public IImportPackageItem add( IImportPackageItem parent, IClientServerFile file, String objectName );
}
