/*
 * Inline-descendants registry entry that maps one object ID to its root object ID, which stays
 * null until setRootId is called.
 */
package com.seldevia.ucf.common.contentregistry.impl;

public class InlineDescendantItem extends RegistryItem implements IInlineDescendantItem
{
  /**
   * Constructor
   * @param objectId
   */
  public InlineDescendantItem(String objectId)
  {
    super(RegistryConstants.CATEGORY_INLINE_DESCENDANTS, objectId);
  }

  public void setRootId(String rootObjectId)
  {
    m_rootObjectId = rootObjectId;
  }

  public String getRootId()
  {
    return m_rootObjectId;
  }
  
  private String m_rootObjectId = null;
}
