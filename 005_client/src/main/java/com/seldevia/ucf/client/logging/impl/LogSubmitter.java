/*
 * Posts a log string to the host application's Logging endpoint over an HTTP connection built by
 * NotifierHelper with the given connector, sending the cookie from the connection info. A response
 * status outside 2xx is reported through the client logger at info level rather than thrown.
 */
package com.seldevia.ucf.client.logging.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.notification.notifier.NotifierHelper;
import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.common.transport.impl.IConnector;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class LogSubmitter
{

	public LogSubmitter()
	{
	}

	public void sendLog(IHttpConnectionInfo connectionInfo, IConnector connector, String log)
		throws IOException
	{
		StringBuilder sb = new StringBuilder();
		String hostApplication = connectionInfo.getHostApplication();
		sb.append(hostApplication);
		sb.append("/");
		sb.append("Logging");
		// The URL is the host application value followed by "/Logging", so a host of "app" gives
		// "app/Logging".
		String urlAddr = sb.toString();
		HttpURLConnection connection = NotifierHelper.getConnection(urlAddr, connector);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		String cookie = connectionInfo.getCookie();
		connection.setRequestProperty("Cookie", cookie);
		connection.setRequestProperty("Content-Type", "text/html");
		connection.setRequestProperty("Content-Length", Integer.toString(log.length()));
		// Headers and method must be set before connecting, because they cannot change once the
		// request has started.
		connection.connect();
		OutputStream out = connection.getOutputStream();
		out.write(log.getBytes());
		out.flush();
		// Reading the response code completes the request; I/O errors surface here as IOException
		// to the caller.
		int responseCode = connection.getResponseCode();
		// Only 200 to 299 counts as success; a 302 or 500, for example, just logs "Failed sending
		// logs" and returns normally.
		if (responseCode < 200 || responseCode > 299)
		{
			ClientFactory.getLogger().info(this, "Failed sending logs", null, null);
		}
	}
}
