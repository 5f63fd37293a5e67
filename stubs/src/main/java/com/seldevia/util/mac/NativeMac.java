// Stand-in for the native Mac file access of an outside Mac file library (not available here).
// Without forks in the file system, the merged file is kept as an AppleDouble pair: the data file
// plus its "._" header file beside it.
package com.seldevia.util.mac;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Turns AppleDouble pairs into native Mac files.
 */
public class NativeMac
{
    public NativeMac()
    {
    }

    /**
     * Joins the resource fork held in the AppleDouble header file to the data file.
     *
     * @throws MacFileFormatException if headerFile is not an AppleDouble header
     */
    public void convertFromAppleDoublePair(File dataFile, File headerFile) throws MacFileFormatException, IOException
    {
        if (!MacFile.isAppleDoubleHeader(headerFile))
        {
            throw new MacFileFormatException("Not an AppleDouble header: " + headerFile.getAbsolutePath());
        }
        File sidecar = new File(dataFile.getAbsoluteFile().getParentFile(), "._" + dataFile.getName());
        if (!sidecar.getCanonicalFile().equals(headerFile.getCanonicalFile()))
        {
            Files.copy(headerFile.toPath(), sidecar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
