/*
 * Declares an attachment carried with a transport message. It has constants for the source kind
 * (file, stream, byte array), compression mode and content location, plus operations to read,
 * replace, skip into and serialize the data. Serialization is given an IDataSerializer, whose
 * streamOut methods take the attachment back, with or without a byte count to skip first.
 * Heartbeat start and stop each take the notification sink that receives the heartbeat.
 */
package com.seldevia.ucf.common.transport;

import com.seldevia.ucf.common.notification.InterruptTransmitionException;
import com.seldevia.ucf.common.notification.impl.INotificationSink;
import com.seldevia.ucf.common.transport.spi.IAttachmentPostProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface IAttachment
{
  public static final String ATTACHMENT_HEADER = "Attachment";
  /**
   * The source kinds are numbered 1 to 3, and none is defined as 0.
   */
  public static final int TYPE_FILE = 1;
  public static final int TYPE_STREAM = 2;
  public static final int TYPE_BYTE_ARRAY = 3;

  public static final String COMPRESS_NONE  = "NONE";
  public static final String COMPRESS_ZIP   = "ZIP";

  public static final String CONTENT_LOCATION_LOCAL = "same";
  public static final String CONTENT_LOCATION_REMOTE = "remote";

  public static final String ATTACHMENT_LOCATION_TRANSIENT = "Transient Data";  // An IAttachment backed to transient data.

  public String getCompression();

  public long getLength();
  public InputStream getData() throws TransportException;  
  public void setData(InputStream inputStream); 
  public String getContentLocation();
  
  /**
   * Besides I/O and transport failures, this declares InterruptTransmitionException, so callers
   * handle an interrupted transfer on its own path.
   */
  public void serialize( OutputStream out, IDataSerializer serializer) 
                       throws IOException, TransportException, InterruptTransmitionException;

  public List getFaultyUrls();

  public void finish() throws IOException;

  public void startRemoteTransferHeartbeat(INotificationSink sink);

  public void stopRemoteTransferHeartbeat(INotificationSink sink);
  
  public IAttachmentPostProcessor getPostProcessor();
  public String getLocation();
  
  public boolean isUsable();

	/**
	 * The skip length is not passed here, so the implementation supplies it, unlike the overload
	 * below.
	 */
	void skipOffset() throws TransportException, IOException;
  /**
   * Skips given number of bytes from IAttachment.getData() InputStream
   * 
   * @param skipLen
   * @throws TransportException
   * @throws IOException
   */
	public void skipOffset(long skipLen) throws TransportException, IOException;

	public void reset();
	
}
