/*
 * Outbound settings that apply to the whole package: destination directory, external-reference
 * inclusion with its link base and docbase path, management of XML application support documents,
 * resource-fork option, internationalization-safe file names and XML file encoding.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IOutboundPackage extends IContentPackage {
  /**
   * The destination is an IClientServerFile, so it carries both a client path and a server path
   * along with a directory flag.
   */
  public void setDestinationDirectory( IClientServerFile destinationDirectory );
  public IClientServerFile getDestinationDirectory();

  public void setIncludeExternalRefs(boolean includeExternalRefs);
  public boolean shouldIncludeExternalRefs();

  public void setManageXMLAppSupportDocs(boolean manageXMLAppSupportDocs);
  public boolean shouldManageXMLAppSupportDocs();

  /**
   * Takes one of IContentPackage's resource-fork codes.
   */
  public void setMacResourceForkOption( int macResourceForkOption );
  public int getMacResourceForkOption();

  public void setLinkBaseForExternalRef( String linkBaseForExternalRef );
  public String getLinkBaseForExternalRef();

  public void setDocbasePathForExternalRef( String docbasePathForExternalRef );
  public String getDocbasePathForExternalRef();

  public void setUseI18NSafeFileNames(boolean useI18NSafeFileNames);
  public boolean shouldUseI18NSafeFileNames();

  public void setXMLFileEncoding(String xmlFileEncoding);
  public String getXMLFileEncoding();
}
