/*
 * Keeps attribute names and values in two parallel Vectors, matched by index. add appends to both
 * at once, and it is the only way to fill them.
 */
package com.seldevia.ucf.common.simplexml.impl;

import java.util.Vector;

public class SimpleAttributes implements ISimpleAttributes
{
  private Vector m_names  = new Vector(DEFAULT_SIZE);
  private Vector m_values = new Vector(DEFAULT_SIZE);

  public SimpleAttributes()
  {
  }

  public String getName(int index)
  {
    return m_names.elementAt(index).toString();
  }

  public String getValue(int index)
  {
    return m_values.elementAt(index).toString();
  }

  public int getLength()
  {
    // The count comes from the names Vector, which add keeps the same size as the values Vector.
    return m_names.size();
  }

  protected void add(String name, String value)
  {
    m_names.addElement(name);
    m_values.addElement(value);
  }
  
  private static final int DEFAULT_SIZE = 13;
}
