package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;

/**
 * The <code>RegistryInstruction</code> class pairs an instruction type with
 * the <code>IRegistryItem</code> it applies to.
 */

public class RegistryInstruction
{
  /**
   * Creates an instruction of the given type for the given item.
   */
  public RegistryInstruction(String instrType, IRegistryItem item)
  {
    // Neither argument is checked, so a null type or item is stored as is and later returned by
    // the getters.
    m_instrType = instrType;
    m_item = item;
  }

  /**
   * 
   * @return the <code>instrType</code>
   */
  public String getInstructionType()
  {
    return m_instrType;
  }

  /**
   * @return a reference to the <code>IRegistryItem</code>
   */
  public IRegistryItem getRegistryItem()
  {
    return m_item;
  }

  // private members
  private String m_instrType = null;

  private IRegistryItem m_item = null;
}
