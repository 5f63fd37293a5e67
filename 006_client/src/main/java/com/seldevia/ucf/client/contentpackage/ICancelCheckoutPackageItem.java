/*
 * Item carrying its own keep-local-file flag alongside the inherited item members.
 */
package com.seldevia.ucf.client.contentpackage;

public interface ICancelCheckoutPackageItem extends IContentPackageItem {
  public void setKeepLocalFile( boolean keepLocalFile );
  public boolean shouldKeepLocalFile();
}
