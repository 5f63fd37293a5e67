package com.seldevia.ucf.client.notification;

import com.seldevia.ucf.common.transport.impl.IConnector;

/**
 * Interface for a class that handles the client notification of the progress of upload/download
 * steps during a request.
 */
public interface IProgressNotifier
{
	/**
	 * Build the full notification url
	 * 
	 * @param szServerUrl url of the servlet
	 * @param szUid the UID for the command.
	 * @param longCurrentSize the number of bytes that have been sent/received
	 * @param longTotalSize total number of bytes in the data stream
	 * @return notification url
	 */
	public String buildCommand(String szServerUrl, String szUid, long longCurrentSize, long longTotalSize);

	/**
	 * Build a URL from the given data, connects to that URL and sends the notification. Gets the
	 * response to the notification command, determines whether the request was successful, and
	 * returns the appropriate notification status
	 * 
	 * @param szServerUrl url of the servlet
	 * @param szUid the UID for the command.
	 * @param longCurrentSize the number of bytes that have been sent/received
	 * @param longTotalSize total number of bytes in the data stream
	 * @param connector the connector used to open the notification connection
	 * @param szCookie cookie string for the connection
	 * @return notification status
	 */
	public int notifyProgress(String szServerUrl, String szUid, long longCurrentSize, long longTotalSize, IConnector connector,
		String szCookie);
}
