/*
 * Base for descriptors that pair a version string with a URL. Both are fixed at construction, and
 * the package-private constructor limits subclasses to this package.
 */
package com.seldevia.ucf.common.install.installer.impl;

import java.net.URL;

public abstract class ResourceDescriptor
{
  ResourceDescriptor(String version, URL href)
  {
    m_version = version;
			m_href = href;
  }

  public String getVersion()
  {
    return m_version;
  }

  public URL getHref()
  {
    return m_href;
  }
    
  private String m_version = null;
  private URL m_href = null;
  
}
