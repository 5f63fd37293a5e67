/*
 * Wraps the installer package's XML writer for UCF code. All output goes through an
 * OutputStreamWriter set to UTF-8, and IOExceptions from opening or closing are rethrown as
 * UCFException. The Map overloads split a map into parallel name and value arrays before
 * delegating. Callers start the document, write elements, end the document and then close the
 * wrapped writer.
 */
package com.seldevia.ucf.common.xml.impl;

import com.seldevia.ucf.common.UCFException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes UTF-8 XML through the installer's writer, reporting failures as UCFException; a Map of
 * attributes is written in its iteration order.
 */
public class XMLWriter
{
    public XMLWriter(File outputFile) throws UCFException
    {
        this(outputFile, false);
    }

    public XMLWriter(File outputFile, boolean append) throws UCFException
    {
        // Taking the absolute file first means a bare file name, whose own parent is null, still
        // yields its directory. Missing directories are created before the stream is opened,
        // because FileOutputStream cannot create them.
        File dir = outputFile.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists())
            dir.mkdirs();
        try
        {
            // With append true, new output follows the bytes already in the file; otherwise the
            // file is truncated.
            m_writer = new com.seldevia.ucf.common.install.xml.impl.XMLWriter(new OutputStreamWriter(new FileOutputStream(outputFile, append), ENCODING));
        }
        catch (IOException e)
        {
            throw new UCFException(e);
        }
    }

    public XMLWriter(OutputStream out) throws UCFException
    {
        try
        {
            m_writer = new com.seldevia.ucf.common.install.xml.impl.XMLWriter(new OutputStreamWriter(out, ENCODING));
        }
        catch (IOException e)
        {
            throw new UCFException(e);
        }
    }

    public void setIndenting(boolean shouldIndentTags)
    {
        m_writer.setIndenting(shouldIndentTags);
    }

    public void startDocument()
    {
        m_writer.startDocument();
    }

    public void endDocument()
    {
        m_writer.endDocument();
    }

    public void close() throws UCFException
    {
        try
        {
            m_writer.close();
        }
        catch (IOException e)
        {
            throw new UCFException(e);
        }
    }

    public void writeDCTMProcessingInstruction(String fileVersion, String compatibilityVersion)
    {
        m_writer.writeDCTMProcessingInstruction(fileVersion, compatibilityVersion);
    }

    public void writeStartElement(String elementName)
    {
        m_writer.writeStartElement(elementName);
    }

    public void writeStartElement(String elementName, String attrName, String attrValue)
    {
        m_writer.writeStartElement(elementName, attrName, attrValue);
    }

    public void writeStartElement(String elementName, Map attrs)
    {
        m_writer.writeStartElement(elementName, names(attrs), values(attrs));
    }

    public void writeStartAndEndElement(String elementName, String[] attrNames, String[] attrValues)
    {
        m_writer.writeStartAndEndElement(elementName, attrNames, attrValues);
    }

    public void writeStartAndEndElement(String elementName, String attrName, String attrValue)
    {
        m_writer.writeStartAndEndElement(elementName, attrName, attrValue);
    }

    public void writeStartAndEndElement(String elementName, String elementContent)
    {
        m_writer.writeStartAndEndElement(elementName, elementContent);
    }

    public void writeStartAndEndElement(String elementName, Map attrs)
    {
        m_writer.writeStartAndEndElement(elementName, names(attrs), values(attrs));
    }

    public void writeEndElement(String elementName)
    {
        m_writer.writeEndElement(elementName);
    }

    /**
     * The names and values arrays come from separate walks of keySet and values. Pairs line up
     * only because both views iterate in the same entry order, as the standard maps do. For
     * example, a LinkedHashMap {a=1, b=2} gives [a, b] and [1, 2].
     */
    private static String[] names(Map attrs)
    {
        return (String[])attrs.keySet().toArray(new String[attrs.size()]);
    }

    private static String[] values(Map attrs)
    {
        String[] values = new String[attrs.size()];
        int i = 0;
        for (Iterator it = attrs.values().iterator(); it.hasNext();)
        {
            Object value = it.next();
            // Non-string values are written through toString, so an Integer 7 becomes "7". Null
            // values stay null in the array.
            values[i++] = value == null ? null : value.toString();
        }
        return values;
    }

    private static final String ENCODING = "UTF-8";
    private final com.seldevia.ucf.common.install.xml.impl.XMLWriter m_writer;
}
