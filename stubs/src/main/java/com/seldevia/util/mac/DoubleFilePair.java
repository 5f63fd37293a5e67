// Stand-in for the AppleDouble file pair of the outside Mac file library (not available here).
package com.seldevia.util.mac;

import java.io.File;

/**
 * The two files of an AppleDouble pair: the data file and the header file with the resource fork.
 */
public class DoubleFilePair
{
    private final File m_dataFile;
    private final File m_resourceFile;

    public DoubleFilePair(File dataFile, File resourceFile)
    {
        m_dataFile = dataFile;
        m_resourceFile = resourceFile;
    }

    public File getResourceFile()
    {
        return m_resourceFile;
    }
}
