/*
 * Inbound package with package-wide retain-lock and version-policy settings. Items are added by
 * object id, by client-server file, or by both, either at root level or under a parent item.
 */
package com.seldevia.ucf.client.contentpackage;

public interface ICheckinPackage extends IInboundPackage {
  /**
   * These are the version policy codes for setCheckinVersionPolicy: VERSION_NOT_SET is -1, and the
   * other four take the values 0 to 3.
   */
  public static final int VERSION_NOT_SET = -1;
  public static final int NEXT_MAJOR_VERSION = 0;
  public static final int NEXT_MINOR_VERSION = 1;
  public static final int SAME_VERSION = 2;
  public static final int BRANCH_VERSION = 3;

  public void setRetainLock( boolean retainLock );
  public boolean shouldRetainLock();
  public void setCheckinVersionPolicy( int checkinVersionPolicy );
  public int getCheckinVersionPolicy();
  public ICheckinPackageItem add( String objectId );
  public ICheckinPackageItem add( ICheckinPackageItem parent, String objectId );
  public ICheckinPackageItem add( ICheckinPackageItem parent, IClientServerFile file );
  public ICheckinPackageItem add( ICheckinPackageItem parent, IClientServerFile file, String objectId );
}
