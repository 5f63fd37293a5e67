package com.seldevia.ucf.common.transport.impl;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a NONE attachment: the next len bytes of the shared session stream, as they are. The
 * session stream carries more data after the attachment, so this stream never reads past len
 * bytes and never closes it.
 */
public class PlainAttachmentInputStream extends AttachmentInputStream
{

    private InputStream m_in;

    // Kept with the stream it belongs to; rebuild replaces both together.
    private IStreamRecoverer m_recoverer;

    // Bytes of the attachment not yet read; -1 when the length is not known, in which case the
    // attachment runs to the end of the underlying stream.
    private long m_remaining;

    private boolean m_closed;

    private static final int SKIP_BUFFER_SIZE = 0x2000;

    public PlainAttachmentInputStream(InputStream in, long len, IStreamRecoverer recoverer)
    {
        m_in = in;
        // Any negative length counts as unknown, so -5 and -1 both make the attachment run to the
        // end of the underlying stream.
        m_remaining = (len < 0L) ? -1L : len;
        m_recoverer = recoverer;
    }

    @Override
    public int read() throws IOException
    {
        ensureOpen();
        // At the end of the attachment the session stream is not touched, so the byte that follows
        // stays unread for the next reader.
        if (m_remaining == 0L)
        {
            return -1;
        }
        int b = m_in.read();
        if (b < 0)
        {
            // The session stream ended early: an error while bytes are still expected, the normal
            // end when the length is unknown.
            return endOfInput();
        }
        if (m_remaining > 0L)
        {
            m_remaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        ensureOpen();
        if (off < 0 || len < 0 || len > b.length - off)
        {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0)
        {
            return 0;
        }
        if (m_remaining == 0L)
        {
            return -1;
        }
        // The cast stays within int range because the value is at most len.
        int toRead = (m_remaining < 0L) ? len : (int) Math.min(len, m_remaining);
        int n = m_in.read(b, off, toRead);
        if (n < 0)
        {
            return endOfInput();
        }
        if (m_remaining > 0L)
        {
            m_remaining -= n;
        }
        return n;
    }

    @Override
    public int available() throws IOException
    {
        ensureOpen();
        int available = m_in.available();
        return (m_remaining < 0L) ? available : (int) Math.min(available, m_remaining);
    }

    /**
     * Reads and drops the rest of the attachment, so that the session stream is positioned at
     * whatever follows it.
     */
    @Override
    public void skipAll() throws IOException
    {
        if (m_remaining == 0L)
        {
            return;
        }
        byte[] buffer = new byte[SKIP_BUFFER_SIZE];
        // With an unknown length this drains the session stream to its end.
        while (read(buffer, 0, buffer.length) >= 0)
        {
            // drained
        }
    }

    /**
     * Continues on the stream obtained after a recovery. That stream must deliver the attachment
     * from the first byte not yet read here, that is from the offset the recoverer was given.
     */
    @Override
    public InputStream rebuild(InputStream in, IStreamRecoverer recoverer) throws IOException
    {
        m_in = in;
        m_recoverer = recoverer;
        // m_remaining is kept, so the new stream counts toward the bytes still expected.
        return this;
    }

    /**
     * Drains the rest of the attachment but leaves the shared session stream open.
     */
    @Override
    public void close() throws IOException
    {
        if (!m_closed)
        {
            // If draining throws, the stream stays open and close can be called again.
            skipAll();
            m_closed = true;
        }
    }

    private int endOfInput() throws IOException
    {
        if (m_remaining > 0L)
        {
            throw new EOFException("Attachment data ended with " + m_remaining + " bytes still expected");
        }
        // From here on reads return -1 without calling the session stream again.
        m_remaining = 0L;
        return -1;
    }

    private void ensureOpen() throws IOException
    {
        if (m_closed)
        {
            throw new IOException("Attachment stream closed");
        }
    }
}
