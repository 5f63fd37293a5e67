package com.seldevia.ucf.common.simplexml.impl;

/**
 * Indexed, read-only view of an element's attributes; a name and a value at the same index belong
 * together.
 */
public interface ISimpleAttributes
{
  /**
   * Get the name of the attribute at <I>index</I>.
   */
  public String getName(int index);
  
  /**
   * Get the value of the attribute at <I>index</I>.
   */
  public String getValue(int index);
  
  /**
   * Get the number of attributes in the list.
   */
  public int getLength();
}
