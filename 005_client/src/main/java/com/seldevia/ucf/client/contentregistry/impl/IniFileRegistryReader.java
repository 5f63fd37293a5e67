package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a registry INI file as written by IniFileRegistryWriter: section headers
 * <code>[a\b\c]</code> followed by <code>key=value</code> lines. Every section, also one without
 * values, is passed to the handler with its path split at the backslashes and its values in file
 * order. Empty lines and lines starting with ';' are skipped.
 */
class IniFileRegistryReader implements IFileRegistryReader
{
    private static final String INVALID_ENTRY_FORMAT = "UCF_E_INI_FILE_REGISTRY_INVALID_ENTRY_FORMAT";
    private static final String INVALID_SECTION_FORMAT = "UCF_E_INI_FILE_REGISTRY_INVALID_SECTION_FORMAT";

    IniFileRegistryReader(File iniFile, IFileRegistryHandler handler)
    {
        m_regFile = iniFile;
        m_handler = handler;
    }

    public void read() throws RegistryException
    {
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(m_regFile),
                    RegistryConstants.FILE_ENCODING));
            // The section being read and its values. They go to the handler only when the next
            // header or the end of the file is reached, so each section arrives once with all of
            // its values.
            String[] section = null;
            Map attrs = null;
            String line;
            boolean isFirstLine = true;
            while ((line = reader.readLine()) != null)
            {
                // a byte order mark left by an editor is not part of the first line
                if (isFirstLine && line.length() > 0 && line.charAt(0) == '\uFEFF')
                {
                    line = line.substring(1);
                }
                isFirstLine = false;
                String trimmed = line.trim();
                if (trimmed.length() == 0 || trimmed.charAt(0) == ';')
                {
                    continue;
                }
                if (trimmed.charAt(0) == RegistryConstants.SECTION_START)
                {
                    // A header line must also end with the section end character, or the file is
                    // rejected.
                    if (trimmed.charAt(trimmed.length() - 1) != RegistryConstants.SECTION_END)
                    {
                        throw new RegistryException(INVALID_SECTION_FORMAT, new String[] {line, m_regFile.getAbsolutePath()});
                    }
                    // The first header has no earlier section to hand on.
                    if (section != null)
                    {
                        m_handler.process(section, attrs);
                    }
                    section = splitSection(trimmed.substring(1, trimmed.length() - 1));
                    // LinkedHashMap keeps the values in file order. A key written twice keeps its
                    // first place and takes its last value.
                    attrs = new LinkedHashMap();
                    continue;
                }
                // The line is split at its first delimiter, so the value may contain the delimiter
                // itself: "p=a=b" gives key "p" and value "a=b". A delimiter at position 0 means
                // an empty key and is rejected below.
                int delim = line.indexOf(RegistryConstants.KEY_VALUE_DELIMITER);
                // a value outside any section or a line that is no key=value pair
                if (section == null || delim <= 0)
                {
                    throw new RegistryException(INVALID_ENTRY_FORMAT, new String[] {line, m_regFile.getAbsolutePath()});
                }
                // the value is kept as written: file paths may begin or end with blanks
                attrs.put(line.substring(0, delim).trim(), line.substring(delim + 1));
            }
            // The last section has no following header, so it is handed on here. A file without
            // any header never calls the handler.
            if (section != null)
            {
                m_handler.process(section, attrs);
            }
        }
        catch (IOException e)
        {
            throw new RegistryException(e);
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    throw new RegistryException(e);
                }
            }
        }
    }

    /**
     * Splits "a\b\c" into {"a", "b", "c"}.
     */
    private static String[] splitSection(String sectionName)
    {
        // Parts are kept as they are. A name without a delimiter gives one part, two adjacent
        // delimiters give an empty part, and an empty name gives {""}.
        List parts = new ArrayList();
        int start = 0;
        int delim;
        while ((delim = sectionName.indexOf(RegistryConstants.KEY_DELIMITER, start)) != -1)
        {
            parts.add(sectionName.substring(start, delim));
            // Steps over the whole delimiter, so a delimiter of more than one character also
            // works.
            start = delim + RegistryConstants.KEY_DELIMITER.length();
        }
        parts.add(sectionName.substring(start));
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    private final File m_regFile;
    private final IFileRegistryHandler m_handler;
}
