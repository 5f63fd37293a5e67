/*
 * Package of items added by object id. It holds a version-deletion policy and separate flags for
 * deep deletion of folders and of virtual documents within folders.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IDeletePackage extends IContentPackage {
  /**
   * These are the policy codes for setVersionDeletionPolicy, with values 0 to 2.
   */
  public static final int SELECTED_VERSIONS = 0;
  public static final int UNUSED_VERSIONS = 1;
  public static final int ALL_VERSIONS = 2;

  public void setVersionDeletionPolicy( int versionDeletionPolicy );
  public int getVersionDeletionPolicy();
  public void setDeepDeleteFolders( boolean deepDeleteFolders );
  public boolean shouldDeepDeleteFolders();
  public void setDeepDeleteVirtualDocumentsInFolders( boolean deepDeleteVirtualDocumentsInFolders );
  public boolean shouldDeepDeleteVirtualDocumentsInFolders();
  public IDeletePackageItem add( String objectId );
}
