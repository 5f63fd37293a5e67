/*
 * An entry in an export package that holds optional settings for one object: a content page
 * number, a page modifier and a flag for including DCTM attributes in XML output. Each setter
 * stores its value and then marks the item dirty through `setIsDirty(true)`. The flag is kept as a
 * nullable `Boolean`, so `isBooleanMethodSet` can tell an explicit choice from the default. The
 * parent is read back from the inherited parent field.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IExportPackage;
import com.seldevia.ucf.client.contentpackage.IExportPackageItem;

/**
 *  Export Package Item for Export operations.  This is an
 * implementation of the IExportPackageItem interface.
 */
public class ExportPackageItem extends OutboundPackageItem implements
        IExportPackageItem {

    // 	 *******************************************************************
    // 	 *******************************************************************
    // 	 *
    // 	 *  IExportPackageItem Methods
    // 	 *
    // 	 *******************************************************************
    // 	 *******************************************************************

    ExportPackageItem(IExportPackage p, IExportPackageItem parent, String id) {
        super(p, parent, id);
    }

    ExportPackageItem(IExportPackage p, String id) {
        // Passes a null parent, which gives a root-level item; `ExportPackage.add(id)` uses this
        // constructor and then registers the item as a root.
        this(p, null, id);
    }

    public void setContentPageNumber(int i) {
        m_pageNumber = i;
        setIsDirty(true);
    }
    
    public int getContentPageNumber() {
        return m_pageNumber;
    }

    public void setPageModifier(String s) {
        m_pageModifier = s;
        setIsDirty(true);
    }

    public String getPageModifier() {
        return m_pageModifier;
    }

    /**
     *  Sets whether the XML output will include DCTM Attributes.
     **/
    public void setIncludeDCTMAttrsInXML(boolean b) {
        // A null field means the flag was never set, and `isBooleanMethodSet` depends on that, so
        // a plain boolean cannot replace it.
        m_includeDCTMAttrsInXML = b ? Boolean.TRUE : Boolean.FALSE;
        setIsDirty(true);
    }

    /**
     *  Gets whether the XML output will include DCTM Attributes.
     **/
    public boolean shouldIncludeDCTMAttrsInXML() {
        // When the flag was never set, it reads as false.
        return (m_includeDCTMAttrsInXML == null ? false : m_includeDCTMAttrsInXML
                .booleanValue());
    }

    public IExportPackageItem getParent() {
        // Casts the inherited parent field to the export type.
        return (IExportPackageItem) super.m_parentItem;
    }

    /**
     * Tells whether the boolean property with the given id was explicitly set.
     */
    @Override
    public boolean isBooleanMethodSet(int booleanMethodId) {
        boolean isBooleanSet = false;
        switch (booleanMethodId) {

            // Only the XML-attributes flag is answered here; every other id falls through to the
            // superclass.
            case IContentPackageInternal.SET_INCLUDE_DCTM_ATTRS_IN_XML:
                isBooleanSet = m_includeDCTMAttrsInXML != null;
                break;
            default:
                isBooleanSet = super.isBooleanMethodSet(booleanMethodId);
                break;
        }
        return isBooleanSet;
    }

    /**
     * Defaults to 0 until `setContentPageNumber` is called.
     */
    private int m_pageNumber = 0;

    private String m_pageModifier = null;

    private Boolean m_includeDCTMAttrsInXML = null;
}
