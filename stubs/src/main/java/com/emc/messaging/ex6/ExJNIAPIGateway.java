// Stand-in for the mail-message converter's JNI gateway, a Windows-only native library that is not
// available here. It fails the way the gateway fails when its native library cannot be loaded.
package com.emc.messaging.ex6;

/**
 * Converts between EEF files and mail message (MSG) files through a native library. Without the
 * library, creating the gateway throws UnsatisfiedLinkError.
 */
public class ExJNIAPIGateway
{
    private static final String NO_LIBRARY = "The native mail message conversion library is not available on this platform";

    public ExJNIAPIGateway()
    {
        throw new UnsatisfiedLinkError(NO_LIBRARY);
    }

    /**
     * Combines the EEF files into the mail message file msgPath, saved in saveFormat; returns the
     * path of the file written.
     */
    public String convertEXToMailMsg(String[] eefPaths, String msgPath, String saveFormat)
    {
        throw new UnsatisfiedLinkError(NO_LIBRARY);
    }

    /**
     * Splits the mail message file into EEF files; returns their paths.
     */
    public String[] convertMailMsgToEX(String msgPath, int mode)
    {
        throw new UnsatisfiedLinkError(NO_LIBRARY);
    }
}
