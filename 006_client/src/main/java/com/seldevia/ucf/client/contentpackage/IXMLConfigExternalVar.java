/*
 * Read-only name, value and application name, created through
 * IContentPackageFactory.newXMLConfigExternalVar.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IXMLConfigExternalVar { 
  public String getName();
  public String getValue();
  public String getApplicationName();
}
