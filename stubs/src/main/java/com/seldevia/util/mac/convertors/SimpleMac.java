// Stand-in for the converter of an outside Mac file library (not available here) that turns a
// Mac file into an AppleDouble pair. Files here carry no Mac information, so the header it
// produces holds zero Finder info and an empty resource fork.
package com.seldevia.util.mac.convertors;

import com.seldevia.util.mac.DoubleFilePair;
import com.seldevia.util.mac.MacFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Converts a file to an AppleDouble pair; call initialize first.
 */
public class SimpleMac
{
    private File m_file;
    private String m_tempDir;

    public SimpleMac()
    {
    }

    public void initialize(File file, String tempDir)
    {
        m_file = file;
        m_tempDir = tempDir;
    }

    /**
     * Builds the pair; the header file is written to the temporary directory.
     *
     * @param keepDataFile true to use the file itself as the data file, false to copy it into the
     *                     temporary directory as well
     */
    public DoubleFilePair convertToAppleDouble(boolean keepDataFile) throws IOException
    {
        File dataFile = m_file;
        if (!keepDataFile)
        {
            dataFile = File.createTempFile(m_file.getName() + ".", null, new File(m_tempDir));
            Files.copy(m_file.toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        File headerFile = new MacFile(m_file, m_tempDir).getAppleDoubleHeaderFile();
        return new DoubleFilePair(dataFile, headerFile);
    }
}
