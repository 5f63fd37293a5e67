// Stand-in for the content-server client library, which can't be had here: the content formats of
// the local repository, a fixed table of format name, DOS extension and MIME type.
package com.seldevia.fc.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

public class DfFormat implements IDfFormat
{
    private static final Map<String, DfFormat> s_formats = new LinkedHashMap<String, DfFormat>();
    static
    {
        // name, DOS extension, MIME type; the first format of an extension is its default one.
        String[][] table = {
            {"crtext", "txt", "text/plain"},
            {"text", "txt", "text/plain"},
            {"xml", "xml", "text/xml"},
            {"html", "htm", "text/html"},
            {"pdf", "pdf", "application/pdf"},
            {"msw8", "doc", "application/msword"},
            {"msw12", "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"excel8book", "xls", "application/vnd.ms-excel"},
            {"excel12book", "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt8", "ppt", "application/vnd.ms-powerpoint"},
            {"ppt12", "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"rtf", "rtf", "application/rtf"},
            {"gif", "gif", "image/gif"},
            {"jpeg", "jpg", "image/jpeg"},
            {"png", "png", "image/png"},
            {"tiff", "tif", "image/tiff"},
            {"zip", "zip", "application/zip"},
            {"xsl", "xsl", "text/xml"},
            {"dtd", "dtd", "application/xml-dtd"},
            {"binary", "bin", "application/octet-stream"},
        };
        for (String[] row : table)
            s_formats.put(row[0], new DfFormat(row[0], row[1], row[2]));
    }

    private final String m_name;
    private final String m_dosExtension;
    private final String m_mimeType;

    private DfFormat(String name, String dosExtension, String mimeType)
    {
        m_name = name;
        m_dosExtension = dosExtension;
        m_mimeType = mimeType;
    }

    public static DfFormat getFormat(String name) throws DfException
    {
        DfFormat f = s_formats.get(name);
        if (f == null)
            throw new DfException("No format named " + name);
        return f;
    }

    /** The names of the formats whose DOS extension is ext (case ignored), default format first. */
    public static List<String> getFormatsByExtension(String ext)
    {
        List<String> names = new ArrayList<String>();
        if (ext != null)
            for (DfFormat f : s_formats.values())
                if (f.m_dosExtension.equalsIgnoreCase(ext))
                    names.add(f.m_name);
        return names;
    }

    public IDfId getObjectId()
    {
        return new DfId("27000000" + String.format("%08x", m_name.hashCode()));
    }

    public String getName()
    {
        return m_name;
    }

    public String getDOSExtension()
    {
        return m_dosExtension;
    }

    public String getMIMEType()
    {
        return m_mimeType;
    }

    @Override
    public String toString()
    {
        return m_name;
    }
}
