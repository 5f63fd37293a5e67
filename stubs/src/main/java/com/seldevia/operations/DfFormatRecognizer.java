// Stand-in for the content-server client library, which can't be had here: recognizes the format of
// a file from its extension, through the local repository's format table.
package com.seldevia.operations;

import java.util.List;

import com.seldevia.fc.client.DfFormat;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfList;

public class DfFormatRecognizer
{
    private final String m_filePath;
    private final String m_formatHint;

    /**
     * @param filePath the file whose format is wanted
     * @param formatHint a format name the caller suggests, or null
     */
    public DfFormatRecognizer(IDfSession session, String filePath, String formatHint) throws DfException
    {
        m_filePath = filePath;
        m_formatHint = formatHint;
    }

    /** @return the hint when it names a known format, else the default format of the extension, else null */
    public String getDefaultSuggestedFileFormat()
    {
        if (m_formatHint != null)
        {
            try
            {
                return DfFormat.getFormat(m_formatHint).getName();
            }
            catch (DfException e)
            {
                // Not a known format: fall back to the extension.
            }
        }
        List<String> formats = DfFormat.getFormatsByExtension(extension(m_filePath));
        return formats.isEmpty() ? null : formats.get(0);
    }

    /** @return the names of the formats with that DOS extension, default first, or null when there are none */
    public static IDfList getFormatByExtension(String extension, IDfSession session, boolean includeHidden) throws DfException
    {
        List<String> formats = DfFormat.getFormatsByExtension(extension);
        return formats.isEmpty() ? null : new DfList(formats);
    }

    /**
     * Chooses among the formats of an extension the one that fits the client file: "text" for a
     * text file with Unix line ends, "crtext" for other text files, else the first format.
     *
     * @return the format name, or null when there is none (no formats, or a directory)
     */
    public static String getDefaultFormat(IDfList formats, IDfRemoteFileMetadata metadata, String extension) throws DfException
    {
        if (formats == null || formats.getCount() == 0 || (metadata != null && metadata.isDirectory()))
            return null;
        if (metadata != null)
        {
            String text = metadata.isUnixFormat() ? "text" : "crtext";
            if (formats.findStringIndex(text) != -1)
                return text;
        }
        return formats.getString(0);
    }

    private static String extension(String path)
    {
        if (path == null)
            return "";
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }
}
