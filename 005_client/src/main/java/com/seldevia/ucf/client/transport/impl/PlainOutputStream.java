/*
 * Holds every written byte in memory and passes it to the connector in one writeBuffer call only
 * when finish runs, returning that call's stream.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.common.transport.impl.IRemoteContentConnector;
import com.seldevia.ucf.common.transport.impl.RemoteOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * PlainOutputStream
 * 
 * Buffers written data and hands it to the remote content connector on finish.
 */
public class PlainOutputStream extends RemoteOutputStream
{
   public PlainOutputStream(IRemoteContentConnector connector)
   {
      m_connector = connector;
   }

   public InputStream finish() throws IOException
   {
      // Copies and then resets the buffer before the connector call, so the next write starts a
      // fresh batch even if writeBuffer throws.
      final byte[] buf = m_buffer.toByteArray();
      m_buffer.reset();

      return m_connector.writeBuffer(buf, 0, buf.length);
   }

   public void write(int b) throws IOException
   {
      m_buffer.write(b);
   }

   private ByteArrayOutputStream m_buffer = new ByteArrayOutputStream();
   private IRemoteContentConnector m_connector;

}
