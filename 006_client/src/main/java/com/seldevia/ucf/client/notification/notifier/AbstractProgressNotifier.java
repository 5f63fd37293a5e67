package com.seldevia.ucf.client.notification.notifier;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.notification.IProgressNotifier;
import com.seldevia.ucf.common.transport.impl.IConnector;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Class that handles the client notification of the progress of upload/download
 * steps during a request.
 * 
 * <p/>
 * Objects of this class send notification commands to the client about the progress
 * of uploads or downloads occurring as part of this request.
 */
abstract class AbstractProgressNotifier implements IProgressNotifier
{
	/**
	 * Class constructor.
	 * 
	 * @param szFilename the name of the file that is being transferred.
	 */
	protected AbstractProgressNotifier(String szFilename)
	{
		m_filename = szFilename;
	}

	/**
	 * Build the full notification url
	 * 
	 * @param szServerUrl url of the servlet
	 * @param szUid the UID for the command.
	 * @param longCurrentSize the number of bytes that have been sent/received
	 * @param longTotalSize total number of bytes in the data stream
	 * @return notification url
	 */
	@Override
	public abstract String buildCommand(String szServerUrl, String szUid, long longCurrentSize, long longTotalSize);

	/**
	 * Build a URL from the given data, connects to that URL and sends the notification. Gets the
	 * response to the notification command, determines whether the request was successful, and
	 * returns the appropriate notification status.
	 * 
	 * @param szServerUrl URL of the servlet
	 * @param szUid the UID for the command.
	 * @param longCurrentSize the number of bytes that have been sent/received
	 * @param longTotalSize total number of bytes in the data stream
	 * @param connector the IConnector doing the work.
	 * @param szCookie cookie string for connection.
	 * 
	 * @return notification status, -1 on failure
	 */
	@Override
	public int notifyProgress(String szServerUrl, String szUid, long longCurrentSize, long longTotalSize, IConnector connector,
		String szCookie)
	{
		// These checks run only with assertions enabled; otherwise the values reach buildCommand
		// and the connection unchecked.
		assert szServerUrl != null : "serverUrl is null";
		assert szUid != null : "uid is null";
		assert longTotalSize != 0 : "totalSize is 0";
		assert connector != null : "connector is null";
		// Build the URL that is used to notify the client of the progress of
		// this request.
		String szUrl = buildCommand(szServerUrl, szUid, longCurrentSize, longTotalSize);
		ClientFactory.getLogger().debug(this, "{0}  {1}", new String[] { "The notification url is: ", szUrl }, null);

		HttpURLConnection connection = null;
		try
		{
			connection = NotifierHelper.getConnection(szUrl, connector);
			connection.setRequestMethod("GET");

			// pass the cookie on to the notification request
			connection.addRequestProperty("Cookie", szCookie);
			connection.connect();

			// Get and parse the result of the notification request
			int nStatus;
			int nResponse = connection.getResponseCode();

			// Any 2xx code counts as success; every other code yields -1 without reading the body.
			if ((nResponse >= HttpURLConnection.HTTP_OK) && (nResponse <= 299))
			{
				InputStream iStream = connection.getInputStream();

				// read data from what was sent back from the UI servlet
				StringBuffer sb = new StringBuffer();
				int ch;
				// Each byte becomes one char, so only single-byte text such as an ASCII number is
				// read correctly.
				while ((ch = iStream.read()) != -1)
				{
					sb.append((char) ch);
				}
				// get an int from the returned string
				nStatus = NotifierHelper.calcStatus(sb);
			}
			else
			{
				ClientFactory.getLogger().info(
					this,
					"HTTP response failed. Code: {0}; Message: {1}",
					new String[] { Integer.toString(nResponse), connection.getResponseMessage() },
					null);
				// The same -1 is returned on IOException, so callers cannot tell an HTTP error
				// from an I/O failure.
				nStatus = -1;
			}

			return nStatus;
		}
		catch (IOException e)
		{
			// The exception is not rethrown; execution continues past finally to the final return
			// of -1.
			ClientFactory.getLogger().info(this, "{0}", new String[] { "Client notification failed" }, e);
			// ignore all IOExceptions here (in general outer progress notification failures)
		}
		finally
		{
			// Still null when getConnection threw, so there is nothing to disconnect.
			if (connection != null)
			{
				try
				{
					// close the connection
					connection.disconnect();
				}
				catch (Exception ignoreException)
				{
					// A disconnect failure is only logged and does not change the returned status.
					ClientFactory.getLogger().warn(this, "Failed to disconnect PeriodicInvoker connection", new String[0],
						ignoreException);
				}
			}
		}
		return -1;
	}

	/** The name of the file being transferred. */
	protected String m_filename = null;

}
