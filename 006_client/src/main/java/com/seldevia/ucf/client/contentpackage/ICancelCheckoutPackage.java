/*
 * Package whose items are added by object id and which carries a package-wide keep-local-file
 * flag.
 */
package com.seldevia.ucf.client.contentpackage;

public interface ICancelCheckoutPackage extends IContentPackage {
  public void setKeepLocalFile( boolean keepLocalFile );
  public boolean shouldKeepLocalFile();
  public ICancelCheckoutPackageItem add( String objectId );
}
