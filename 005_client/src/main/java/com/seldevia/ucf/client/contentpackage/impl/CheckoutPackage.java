package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICheckoutPackage;
import com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem;

/**
 * Class which implements the ICheckoutPackage interface.
 * @see com.seldevia.ucf.client.contentpackage.ICheckoutPackage
 */
public class CheckoutPackage extends OutboundPackage implements ICheckoutPackage
{
    public CheckoutPackage()
    {
    }

    /**
     * Sets whether to export descendants for this set of checkout
     * packages.
     */
    public void setExportDescendants(boolean exportDescendants)
    {
        // Stores a Boolean rather than a boolean so that isBooleanMethodSet can tell "set to
        // false" apart from "never set".
        m_exportDescendants = exportDescendants ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Returns whether to export descendants for this set of checkout packages.
     * Defaults to false when not set.
     */
    public boolean shouldExportDescendants()
    {
        // A null field means the setter was never called, so the default of false is returned.
        return m_exportDescendants == null ? false : m_exportDescendants.booleanValue();
    }

    /**
     * Sets whether to download the content associated with this package.
     */
    public void setDownloadContent(boolean downloadContent)
    {
        m_downloadContent = downloadContent ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Returns whether to download the content associated with this package.
     * Defaults to true when not set.
     */
    public boolean shouldDownloadContent()
    {
        // Unlike export descendants, download content defaults to true when the setter was never
        // called.
        return m_downloadContent == null ? true : m_downloadContent.booleanValue();
    }

    /**
     * Sets the XML file encoding to be used to export the attributes.
     */
    public void setXMLFileEncoding(String encoding)
    {
        m_xmlFileEncoding = encoding;
    }

    /**
     * Returns the XML file encoding used to export the attributes.
     */
    public String getXMLFileEncoding()
    {
        return m_xmlFileEncoding;
    }

    /**
     * Adds a root level content package item
     */
    public ICheckoutPackageItem add(String objectId)
    {
        ICheckoutPackageItem pkgItem = new CheckoutPackageItem(this, objectId);
        // Only root level items are registered on the package; child items added with a parent are
        // not put in this list.
        super.addRootLevelPackageItem(pkgItem);

        return pkgItem;
    }

    /**
     * Adds a content package item as a child of another content package item
     */
    public ICheckoutPackageItem add(ICheckoutPackageItem parentItem, String objectId)
    {
        // The child is not added to the root list, so it must be linked to its parent by the item
        // constructor or it is reachable from nowhere.
        return new CheckoutPackageItem(this, parentItem, objectId);
    }

    /**
     * Returns true if the specified boolean attribute
     * was set or false if the boolean attribute wasn't
     * set.
     */
    public boolean isBooleanMethodSet(int methodId)
    {
        boolean rc = false;

        switch(methodId)
        {
        case SET_EXPORT_DESCENDANTS:
            // Setter ids 3 and 14 are answered from this class's tri-state fields; all other ids
            // go to the superclass.
            rc = m_exportDescendants != null;
            break;

        case SET_DOWNLOAD_CONTENT:
            rc = m_downloadContent != null;
            break;

        default:
            rc = super.isBooleanMethodSet(methodId);
            break;
        }
        return rc;
    }

    /**
     * Null means "not set"; the getters then apply their defaults.
     */
    private Boolean m_exportDescendants = null;
    private Boolean m_downloadContent   = null;
    private String m_xmlFileEncoding    = null;
}
