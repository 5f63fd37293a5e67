// Stand-in for the Mac file of an outside Mac file library (not available here). It knows the
// AppleDouble format only: a data file plus a "._" header file holding Finder info and the
// resource fork, which is how Mac files are kept on file systems without forks.
package com.seldevia.util.mac;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A Mac file seen as an AppleDouble pair.
 */
public class MacFile
{
    private static final int FORMAT_UNKNOWN = 0;
    private static final int FORMAT_APPLE_DOUBLE = 4;

    static final int APPLE_DOUBLE_MAGIC = 0x00051607;
    private static final int APPLE_DOUBLE_VERSION = 0x00020000;
    private static final int FINDER_INFO_ID = 9;
    private static final int RESOURCE_FORK_ID = 2;
    private static final int FINDER_INFO_LENGTH = 32;
    /** magic, version, 16 filler bytes, entry count, two 12-byte entries */
    private static final int HEADER_LENGTH = 4 + 4 + 16 + 2 + 2 * 12;

    private final File m_dataFile;
    private File m_headerFile;
    private final String m_tempDir;

    /**
     * A file without a known header; getAppleDoubleHeaderFile creates one in tempDir.
     */
    public MacFile(File file, String tempDir)
    {
        m_dataFile = file;
        m_tempDir = tempDir;
    }

    /**
     * An AppleDouble pair already on disk.
     */
    public MacFile(File dataFile, File headerFile, String tempDir)
    {
        m_dataFile = dataFile;
        m_headerFile = headerFile;
        m_tempDir = tempDir;
    }

    /**
     * 4 (AppleDouble) when the header file is a valid AppleDouble header, else 0.
     */
    public int getMacFileFormat()
    {
        return m_headerFile != null && isAppleDoubleHeader(m_headerFile) ? FORMAT_APPLE_DOUBLE : FORMAT_UNKNOWN;
    }

    /**
     * The data fork; without forks in the file system it is the file itself.
     */
    public File getAppleDoubleDataFile()
    {
        return m_dataFile;
    }

    /**
     * The AppleDouble header file. For a file without one, a header with zero Finder info and an
     * empty resource fork is written to a new file in the temporary directory.
     */
    public File getAppleDoubleHeaderFile() throws IOException
    {
        if (m_headerFile == null)
        {
            File header = File.createTempFile("._" + m_dataFile.getName() + ".", null, new File(m_tempDir));
            writeAppleDoubleHeader(header, new byte[0]);
            m_headerFile = header;
        }
        return m_headerFile;
    }

    static boolean isAppleDoubleHeader(File file)
    {
        if (!file.isFile() || file.length() < HEADER_LENGTH - 2 * 12)
        {
            return false;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file)))
        {
            return in.readInt() == APPLE_DOUBLE_MAGIC;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    private static void writeAppleDoubleHeader(File header, byte[] resourceFork) throws IOException
    {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(header)))
        {
            out.writeInt(APPLE_DOUBLE_MAGIC);
            out.writeInt(APPLE_DOUBLE_VERSION);
            out.write(new byte[16]);
            out.writeShort(2);
            out.writeInt(FINDER_INFO_ID);
            out.writeInt(HEADER_LENGTH);
            out.writeInt(FINDER_INFO_LENGTH);
            out.writeInt(RESOURCE_FORK_ID);
            out.writeInt(HEADER_LENGTH + FINDER_INFO_LENGTH);
            out.writeInt(resourceFork.length);
            out.write(new byte[FINDER_INFO_LENGTH]);
            out.write(resourceFork);
        }
    }
}
