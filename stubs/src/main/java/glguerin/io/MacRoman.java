// Stand-in for the MacRoman helper of an outside Mac I/O library (not available here): only the
// OS-type conversion the AppleDouble Finder info calls.
package glguerin.io;

import java.nio.charset.Charset;

/**
 * Converts Mac OS four-character codes (file type, creator) to strings.
 */
public final class MacRoman
{
    private static final String MAC_ROMAN = "x-MacRoman";

    private MacRoman()
    {
    }

    /**
     * Returns the four big-endian bytes of osType as MacRoman characters, e.g. 0x54455854 gives
     * "TEXT". Where the JVM lacks the MacRoman charset, bytes are read as ISO-8859-1, which agrees
     * with MacRoman for all ASCII codes.
     */
    public static String getOSTypeString(int osType)
    {
        byte[] bytes = {
            (byte)(osType >>> 24), (byte)(osType >>> 16), (byte)(osType >>> 8), (byte)osType
        };
        Charset charset = Charset.isSupported(MAC_ROMAN) ? Charset.forName(MAC_ROMAN) : Charset.forName("ISO-8859-1");
        return new String(bytes, charset);
    }
}
