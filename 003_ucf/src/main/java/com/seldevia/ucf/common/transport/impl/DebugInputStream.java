/*
 * Wraps an input stream and copies each byte read from it into a log file of its own, so raw input
 * can be inspected later; read results pass through unchanged.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DebugInputStream extends InputStream {

    /**
     * Shared by all instances and raised only after a file opens, so a failed open leaves the
     * number for the next instance.
     */
    private static int s_counter = 0;

    private InputStream m_in;
    private FileOutputStream m_debInfo;

    public DebugInputStream(InputStream in) {
        m_in = in;
        try {
            m_debInfo = new FileOutputStream("C:\\Documentum\\logs\\DebugfServerInput" + Integer.toString(s_counter) + ".log");
            ++s_counter;
        } catch (FileNotFoundException e) {
            // On failure m_debInfo stays null and reads pass through without logging.
            e.printStackTrace();
        }
    }

    @Override
    public int read() throws IOException {
        int res = m_in.read();
        if (m_debInfo != null) {
            m_debInfo.write(res);
        }
        return res;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int size = m_in.read(b, off, len);
        // A size of -1 at end of stream or 0 copies nothing to the log.
        if (size > 0 && m_debInfo != null) {
            m_debInfo.write(b, off, size);
        }
        return size;
    }

    @Override
    public void close() throws IOException {
        // The finally block still closes the wrapped stream if closing the log throws.
        try {
            if (m_debInfo != null) {
                m_debInfo.close();
            }
        } finally {
            m_in.close();
        }
    }
}
