package com.seldevia.ucf.client.appledouble.impl;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The DfExtendedFinderInfo class is a model for the extended file flags for
 * MacOS files found in the finder info section of the attributes resource in
 * the AppleDouble header.
 * 
 */
public class DfExtendedFinderInfo
{
    private short m_iconID = 0;

    private short m_reserved[] = {0, 0, 0};

    private byte m_script = 0;

    private byte m_xFlags = 0;

    private short m_commentID = 0;

    private int m_homeDirectoryID = 0;

    /**
     * Default constructor - it's OK to use this constructor and set the various
     * data accessors individually.
     */

    public DfExtendedFinderInfo()
    {

    }


    /**
     * Reads in the extended finder info fields from a RandomAccessFile at the
     * appropriate offset within the attributes resource
     *
     * @param raf
     *            - RandomAccessFile for input
     * @param descriptor
     *            - the attributes resource descriptor
     * @throws IOException
     */

    public DfExtendedFinderInfo(RandomAccessFile raf,
                                DfEntryDescriptor descriptor)
            throws IOException
    {
        raf.seek(0);
        int offset = descriptor.getOffset();
        // Extended info starts 16 bytes into the entry, just past the basic finder info
        // (4+4+2+2+2+2 = 16 bytes, as read by DfFinderInfo).
        raf.seek(offset + 16);
        m_iconID = raf.readShort();
        // The fresh array replaces the default one. The full record is 2+6+1+1+2+4 = 16 bytes,
        // read as big-endian values.
        m_reserved = new short[3];
        m_reserved[0] = raf.readShort();
        m_reserved[1] = raf.readShort();
        m_reserved[2] = raf.readShort();
        m_script = raf.readByte();
        m_xFlags = raf.readByte();
        m_commentID = raf.readShort();
        m_homeDirectoryID = raf.readInt();
    }

    /**
     * Writes the structure to the file specified by the RandomAccessFile
     * object.
     *
     * @param raf
     * @throws IOException
     */
    public void write(RandomAccessFile raf) throws IOException
    {
        // No seek is done here, so the caller must place the file pointer first. The field order
        // must match the reading constructor, or a round trip shifts every field.
        raf.writeShort(m_iconID);
        raf.writeShort(m_reserved[0]);
        raf.writeShort(m_reserved[1]);
        raf.writeShort(m_reserved[2]);
        raf.writeByte(m_script);
        raf.writeByte(m_xFlags);
        raf.writeShort(m_commentID);
        raf.writeInt(m_homeDirectoryID);
    }

    /**
     * Convenience method for writing the data to a DataOutputStream
     * 
     * @param dos
     * @throws IOException
     */

    public void write(DataOutputStream dos) throws IOException
    {
        // Emits the same 16-byte layout as the RandomAccessFile overload, so the two must be
        // changed together.
        dos.writeShort(m_iconID);
        dos.writeShort(m_reserved[0]);
        dos.writeShort(m_reserved[1]);
        dos.writeShort(m_reserved[2]);
        dos.writeByte(m_script);
        dos.writeByte(m_xFlags);
        dos.writeShort(m_commentID);
        dos.writeInt(m_homeDirectoryID);
    }

    /**
     * Gets the custom icon identifier number.
     * 
     * @return the ID number of the custom icon for the associated file.
     */
    public short getIconID()
    {
        return m_iconID;
    }

    /**
     * Gets the reserved fields array.
     * 
     * @return an array of 3 short integer reserved fields.
     */
    public short[] getReserved()
    {
        // This is the internal array, not a copy, so changes made to it are written out by
        // write().
        return m_reserved;
    }

    /**
     * Gets the script code value.
     * 
     * @return the script code associated with the file.
     */
    public byte getScript()
    {
        return m_script;
    }

    /**
     * Gets the extended flags byte (not to be confused with the usual finder
     * flags).
     * 
     * @return a byte containing extended flags that affect the file.
     */

    public byte getxFlags()
    {
        return m_xFlags;
    }

    /**
     * Gets the comment ID associated with the file.
     * 
     * @return the ID of the comment associated with the file.
     */
    public short getCommentID()
    {
        return m_commentID;
    }

    /**
     * Gets the home directory ID for the file.
     * 
     * @return the ID of the file's home directory.
     */
    public int getHomeDirectoryID()
    {
        return m_homeDirectoryID;
    }
}
