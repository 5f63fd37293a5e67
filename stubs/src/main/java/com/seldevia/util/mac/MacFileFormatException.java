// Stand-in for the exception type of the outside Mac file library (not available here).
package com.seldevia.util.mac;

/**
 * Thrown when a file is not in the Mac file format expected, e.g. a corrupt AppleDouble header.
 */
public class MacFileFormatException extends Exception
{
    public MacFileFormatException(String message)
    {
        super(message);
    }
}
