/*
 * Collects every written byte in memory and, on finish, sends them as a single fixed-length HTTP
 * request body. The declared length equals the exact buffered byte count.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class BufferedFixedContentLengthOutputStream extends OutputStream
        implements IUCFOutputStream
{

    public BufferedFixedContentLengthOutputStream(HttpURLConnection connection) {
        m_buffer = new ByteArrayOutputStream();
        m_connection = connection;
    }

    @Override
	public void write(int b) throws IOException {
        // Only single-byte write is overridden, so array writes reach the buffer byte by byte
        // through OutputStream's default implementation.
        m_buffer.write(b);
    }

    @Override
	public void finish() throws IOException {
        byte buffer[] = m_buffer.toByteArray();
        // Fixed-length mode has to be set before getOutputStream, because HttpURLConnection
        // rejects the setting once the connection is made.
        m_connection.setFixedLengthStreamingMode(buffer.length);
        OutputStream urlOS = m_connection.getOutputStream();
        urlOS.write(buffer);
        urlOS.close();
    }

    public long getContentLength() {
        return 0L;
    }

    private HttpURLConnection m_connection;

    private ByteArrayOutputStream m_buffer;
}
