// Stand-in for the content-server client library, which can't be had here: the package of an XMLTransform operation: its items, package stylesheet and output.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfXMLTransformInput;
import com.seldevia.operations.contentpackage.IDfXMLTransformOutput;
import com.seldevia.operations.contentpackage.IDfXMLTransformPackage;
import com.seldevia.operations.contentpackage.IDfXMLTransformPackageItem;
import com.seldevia.operations.contentpackage.IDfXMLTransformStylesheet;

public class DfXMLTransformPackage extends DfContentPackage implements IDfXMLTransformPackage
{
    private IDfXMLTransformStylesheet m_stylesheet;
    private IDfClientServerFile m_output;

    /**
     * @param objectId the repository object transformed, or null for a file input
     * @param stylesheet the item's own stylesheet, or null for the package's
     * @param output the item's own output, or null
     */
    public IDfXMLTransformPackageItem add(IDfId objectId, IDfXMLTransformInput input, IDfXMLTransformStylesheet stylesheet,
                                          IDfXMLTransformOutput output)
    {
        return addItem(null, new DfXMLTransformPackageItem(objectId, input, stylesheet, output));
    }

    public IDfXMLTransformStylesheet getStylesheet()
    {
        return m_stylesheet;
    }

    public void setStylesheet(IDfXMLTransformStylesheet stylesheet)
    {
        m_stylesheet = stylesheet;
    }

    public IDfClientServerFile getOutput()
    {
        return m_output;
    }

    public void setOutput(IDfClientServerFile output)
    {
        m_output = output;
    }

    public void setUseI18NSafeFileNames(boolean use)
    {
        setBoolean(SET_USE_I18N_SAFE_FILE_NAMES, use);
    }

    public boolean shouldUseI18NSafeFileNames()
    {
        return getBoolean(SET_USE_I18N_SAFE_FILE_NAMES);
    }
}
