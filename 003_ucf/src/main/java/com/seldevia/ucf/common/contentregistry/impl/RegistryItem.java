/*
 * Holds one registry entry: a category and objectId fixed at construction, editable name, type,
 * file path and vStamp, plus two insertion-ordered property maps, one single-valued and one
 * repeating. A key can live in only one of the two maps; setting it in the other throws
 * DuplicatePropertyException. Lookups of absent keys return null for single values and zero counts
 * or empty iterators for repeating ones.
 */
package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.DuplicatePropertyException;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Base Content Registry Item
 */
class RegistryItem implements IRegistryItem
{
  /**
   * Creates an item of the given category and objectId; both must be non-null.
   */
  RegistryItem(String category, String objectId)
  {
    if (category == null || objectId == null)
      throw new NullPointerException();
    m_category = category;
    m_objectId = objectId;
    m_properties = new LinkedHashMap();
    m_repProperties = new LinkedHashMap();
  }

  public String getCategory()
  {
    return m_category;
  }
  
  public String getObjectId()
  {
    return m_objectId;
  }

  public String getObjectName()
  {
    return m_objectName;
  }
  
  public void setObjectName(String objName)
  {
    m_objectName = objName;
  }
  
  public String getObjectType()
  {
    return m_objectType;
  }

  public void setObjectType(String objType)
  {
    m_objectType = objType;
  }
  
/**
 * get the File path of this item
 * @return the file path
 */
public String getFilePath()
{
	return m_filePath;
}

/**
 * set absolute file path for this item
 * @param absFilePath
 */
public void setFilePath(String absFilePath)
{
	m_filePath = absFilePath;
}  
  
  public void setVStamp(int vStamp)
  {
    m_vStamp = vStamp;
  }
  
  public int getVStamp()
  {
    return m_vStamp;
  }

  public void setProperty(String key, String value)
  {
    if (key == null)
      throw new NullPointerException();
    // Setting an existing single-valued key again just replaces its value, and a null value is
    // stored as given; only a clash with a repeating key is rejected.
    if (m_repProperties.containsKey(key))
      throw new DuplicatePropertyException(
          new Object[] { key, "setRepeatingProperty(" + ")" });
    m_properties.put(key, value);
  }

  public String getProperty(String key)
  {
    return (String) m_properties.get(key);
  }

  public int getPropertyKeyCount()
  {
    return m_properties.size();
  }

  public Iterator getPropertyKeys()
  {
    return m_properties.keySet().iterator();
  }

  public void setRepeatingProperty(String key, String[] stringValues)
  {
    // The array is wrapped only to reuse the iterator overload, which copies each element into the
    // item's own list.
    setRepeatingProperty(key, Arrays.asList(stringValues).iterator());
  }

  public void setRepeatingProperty(String key, Iterator stringValues)
  {
    if (key == null)
      throw new NullPointerException();
    // The same exclusivity rule as setProperty, checked the other way round, so a key never has
    // both a single and a repeating value.
    if (m_properties.containsKey(key))
      throw new DuplicatePropertyException(new Object[] { key, "setProperty("
          + ")" });
    // Values are copied into a fresh list, so later changes to the caller's source do not reach
    // the item; a non-String element throws ClassCastException, and reusing a key replaces its
    // earlier list.
    LinkedList values = new LinkedList();
    while (stringValues.hasNext())
    {
      values.add((String) stringValues.next());
    }
    m_repProperties.put(key, values);
  }

  public int getRepeatingPropertyCount(String key)
  {
    LinkedList values = (LinkedList) m_repProperties.get(key);
    return (values == null) ? 0 : values.size();
  }

  public Iterator getRepeatingProperty(String key)
  {
    LinkedList values = (LinkedList) m_repProperties.get(key);

    // don't return null if not found
    return (values == null) ? Collections.EMPTY_LIST.iterator() : values
        .iterator();
  }

  public int getRepeatingPropertyKeyCount()
  {
    return m_repProperties.size();
  }

  public Iterator getRepeatingPropertyKeys()
  {
    return m_repProperties.keySet().iterator();
  }

  // private members
  private String m_category = null;
  private String m_objectId = null;
  private String m_objectName = null;
  private String m_objectType = null;
  
  private String m_filePath = null;
  /**
   * Until setVStamp is called, getVStamp returns -1.
   */
  private int m_vStamp = -1;

  private LinkedHashMap m_properties = null;
  private LinkedHashMap m_repProperties = null;
}
