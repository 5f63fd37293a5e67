/*
 * Serves reads and skips from one in-memory byte array at a time and calls a listener when that
 * array is used up, passing this buffer so the listener can install the next array through reset.
 * The public read and skip methods loop over the private single-step methods, so one call can span
 * several arrays.
 */
package com.seldevia.ucf.common.transport.parallel.io.stream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class StreamInputBuffer
{
	// ========================================================
	// Fields
	// ========================================================

	private int						m_size;
	/**
	 * Bytes consumed from the current array; compared with m_size to decide when to fire onEmpty.
	 */
	private int						m_position;
	private IBufferListener			m_listener;
	private ByteArrayInputStream	m_buffer;

	// ========================================================
	// Interface
	// ========================================================

	public StreamInputBuffer(final byte[] buffer, final IBufferListener listener)
	{
		m_listener = listener;
		reset(buffer);
	}

	public interface IBufferListener
	{
		/**
		 * Called before a read or skip step when the current array is exhausted; if reset is not
		 * called here, that step finds no bytes and reports end of data.
		 */
		void onEmpty(final StreamInputBuffer buffer) throws IOException;
	}

	// ========================================================
	// Read
	// ========================================================

	public int read() throws IOException
	{
		fireEventIfBufferEmpty();

		final int c = m_buffer.read();
		if (c != -1) m_position++;

		return c;
	}

	public int read(final byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}

	/**
	 * Loops until len bytes are copied or a step returns -1, and returns -1 only if nothing was
	 * read. E.g. with 4 bytes left and len 10, the first step copies 4, onEmpty fires, and after a
	 * reset to 8 bytes the second step copies 6, returning 10.
	 */
	public int read(final byte[] b, int off, int len) throws IOException
	{
		int bytesRead = 0;
		int readBytes = 0;

		while(len > 0 && bytesRead > -1)
		{
			bytesRead = readImpl(b, off, len);
			if (bytesRead < 0)
			{
				if (readBytes == 0) readBytes = -1;
			}
			else
			{
				off       += bytesRead;
				len       -= bytesRead;
				readBytes += bytesRead;
			}
		}

		return readBytes;
	}

	// ========================================================
	// Skip
	// ========================================================

	public long skip(long n) throws IOException
	{
		long bytesSkipped = 0;
		long bytesLeft  = n;
		long skippedNum = 0;

		// Same loop as read: stops at n bytes or when a step returns -1, and n of 0 or less
		// returns 0.
		while(bytesLeft > 0 && bytesSkipped > -1)
		{
			bytesSkipped = skipImpl(bytesLeft);
			if (bytesSkipped < 0)
			{
				if (skippedNum == 0) skippedNum = -1;
			}
			else
			{
				skippedNum += bytesSkipped;
				bytesLeft  -= bytesSkipped;
			}
		}

		return skippedNum;
	}

	// ========================================================
	// Control
	// ========================================================

	public int available() throws IOException
	{
		// Counts only what is left in the current array.
		return m_buffer.available();
	}

	public void reset(final byte[] buffer)
	{
		m_size     = buffer.length;
		m_position = 0;
		m_buffer   = new ByteArrayInputStream(buffer);
	}

	private int readImpl(final byte[] b, final int off, final int len) throws IOException
	{
		fireEventIfBufferEmpty();

		final int length = Math.min(m_size - m_position, len);
		final int count  = m_buffer.read(b, off, length);

		// ByteArrayInputStream returns -1 once its array is exhausted, which ends the caller's
		// loop.
		if (count > -1) m_position += count;

		return count;
	}

	private long skipImpl(final long n) throws IOException
	{
		long count = 0;

		if (n > 0)
		{
			fireEventIfBufferEmpty();

			final int length = (int)Math.min(m_size - m_position, n);
			// No bytes left even after onEmpty is reported as end of data.
			if (length <= 0) return -1;
			count = m_buffer.skip(length);

			if (count > -1) m_position += count;
		}

		return count;
	}

	private void fireEventIfBufferEmpty() throws IOException
	{
		if (m_position >= m_size) fireEvent();
	}

	private void fireEvent() throws IOException
	{
		m_listener.onEmpty(this);
	}
}
