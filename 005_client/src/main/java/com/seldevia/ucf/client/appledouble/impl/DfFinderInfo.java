package com.seldevia.ucf.client.appledouble.impl;

import glguerin.io.MacRoman;

import java.awt.Point;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * DfFinderInfo is part of the AppleDouble specification and is used to
 * represent basic MacOS file information such as the OS type and creator type
 * data fields as well as the file flags and other file related data.
 *
 */
public class DfFinderInfo
{
    /**
     * Type and creator default to 0, which the string getters render as "????".
     */
    private int m_fileType;

    private int m_creator;

    private short m_flags = 0;

    private Point m_location = new Point(0, 0);

    private short m_folder = 0;

    /**
     * Simple constructor. It's OK to use this constructor and set the various
     * data accessors individually.
     */
    public DfFinderInfo()
    {

    }

    /**
     * Reads in the general file information fields from a RandomAccessFile at
     * the appropriate offset within the info resource
     *
     * @param raf
     *            - RandomAccessFile for input
     * @param descriptor
     *            - the file info resource descriptor
     * @throws IOException
     */

    public DfFinderInfo(RandomAccessFile raf, DfEntryDescriptor descriptor)
            throws IOException
    {
        raf.seek(0);
        int offset = descriptor.getOffset();
        raf.seek(offset);
        // Layout is type (4), creator (4), flags (2), x (2), y (2), folder (2), 16 bytes in total.
        // The extended info reader depends on this size for its offset.
        m_fileType = raf.readInt();
        m_creator = raf.readInt();
        m_flags = raf.readShort();
        // Java evaluates arguments left to right, so the first short read becomes x and the second
        // becomes y.
        m_location = new Point(raf.readShort(), raf.readShort());
        m_folder = raf.readShort();
    }

    /**
     * Convenience method for writing the data to a random access file
     *
     * @param raf
     * @throws IOException
     */

    public void write(RandomAccessFile raf) throws IOException
    {
        raf.writeInt(m_fileType);
        raf.writeInt(m_creator);
        raf.writeShort(m_flags);
        // Point coordinates are ints, and writeShort keeps only the low 16 bits. For example, x =
        // 70000 is written as 4464. A null location throws NullPointerException here.
        raf.writeShort(m_location.x);
        raf.writeShort(m_location.y);
        raf.writeShort(m_folder);
    }

    /**
     * Writes the structure to a DataOutputStream
     * 
     * @param dos
     * @throws IOException
     */

    public void write(DataOutputStream dos) throws IOException
    {
        dos.writeInt(m_fileType);
        dos.writeInt(m_creator);
        dos.writeShort(m_flags);
        dos.writeShort(m_location.x);
        dos.writeShort(m_location.y);
        dos.writeShort(m_folder);
    }

    /**
     * Gets the four byte file type value as a MacOS OS type string. This method
     * converts the integer value of m_fileType, which contains eight hex digits
     * representing four characters, into a string. A zero file type yields
     * "????".
     *
     * @see #getFileType()
     * @return - the file type converted to a MacOS OS type string
     */
    public String getOSFileTypeString()
    {
        // Zero is handled before MacRoman is called, so an unset type reads as "????".
        if (m_fileType == 0)
        {
            return "????";
        }
        return MacRoman.getOSTypeString(m_fileType);
    }

    /**
     * Gets the file type as an integer value.
     *
     * @return the file type as an integer
     */
    public int getFileType()
    {
        return m_fileType;
    }

    /**
     * Any string used as the value of m_fileType must first be converted to an
     * integer. This is done using the getMacRoman method, which packs up to
     * four characters, one per byte, into an integer. A null type is treated
     * as "????".
     *
     * @param type
     *            - the file type as a string
     */
    public void setFileType(String type)
    {
        if (type == null)
        {
            // A null type stores the packed bytes of "????" (0x3F3F3F3F), not 0.
            type = "????";
        }
        m_fileType = getMacRoman(type);
    }

    /**
     * Sets the value of m_fileType directly as an integer, rather than
     * indirectly via a string.
     *
     * @param type
     */
    public void setFileType(int type)
    {
        m_fileType = type;
    }

    /**
     * String representation of the m_creator (the creator type) in the finder
     * info resource. A zero creator yields "????".
     *
     * @return the creator type as a MacOS OS type string
     */
    public String getOSCreatorString()
    {
        if (m_creator == 0)
        {
            return "????";
        }
        return MacRoman.getOSTypeString(m_creator);
    }

    /**
     * Gets the creator type as an integer
     *
     * @return the creator type as an integer
     */
    public int getCreator()
    {
        return m_creator;
    }

    /**
     * Sets the m_creator value (creator type) from a string, which is
     * converted to an integer. A null type is treated as "????".
     *
     * @param type
     *            - the string identifying the creator type.
     */
    public void setCreator(String type)
    {
        if (type == null)
        {
            type = "????";
        }
        m_creator = getMacRoman(type);
    }

    /**
     * Sets the creator type (m_creator) directly as an integer.
     *
     * @param type
     *            - the creator type as an integer.
     * @see #getMacRoman(String)
     */
    public void setCreator(int type)
    {
        m_creator = type;
    }

    /**
     * Gets the Finder flags.
     *
     * @return the finder flags as a short.
     */
    public short getFlags()
    {
        return m_flags;
    }

    /**
     * Sets the finder flags.
     *
     */
    public void setFlags(short f)
    {
        this.m_flags = f;
    }

    /**
     * Gets the Finder's location for the file
     *
     * @return the location as a point.
     */

    public Point getLocation()
    {
        // Returns the stored Point itself, so changing it changes what write() emits.
        return m_location;
    }

    /**
     * Sets the location of the file.
     *
     * @param location
     *            - the new location for the file.
     */
    public void setLocation(Point location)
    {
        // The reference is kept, not copied. Passing null makes both write methods fail.
        this.m_location = location;
    }

    /**
     * Gets the folder number where the file resides.
     * 
     * @return the folder number.
     */
    public short getFolder()
    {
        return m_folder;
    }

    /**
     * Sets the folder number for the file
     * 
     * @param s
     *            - the new folder number for the file.
     */
    public void setFolder(short s)
    {
        this.m_folder = s;
    }

    /**
     * Converts a string of up to four bytes (one character per byte) to an
     * integer. Strings of less than four bytes are right justified and zero
     * filled on the left; longer strings are cut to their first four bytes.
     *
     * @param type
     * @return int
     */
    public static int getMacRoman(String type)
    {
        // If the string is shorter than four bytes, right justify and zero fill

        byte[] buffer = new byte[4];
        // A null string throws NullPointerException here. The setters substitute "????" before
        // calling.
        int len = type.length();
        if (len > 0)
        {
            if (len > 4)
            {
                len = 4;
            }
            // Copies the first len chars into the right end of the buffer, keeping only the low
            // byte of each char. For example, "AB" fills {0, 0, 0x41, 0x42} and packs to
            // 0x00004142.
            type.getBytes(0, len, buffer, 4 - len);
        }
        return bytesToInt(buffer); // Convert four bytes to integer
    }

    /**
     * When provided with an array of bytes (up to four), this method packs the
     * bytes, most significant first, into a four byte integer.
     *
     * @param bytes
     *            - array of up to four bytes
     * @return four byte integer (int) value
     */
    private static int bytesToInt(byte[] bytes)
    {
        int num = bytes.length;
        int value = 0;
        // Only the first four bytes are used. Any more would be shifted out of the int anyway.
        if (num > 4)
        {
            num = 4;
        }
        for (int i = 0; i < num; i++)
        {
            // Shifting before each OR except the first puts bytes[0] in the most significant
            // position.
            if (i > 0)
            {
                value = value << 8;
            }
            // The mask stops sign extension. Without it, byte 0x80 would OR in 0xFFFFFF80 and wipe
            // out the higher bytes.
            value = value | (bytes[i] & 0xFF);
        }
        return value;
    }
}
