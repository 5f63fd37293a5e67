/*
 * Package of items added by object id, with package-wide source and destination folder ids that
 * each item can also carry.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IMovePackage extends IContentPackage {
  public void setSourceFolderId( String sourceFolderId );
  public String getSourceFolderId();
  public void setDestinationFolderId( String destinationFolderId );
  public String getDestinationFolderId();
  public IMovePackageItem add( String objectId );
}
