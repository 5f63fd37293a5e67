package com.seldevia.ucf.client.appledouble.impl;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * MacOS files have extended attributes beyond the attributes specified in the
 * basic AppleSingle/AppleDouble specification. The FileAttributes resource in
 * the base AppleDouble Header file contains information about some of these,
 * namely whether the file is write protected or locked.
 *
 */
public class DfFileAttributes
{

    private short m_protected = 0;

    private short m_locked = 0;


    /**
     * Used for creating this attributes structure in memory
     *
     * @param aProtected
     *            - protected status
     * @param locked
     *            - locked status
     */

    DfFileAttributes(short aProtected, short locked)
    {
        // Values are kept as given. Any nonzero short counts as true.
        m_protected = aProtected;
        m_locked = locked;
    }

    /**
     * Reads in the file information fields from a RandomAccessFile at the
     * appropriate offset within the info resource
     *
     * @param raf
     *            - RandomAccessFile for input
     * @param descriptor
     *            - the file info resource descriptor
     * @throws IOException
     */

    DfFileAttributes(RandomAccessFile raf, DfEntryDescriptor descriptor)
            throws IOException
    {
        raf.seek(0);
        int offset = descriptor.getOffset();
        raf.seek(offset);
        // The entry starts with two big-endian shorts, protected then locked, 4 bytes in all.
        m_protected = raf.readShort();
        m_locked = raf.readShort();
    }

    /**
     * Writes the file attribute info resource to a random access file.
     *
     * @param raf
     */
    public void write(RandomAccessFile raf) throws IOException
    {
        // Writes at the current file pointer without seeking. The order must stay protected then
        // locked to match the reading constructor.
        raf.writeShort(m_protected);
        raf.writeShort(m_locked);
    }

    /**
     * Writes the info resource to a DataOutputStream
     *
     * @param dos
     * @throws IOException
     */
    public void write(DataOutputStream dos) throws IOException
    {
        dos.writeShort(m_protected);
        dos.writeShort(m_locked);
    }

    /**
     * Gets the write protected status of the file.
     *
     * @return short integer representing status - 0 means not write protected.
     */

    public short getProtected()
    {
        return m_protected;
    }

    /**
     * Sets the protected status of the file.
     *
     * @param aProtected
     *            - 0 means false, any other value true.
     */

    public void setProtected(short aProtected)
    {
        this.m_protected = aProtected;
    }

    /**
     * Gets the locked status of the file.
     *
     * @return short integer representing status - 0 means not locked.
     */

    public short getLocked()
    {
        return m_locked;
    }

    /**
     * Sets the locked status of the file.
     *
     * @param locked
     *            - 0 means false, any other value means true.
     */
    public void setLocked(short locked)
    {
        this.m_locked = locked;
    }

}
