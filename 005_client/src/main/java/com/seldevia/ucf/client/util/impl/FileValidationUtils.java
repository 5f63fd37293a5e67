package com.seldevia.ucf.client.util.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.notification.IClientNotificationSink;
import com.seldevia.ucf.client.notification.response.UserResponse;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.os.IOSInfoService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Chooses the local file that content coming from the server is written to: a name the local file
 * system accepts, a path within the configured maximum length, and no unwanted overwrite of an
 * existing file.
 */
public class FileValidationUtils
{
    /**
     * Name of the configuration that holds the max.file.path.length option.
     */
    private static final String UCF_CONFIGURATION = "com.seldevia.ucf";

    /** Characters no file name may hold on Windows (besides control characters). */
    private static final String WINDOWS_ILLEGAL_CHARS = "\\/:*?\"<>|";

    /** Device names Windows reserves, with or without an extension. */
    private static final String[] WINDOWS_RESERVED_NAMES = {
        "CON", "PRN", "AUX", "NUL",
        "COM1", "COM2", "COM3", "COM4", "COM5", "COM6", "COM7", "COM8", "COM9",
        "LPT1", "LPT2", "LPT3", "LPT4", "LPT5", "LPT6", "LPT7", "LPT8", "LPT9"
    };

    /**
     * Returns a new, valid file for the given one: an existing file is never overwritten, and no
     * prompt is shown.
     */
    public static File getValidOutboundFile(File file, IClientSession session) throws UCFException, IOException
    {
        // With no safe name, an unusable name fails with UCF_I_INVALID_FILE_NAME. makeUnique set
        // means the quiet flag never leads to an overwrite.
        return getValidOutboundFile(file, null, session, false, true, true);
    }

    /**
     * Returns the file to write content to, in the directory of the given file.
     * <ul>
     * <li>The name is the file's own name, or i18NSafeName when useI18NSafeName is set. A name the
     * local file system cannot hold, or one that makes the path longer than the
     * max.file.path.length option, is replaced by i18NSafeName (UCF_I_INVALID_FILE_NAME when that
     * does not help either).</li>
     * <li>An existing file is overwritten when isQuiet is set; otherwise the user is asked through
     * the session's notification sink (yes, no, yes to all, no to all; the "to all" answers are
     * kept in the session's user response and asked no more). With makeUnique set an existing
     * file is never overwritten. A file that is not overwritten gives way to a free name such as
     * "report(1).doc".</li>
     * </ul>
     *
     * @param file            the ideal target file
     * @param i18NSafeName    a replacement name made of safe characters; may be null
     * @param session         the client session (notification sink, user response)
     * @param useI18NSafeName use i18NSafeName instead of the file's own name
     * @param isQuiet         overwrite an existing file without asking
     * @param makeUnique      never overwrite an existing file
     * @return the file to write
     * @throws UCFException UCF_I_INVALID_FILE_NAME when no valid name is found,
     *                      UCF_E_INVALID_FILE_PATH when the path is too long,
     *                      UCF_I_INVALID_PROMPT_RESPONSE when the overwrite prompt gets no usable
     *                      answer, or a configuration error
     * @throws IOException  if the directory cannot be resolved
     */
    public static File getValidOutboundFile(File file, String i18NSafeName, IClientSession session,
        boolean useI18NSafeName, boolean isQuiet, boolean makeUnique) throws UCFException, IOException
    {
        // A relative file resolves against the current directory. Path lengths are measured on
        // this canonical directory plus the name.
        File dir = file.getAbsoluteFile().getParentFile().getCanonicalFile();
        int maxPathLength = getMaxFilePathLength();
        // An empty safe name counts as none.
        boolean hasSafeName = i18NSafeName != null && i18NSafeName.length() > 0;

        String name = file.getName();
        if (useI18NSafeName && hasSafeName)
        {
            name = i18NSafeName;
        }
        // The safe name is also tried when the file's own name is valid but the path is too long.
        if (!isValidName(name) || !fitsPathLength(new File(dir, name), maxPathLength))
        {
            ClientFactory.getLogger().debug(null, "File name {0} is not usable here", new String[] { name }, null);
            // Give up when there is no safe name, when it is the name that just failed, or when it
            // is invalid itself. A valid safe name that is still too long passes here and fails
            // below with UCF_E_INVALID_FILE_PATH.
            if (!hasSafeName || name.equals(i18NSafeName) || !isValidName(i18NSafeName))
            {
                throw new UCFException("UCF_I_INVALID_FILE_NAME", new String[] { name });
            }
            name = i18NSafeName;
        }
        File target = new File(dir, name);
        if (!fitsPathLength(target, maxPathLength))
        {
            throw new UCFException("UCF_E_INVALID_FILE_PATH", new String[] { target.getPath() });
        }

        if (target.exists())
        {
            boolean overwrite;
            // A directory of that name is never overwritten, even when quiet.
            if (makeUnique || target.isDirectory())
            {
                overwrite = false;
            }
            else if (isQuiet)
            {
                overwrite = true;
            }
            else
            {
                overwrite = askOverwrite(target, session);
            }
            if (!overwrite)
            {
                // The free name keeps the chosen name's base and extension: report.doc becomes
                // report(1).doc, then report(2).doc.
                target = getUniqueFile(dir, name, maxPathLength);
            }
        }
        return target;
    }

    /**
     * Asks the user whether the existing file may be overwritten, unless an earlier "to all"
     * answer of this session already decided it.
     */
    private static boolean askOverwrite(File target, IClientSession session) throws UCFException
    {
        UserResponse userResponse = session.getUserResponse();
        // Once a "to all" answer is stored, the user response is quiet and the stored option
        // decides without a prompt.
        if (!userResponse.isQuiet())
        {
            IClientNotificationSink sink = session.getNotificationSink();
            String answer = sink.sendEvent("UCF_I_FILE_EXISTS", new Object[] { target.getAbsolutePath() },
                INotificationMonitor.PROMPT_YES_NO_ALL, null);
            // an answer that is none of the four (or none at all) is refused here
            userResponse.setUserResponse(INotificationMonitor.PROMPT_YES_NO_ALL, answer);
        }
        return userResponse.getUserOption();
    }

    /**
     * Returns the first free name of the form base(n).ext in dir.
     */
    private static File getUniqueFile(File dir, String name, int maxPathLength) throws UCFException
    {
        // dot > 0 keeps a name starting with a dot whole: ".profile" becomes ".profile(1)". Only
        // the last dot splits, so "a.tar.gz" becomes "a.tar(1).gz".
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        // There is no upper bound. The loop ends at the first free name, or throws once the
        // growing counter makes the path too long. With no length limit it only ends on a free
        // name.
        for (int i = 1; ; i++)
        {
            File candidate = new File(dir, base + "(" + i + ")" + extension);
            if (!fitsPathLength(candidate, maxPathLength))
            {
                throw new UCFException("UCF_E_INVALID_FILE_PATH", new String[] { candidate.getPath() });
            }
            if (!candidate.exists())
            {
                return candidate;
            }
        }
    }

    /**
     * Checks a single file name against the rules of the local file system: not empty, not "." or
     * "..", no separator or control character, representable in the file system encoding, and on
     * Windows none of its reserved characters, no trailing dot or space and no device name.
     */
    private static boolean isValidName(String name)
    {
        if (name == null || name.length() == 0 || name.equals(".") || name.equals(".."))
        {
            return false;
        }
        IOSInfoService osInfo = ClientFactory.getOSInfoService();
        boolean windows = osInfo.isOSWindows();
        boolean mac = osInfo.isOSMacintosh();
        for (int i = 0; i < name.length(); i++)
        {
            char c = name.charAt(i);
            // Control characters below 0x20 and '/' are refused on every platform, as well as the
            // platform separator.
            if (c < 0x20 || c == '/' || c == File.separatorChar)
            {
                return false;
            }
            if (windows && WINDOWS_ILLEGAL_CHARS.indexOf(c) >= 0)
            {
                return false;
            }
            // ':' is refused on Mac as well.
            if (mac && c == ':')
            {
                return false;
            }
        }
        if (windows)
        {
            // The name is not empty here, so it has a last character.
            char last = name.charAt(name.length() - 1);
            if (last == '.' || last == ' ')
            {
                return false;
            }
            // The device part is the text before the first dot, compared without regard to case:
            // "con.txt" and "Com1.tar.gz" are both refused.
            int dot = name.indexOf('.');
            String device = dot >= 0 ? name.substring(0, dot) : name;
            for (int i = 0; i < WINDOWS_RESERVED_NAMES.length; i++)
            {
                if (WINDOWS_RESERVED_NAMES[i].equalsIgnoreCase(device))
                {
                    return false;
                }
            }
        }
        CharsetEncoder encoder = getFileSystemEncoder();
        // When the file name encoding is unknown, names are not checked for encodability.
        return encoder == null || encoder.canEncode(name);
    }

    /**
     * The encoder of the charset the JVM uses for file names, or null when it is unknown.
     */
    private static CharsetEncoder getFileSystemEncoder()
    {
        // This property may be absent, or name a charset this JVM lacks; both count as unknown.
        String encoding = System.getProperty("sun.jnu.encoding");
        if (encoding == null || !Charset.isSupported(encoding))
        {
            return null;
        }
        return Charset.forName(encoding).newEncoder();
    }

    private static boolean fitsPathLength(File file, int maxPathLength)
    {
        // Counts the chars of the whole path; a limit of 0 or less means no limit. A limit of 20
        // allows "C:\dir\report(1).doc" (20 chars) but not "C:\dir\report(10).doc".
        return maxPathLength <= 0 || file.getPath().length() <= maxPathLength;
    }

    /**
     * The max.file.path.length option, or 0 (no limit) when it is not set or not a number.
     */
    private static int getMaxFilePathLength() throws UCFException
    {
        // A missing configuration counts as an unset option.
        IConfiguration config = ClientFactory.getConfigurationService().getConfiguration(UCF_CONFIGURATION);
        String value = config != null ? config.getOptionValue(IConfiguration.OPTION_MAX_FILE_PATH_LENGTH) : null;
        if (value == null || value.trim().length() == 0)
        {
            return 0;
        }
        try
        {
            // A negative number is taken as given and acts as no limit.
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            ClientFactory.getLogger().warn(null, "Ignoring invalid max.file.path.length {0}", new String[] { value }, e);
            return 0;
        }
    }
}
