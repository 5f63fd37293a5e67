/*
 * Package holding package-wide copy settings: destination folder, deep folder copy, copy
 * preference, assembly copying, relationship fixup, lifecycle state and storage-area retention.
 * Items are added by object id through its single add method.
 */
package com.seldevia.ucf.client.contentpackage;

public interface ICopyPackage extends IContentPackage {
  /**
   * These are the copy preference codes for setCopyPreference, where 0 leaves the preference
   * unspecified.
   */
  public static final int COPY_UNSPECIFIED = 0;
  public static final int COPY_REFERENCE = 1;
  public static final int COPY_COPY = 2;

  /**
   * These repeat IContentPackageItem's lifecycle codes with equal names and values, for use with
   * setLifecycleState.
   */
  public static final int LIFECYCLE_NO_STATE                = 0;
  public static final int LIFECYCLE_DEFAULT_STATE           = 1;
  public static final int LIFECYCLE_CURRENT_STATE           = 2;
 
  public void setDestinationFolderId( String objectId );
  public String getDestinationFolderId();
  public void setDeepCopyFolders( boolean deepCopyFolders );
  public boolean shouldDeepCopyFolders();
  public void setCopyPreference( int copyPreference );
  public int getCopyPreference();
  public void setCopyAssemblies( boolean copyAssemblies );
  public boolean shouldCopyAssemblies();
  public void setFixupRelationships( boolean fixupRelationships );
  public boolean shouldFixupRelationships();
  public void setLifecycleState( int lifecycleState );
  public int getLifecycleState();
  public void setRetainStorageAreas( boolean retainStorageAreas );
  public boolean shouldRetainStorageAreas();
  public ICopyPackageItem add( String objectId );
}
