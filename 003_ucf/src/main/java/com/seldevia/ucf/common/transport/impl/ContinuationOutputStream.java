package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.logging.impl.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream buffering output and invoking the continuation procedure when the buffer limit is reached.
 */
public class ContinuationOutputStream extends OutputStream implements IUCFOutputStream {

    private OutputStream m_outputStream;
    private ByteArrayOutputStream m_byteStream;
    private IOutputContinuationController m_contController;
    private int m_limit;

    /**
     * @param os output stream to use
     * @param size size of the buffering bytearray. Once there is more than <code>size</code> bytes accumulated, the
     *            continuation procedure will take place.
     * @param continuationController continuation controller
     */
    public ContinuationOutputStream(OutputStream os, int size,
                                    IOutputContinuationController continuationController) {
        m_outputStream = os;
        m_byteStream = new ByteArrayOutputStream(size);
        m_limit = size;
        m_contController = continuationController;
    }

    @Override
    public void close() throws IOException {
        finish();
        m_outputStream.close();
    }

    @Override
    public void flush() throws IOException {
        // do nothing, it will be flushed by 'finish()' and 'close()' methods
    }

    @Override
    public void write(int b) throws IOException {
        // A chunk holds at most m_limit bytes: a full buffer is sent with the continuation flag
        // before the next byte is stored. So the last chunk, sent by finish(), is never flagged.
        while (m_byteStream.size() >= m_limit) {
            finish(true);
            m_contController.handleContinuation();
        }

        m_byteStream.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Bounded by the array end: length 10, off 4, len 100 gives 6 bytes.
        int rem = Math.min(b.length - off, len);

        while (rem > 0) {
            int bytesToWrite = rem;
            boolean needsContinuation = false;
            // Strict '>' lets a write fill the buffer exactly without continuing. Example: limit
            // 8, 5 buffered, 6 to write: 3 fill an 8-byte chunk sent with continuation, and 3
            // start the next buffer.
            if (m_byteStream.size() + rem > m_limit) {
                // need to cut to fit to the required limit
                bytesToWrite = m_limit - m_byteStream.size();
                needsContinuation = true;
            }
            m_byteStream.write(b, off, bytesToWrite);
            off += bytesToWrite;
            rem -= bytesToWrite;
            if (needsContinuation) {
                finish(true);
                m_contController.handleContinuation();
            }
        }
    }

    /**
     * Writes bytes from internal buffer into the output stream specified in the constructor
     * (all without 'continuation' procedure)
     */
    public void finish() throws IOException {
        finish(false);
    }

    /**
     * Writes bytes from internal buffer into the output stream specified in the constructor
     * @param needsContinuation if <code>true</code>, continuation procedure will take place, otherwise
     *        no continuation required
     */
    private void finish(boolean needsContinuation) throws IOException {
        if (m_byteStream.size() > 0) {
            // The header precedes the body, and the flag tells the controller whether more chunks
            // follow.
            m_contController.sendHeaderInfo(needsContinuation);
            // write result to out stream
            m_outputStream.write(m_byteStream.toByteArray());
            m_outputStream.flush();
            // Reset so the buffer size counts only unsent bytes.
            m_byteStream.reset();
        } else {
            // An empty buffer sends neither header nor body. It only logs a stack trace.
            LoggerFactory.getLogger().debug(this, "finish called when byte stream buffer was empty", null, new Exception("For stack trace"));
        }
    }

    /**
     * Counts only buffered, unsent bytes, not the total written.
     */
    public long getContentLength() {
        return m_byteStream.size();
    }

    public void setOutputStream(OutputStream out) {
        m_outputStream = out;
    }

    public OutputStream getBufferedStream() {
       return m_byteStream;
    }
}
