/*
 * Wraps a stream and counts down a remaining-byte figure, starting from the given content length,
 * as reads and skips consume data. available reports that figure instead of asking the wrapped
 * stream.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.io.InputStream;

public class ByteCounterInputStream extends InputStream
{

    public ByteCounterInputStream(InputStream is, int contentLength)
    {
        m_is = is;
        m_available = contentLength;
    }

    public int read() throws IOException
    {
        int retval = m_is.read();
        // The count drops only while positive, and the -1 returned at end of stream leaves it
        // unchanged.
        if(retval >= 0 && m_available > 0)
            m_available--;
        return retval;
    }

    public int read(byte buffer[], int offset, int len) throws IOException
    {
        int retval = m_is.read(buffer, offset, len);
        // A bulk read can push the count below zero: 10 remaining and 16 bytes read leaves -6,
        // after which reads stop changing it.
        if(retval > 0 && m_available > 0)
            m_available -= retval;
        return retval;
    }

    public long skip(long n) throws IOException
    {
        long retval = m_is.skip(n);
        // Throws only while the count is positive, as with 5 remaining and 8 skipped, and by then
        // the wrapped stream has already skipped the bytes.
        if(retval > (long)m_available && m_available > 0)
            throw new IOException("Number of bytes skipped exceeded the available bytes");
        // Unlike reads, a skip subtracts even when the count is zero or below.
        if(retval > 0L)
            m_available -= retval;
        return retval;
    }

    public int available()
    {
        return m_available;
    }

    public InputStream getRawInputStream()
    {
        return m_is;
    }

    private InputStream m_is;

    private int m_available;
}
