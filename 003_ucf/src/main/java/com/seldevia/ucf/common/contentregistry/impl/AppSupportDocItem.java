/*
 * Registry entry for an application support document, filed under the application-support category
 * by object ID. The docbase name and user are fixed when the item is built, while the modification
 * time and checksum can change later through setters.
 */
package com.seldevia.ucf.common.contentregistry.impl;

import java.util.Calendar;

class AppSupportDocItem extends RegistryItem implements IAppSupportDocItem
{
  /**
   * Constructor. The application name is stored as the object name of the item.
   * @param objectID
   */
  AppSupportDocItem(String docbaseName, String docbaseUser, String applicationName, String objectID)
  {
    super(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS, objectID);
    m_docbaseName = docbaseName; 
    m_docbaseUser = docbaseUser;
    setObjectName(applicationName);
  }
  
  public String getApplicationName()
  {
    return getObjectName();
  }
  
  public String getDocbaseUser()
  {
    return m_docbaseUser;
  }
  
  public String getDocbaseName()
  {
    return m_docbaseName;
  }

  public Calendar getLastModified()
  {
    return m_lastModified;
  }
  public void setLastModified(Calendar modified)
  {
    m_lastModified = modified;
  }
  
  public long getChecksum()
  {
    return m_checksum;
  }
  public void setChecksum(long checksum)
  {
    m_checksum = checksum;
  }
  
  private String m_docbaseUser = null;
  private String m_docbaseName = null;
  /**
   * Null until setLastModified supplies a time.
   */
  private Calendar m_lastModified = null;
  /**
   * Stays -1 until setChecksum is called; -1 is the value the interface uses for no checksum.
   */
  private long m_checksum = -1;
}
