package com.seldevia.ucf.common.transport;

import java.net.MalformedURLException;
import java.util.List;

/**
 * Description.
 *
 *   An attachment that is present at a "remote" location which is accessible
 *   to the UCF server.  The attachment is defined by a list of URLs.  The
 *   content in the URLs shall be the same for all, so that in case one URL
 *   is not reachable the next one shall be used.
 *
 */
public interface IRemoteAttachment extends IAttachment
{
  // Get the protocols for this attachment
  public List<String> getProtocols();
  // Get the URLs for the remote attachment
  public List<String> getUrls();

  /**
   * Proxy details for reaching the URLs; the returned object is Serializable.
   */
  public IProxyInfo   getProxyInfo();

  /**
   * idx indexes the URL list; once a URL is marked failed the next URL may be tried, and the
   * method declares MalformedURLException.
   */
  public void         markUrlAsFailed(int idx) throws MalformedURLException;
}
