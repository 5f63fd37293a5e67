package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.IContent;
import com.seldevia.ucf.common.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

/**
 * Joins a Mac file's data fork and resource fork into the single stream uploaded to the remote
 * content server: the resource fork's length as an 8-byte big-endian number, the resource fork,
 * then the data fork up to the end of the stream. The resource fork is read into memory here, so
 * its length is known up front; the data fork is streamed.
 */
public class CombinedFileStream extends InputStream {
    private final InputStream m_combined;

    /**
     * @param pair IContent of the data fork (first) and of the resource fork (second)
     */
    public CombinedFileStream(Pair pair) throws IOException {
        IContent data = (IContent) pair.getData();
        IContent resource = (IContent) pair.getResource();

        ByteArrayOutputStream resourceBytes = new ByteArrayOutputStream();
        // The whole resource fork is held in memory and its stream is closed here. The data fork's
        // stream is opened only afterwards.
        try (InputStream in = resource.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                resourceBytes.write(buffer, 0, n);
            }
        }
        ByteArrayOutputStream head = new ByteArrayOutputStream(8 + resourceBytes.size());
        DataOutputStream headOut = new DataOutputStream(head);
        // The length is written as 8 big-endian bytes. A 1000-byte fork gives 00 00 00 00 00 00 03
        // E8, followed by the 1000 bytes.
        headOut.writeLong(resourceBytes.size());
        resourceBytes.writeTo(headOut);
        headOut.flush();

        // This object now owns the data fork stream. Closing the SequenceInputStream closes
        // whichever streams it has not yet finished.
        m_combined = new SequenceInputStream(new ByteArrayInputStream(head.toByteArray()), data.getInputStream());
    }

    public int read() throws IOException {
        return m_combined.read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return m_combined.read(b, off, len);
    }

    public long skip(long n) throws IOException {
        return m_combined.skip(n);
    }

    public void close() throws IOException {
        m_combined.close();
    }
}
