/*
 * Holds a resource's version and URL plus an executable path, all set at construction and then
 * only read.
 */
package com.seldevia.ucf.common.install.installer.impl;

import java.net.URL;

public class JavaLocationDescriptor extends ResourceDescriptor
{
  JavaLocationDescriptor(String version, URL href, String exePath)
  {
    super(version, href);
    m_exePath = exePath;
  }

  public String getExecutablePath()
  {
    return m_exePath;
  }

  private String m_exePath = null;
}
