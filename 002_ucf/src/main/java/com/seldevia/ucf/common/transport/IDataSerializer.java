package com.seldevia.ucf.common.transport;

import com.seldevia.ucf.common.notification.InterruptTransmitionException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes attachment data to an output stream and reports which compression it used.
 */
public interface IDataSerializer
{
  public void streamOut(IAttachment i_attachment, OutputStream i_outputStream)
            throws IOException, TransportException, InterruptTransmitionException;

  /**
   * Returns the compression name for the attachment, such as COMPRESS_NONE or COMPRESS_ZIP.
   */
  public String getCompression(IAttachment i_attachment);
  
  /**
   * skips skipOffset bytes from the attachment data and then streams it out to o_outputStream
   * @param i_attachment
   * @param o_outputStream
   * @param skipOffset
   * @throws IOException
   * @throws TransportException
   * @throws InterruptTransmitionException
   */
  public void streamOut(IAttachment i_attachment, OutputStream o_outputStream, long skipOffset)
  throws IOException, TransportException,	InterruptTransmitionException;
  
}
