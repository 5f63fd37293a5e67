package com.seldevia.ucf.client.transport;

import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.impl.CurrentCookieSet;

import java.util.Iterator;

/**
 * Interface for HTTP connection information.
 */
public interface IHttpConnectionInfo
  extends IConnectionInfo
{
    /**
     * Value for setConnectionType that marks a Gair connection. It is compared as a plain string,
     * so any change in its spelling or case must be made on both ends of the connection.
     */
    public static final String	CONNECTION_TYPE_GAIR	= "Gair";

    /**
   * Sets the session id for the connection info
   *
   * @param sSessionID
   */
  public void setUID(String sSessionID);

  /**
   * Gets the session id
   *
   * @return the session id
   */
  public String getUID();

  /**
   * Sets the hosting application
   *
   * @param sHostApplication
   */
  public void setHostApplication(String sHostApplication);

  /**
   * Gets the hosting application
   *
   * @return the hosting application
   */
  public String getHostApplication();

  /**
   * Sets the connection type (e.g.Gair)
   *
   * @param sConnType
   */
  public void setConnectionType(String sConnType);

  /**
   * Gets the connection type (Gair)
   *
   * @return the connection type
   */
  public String getConnectionType();

   /**
   * Sets the cookies full string (unparsed)
   *
   * @param sCookie
   */
  public void setCookie(String sCookie);

  /**
   * Gets the cookies full string (unparsed)
   *
   * @return The cookie string.
   */
  public String getCookie();

  /**
   * Gets the cookies set (if existing)
   *
   * @return A collection of cookies
   */
  public CurrentCookieSet getCookieSet();

  /**
   * Sets a header
   *
   * @param key
   * @param value
   */
  public void addHeader(String key, String value);

  /**
   * Gets the header names
   *
   * @return the header names
   */
  public Iterator getHeaderNames();

  /**
   * Gets the values associated to the header key
   *
   * @param key
   * @return the header values
   */
  public Iterator getHeaderValues(String key);

  /**
   * Sets the proxy setting
   */
  public void setProxyInfo(String proxyHost, int proxyPort);

  /**
   * Gets the proxy setting
   */
  public IProxyInfo getProxyInfo();


}
