/*
 * Inbound item with its own settable file, retain-lock flag, version policy and content page
 * number, and a link back to its parent item.
 */
package com.seldevia.ucf.client.contentpackage;

public interface ICheckinPackageItem extends IInboundPackageItem {
  public void setFile( IClientServerFile file );
  public void setRetainLock( boolean retainLock );
  public boolean shouldRetainLock();
  /**
   * Takes one of the policy codes declared on ICheckinPackage.
   */
  public void setCheckinVersionPolicy( int checkinVersionPolicy );
  public int getCheckinVersionPolicy();
  public void setContentPageNumber( int pageNumber );
  public int getContentPageNumber();
  public ICheckinPackageItem getParent();
}
