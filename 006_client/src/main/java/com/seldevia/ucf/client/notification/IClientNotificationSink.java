package com.seldevia.ucf.client.notification;

import com.seldevia.ucf.common.notification.impl.INotificationSink;

/**
 * This interface describes the behavior of a notification sink that
 * sends custom commands to the client (the desktop).
 */
public interface IClientNotificationSink extends INotificationSink
{
	/**
	 * Notifies the client of the initiation of a download.
	 * 
	 * @param szId an id that is unique for this download
	 */
	public void setDownloadProgressNotification(String szId);

	/**
	 * Notifies the client of the initiation of an upload.
	 * 
	 * @param szId an id that is unique for this upload
	 */
	public void setUploadProgressNotification(String szId);

	/**
	 * Notifies the client of a specified event.
	 * 
	 * @param szId an id that would be used by the other side to reply to this event
	 * @param arsArgs the arguments for the event - may be <code>null</code>
	 * @param nFlags the flags for the event
	 * @param arsBrowserPairs values for the attributes of the HTML element - may be <code>null</code>
	 * 
	 * @return an event description
	 */
	public String sendEvent(String szId, Object[] arsArgs, int nFlags, String[] arsBrowserPairs);
}
