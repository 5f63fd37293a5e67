/*
 * Copy item with its own destination folder, object name and single-valued attributes. Repeating
 * attributes are edited in two separate lists, one that replaces an attribute's values and one
 * that appends to them, and each list has its own count and name iterator.
 */
package com.seldevia.ucf.client.contentpackage;

import java.util.Iterator;

public interface ICopyPackageItem extends IContentPackageItem {
  public void setDestinationFolderId( String objectId );
  public String getDestinationFolderId();

  public void setObjectName( String objectName );
  public String getObjectName();

  public void setAttrValue( String attrName, IDataValue dataValue );
  public IDataValue getAttrValue( String attrName );
  public int getAttrCount();
  public Iterator getAttrNames();

  /**
   * Values arrive as a raw Iterator, and the attribute name is recorded in the replace list, which
   * is kept apart from the append list.
   */
  public void replaceRepeatingAttrValues( String attrName, Iterator dataValues );
  public int getReplaceRepeatingAttrCount();
  public Iterator getReplaceRepeatingAttrNames();
  
  public void appendRepeatingAttrValues( String attrName, Iterator dataValues );
  public int getAppendRepeatingAttrCount();
  public Iterator getAppendRepeatingAttrNames();

  /**
   * Reads back the values held for one repeating attribute, looked up by name.
   */
  public int getRepeatingAttrValueCount( String attrName );
  public Iterator getRepeatingAttrValues( String attrName );
}
