/*
 * Carries one XML transform input as an object ID, a client-server file or a URL, tagged by the
 * constructor used. Each as accessor returns the data only when the tag matches and otherwise
 * throws UnsupportedOperationException, so callers check getDataType first.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IXMLTransformInput;

import java.net.URL;

public class XMLTransformInput
    implements IXMLTransformInput
{

    public XMLTransformInput(String objectId)
    {
        m_data = null;
        m_format = null;
        m_data = objectId;
        m_dataType = OBJECT_ID_TYPE;
    }

    /**
     * Only this constructor sets a format; every other one leaves getFormat returning null.
     */
    public XMLTransformInput(String objectId, String format)
    {
        m_data = null;
        m_format = null;
        m_data = objectId;
        m_format = format;
        m_dataType = OBJECT_ID_TYPE;
    }


    public XMLTransformInput(IClientServerFile csFile)
    {
        m_data = null;
        m_format = null;
        m_data = csFile;
        m_dataType = FILE_TYPE;
    }

    public XMLTransformInput(URL url)
    {
        m_data = null;
        m_format = null;
        m_data = url;
        m_dataType = URL_TYPE;
    }

    /**
     * For example, an input built from a URL throws here and only asURL succeeds.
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

    public URL asURL()
    {
        if(m_dataType == URL_TYPE)
            return (URL)m_data;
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
     * Holds a String, IClientServerFile or URL; the type tag is the only record of which one it
     * is.
     */
    private Object m_data;
    private String m_format;
    private int m_dataType;
}
