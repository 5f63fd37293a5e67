/*
 * Base of every package item. Each item reports its owning package and object id, and holds a
 * name-keyed map of IDataValue properties.
 */
package com.seldevia.ucf.client.contentpackage;

import java.util.Iterator;

public interface IContentPackageItem {
  /**
   * These are the lifecycle state codes; ICopyPackage declares the same three names with the same
   * values.
   */
  public static final int LIFECYCLE_NO_STATE                = 0;
  public static final int LIFECYCLE_DEFAULT_STATE           = 1;
  public static final int LIFECYCLE_CURRENT_STATE           = 2;

  public IContentPackage getPackage();
  public String getObjectId();

  public void setProperty( String name, IDataValue dataValue );
  public IDataValue getProperty( String name );
  public int getPropertyCount();
  public Iterator getPropertyKeys();
}
