package com.seldevia.ucf.common.transport;

import java.io.Serializable;

/**
 * Description.
 *
 *   The interface of accessing the proxy info.
 */

public interface IProxyInfo
  extends Serializable
{
  // Returns proxy address
  public String getProxyHost();
  // Returns proxy port
  public int    getProxyPort();
  // Returns the proxy username
  public String getProxyUser();
  // Returns the proxy password
  public String getProxyPassword();
}
