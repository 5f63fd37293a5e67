package com.seldevia.ucf.client.contentpackage;

/**
 * Creates the value objects that packages take: client-server files, XML config external variables
 * and typed data values.
 */
public interface IContentPackageFactory {
  public IClientServerFile newClientServerFile();
  public IXMLConfigExternalVar newXMLConfigExternalVar( String clientFilePath, String serverFilePath, String applicationName );
  public IDataValue newDataValue( String val, int type );
}
