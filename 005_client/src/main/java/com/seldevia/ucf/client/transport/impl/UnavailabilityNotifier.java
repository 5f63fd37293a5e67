/*
 * Tells a server by HTTP POST that a given URL could not be reached. sendUnavailable gets a
 * connection from getConnection, which installs the connector's SSL socket factory for https URLs,
 * sends the stored cookie, writes one form field naming the URL, and then reads the response code.
 * A status outside 2xx or an IOException is only logged at info level and is never thrown to the
 * caller.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.transport.impl.IConnector;
import com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class UnavailabilityNotifier implements IUnavailabilityNotifier
{
	public UnavailabilityNotifier(String p_serverURL, String p_cookie, IConnector p_connector)
	{
		m_serverURL = p_serverURL;
		m_cookie    = p_cookie;
		m_connector = p_connector;
	}
	
	public void sendUnavailable(String p_unavailableURL)
	{
		try
		{
			HttpURLConnection connection = getConnection(m_serverURL);
			connection.setRequestMethod(POST);
			connection.setDoOutput(true);
			connection.setRequestProperty(COOKIE, m_cookie);
			connection.setRequestProperty(CONTENT_TYPE, CONTENT_TYPE_VALUE);
			// The method, output flag and headers have to be set before connect, because
			// HttpURLConnection rejects changes to them once it is connected.
			connection.connect();
			OutputStream os = connection.getOutputStream();

			StringBuffer urlData = new StringBuffer(100);
			urlData.append(FAUTLY_URL).append('=').append(URLEncoder.encode(p_unavailableURL, "UTF-8"));
			// The encoded body is plain ASCII, so the default charset used by getBytes gives the
			// same bytes as UTF-8.
			os.write(urlData.toString().getBytes());
			os.flush();

			// Reading the response code completes the request and waits for the server's reply.
			int responseCode = connection.getResponseCode();
			// anything outside the 2xx range counts as a failed notification
			if (responseCode < 200 || responseCode > 299)
			{
				ClientFactory.getLogger().info(this, "{0}", new String[] {"Out of sequence remote URL failure notifiction failed"}, null);
			}
		}
		catch(IOException ignore)
		{
			ClientFactory.getLogger().info(this, "{0}", new String[] {"Out of sequence remote URL failure notifiction failed"}, ignore);
		}
	}

	private HttpURLConnection getConnection(String p_serverURL) throws IOException
	{
		HttpURLConnection connection;
		URL url = new URL(p_serverURL);
		String protocol = url.getProtocol();
		// The comparison ignores case, so "HTTPS" also gets the connector's socket factory. Every
		// other protocol takes the plain branch.
		if (protocol.equalsIgnoreCase("https"))
		{
			SSLSocketFactory sslFactory = m_connector.getConnectFactory();
			HttpsURLConnection sslConnection = (HttpsURLConnection)url.openConnection();
			sslConnection.setSSLSocketFactory(sslFactory);
			connection = sslConnection;
		}
		else
		{
			connection = (HttpURLConnection)url.openConnection();
		}
		return connection;
	}

	private String m_serverURL;
	private String m_cookie;
	private IConnector m_connector;

	private static final String POST = "POST";
	private static final String COOKIE = "Cookie";
	private static final String CONTENT_TYPE = "Content-Type";
	private static final String CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded;charset=utf-8";
	/**
	 * The form parameter name the server reads the unreachable URL from.
	 */
	public static final String FAUTLY_URL = "faulty_url";
}
