/*
 * Move item with its own source and destination folder ids.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IMovePackageItem extends IContentPackageItem {
  public void setSourceFolderId( String sourceFolderId );
  public String getSourceFolderId();
  public void setDestinationFolderId( String destinationFolderId );
  public String getDestinationFolderId();
}
