/*
 * Holds the HTTP settings for one connection: an identifier, host application, connection type,
 * cookies, extra headers and an optional proxy. Headers map each name to a set of values, so one
 * name can carry several distinct values, and adding the same pair twice keeps one copy. Cookies
 * are held by a CurrentCookieSet, and getCookie renders it back through toString.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.impl.CurrentCookieSet;
import com.seldevia.ucf.common.transport.impl.ProxyInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpConnectionInfo
  implements IHttpConnectionInfo
{
  private String m_uid;
  private String m_hostApp;
  private String m_connectionType;
  private CurrentCookieSet m_cookieSet;
  /**
   * Maps each header name to a HashSet of its values, so the order in which values were added is
   * not kept.
   */
  private Map m_headers;
  private IProxyInfo m_proxyInfo;

  public HttpConnectionInfo()
  {
    this.m_hostApp = null;

    this.m_connectionType = null;

    this.m_headers = new HashMap();

    this.m_proxyInfo = null;

    // Creating the cookie set in the constructor lets setCookie and getCookie work before any
    // cookie is supplied.
    String allCookies = "";
    CurrentCookieSet cookieSet = new CurrentCookieSet(allCookies);

    this.m_cookieSet = cookieSet;
  }

  public void setUID(String uid)
  {
    this.m_uid = uid;
  }
  public String getUID() {
    return this.m_uid;
  }
  public void setHostApplication(String hostApplication) {
    this.m_hostApp = hostApplication;
  }
  public String getHostApplication() { return this.m_hostApp; }
  public void setConnectionType(String connectionType) { this.m_connectionType = connectionType; }
  public String getConnectionType() {
    return this.m_connectionType;
  }

  public void setCookie(String cookie)
  {
    this.m_cookieSet.setCookies(cookie);
  }

  public String getCookie()
  {
    return this.m_cookieSet.toString();
  }

  public CurrentCookieSet getCookieSet()
  {
    return this.m_cookieSet;
  }

  public void addHeader(String name, String value)
  {
    // A null value is rejected before the map is touched, so a failed call leaves no empty set
    // behind for that name.
    if (value == null)
    {
      throw new NullPointerException();
    }
    Set valueSet = (Set)this.m_headers.get(name);
    if (valueSet == null)
    {
      valueSet = new HashSet();
      this.m_headers.put(name, valueSet);
    }

    valueSet.add(value);
  }

  public Iterator getHeaderNames()
  {
    // Callers can read the names but cannot remove them through this iterator.
    return Collections.unmodifiableSet(this.m_headers.keySet()).iterator();
  }

  public Iterator getHeaderValues(String name)
  {
    Set valueSet = (Set)this.m_headers.get(name);
    if (valueSet == null)
    {
      // An unknown name yields an empty iterator instead of null, so callers can loop without a
      // check.
      return Collections.EMPTY_LIST.iterator();
    }

    return Collections.unmodifiableSet(valueSet).iterator();
  }

  public void setProxyInfo(String proxyHost, int proxyPort)
  {
    // Replaces any earlier proxy; until this is called, getProxyInfo returns null.
    this.m_proxyInfo = new ProxyInfo(proxyHost, proxyPort);
  }

  public IProxyInfo getProxyInfo()
  {
    return this.m_proxyInfo;
  }
}
