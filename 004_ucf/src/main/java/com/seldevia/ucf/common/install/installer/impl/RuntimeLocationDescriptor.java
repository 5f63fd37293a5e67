/*
 * Holds a runtime's version, URL and executable path, plus a flag for enforcing the JRE value.
 */
package com.seldevia.ucf.common.install.installer.impl;

import java.net.URL;

public class RuntimeLocationDescriptor extends ResourceDescriptor
{ 
  /**
   * This form leaves the enforce flag false.
   */
  RuntimeLocationDescriptor(String version, URL href, String exePath)
  {
    super(version, href);
    m_exePath = exePath;
  }
  
  RuntimeLocationDescriptor(String version, URL href, String exePath, boolean enforcedJreValue)
  {
    super(version, href);
    m_exePath = exePath;
    m_enforceJre = enforcedJreValue;
  }
  
  public String getExecutablePath()
  {
    return m_exePath;
  }
  
  public boolean isEnforcedJreValue()
    {
        return m_enforceJre;
    }

  private String m_exePath = null;
  private boolean m_enforceJre = false;
}
