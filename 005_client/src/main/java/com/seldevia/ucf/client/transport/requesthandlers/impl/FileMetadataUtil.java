package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Metadata of a client file as the server reads it back (GetFileMetadata, AcceleratedImport,
 * AcceleratedCheckin): class id, length, line-ending text format, resource fork length, host name.
 */
public class FileMetadataUtil
{
    /** Sent when the file has no OLE class id. */
    public static final String NO_CLSID = "-1";

    /** Text formats; the server treats NONE and DOS as DOS line endings, anything else as Unix. */
    public static final String TEXT_FORMAT_NONE = "NONE";
    public static final String TEXT_FORMAT_DOS = "DOS";
    public static final String TEXT_FORMAT_UNIX = "UNIX";
    public static final String TEXT_FORMAT_MAC = "MAC";

    /**
     * The cap bounds the cost of reading a large file. A file with no line end in its first 64 KB
     * reports NONE even if line ends appear later.
     */
    private static final int MAX_ANALYSED_BYTES = 64 * 1024;

    /**
     * The line-ending convention of the file, judged from its first 64 KB: CR LF gives DOS, a lone
     * LF gives UNIX, a lone CR gives MAC, no line end at all gives NONE.
     */
    public static String getTextFormat(File file) throws IOException
    {
        // Closed in the finally block, so the early returns inside the loop also release the file.
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try
        {
            int prev = -1;
            int c;
            int read = 0;
            // read() runs before the count test. When the cap is reached, one more byte is read
            // and then dropped, so at most 65536 bytes are examined.
            while ((c = in.read()) != -1 && read++ < MAX_ANALYSED_BYTES)
            {
                // A CR cannot be judged until the byte after it is seen, which is why the loop
                // keeps prev. CR LF means DOS, and CR followed by anything else means MAC.
                if (prev == '\r')
                {
                    return c == '\n' ? TEXT_FORMAT_DOS : TEXT_FORMAT_MAC;
                }
                if (c == '\n')
                {
                    return TEXT_FORMAT_UNIX;
                }
                prev = c;
            }
            // A CR as the last byte examined, at end of file or at the cap, has no following byte
            // and counts as MAC.
            return prev == '\r' ? TEXT_FORMAT_MAC : TEXT_FORMAT_NONE;
        }
        finally
        {
            in.close();
        }
    }

    /**
     * Length of the file's resource fork; only Mac OS files have one, and only when the fork is
     * managed.
     */
    public static long getResourceForkLength(File file, File tempWorkingDir, boolean forkManaged) throws Exception
    {
        // Outside Mac OS, or when forks are not managed, the length is 0 and the file is never
        // touched.
        if (!forkManaged || !ClientFactory.getOSInfoService().isOSMacintosh())
        {
            return 0L;
        }
        File fork = MacFileHandlerUtil.getNativeMacResourceFork(file, tempWorkingDir.getAbsolutePath());
        if (fork == null)
        {
            return 0L;
        }
        long length = fork.length();
        // The extracted fork is a temporary copy in tempWorkingDir. Only its length is needed, so
        // it is removed at once.
        fork.delete();
        return length;
    }

    public static String getHostName()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            // The metadata response always gets a host name, even when the local host cannot be
            // resolved.
            return "localhost";
        }
    }
}
