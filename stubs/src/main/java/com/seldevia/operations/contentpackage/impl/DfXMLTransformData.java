// Stand-in for the content-server client library, which can't be had here: an input, stylesheet or output of an XML transformation: data type 1 is a file.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfXMLTransformInput;
import com.seldevia.operations.contentpackage.IDfXMLTransformOutput;
import com.seldevia.operations.contentpackage.IDfXMLTransformStylesheet;

public class DfXMLTransformData implements IDfXMLTransformInput, IDfXMLTransformOutput, IDfXMLTransformStylesheet
{
    public static final int DATA_TYPE_FILE = 1;
    public static final int DATA_TYPE_OBJECT = 2;

    private final int m_dataType;
    private final IDfClientServerFile m_file;

    /** Data held in a file. */
    public DfXMLTransformData(IDfClientServerFile file)
    {
        this(DATA_TYPE_FILE, file);
    }

    public DfXMLTransformData(int dataType, IDfClientServerFile file)
    {
        m_dataType = dataType;
        m_file = file;
    }

    public int getDataType()
    {
        return m_dataType;
    }

    /** @return the file, or null when the data is not held in a file */
    public IDfClientServerFile asFile()
    {
        return m_dataType == DATA_TYPE_FILE ? m_file : null;
    }
}
