/*
 * Describes one XML transform job: a package-wide stylesheet, an output directory, a flag for
 * internationalization-safe file names, and one item per input. add wraps each input in an
 * XMLTransformPackageItem that refers back to this package and registers it at the root level
 * through the inherited ContentPackage method.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IContentPackageItem;
import com.seldevia.ucf.client.contentpackage.IXMLTransformInput;
import com.seldevia.ucf.client.contentpackage.IXMLTransformPackage;
import com.seldevia.ucf.client.contentpackage.IXMLTransformPackageItem;
import com.seldevia.ucf.client.contentpackage.IXMLTransformStylesheet;

public class XMLTransformPackage extends ContentPackage implements IXMLTransformPackage {

    public void setStylesheet(IXMLTransformStylesheet stylesheet) {
        m_styleSheet = stylesheet;
    }

    public IXMLTransformStylesheet getStylesheet() {
        return m_styleSheet;
    }

    public void setOutput(IClientServerFile outputDir) {
        m_outputDir = outputDir;
        // The output is flagged as a directory as soon as it is set, so the argument must be
        // non-null; a null would throw here after the field was already assigned.
        outputDir.setIsDirectory(true);
    }

    public IClientServerFile getOutput() {
        return m_outputDir;
    }

    public IXMLTransformPackageItem add(IXMLTransformInput input) {
        IXMLTransformPackageItem xmlTransformPackageItem = new XMLTransformPackageItem(this, input);
        // The item is attached at the root level before it is returned, so the caller gets an item
        // that is already part of this package.
        super.addRootLevelPackageItem((IContentPackageItem) xmlTransformPackageItem);
        return xmlTransformPackageItem;
    }

    public void setUseI18NSafeFileNames(boolean useI18NSafeFileNames) {
        this.m_useI18NSafeFileNames = (useI18NSafeFileNames ? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean shouldUseI18NSafeFileNames() {
        // A null field means the setter was never called, and this reads as false.
        return this.m_useI18NSafeFileNames == null ? false : this.m_useI18NSafeFileNames.booleanValue();
    }

    private IXMLTransformStylesheet m_styleSheet = null;
    private IClientServerFile m_outputDir = null;
    /**
     * Stays null until setUseI18NSafeFileNames is called; shouldUseI18NSafeFileNames maps null to
     * false.
     */
    private Boolean m_useI18NSafeFileNames = null;
}
