/*
 * Builds the progress-report URL: the server URL, then ID, Filename, Upload and UploadSize query
 * parameters. Only the file name is URL-encoded, and uid and serverUrl are appended as given.
 */
package com.seldevia.ucf.client.notification.notifier;

import com.seldevia.ucf.client.ClientFactory;

import java.io.IOException;
import java.net.URLEncoder;

public class UploadProgressNotifier extends AbstractProgressNotifier
{
  public UploadProgressNotifier(String filename)
  {
	super(filename);
  }

  @Override
  public String buildCommand(String serverUrl, String uid, long curSize, long totalSize)
  {
	assert (null != serverUrl) : "serverUrl is null";
	assert (null != uid) : "uid is null";
	assert totalSize != 0L : "totalSize is 0";

	StringBuffer commandBuffer = new StringBuffer();
	try
	{
	  commandBuffer.append(serverUrl);
	  commandBuffer.append('?');
	  commandBuffer.append("ID");
	  commandBuffer.append('=');
	  commandBuffer.append(uid);
	  commandBuffer.append('&');
	  commandBuffer.append("Filename");
	  commandBuffer.append('=');
	  // UTF-8 encoding turns a space into '+', so file "a b.txt", uid "7" and 50 of 100 bytes give
	  // "...?ID=7&Filename=a+b.txt&Upload=50&UploadSize=100".
	  commandBuffer.append(URLEncoder.encode(m_filename, "UTF-8"));
	  commandBuffer.append('&');
	  commandBuffer.append("Upload");
	  commandBuffer.append('=');
	  commandBuffer.append(Long.toString(curSize));
	  commandBuffer.append('&');
	  commandBuffer.append("UploadSize");
	  commandBuffer.append('=');
	  commandBuffer.append(Long.toString(totalSize));
	}
	catch(IOException e)
	{
        ClientFactory.getLogger().info(this, "{0}", new String[]{"Out of sequence remote URL failure notifiction failed"}, e); //$JL-GUI$	  
	}
	// If encoding failed, the partly built buffer is still returned.
	return commandBuffer.toString();
  }
}
