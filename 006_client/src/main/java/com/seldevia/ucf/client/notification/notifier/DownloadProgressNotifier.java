package com.seldevia.ucf.client.notification.notifier;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.logging.ILoggingContext;
import com.seldevia.ucf.common.logging.LoggingContexts;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Class that handles the client notification of the progress of download
 * steps during a request.
 */
public class DownloadProgressNotifier extends AbstractProgressNotifier
{
	/**
	 * Class constructor.
	 * 
	 * @param szFilename the name of the file that is being transferred.
	 */
	public DownloadProgressNotifier(String szFilename)
	{
		super(szFilename);
		
		// store the UID and session ID from the logging context of the thread that created the notifier.
		// They are restored into the logging context of the thread that builds the command.
		ILoggingContext loggingContext = LoggingContexts.getLoggingContext();
		m_uid = loggingContext.getUid();
		m_sessionId = loggingContext.getSessionId();
	}

	/**
	 * Build the full progress notification url.
	 * 
	 * @param szServerUrl url of the servlet
	 * @param szUid the UID for the command.
	 * @param longCurrentSize the total number of bytes that have been transferred.
	 * @param longTotalSize total number of bytes in the data stream
	 * @return notification url
	 */
	@Override
	public String buildCommand(String szServerUrl, String szUid, long longCurrentSize, long longTotalSize)
	{
		// restore the logging context of the thread that created the notifier
		ILoggingContext loggingContext = LoggingContexts.getLoggingContext();
		
		// This runs before the assertions, so the calling thread's context is overwritten even
		// when a check fails, and it is not reset on return.
		loggingContext.setUid(m_uid);
		loggingContext.setSessionId(m_sessionId);
		
		assert szServerUrl != null : "serverUrl is null";
		assert szUid != null : "uid is null";
		assert longTotalSize != 0 : "totalSize is 0";

		StringBuffer sb = new StringBuffer();
		try
		{
			// Example: server "srv", UID "7", file "a b.doc", 512 of 2048 bytes gives
			// srv?ID=7&Filename=a+b.doc&Download=512&DownloadSize=2048.
			sb.append(szServerUrl);
			sb.append('?');
			sb.append("ID");
			sb.append('=');
			sb.append(szUid);
			sb.append('&');
			sb.append("Filename");
			sb.append('=');
			// Only the filename is encoded, so the server URL and UID must already be URL-safe; a
			// null filename throws NullPointerException.
			sb.append(URLEncoder.encode(m_filename, "UTF-8"));
			sb.append('&');
			sb.append("Download");
			sb.append('=');
			sb.append(Long.toString(longCurrentSize));
			sb.append('&');
			sb.append("DownloadSize");
			sb.append('=');
			sb.append(Long.toString(longTotalSize));
		}
		catch (IOException e)
		{
			// encode throws only for an unsupported charset, and UTF-8 is always supported; were
			// it thrown, the partial URL built so far is returned.
			ClientFactory.getLogger().info(this, "{0}",
				new String[] { "Out of sequence remote URL failure notifiction failed" }, e);
			// ignore all IOExceptions here (in general outer progress notification failures)
		}
		return sb.toString();
	}

	/** UID of the thread that created the notifier. */
	private String m_uid;
	
	/** Session ID of the thread that created the notifier. */
	private String m_sessionId;
}
