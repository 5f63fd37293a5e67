/*
 * Outbound package adding viewed-object recording, DTD system id, schema location,
 * attributes-in-XML and read-only settings. Items are added by object id, at root level or under a
 * parent item.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IExportPackage extends IOutboundPackage {
  public void setRecordAsViewedObjects( boolean recordAsViewedObjects );
  public boolean shouldRecordAsViewedObjects();
  public void setDTDSystemId( String dtdSystemId );
  public String getDTDSystemId();
  public void setSchemaLocation( String schemaLocation );
  public String getSchemaLocation();
  /**
   * IExportPackageItem also has this flag, so it can be set for each item as well as for the
   * package.
   */
  public void setIncludeDCTMAttrsInXML( boolean includeDCTMAttrsInXML );
  public boolean shouldIncludeDCTMAttrsInXML();
  public void setReadOnly( boolean isReadOnly );
  public boolean isReadOnly();
  public IExportPackageItem add( String objectId );
  public IExportPackageItem add( IExportPackageItem parent, String objectId );
}
