package com.seldevia.ucf.client.transport.requesthandlers.impl;

import java.io.File;

/**
 * Locates the AppleDouble header file that holds a file's resource fork and Finder info on file
 * systems without forks: "._" plus the file name, in the same directory.
 */
public class ForkUtil
{
    private static final String APPLE_DOUBLE_PREFIX = "._";

    /**
     * Returns the AppleDouble companion of dataFile, e.g. /docs/report.doc gives /docs/._report.doc.
     * The file may not exist.
     */
    public static File getAppleDoubleResourceFile(File dataFile)
    {
        // The name is resolved against the working directory first, so a bare name such as
        // report.doc still gets a parent directory.
        File parent = dataFile.getAbsoluteFile().getParentFile();
        return new File(parent, APPLE_DOUBLE_PREFIX + dataFile.getName());
    }
}
