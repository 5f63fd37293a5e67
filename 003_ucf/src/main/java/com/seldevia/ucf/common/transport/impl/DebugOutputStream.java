/*
 * Wraps an output stream and tees every write into a log file of its own, writing the log copy
 * before passing the bytes on; flush and close reach both streams.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DebugOutputStream extends OutputStream {

    private OutputStream m_out;
    private FileOutputStream m_debInfo;

    /**
     * Shared by all instances of this class, apart from the input side's counter, and raised only
     * after a file opens, so a failed open reuses the number.
     */
    private static int s_counter = 0;

    public DebugOutputStream(OutputStream out) {
        m_out = out;
        try {
            m_debInfo = new FileOutputStream("C:\\Documentum\\logs\\DebugfClientOutput" + Integer.toString(s_counter) + ".log");
            ++s_counter;
        } catch (FileNotFoundException e) {
            // If the file can't be opened, m_debInfo stays null and writes go only to the wrapped
            // stream.
            e.printStackTrace();
        }
    }

    @Override
    public void write(int b) throws IOException {
        if (m_debInfo != null) {
            m_debInfo.write(b);
        }
        m_out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // The copy is logged first, so bytes appear in the log even when the wrapped write then
        // fails.
        if (m_debInfo != null) {
            m_debInfo.write(b, off, len);
        }
        m_out.write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        if (m_debInfo != null) {
            m_debInfo.flush();
        }
        m_out.flush();
    }

    @Override
    public void close() throws IOException {
        // The finally block still closes the wrapped stream if closing the log throws.
        try {
            if (m_debInfo != null) {
                m_debInfo.close();
            }
        } finally {
            m_out.close();
        }
    }
}
