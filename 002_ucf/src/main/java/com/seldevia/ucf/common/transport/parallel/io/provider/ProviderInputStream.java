/*
 * Exposes data delivered through an input buffer listener as a plain InputStream with no seek
 * support. The constructor ties an initially empty StreamInputBuffer to the listener. Each read
 * and skip asks the listener whether the stream is open, then delegates to that buffer, and close
 * goes only to the listener.
 */
package com.seldevia.ucf.common.transport.parallel.io.provider;

import com.seldevia.ucf.common.transport.parallel.io.stream.StreamInputBuffer;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class represents an InputStream from the data handling provider
 * perspective, as opposed to the client's perspective.
 * 
 */
public class ProviderInputStream extends InputStream
{

    private static final byte EMPTY_BUFFER[] = new byte[0];
    private final IInputBufferListener m_bufferListener;
    private StreamInputBuffer m_buffer;

    public ProviderInputStream(IInputBufferListener bufferListener)
        throws IOException
    {
	m_bufferListener = bufferListener;
	// Start with an empty buffer; the listener supplies the data
	m_buffer = new StreamInputBuffer(EMPTY_BUFFER, bufferListener);
    }

    @Override
    public int read() throws IOException
    {
	// The open check comes first, so an exception from the listener stops the read before the
	// buffer is used.
	m_bufferListener.checkIfOpen();
	return m_buffer.read();
    }

    @Override
    public int read(byte in_b[]) throws IOException
    {
	m_bufferListener.checkIfOpen();
	return m_buffer.read(in_b);
    }

    @Override
    public int read(byte in_b[], int in_offset, int in_len) throws IOException
    {
	m_bufferListener.checkIfOpen();
	return m_buffer.read(in_b, in_offset, in_len);
    }

    @Override
    public long skip(long in_n) throws IOException
    {
	m_bufferListener.checkIfOpen();
	return m_buffer.skip(in_n);
    }

    @Override
    public void close() throws IOException
    {
	// Only the listener is closed; the stream itself keeps no closed flag.
	m_bufferListener.close();
    }
}
