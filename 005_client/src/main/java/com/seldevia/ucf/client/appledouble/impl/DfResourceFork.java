package com.seldevia.ucf.client.appledouble.impl;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The resource fork for a MacOS file is a sequence of bytes stored in the
 * AppleDouble file.
 *
 */
public class DfResourceFork
{
    private byte[] m_bytes;


    /**
     * Creates a resource fork from constituent data. This constructor simply
     * assigns a supplied byte array to the data store; it does not make the
     * resource fork header information.
     *
     * @param bytes
     *            - byte array to be used for the resource fork
     */

    DfResourceFork(byte[] bytes)
    {
        // The caller's array is stored directly, so later changes to it appear in write().
        this.m_bytes = bytes;
    }

    /**
     * Reads the resource fork data from a RandomAccessFile at the appropriate
     * offset within the AppleDouble file.
     *
     * @param raf
     *            - RandomAccessFile for input
     * @param descriptor
     *            - the resource fork descriptor
     * @throws IOException
     */

    DfResourceFork(RandomAccessFile raf, DfEntryDescriptor descriptor)
            throws IOException
    {
        raf.seek(0);
        int offset = descriptor.getOffset();
        raf.seek(offset);
        // The whole fork is loaded into memory, sized by the descriptor's data length. readFully
        // throws EOFException if the file holds fewer bytes.
        int length = descriptor.getDataLength();
        m_bytes = new byte[length];
        raf.readFully(m_bytes);
    }

    /**
     * Writes the resource fork to a RandomAccessFile
     *
     * @param raf
     *            - the file to be written
     * @param descriptor
     *            - the resource fork descriptor used for the writing.
     * @throws IOException
     */

    public void write(RandomAccessFile raf, DfEntryDescriptor descriptor)
            throws IOException
    {
        raf.seek(0);
        int offset = descriptor.getOffset();
        raf.seek(offset);
        // Writes the full array at the descriptor offset. The descriptor's data length is not
        // checked here, so it must agree with getBytes().length.
        raf.write(m_bytes);
    }

    /**
     * Gets the bytes of the resource fork.
     *
     * @return the raw bytes of the resource fork.
     */

    public byte[] getBytes()
    {
        // Returns the internal array, not a copy.
        return m_bytes;
    }
}
