/*
 * Outbound item with a settable file and format, its own resource-fork option, and read-only
 * access to its child items; this interface declares no method for adding children.
 */
package com.seldevia.ucf.client.contentpackage;

import java.util.Iterator;

public interface IOutboundPackageItem extends IContentPackageItem {
  public void setFile( IClientServerFile file );
  public IClientServerFile getFile();
  public void setFormat( String format );
  public String getFormat();
  public void setMacResourceForkOption( int macResourceForkOption );
  public int getMacResourceForkOption();
  public int getChildCount();
  public Iterator getChildren();
}
