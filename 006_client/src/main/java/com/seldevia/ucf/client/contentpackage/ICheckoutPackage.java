/*
 * Outbound package adding descendant-export, content-download and XML file-encoding settings.
 * Items are added by object id, at root level or under a parent item.
 */
package com.seldevia.ucf.client.contentpackage;

public interface ICheckoutPackage extends IOutboundPackage {
  public void setExportDescendants( boolean exportDescendants );
  public boolean shouldExportDescendants();
  public void setDownloadContent( boolean downloadContent );
  public boolean shouldDownloadContent();
  /**
   * This has the same signature as the one in IOutboundPackage, so one implementation method
   * satisfies both.
   */
  public void setXMLFileEncoding( String xmlFileEncoding );
  public String getXMLFileEncoding();
  public ICheckoutPackageItem add( String objectId );
  public ICheckoutPackageItem add( ICheckoutPackageItem parent, String objectId );
}
