/*
 * Binds one transform input, fixed at construction, to the package that owns it. It also holds an
 * optional stylesheet, output and ideal file name for that input. Each setter records its value
 * and then marks the item dirty, while the getters only read the fields.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IXMLTransformInput;
import com.seldevia.ucf.client.contentpackage.IXMLTransformOutput;
import com.seldevia.ucf.client.contentpackage.IXMLTransformPackage;
import com.seldevia.ucf.client.contentpackage.IXMLTransformPackageItem;
import com.seldevia.ucf.client.contentpackage.IXMLTransformStylesheet;

public class XMLTransformPackageItem extends ContentPackageItem implements IXMLTransformPackageItem, IXMLTransformPackageItemInternal {

    /**
     * Package-private, so items are made through XMLTransformPackage.add, which passes itself as
     * the owner.
     */
    XMLTransformPackageItem(IXMLTransformPackage xmlTransformPackage, IXMLTransformInput input) {
        super(xmlTransformPackage);
        m_input = input;
    }

    public IXMLTransformInput getInput() {
        return m_input;
    }

    public void setStylesheet(IXMLTransformStylesheet stylesheet) {
        m_styleSheet = stylesheet;
        // Each change flags the item as dirty through the inherited setIsDirty, so the change can
        // be detected later.
        setIsDirty(true);
    }

    public IXMLTransformStylesheet getStylesheet() {
        return m_styleSheet;
    }

    public void setOutput(IXMLTransformOutput output) {
        m_output = output;
        setIsDirty(true);
    }

    public IXMLTransformOutput getOutput() {
        return m_output;
    }

    public void setIdealFileName(String fileName) {
        m_idealFileName = fileName;
        setIsDirty(true);
    }

    public String getIdealFileName() {
        return m_idealFileName;
    }

    private IXMLTransformInput m_input = null;
    private IXMLTransformStylesheet m_styleSheet = null;
    private IXMLTransformOutput m_output = null;
    /**
     * Stays null until setIdealFileName is called; nothing here checks or adjusts the name.
     */
    private String m_idealFileName = null;
}
