package com.seldevia.ucf.client.appledouble.impl;

import com.seldevia.ucf.client.transport.impl.IMacForkGenerator;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Generates the AppleDouble header file of a file that has no Mac fork of its own, from the Mac
 * type and creator the server knows for it. The header carries the Finder info (type, creator,
 * zero flags) and an empty resource fork; the data stays in the source file. Loaded by name (with
 * its no-argument constructor) when a file is put on a Mac client.
 */
public class MacForkGenerator implements IMacForkGenerator
{
    /**
     * Header left open by a call with close set to false.
     */
    private RandomAccessFile m_openHeader;

    public MacForkGenerator()
    {
    }

    /**
     * Writes the header to destination, replacing its content.
     *
     * @param type        Mac file type, e.g. "TEXT"; null gives "????"
     * @param creator     Mac creator, e.g. "ttxt"; null gives "????"
     * @param source      the data file the header describes
     * @param destination the header file to write
     * @param close       whether to close the header file once written; when false it stays open
     *                    until the next call
     */
    public void generateMacFork(String type, String creator, File source, File destination, boolean close)
        throws IOException
    {
        // This is checked before the earlier header is closed, so a bad source leaves a header
        // kept open by a previous call still open.
        if (!source.isFile())
        {
            throw new IOException("Not a file: " + source.getAbsolutePath());
        }
        // Only one header is kept open at a time; a new call closes the previous one first.
        closeOpenHeader();

        DfFinderInfo finderInfo = new DfFinderInfo();
        finderInfo.setFileType(type);
        finderInfo.setCreator(creator);
        DfExtendedFinderInfo extendedInfo = new DfExtendedFinderInfo();
        DfResourceFork resourceFork = new DfResourceFork(new byte[0]);

        // Finder info and resource fork only, as Mac OS X writes on file systems without forks
        DfAppleDoubleHeaderData header = new DfAppleDoubleHeaderData(false);
        header.updateResourceForkDescriptor(resourceFork.getBytes());

        RandomAccessFile raf = new RandomAccessFile(destination, "rw");
        try
        {
            // The file is truncated first so a longer earlier header leaves no trailing bytes.
            raf.setLength(0);
            header.write(raf);
            DfEntryDescriptor[] descriptors = header.getDescriptors();
            for (int i = 0; i < descriptors.length; i++)
            {
                DfEntryDescriptor descriptor = descriptors[i];
                if (descriptor.getEntryID() == DfEntryDescriptorID.s_finderID)
                {
                    // 16 bytes of Finder info followed by 16 bytes of extended Finder info
                    raf.seek(descriptor.getOffset());
                    finderInfo.write(raf);
                    extendedInfo.write(raf);
                }
                else if (descriptor.getEntryID() == DfEntryDescriptorID.s_resourceForkID)
                {
                    resourceFork.write(raf, descriptor);
                }
            }
        }
        finally
        {
            // When close is false, the header stays open in m_openHeader even if writing threw.
            // Only the next call closes it.
            if (close)
            {
                raf.close();
            }
            else
            {
                m_openHeader = raf;
            }
        }
    }

    private void closeOpenHeader() throws IOException
    {
        if (m_openHeader != null)
        {
            RandomAccessFile raf = m_openHeader;
            // The field is cleared before closing, so a failing close is not retried on the same
            // file.
            m_openHeader = null;
            raf.close();
        }
    }
}
