package com.seldevia.ucf.common.transport.parallel.io.stream.impl;

import com.seldevia.ucf.common.transport.IRemoteAttachment;
import com.seldevia.ucf.common.transport.parallel.IConnectionNotifier;
import com.seldevia.ucf.common.transport.parallel.IDownloadSegment;
import com.seldevia.ucf.common.transport.parallel.IStreamFactory;
import com.seldevia.ucf.common.transport.parallel.io.stream.IRandomAccessInputStream;
import com.seldevia.ucf.common.transport.parallel.metadata.LateConnectionException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one download segment's byte range from the remote attachment. The connection is opened
 * on the first read, at the current position, on the URL the segment selects; positions are
 * absolute offsets in the attachment. Reading ends at the segment's end, which is read afresh on
 * every call because the segment may be shortened while it is being read.
 * <p>
 * A segment split off another one (non-null notifier) takes over the tail of its parent once it
 * has connected: if the parent has already read past the split point, the connection is late and
 * LateConnectionException is thrown. The notifier hears connected() after a successful takeover
 * and operationFinished() once the connection attempt is over, whatever its outcome (or on close,
 * if no attempt was made). ServerThrottleException from the stream factory is passed on as is.
 */
public class RandomAccessNetworkInputStream implements IRandomAccessInputStream
{

    /**
     * notifier is null for the first segment of a download.
     */
    public RandomAccessNetworkInputStream(IStreamFactory factory, IRemoteAttachment attachment,
        IDownloadSegment segment, IConnectionNotifier notifier)
    {
        m_factory = factory;
        m_attachment = attachment;
        m_segment = segment;
        m_notifier = notifier;
        m_position = segment.getOffset();
    }

    public int read() throws IOException
    {
        byte[] one = new byte[1];
        int count = read(one, 0, 1);
        // Masked to 0..255 so that a byte 0xFF is not mistaken for end of stream (-1).
        return count <= 0 ? -1 : (one[0] & 0xff);
    }

    public int read(byte[] b) throws IOException
    {
        return read(b, 0, b.length);
    }

    public int read(byte[] b, int offset, int length) throws IOException
    {
        checkIfOpen();
        if (length == 0)
        {
            return 0;
        }
        // Can be zero or negative once a split has shortened the segment to at or below the
        // current position.
        long remaining = getEnd() - m_position;
        if (remaining <= 0)
        {
            return -1;
        }
        InputStream in = connect();
        // The cast is safe because the value is at most length; the limit keeps the read from
        // passing the segment end.
        int count = in.read(b, offset, (int) Math.min(length, remaining));
        if (count > 0)
        {
            // A return of 0 or -1 leaves the position unchanged.
            m_position += count;
        }
        return count;
    }

    /**
     * Reads and discards, so the skipped bytes are still taken from the connection.
     */
    public long skip(long bytesToSkip) throws IOException
    {
        checkIfOpen();
        long skipped = 0;
        byte[] scratch = null;
        while (skipped < bytesToSkip)
        {
            if (scratch == null)
            {
                // The buffer is at most 64 KiB and is allocated once per call; skipping 10 bytes
                // allocates 10.
                scratch = new byte[(int) Math.min(SKIP_BUFFER_SIZE, bytesToSkip)];
            }
            int count = read(scratch, 0, (int) Math.min(scratch.length, bytesToSkip - skipped));
            // Stops at the segment end, so fewer bytes than requested can be skipped.
            if (count < 0)
            {
                break;
            }
            skipped += count;
        }
        return skipped;
    }

    public int available() throws IOException
    {
        checkIfOpen();
        if (m_input == null)
        {
            return 0;
        }
        long remaining = getEnd() - m_position;
        // Before the first read there is no connection and this reports 0; afterwards the value
        // never exceeds what is left of the segment.
        return (int) Math.max(0, Math.min(m_input.available(), remaining));
    }

    public void close() throws IOException
    {
        if (m_closed)
        {
            return;
        }
        // Set before anything can throw, so a repeated close returns at once and finishOperation
        // still runs if closing the connection fails.
        m_closed = true;
        try
        {
            closeConnection();
        }
        finally
        {
            finishOperation();
        }
    }

    public void mark(int readLimit)
    {
    }

    public void reset() throws IOException
    {
        throw new IOException("mark/reset not supported");
    }

    public boolean markSupported()
    {
        return false;
    }

    /**
     * Seeking forward on an open connection reads up to the new position; any other move drops
     * the connection, and the next read reconnects at the new position.
     */
    public void seek(long offset) throws IOException
    {
        checkIfOpen();
        // Only seeking before the segment start is refused; seeking past the end is allowed, and
        // the next read then returns -1.
        if (offset < m_segment.getOffset())
        {
            throw new IOException("Cannot seek to " + offset + " before the segment start "
                + m_segment.getOffset());
        }
        if (offset == m_position)
        {
            return;
        }
        // Only short forward moves on an open connection are read through; e.g. from 1000 to 50000
        // is read, from 1000 to 200000 reconnects.
        if (m_input != null && offset > m_position && offset - m_position <= SKIP_BUFFER_SIZE)
        {
            long target = offset;
            skip(target - m_position);
            // Skip can stop short at the segment end; the connection is then dropped, and the
            // position still becomes the target.
            if (m_position == target)
            {
                return;
            }
        }
        closeConnection();
        m_position = offset;
    }

    public long tell() throws IOException
    {
        return m_position;
    }

    /**
     * Fills readBuffer unless the segment ends first; returns the number of bytes read, which is
     * -1 when nothing was left.
     */
    public int readFully(byte[] readBuffer) throws IOException
    {
        int total = 0;
        while (total < readBuffer.length)
        {
            int count = read(readBuffer, total, readBuffer.length - total);
            if (count < 0)
            {
                break;
            }
            total += count;
        }
        // E.g. with 3 bytes left, an 8-byte buffer gets 3 and the next call returns -1; an empty
        // buffer returns 0.
        return total == 0 && readBuffer.length > 0 ? -1 : total;
    }

    public Object synchObject() throws IOException
    {
        return this;
    }

    public IDownloadSegment getSegment()
    {
        return m_segment;
    }

    // The end is recomputed from the segment each time, because a split shortens the segment.
    private long getEnd()
    {
        return m_segment.getOffset() + m_segment.getLength();
    }

    private InputStream connect() throws IOException
    {
        if (m_input != null)
        {
            return m_input;
        }
        InputStream in = null;
        try
        {
            in = m_factory.createInputStream(m_attachment, m_position, getEnd() - m_position,
                m_segment.getActiveUrlIndex());
            if (in == null)
            {
                throw new IOException("No stream for URL index " + m_segment.getActiveUrlIndex());
            }
            // Only the first connection attempt takes over the parent's tail; reconnects after a
            // seek or a dropped connection skip this.
            if (m_notifier != null && !m_operationFinished)
            {
                // The split takes effect only now; the parent keeps the whole range until then.
                if (!m_segment.updateParent())
                {
                    // The new stream is closed in the catch below, and the notifier still hears
                    // operationFinished in finally.
                    throw new LateConnectionException();
                }
                m_notifier.connected();
            }
            m_input = in;
            return in;
        }
        catch (IOException e)
        {
            // m_input is still null here, so the stream just opened is closed instead of being
            // leaked.
            if (in != null && m_input == null)
            {
                closeQuietly(in);
            }
            throw e;
        }
        finally
        {
            // Runs after every attempt, but the flag in finishOperation lets the notifier hear
            // operationFinished only once.
            finishOperation();
        }
    }

    private void finishOperation()
    {
        if (m_notifier != null && !m_operationFinished)
        {
            // Set before the notifier is called, so a reentrant call does not notify again.
            m_operationFinished = true;
            m_notifier.operationFinished();
        }
    }

    private void closeConnection() throws IOException
    {
        InputStream in = m_input;
        // Cleared first, so the stream counts as disconnected even when close throws, and the next
        // read reconnects.
        m_input = null;
        if (in != null)
        {
            in.close();
        }
    }

    private void checkIfOpen() throws IOException
    {
        if (m_closed)
        {
            throw new IOException("Stream closed");
        }
    }

    private static void closeQuietly(InputStream in)
    {
        try
        {
            in.close();
        }
        catch (IOException e)
        {
        }
    }

    private static final int SKIP_BUFFER_SIZE = 64 * 1024;

    private final IStreamFactory m_factory;
    private final IRemoteAttachment m_attachment;
    private final IDownloadSegment m_segment;
    private final IConnectionNotifier m_notifier;
    private InputStream m_input;
    private long m_position;
    private volatile boolean m_closed;
    private boolean m_operationFinished;
}
