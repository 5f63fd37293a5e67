package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.io.InputStream;

/**
 * Represents controlling wrapper stream able to re-invoke data transfer command in case of a read error
 */
public class ControllingRemoteContentInputStream extends InputStream {

    private InputStream m_in;
    private long m_counter;

    private long m_len;

    private IRemoteConnectionRecoverer m_recoverer;

    /**
     * @param in input stream to wrap
     * @param recoverer connection recoverer to be invoked when a read error occurs
     * @param len expected number of bytes to wrap or <code>-1</code> if unknown
     */
    public ControllingRemoteContentInputStream(InputStream in, IRemoteConnectionRecoverer recoverer, long len) {
        m_in = in;
        m_recoverer = recoverer;
        m_len = len;
        m_counter = 0;
    }

    @Override
    public int read() throws IOException {
        int symb;

        // check if more content is expected, if no - return -1
        if ((m_len >= 0) && (m_counter >= m_len)) {
            return -1;
        }

        while (true) {
            try {
                symb = m_in.read();
                // End of stream does not advance the counter, so it stays the offset of the next
                // byte to fetch.
                if (symb != -1) {
                    ++m_counter;
                }
                break;
            } catch (IOException ex) {
                /*
                 * try to recover the connection, if not possible - throw
                 * if the number of bytes is expected - pass it to the recoverer
                 */
                if (m_len > 0) {
                    // The recoverer gets the bytes already delivered and the remainder: len 100
                    // after 40 bytes gives recover(40, 60). m_len 0 passes -1.
                    m_in = m_recoverer.recover(m_counter, m_len - m_counter);
                } else {
                    m_in = m_recoverer.recover(m_counter, -1L);
                }
                // Retries without limit while the recoverer returns a stream. A null stream ends
                // with an IOException that has no cause.
                if (m_in == null) {
                    throw new IOException();
                }
            }
        }
        return symb;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {

        // check if more content is expected, if no - return -1
        if ((m_len > 0) && (m_counter >= m_len)) {
            return -1;
        }

        int lenToRead;
        if (m_len > 0) {
            // Caps the read at the remaining bytes: m_len 100, counter 90, len 50 reads 10. The
            // cast cannot overflow since the value is at most len.
            lenToRead = (int) Math.min(len, m_len - m_counter);
        } else {
            lenToRead =  len;
        }

        int res = -1;
        while (true) {
            try {
                // reads MIN(len, m_len - m_counter) bytes, if len is expected, see above
                res = m_in.read(b, off, lenToRead);
                if (res > -1) {
                    m_counter += res;
                }
                break;
            } catch (IOException ex) {
                /*
                 * try to recover the connection, if not possible - throw
                 * if the number of bytes is expected - pass it to the recoverer
                 */
                if (m_len > 0) {
                    m_in = m_recoverer.recover(m_counter, m_len - m_counter);
                } else {
                    m_in = m_recoverer.recover(m_counter, -1L);
                }
                if (m_in == null) {
                    throw new IOException();
                }
            }
        }
        return res;
    }
}
