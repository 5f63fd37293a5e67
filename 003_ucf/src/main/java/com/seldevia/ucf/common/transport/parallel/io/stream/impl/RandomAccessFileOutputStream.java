package com.seldevia.ucf.common.transport.parallel.io.stream.impl;

import com.seldevia.ucf.common.transport.parallel.io.stream.IRandomAccessOutputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileOutputStream implements IRandomAccessOutputStream {

    /**
     * Null once closed; every public method except close() then throws "Stream closed".
     */
    private RandomAccessFileReference m_reference;
    private RandomAccessFile m_randomAccessFile;
    
    /**
     * Construct a RandomAccessFileOutputStream to allow multiple streams access
     * to the same file reference. When shared, it tests for an existing file
     * reference so if the filename exists it will be re-used
     * 
     * @param filename
     * @param shared
     * @throws FileNotFoundException
     */
    public RandomAccessFileOutputStream(String filename, boolean shared) throws FileNotFoundException {
        // A shared stream reuses the interned reference and file pointer for this filename. A
        // non-shared one opens its own file, starting at count 1.
        if (shared) {
            m_reference = RandomAccessFileReference.intern(filename);
        } else {
            m_reference = new RandomAccessFileReference(filename);
        }
        m_randomAccessFile = m_reference.getRandomAccessFile();
    }

    public void write(int b) throws IOException {
        checkIfOpen();
        m_randomAccessFile.writeByte(b);
    }

    public void write(byte[] b) throws IOException {
        checkIfOpen();
        m_randomAccessFile.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        checkIfOpen();
        m_randomAccessFile.write(b, off, len);
    }

    public void seek(long pos) throws IOException {
        checkIfOpen();
        m_randomAccessFile.seek(pos);
    }

    public long tell() throws IOException {
        checkIfOpen();
        return m_randomAccessFile.getFilePointer();
    }

    /**
     * Writes go straight to the RandomAccessFile and nothing is buffered here, so there is nothing
     * to flush.
     */
    public void flush() throws IOException {

    }

    public void close() throws IOException {
        if (m_reference != null) {
            // Fields are cleared before the reference is released, so a second close() does
            // nothing and this stream lowers the count only once.
            RandomAccessFileReference reference = m_reference;
            m_reference = null;
            m_randomAccessFile = null;
            reference.close();
        }
    }

    // Returns the underlying file reference, which callers can synchronize on.
    public Object synchObject() throws IOException {
        checkIfOpen();
        return m_reference;
    }

    private void checkIfOpen() throws IOException {
        if (m_reference == null) {
            throw new IOException("Stream closed");
        }
    }

}
