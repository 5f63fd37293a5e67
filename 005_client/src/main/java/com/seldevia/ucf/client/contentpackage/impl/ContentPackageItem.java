/*
 * Holds the state of one item in a content package: an id taken from the owning package when the
 * item is built, an optional object id, free-form properties, single-valued attributes, and
 * repeating attributes. Repeating attributes are kept either as a replacement list or as an append
 * list. Each property or attribute setter marks the item dirty, and a new item starts dirty. For
 * one attribute, replace and append each remove the other's entry, so the last call wins. Readers
 * of a repeating attribute look at the append list first and then the replace list.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IContentPackage;
import com.seldevia.ucf.client.contentpackage.IContentPackageItem;
import com.seldevia.ucf.client.contentpackage.IDataValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class ContentPackageItem implements IContentPackageItem, IContentPackageItemInternal
{
  /**
   * The cast requires the package to also implement IContentPackageInternal, or a
   * ClassCastException is thrown. A null package passes the cast and then fails on the id call.
   * Every construction uses up one id from the package.
   */
  ContentPackageItem(IContentPackage pkg)
  {
    m_package = pkg;
    IContentPackageInternal internalPackage = (IContentPackageInternal)pkg;
    m_id = internalPackage.getNextPackageItemId();
    m_singleAttrs = new HashMap();
    m_repeatingReplaceAttrs = new HashMap();
    m_repeatingAppendAttrs = new HashMap();
    m_properties = new HashMap();
    setIsDirty(true);
  }

  /**
   * The object id is assigned after the delegated constructor, so this item also starts dirty.
   */
  ContentPackageItem(IContentPackage pkg, String objectId)
  {
    this(pkg);
    m_objectId = objectId;
  }

  public final void setProperty(String name, IDataValue value)
  {
    m_properties.put(name, value);
    setIsDirty(true);
  }

  public final IDataValue getProperty(String name)
  {
    return (IDataValue)m_properties.get(name);
  }

  public final int getPropertyCount()
  {
    return m_properties.size();
  }

  public final Iterator getPropertyKeys()
  {
    return m_properties.keySet().iterator();
  }

  public final IContentPackage getPackage()
  {
    return m_package;
  }

  public String getObjectId()
  {
    return m_objectId;
  }

  /**
   * Unlike the attribute and property setters, this does not touch the dirty flag.
   */
  public void setObjectId(String objectId)
  {
    m_objectId = objectId;
  }

  public final String getId()
  {
    return m_id;
  }

  public final void setIsDirty(boolean isDirty)
  {
    m_isDirty = isDirty;
  }

  public final boolean isDirty()
  {
    return m_isDirty;
  }

  /**
   * No boolean settings are tracked on an item, so this gives false for every index.
   */
  public boolean isBooleanMethodSet(int index)
  {
    return false;
  }

  public void setAttrValue(String attr, IDataValue value)
  {
    m_singleAttrs.put(attr, value);
    setIsDirty(true);
  }

  public IDataValue getAttrValue(String attr)
  {
    return (IDataValue)m_singleAttrs.get(attr);
  }

  public int getAttrCount()
  {
    return m_singleAttrs.size();
  }

  public Iterator getAttrNames()
  {
    return m_singleAttrs.keySet().iterator();
  }

  /**
   * The values are copied at once into a new list, which replaces any earlier replacement list.
   * Pending appends for the attribute are dropped. For example, appending [a] and then replacing
   * with [b, c] leaves only [b, c]. Each element must be an IDataValue, or the cast throws.
   */
  public void replaceRepeatingAttrValues(String attr, Iterator values)
  {
    LinkedList valueList = new LinkedList();
    for(; values.hasNext(); valueList.addLast((IDataValue)values.next()));
    m_repeatingReplaceAttrs.put(attr, valueList);
    m_repeatingAppendAttrs.remove(attr);
    setIsDirty(true);
  }

  public int getReplaceRepeatingAttrCount()
  {
    return m_repeatingReplaceAttrs.size();
  }

  public Iterator getReplaceRepeatingAttrNames()
  {
    return m_repeatingReplaceAttrs.keySet().iterator();
  }

  /**
   * Appends build up across calls: appending [a] and then [b] gives [a, b]. Any replacement list
   * for the same attribute is discarded.
   */
  public void appendRepeatingAttrValues(String attr, Iterator values)
  {
    LinkedList valueList = (LinkedList)m_repeatingAppendAttrs.get(attr);
    if(valueList == null)
    {
      valueList = new LinkedList();
      m_repeatingAppendAttrs.put(attr, valueList);
    }
    for(; values.hasNext(); valueList.addLast((IDataValue)values.next()));
    m_repeatingReplaceAttrs.remove(attr);
    setIsDirty(true);
  }

  public int getAppendRepeatingAttrCount()
  {
    return m_repeatingAppendAttrs.size();
  }

  public Iterator getAppendRepeatingAttrNames()
  {
    return m_repeatingAppendAttrs.keySet().iterator();
  }

  /**
   * Gives 0 for a name found in neither map.
   */
  public int getRepeatingAttrValueCount(String attrValue)
  {
    LinkedList valueList = (LinkedList)m_repeatingAppendAttrs.get(attrValue);
    if(valueList == null)
      valueList = (LinkedList)m_repeatingReplaceAttrs.get(attrValue);
    return valueList == null ? 0 : valueList.size();
  }

  public Iterator getRepeatingAttrValues(String attrName)
  {
    LinkedList valueList = (LinkedList)m_repeatingAppendAttrs.get(attrName);
    if(valueList == null)
      valueList = (LinkedList)m_repeatingReplaceAttrs.get(attrName);
    // An unknown name gets an iterator over the shared empty list rather than null.
    if(valueList == null)
      return EMPTY_LIST.iterator();
    else
      return valueList.iterator();
  }

  /**
   * The stored value is returned unchanged by the getter.
   */
  public void setProcessDfcOLELinks(boolean processDfcOLELinks)
  {
    m_processDfcOLELinks = processDfcOLELinks;
  }

  public boolean getProcessDfcOLELinks()
  {
    return m_processDfcOLELinks;
  }

  private IContentPackage m_package;
  private String m_id;
  private HashMap m_properties;
  private String m_objectId;
  private boolean m_isDirty;
  private boolean m_processDfcOLELinks;
  private HashMap m_singleAttrs;
  private HashMap m_repeatingReplaceAttrs;
  private HashMap m_repeatingAppendAttrs;
  /**
   * Shared by every instance, and nothing in this class adds to it.
   */
  private static final LinkedList EMPTY_LIST = new LinkedList();


}
