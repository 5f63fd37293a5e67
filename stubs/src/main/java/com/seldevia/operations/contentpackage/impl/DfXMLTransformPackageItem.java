// Stand-in for the content-server client library, which can't be had here: an item of an XMLTransform package.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfXMLTransformInput;
import com.seldevia.operations.contentpackage.IDfXMLTransformOutput;
import com.seldevia.operations.contentpackage.IDfXMLTransformPackageItem;
import com.seldevia.operations.contentpackage.IDfXMLTransformStylesheet;

public class DfXMLTransformPackageItem extends DfContentPackageItem implements IDfXMLTransformPackageItem, IDfXMLTransformPackageItemInternal
{
    private final IDfXMLTransformInput m_input;
    private final IDfXMLTransformStylesheet m_stylesheet;
    private IDfXMLTransformOutput m_output;
    private String m_idealFileName;

    DfXMLTransformPackageItem(IDfId objectId, IDfXMLTransformInput input, IDfXMLTransformStylesheet stylesheet, IDfXMLTransformOutput output)
    {
        super(objectId, null);
        m_input = input;
        m_stylesheet = stylesheet;
        m_output = output;
    }

    public IDfXMLTransformInput getInput()
    {
        return m_input;
    }

    public IDfXMLTransformStylesheet getStylesheet()
    {
        return m_stylesheet;
    }

    public IDfXMLTransformOutput getOutput()
    {
        return m_output;
    }

    public void setOutput(IDfXMLTransformOutput output)
    {
        m_output = output;
    }

    public String getIdealFileName()
    {
        return m_idealFileName;
    }

    /** Set by the operation: the name the output file should have on the client. */
    public void setIdealFileName(String name)
    {
        m_idealFileName = name;
    }
}
