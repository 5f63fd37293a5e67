/*
 * Base of every package type. It exposes counts and iterators over all items and over root-level
 * items only, plus a name-keyed map of IDataValue properties.
 */
package com.seldevia.ucf.client.contentpackage;

import java.util.Iterator;

public interface IContentPackage {
  /**
   * These are the resource-fork option codes; the nonzero values 1, 2, 4 and 8 each occupy a
   * distinct bit.
   */
  public static final int RESOURCE_FORK_UNDEFINED           = 0;
  public static final int IGNORE_RESOURCE_FORK              = 1;
  public static final int USE_RESOURCE_FORK_IF_AVAILABLE    = 2;
  public static final int REQUIRE_RESOURCE_FORK             = 4;
  public static final int GENERATE_RESOURCE_FORK            = 8;

  public int getItemCount();
  /**
   * Returns a raw Iterator, so callers must cast each element themselves.
   */
  public Iterator getItems();
  public int getRootLevelItemCount();
  public Iterator getRootLevelItems();

  public void setProperty( String name, IDataValue dataValue );
  public IDataValue getProperty( String name );
  public int getPropertyCount();
  public Iterator getPropertyKeys();
}
