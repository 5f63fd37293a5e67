package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICheckoutPackage;
import com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem;

/**
 * Class implements ICheckoutPackageItem interface.
 * @see ICheckoutPackage
 * @see ICheckoutPackageItem
 */
public class CheckoutPackageItem extends OutboundPackageItem implements ICheckoutPackageItem
{
    CheckoutPackageItem(ICheckoutPackage checkoutPackage, String objectId)
    {
        // A null parent marks a root level item, and getParent() then returns null.
        this(checkoutPackage, null, objectId);
    }

    CheckoutPackageItem(ICheckoutPackage checkoutPackage,
                        ICheckoutPackageItem parentItem,
                        String               objectId)
    {
        super(checkoutPackage, parentItem, objectId);
    }

    /**
     * Sets whether or not to export descendants for this checkout
     * package item.
     * A modified flag is set.
     */
    public void setExportDescendants(boolean exportDescendants)
    {
        // A Boolean is kept so that "false" and "not set" differ for isBooleanMethodSet.
        m_exportDescendants = exportDescendants ? Boolean.TRUE : Boolean.FALSE;
        // Every setter marks the item as modified, even when the new value equals the old one.
        setIsDirty(true);
    }

    /**
     * Returns whether to export descendants for this checkout package item.
     * Defaults to false when not set.
     */
    public boolean shouldExportDescendants()
    {
        // The default is false when the flag was never set on this item; it does not fall back to
        // the package's value.
        return m_exportDescendants == null ? false : m_exportDescendants.booleanValue();
    }

    /**
     * Sets whether to download the content associated with this package item.
     * A modified flag is set.
     * @param downloadContent false if the content should not be downloaded
     */
    public void setDownloadContent(boolean downloadContent)
    {
        m_downloadContent = downloadContent ? Boolean.TRUE : Boolean.FALSE;
        setIsDirty(true);
    }

    /**
     * Returns whether to download the content associated with this package item.
     * Defaults to true when not set.
     */
    public boolean shouldDownloadContent()
    {
        // The default is true when the flag was never set on this item, which matches the package
        // default.
        return m_downloadContent == null ? true : m_downloadContent.booleanValue();
    }

    /**
     * Sets the XML file encoding to be used to export the attributes.
     * A modified flag is set.
     */
    public void setXMLFileEncoding(String encoding)
    {
        m_xmlFileEncoding = encoding;
        setIsDirty(true);
    }

    /**
     * Returns the XML file encoding used to export the attributes.
     */
    public String getXMLFileEncoding()
    {
        return m_xmlFileEncoding;
    }

    /**
     * Returns the parent checkout package item or null
     */
    public ICheckoutPackageItem getParent()
    {
        // The cast holds only because both constructors accept an ICheckoutPackageItem parent or
        // null.
        return (ICheckoutPackageItem)super.m_parentItem;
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
        // Ids 3 and 14 are answered from this item's own fields; other ids go to the superclass.
        case IContentPackageInternal.SET_EXPORT_DESCENDANTS:
            rc = m_exportDescendants != null;
            break;

        case IContentPackageInternal.SET_DOWNLOAD_CONTENT:
            rc = m_downloadContent != null;
            break;

        default:
            rc = super.isBooleanMethodSet(methodId);
            break;
        }
        return rc;
    }

    private Boolean m_exportDescendants = null;
    private Boolean m_downloadContent   = null;
    private String  m_xmlFileEncoding   = null;
}
