/*
 * Encodes written bytes in chunked transfer format: each chunk is its size in the given radix,
 * CRLF, the data, then CRLF. Bytes collect in one array pre-laid out as a full chunk (header, data
 * area, trailer), which is written to the underlying stream in one call once full. flush and
 * finish send shorter chunks by rewriting the header in place. finish adds a zero-length end chunk
 * and sets the position to -1, after which write and flush throw.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.io.OutputStream;

public class ChunkedOutputStream extends OutputStream implements IUCFOutputStream
{

	private OutputStream m_stream;
	private byte[] m_buffer;
	/**
	 * Count of data bytes buffered, or -1 once finish has run.
	 */
	private int m_pos;
	private final int m_radix;
	private final int m_bufferSize;
	private final int m_fullBufferSize;
	private static final int BUFFER_SIZE = 32120;
	private final byte[] m_standardChunkHeader;
	private static final byte[] FOOTER_BUFFER = "\r\n".getBytes();
	private static final String HEADER_END = "\r\n";
	private static final byte[] HEADER_END_BUFFER = HEADER_END.getBytes();

	public ChunkedOutputStream(final OutputStream stream, final int radix)
	{
		this(stream, radix, BUFFER_SIZE);
	}

	public ChunkedOutputStream(final OutputStream stream, final int radix, final int bufferSize)
	{
		m_stream = stream;
		m_radix = radix;
		m_bufferSize = bufferSize;
		m_standardChunkHeader = (Integer.toString(m_bufferSize, m_radix) + HEADER_END).getBytes();
		// With the default size 32120 and radix 16 the header is "7d78\r\n" (6 bytes), so the
		// array holds 32120 + 6 + 2 = 32128 bytes.
		m_fullBufferSize = m_bufferSize + m_standardChunkHeader.length + FOOTER_BUFFER.length;
		m_buffer = new byte[m_fullBufferSize];
		m_pos = 0;
		initBuffer();
	}

	@Override
	public void write(final int b) throws IOException
	{
		if (m_pos < 0)
		{
			throw new IOException();
		}
		// Data starts after the header slot.
		m_buffer[m_standardChunkHeader.length + m_pos++] = (byte) b;
		if (m_pos == m_bufferSize)
		{
			internalFlush(true);
		}
	}

	@Override
	public void write(final byte[] b, int off, int len) throws IOException
	{
		if (m_pos < 0)
		{
			throw new IOException();
		}

		int curLen = m_bufferSize - m_pos;
		if (curLen >= len)
		{
			System.arraycopy(b, off, m_buffer, m_pos + m_standardChunkHeader.length, len);
			m_pos += len;
			len = 0;
		}
		else
		{
			System.arraycopy(b, off, m_buffer, m_pos + m_standardChunkHeader.length, curLen);
			m_pos += curLen;
			off += curLen;
			len -= curLen;
		}
		// A full chunk is sent whole, and the recursive call then handles the rest, so each pass
		// moves at most m_bufferSize bytes.
		if (m_pos == m_bufferSize)
		{
			internalFlush(false);
		}
		if (len > 0)
		{
			write(b, off, len);
		}
	}

	@Override
	public void flush() throws IOException
	{
		if (m_pos < 0)
		{
			throw new IOException();
		}
		internalFlush(false);
		m_stream.flush();
		// Restores the header digits that a partial flush overwrote.
		initBuffer();
	}

	@Override
	public void close() throws IOException
	{
		if (m_pos > -1)
		{
			finish();
		}
		m_stream.close();
	}

	public void finish() throws IOException
	{
		if (m_pos > 0)
		{
			internalFlush(false);
		}
		// With m_pos now 0, this sends the "0\r\n\r\n" end chunk.
		internalFlush(true);
		m_stream.flush();
		m_pos = -1;
	}

	public long getContentLength()
	{
		throw new UnsupportedOperationException("ChunkedOutputStream does not support getContentLength()");
	}

	// Writes the buffered chunk; a partial chunk gets its size header and trailing CRLF rewritten in place.
	private void internalFlush(boolean needWriteEmptyChunk) throws IOException
	{
		int offset = 0;
		int length = m_fullBufferSize;

		if (m_pos == 0 && !needWriteEmptyChunk)
		{
			return;
		}

		if (m_pos != (m_bufferSize))
		{
			byte[] customHeader = Integer.toString(m_pos, m_radix).getBytes();
			// Right-aligns the shorter size just before the header's existing CRLF. Because m_pos
			// is below m_bufferSize, its digits never outnumber the standard ones. For example, 10
			// bytes in radix 16 put "a" at offset 3, and 15 bytes are written.
			offset = m_standardChunkHeader.length - HEADER_END_BUFFER.length - customHeader.length;
			System.arraycopy(customHeader, 0, m_buffer, offset, customHeader.length);
			// The trailer goes directly after the data, inside the data area.
			System.arraycopy(FOOTER_BUFFER, 0, m_buffer, m_standardChunkHeader.length + m_pos, FOOTER_BUFFER.length);
			length = customHeader.length + FOOTER_BUFFER.length + m_pos + FOOTER_BUFFER.length;
		}

		m_stream.write(m_buffer, offset, length);
		m_pos = 0;
	}

	private void initBuffer()
	{
		System.arraycopy(m_standardChunkHeader, 0, m_buffer, 0, m_standardChunkHeader.length);
		System.arraycopy(FOOTER_BUFFER, 0, m_buffer, (m_buffer.length - FOOTER_BUFFER.length), FOOTER_BUFFER.length);
	}
}
