/*
 * Outbound item that selects content by page number and page modifier, with its own
 * attributes-in-XML flag and a link to its parent.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IExportPackageItem extends IOutboundPackageItem {
  public void setContentPageNumber( int pageNumber );
  public int getContentPageNumber();
  public void setPageModifier( String pageModifier );
  public String getPageModifier();
  public void setIncludeDCTMAttrsInXML( boolean includeDCTMAttrsInXML );
  public boolean shouldIncludeDCTMAttrsInXML();
  public IExportPackageItem getParent();
}
