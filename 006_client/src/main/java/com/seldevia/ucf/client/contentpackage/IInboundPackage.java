/*
 * Inbound settings that apply to the whole package: version labels, XML config external variables,
 * an XML link base to ignore, a resource-fork option and a keep-local-file flag.
 */
package com.seldevia.ucf.client.contentpackage;

import java.util.Iterator;

public interface IInboundPackage extends IContentPackage {
  /**
   * Version labels are passed in as a raw Iterator.
   */
  public void setVersionLabels( Iterator values );
  public Iterator getVersionLabels();
  public int getVersionLabelCount();

  public void setXMLConfigExternalVar( IXMLConfigExternalVar xmlConfigExternalVar );
  /**
   * Looks up a stored external variable by client file path together with application name.
   */
  public IXMLConfigExternalVar getXMLConfigExternalVar( String clientFilePath, String applicationName );
  public Iterator getXMLConfigExternalVars();
  public int getXMLConfigExternalVarCount();

  public void setXMLLinkBaseToIgnore( String xmlLinkBaseToIgnore );
  public String getXMLLinkBaseToIgnore();

  /**
   * Takes one of IContentPackage's resource-fork codes.
   */
  public void setMacResourceForkOption( int macResourceForkOption );
  public int getMacResourceForkOption();

  public void setKeepLocalFile( boolean keepLocalFile );
  public boolean shouldKeepLocalFile();
}
