/*
 * Carries one XML transform output as either an object ID or a client-server file, tagged by the
 * constructor used. Accessors return the data only for the matching tag and otherwise throw
 * UnsupportedOperationException. Unlike the input, there is no URL form.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IXMLTransformOutput;

public class XMLTransformOutput
    implements IXMLTransformOutput
{

    public XMLTransformOutput(String objectId)
    {
        m_data = null;
        m_format = null;
        m_data = objectId;
        m_dataType = OBJECT_ID_TYPE;
    }

    /**
     * Only this constructor sets a format; the others leave it null.
     */
    public XMLTransformOutput(String objectId, String format)
    {
        m_data = null;
        m_format = null;
        m_data = objectId;
        m_format = format;
        m_dataType = OBJECT_ID_TYPE;
    }

    public XMLTransformOutput(IClientServerFile csFile)
    {
        m_data = null;
        m_format = null;
        m_data = csFile;
        m_dataType = FILE_TYPE;
    }

    /**
     * An output built from a file throws here, so check getDataType before calling.
     */
    public String asObjectId()
    {
        if(m_dataType == OBJECT_ID_TYPE)
            return (String)m_data;
        else
            throw new UnsupportedOperationException();
    }

    public IClientServerFile asFile()
    {
        if(m_dataType == FILE_TYPE)
            return (IClientServerFile)m_data;
        else
            throw new UnsupportedOperationException();
    }

    public int getDataType()
    {
        return m_dataType;
    }

    public String getFormat()
    {
        return m_format;
    }

    /**
     * Holds either a String or an IClientServerFile, as recorded by m_dataType.
     */
    private Object m_data;
    private String m_format;
    private int m_dataType;
}
