/*
 * Sends client-side notifications to a server, sharing one server URL, cookie, uid and connector
 * across every command it builds. For progress, setDownloadProgressNotification or
 * setUploadProgressNotification must run before startProgress, because startProgress hands the
 * current m_progressType to a PeriodicInvoker on a new Timer. stopProgress cancels that timer and
 * clears the type. sendEvent posts one form-encoded event and returns the first line of the reply,
 * keeping a heartbeat timer running while it waits for the server. Timer periods come from the
 * configuration read once in the constructor.
 */
package com.seldevia.ucf.client.notification.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.configuration.impl.ClientConfigurationService;
import com.seldevia.ucf.client.logging.impl.ClientLogger;
import com.seldevia.ucf.client.notification.IClientNotificationSink;
import com.seldevia.ucf.client.notification.IProgressNotifier;
import com.seldevia.ucf.client.notification.invoker.HeartbeatInvoker;
import com.seldevia.ucf.client.notification.invoker.PeriodicInvoker;
import com.seldevia.ucf.client.notification.notifier.DownloadProgressNotifier;
import com.seldevia.ucf.client.notification.notifier.NotifierHelper;
import com.seldevia.ucf.client.notification.notifier.UploadProgressNotifier;
import com.seldevia.ucf.client.transport.impl.TransportFactory;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.notification.IProgressNotificationCommand;
import com.seldevia.ucf.common.transport.impl.IConnector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Timer;

public class NotificationSink implements IClientNotificationSink 
{
	private String m_serverURL;
	private String m_cookie;
	private String m_uid;
	/**
	 * Each start method creates a fresh Timer and stores it here, so the matching stop method
	 * cancels the most recently started one.
	 */
	private Timer m_progressTimer;
	private Timer m_heartbeatTimer;
	private IConfiguration m_config;
	private IConnector m_connector;
	/**
	 * Set by the two set methods and cleared by stopProgress, so it is null until a set method is
	 * called and again after each stop.
	 */
	private IProgressNotificationCommand m_progressType;
	
	static final long TIMER_INTERVAL = 5;
	
	private static final int MILLISECOND_MULTIPLIER = 1000;
	private static final int LENGTH = 100;
	/**
	 * Half a second before the first progress notification, which startProgress turns into 500 ms.
	 */
	private static final float m_progressDelay = 0.5f; // in seconds
	
	/**
	 * The caller of the constructor shall guarantee that serverUrl, uid and
	 * connector will not be null. If not, assertion will fail.
	 *
	 * @param serverUrl  can not be null.
	 * @param cookie     could be null.
	 * @param uid        can not be null.
	 * @param connector  can not be null.
	 */
	public NotificationSink(String serverUrl, String cookie, String uid,
							IConnector connector)
	{
		assert serverUrl != null : "server url is null";
		assert uid != null : "client session uid is null";
		assert connector != null : "connector is null";

		m_serverURL = serverUrl;        
		m_cookie = cookie;
		m_uid = uid;
		m_connector = connector;
		try 
		{
			IClientConfigurationService ccs = ClientConfigurationService.getInstance();
			m_config = ccs.getConfiguration("com.seldevia.ucf");
		} 
		catch (ConfigurationException ce) 
		{
			ClientLogger.getInstance().warn(this, "Failed reading client configuration", null, null);
			// Left null so that later period lookups in getPeriod receive no configuration object.
			m_config = null;
		}   
	}

	/**
	 * Starts sending periodic progress notifications to the server using the
	 * current progress notification command.
	 */
	public void startProgress()
	{
		long progressPeriod = getPeriod("progress.notification.period");
        
		m_progressTimer = new Timer();
		// Example: 0.5f * 1000 gives 500, so the first progress run happens 500 ms after
		// startProgress.
		long m_progressDelay_local = (long)(m_progressDelay * MILLISECOND_MULTIPLIER);  // multiply by 1000 to convert to milliseconds
		// The configured period is in seconds; if getPeriod returns 2, notifications repeat every
		// 2000 ms after the first 500 ms delay.
		m_progressTimer.schedule(new PeriodicInvoker(m_progressType), m_progressDelay_local, progressPeriod*MILLISECOND_MULTIPLIER);
	}

	/**
	 * Cancels all progress notification.
	 */
	public void stopProgress()
	{
		// The null check lets stop run even when startProgress was never called; the type is
		// cleared only if a timer existed.
		if(m_progressTimer != null)
		{
			m_progressTimer.cancel();
			m_progressType = null;
		}        
	}

	/**
	 * Starts sending periodic heartbeat notifications to the server while a
	 * long file transfer is taking place.
	 */
	public void startRemoteTransferHeartbeat()
	{
		long period = getPeriod("remote.transfer.heartbeat.period");
		m_heartbeatTimer = new Timer();
		HeartbeatNotificationCommand command = 
		new HeartbeatNotificationCommand(m_serverURL,
										 m_uid,
										 m_connector,
										 m_cookie);
		// Both delay and period equal the configured value, so the first heartbeat fires after one
		// full period rather than at once.
		m_heartbeatTimer.schedule(new HeartbeatInvoker(command), period*MILLISECOND_MULTIPLIER, period*MILLISECOND_MULTIPLIER);
	}

	/**
	 * Cancels heartbeat notifications.
	 */
	public void stopRemoteTransferHeartbeat()
	{
		if(m_heartbeatTimer != null)
			m_heartbeatTimer.cancel();
	}
    
	/**
	 * Send notification to the server via HTTP.
	 */
	public String sendEvent
	(
		String notificationCode,
		Object[] messageArgs,
		int promptType,
		String[] listVals
	)
	{
		HttpURLConnection connection = null;
		try
		{
			// The heartbeat runs only for the length of this request; the finally block stops it
			// on every exit, including the early return on a bad status.
			startRemoteTransferHeartbeat();
			connection = NotifierHelper.getConnection(m_serverURL, m_connector);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", m_cookie);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded;charset=utf-8");
			connection.setReadTimeout(TransportFactory.getSocketReadTimeOut());
			connection.connect();
			OutputStream outp = connection.getOutputStream();
			StringBuffer param = new StringBuffer(LENGTH);
			// The body takes the form ID=u1&NotificationCode=c&MessageArgs=a&Mask=3, followed by
			// &ListValue0=x&ListValue1=y when list values are given.
			param.append("ID").append('=').append(m_uid).append('&');
			param.append("NotificationCode").append('=').append(URLEncoder.encode(
						notificationCode, "UTF-8")).append(
					'&');
			if(messageArgs != null)
			{
				for(int i = 0; i < messageArgs.length; i++)
				{
					// Each element must be a String; any other type raises ClassCastException,
					// which the IOException handler below does not catch.
					String messageArg = (String)messageArgs[i];
					param.append("MessageArgs").append('=').append(
							URLEncoder.encode(messageArg,
								"UTF-8")).append('&');
				}
			}
			// Mask is written last and has no trailing '&', which is why each list parameter
			// starts with its own '&'.
			param.append("Mask").append('=').append(URLEncoder.encode(Long.
						toString(promptType), "UTF-8"));
			StringBuffer listParams = new StringBuffer(UCFConstants.
					EMPTY_STRING);
			if(listVals != null && listVals.length > 0)
			{
				for(int i = 0;i < listVals.length; i++)
				{
					listParams.append('&').append("ListValue").append(Integer.
							toString(i)).append('=');
					listParams.append(URLEncoder.encode(listVals[i],
								"UTF-8"));
				}
			}
			outp.write(param.toString().getBytes());
			// listParams is empty when listVals is null or has no elements, so nothing follows
			// Mask in that case.
			if(listParams.length() > 0)
			{
				outp.write(listParams.toString().getBytes());
			}
			outp.flush();			
			int resp = connection.getResponseCode();
			// Any status outside 200–299 is logged and gives null; the finally block still stops
			// the heartbeat and disconnects.
			if (resp < 200 || resp > 299) 
			{
				ClientFactory.getLogger().info(this,
						"HTTP response failed. Code: {0}; Message: {1}",
						new String[]{Integer.toString(resp),
							connection.getResponseMessage()}, null);
				return null;
			}  
			BufferedReader inp = null;
			String value = null;
			try
			{
				inp = new BufferedReader(new InputStreamReader(connection.
							getInputStream(), "UTF-8"));
				// Only the first line of the reply is used, and a line that is blank after
				// trimming is returned as null.
				value = inp.readLine();
				if(value != null)
				{
					value = value.trim();
					if(value.length() == 0)
					{
						value = null;
					}
				}
				return value;
			}
			finally
			{
				if(inp != null)
				{
					inp.close();
				}
			}
		}
		catch(IOException e)
		{
			// I/O failures are logged at info level and fall through to the final return of null.
			ClientFactory.getLogger().info(this, "{0}", 
				new String[] {"Client notification failed"}, e);
		}
		finally
		{
			stopRemoteTransferHeartbeat();
			if(connection != null)
			{
				try
				{
					// Disconnect failures are only logged, so they cannot replace the value
					// already being returned.
					connection.disconnect();
				}
				catch(Exception e)
				{
					ClientFactory.getLogger().warn(this,
							"Failed to disconnect sendEvent notification connection",
							new String[0], e);
				}
			}
		}
		return null;
	}
	
	/**
	 * Notify notification framework that client wants to destroy this object.
	 */
	public void shutdown()
	{
		// Works even if neither timer was started, because both stop methods check for null.
		stopRemoteTransferHeartbeat();
		stopProgress();
	}
	
	public IProgressNotificationCommand getProgressNotificationType()
	{
		return m_progressType;
	}

	private long getPeriod(String paramName)
	{
		// Delegates to NotificationSinkUtil with the configuration read in the constructor, which
		// may be null.
		return NotificationSinkUtil.getPeriod(m_config, paramName);
	}
    
	/**
	 * Set the progress type to a download progress notification command.
	 */
	public void setDownloadProgressNotification(String fileName)
	{
        // Replaces any earlier progress type; it takes effect only on the next startProgress call.
        IProgressNotifier progressNotifier = new DownloadProgressNotifier(fileName);
		m_progressType = new PeriodicNotificationCommand(m_serverURL,
                                                         m_uid,
                                                         m_connector,
                                                         m_cookie,
                                                         progressNotifier);
    }

	/**
	 * Set the progress type to an upload progress notification command.
	 */
	public void setUploadProgressNotification(String fileName)
	{
        IProgressNotifier progressNotifier = new UploadProgressNotifier(fileName);
		// Same connection data as the download variant; only the notifier differs.
		m_progressType = new PeriodicNotificationCommand(m_serverURL,
                                                         m_uid,
                                                         m_connector,
                                                         m_cookie,
                                                         progressNotifier);
    }
}
