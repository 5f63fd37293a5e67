/*
 * Opens HTTP or HTTPS connections for notifier requests and reads a numeric status out of a text
 * buffer. getConnection picks the connection type from the URL scheme, and for https installs the
 * connector's socket factory and a host-name verifier. calcStatus works only on the buffer it is
 * given and does not depend on getConnection.
 */
package com.seldevia.ucf.client.notification.notifier;

import com.seldevia.ucf.common.transport.impl.IConnector;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public final class NotifierHelper
{
  /**
   * Only creates the connection object, and no request goes out until the caller connects or reads
   * from it. A malformed url raises MalformedURLException, which is an IOException.
   */
  public static HttpURLConnection getConnection(String url, IConnector connector)
    throws IOException
  {
    assert (null != url) : "url is null";
    assert (null != connector) : "connector is 0"; //$JL-NLS$

    URL clientDownloadURL = new URL(url);
    HttpURLConnection downloadConnection;
    String protocol = clientDownloadURL.getProtocol();
    // The scheme match ignores case, so "HTTPS" also takes this branch, while any other scheme
    // falls to the plain cast below.
    if (protocol.equalsIgnoreCase("https"))
    {
      SSLSocketFactory socketFactory = connector.getConnectFactory();
      HttpsURLConnection connection = (HttpsURLConnection)clientDownloadURL.openConnection();
      connection.setSSLSocketFactory(socketFactory);
      // Host names are checked by the default verifier; the connector's socket factory decides which certificates are accepted
      HostnameVerifier hostNameVerifier = new HostnameVerifier()
      {

        public boolean verify(String hostname, SSLSession session)
        {
          return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

      };
      connection.setHostnameVerifier(hostNameVerifier);
      downloadConnection = connection;
    }
    else
    {
      downloadConnection = (HttpURLConnection)clientDownloadURL.openConnection();
    }
    return downloadConnection;
  }

  /**
   * Parses the first number (optionally negative) found in the buffer; returns -1 if there is none.
   */
  public static int calcStatus(StringBuffer buffer)
  {
    assert(null != buffer) : "stringbuffer is null";

    int start = 0;
    // Skips ahead to the first digit or minus sign, so "status: 200 OK" stops at '2'.
    for(; start < buffer.length() && buffer.charAt(start) != '0' && buffer.charAt(start) != '1' && buffer.charAt(start) != '2' && buffer.charAt(start) != '3' && buffer.charAt(start) != '4' && buffer.charAt(start) != '5' && buffer.charAt(start) != '6' && buffer.charAt(start) != '7' && buffer.charAt(start) != '8' && buffer.charAt(start) != '9' && buffer.charAt(start) != '-'; start++);
    if(start >= buffer.length())
		return -1; 
    int end = start + 1;
    // After the first character only digits continue the run, so "200 OK" ends at the space and
    // "-5x" yields "-5".
    for(; end < buffer.length() && (buffer.charAt(end) == '0' || buffer.charAt(end) == '1' || buffer.charAt(end) == '2' || buffer.charAt(end) == '3' || buffer.charAt(end) == '4' || buffer.charAt(end) == '5' || buffer.charAt(end) == '6' || buffer.charAt(end) == '7' || buffer.charAt(end) == '8' || buffer.charAt(end) == '9'); end++);
    String status = buffer.substring(start, end);
    // A minus with no digit after it is dropped and the search restarts after it, so "a-b7" gives
    // 7.
    if(status.equals("-"))
      return calcStatus(new StringBuffer(buffer.substring(end)));
    // A digit run beyond the int range makes parseInt throw NumberFormatException.
    return Integer.parseInt(status);
  }
}
