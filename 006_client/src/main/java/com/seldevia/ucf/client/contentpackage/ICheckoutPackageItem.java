/*
 * Outbound item that repeats, for the item alone, the descendant-export, download and XML-encoding
 * settings of the checkout package, and links back to its parent.
 */
package com.seldevia.ucf.client.contentpackage;

public interface ICheckoutPackageItem extends IOutboundPackageItem {
  public void setExportDescendants( boolean exportDescendants );
  public boolean shouldExportDescendants();
  public void setDownloadContent( boolean downloadContent );
  public boolean shouldDownloadContent();
  public void setXMLFileEncoding( String xmlFileEncoding );
  public String getXMLFileEncoding();
  public ICheckoutPackageItem getParent();
}
