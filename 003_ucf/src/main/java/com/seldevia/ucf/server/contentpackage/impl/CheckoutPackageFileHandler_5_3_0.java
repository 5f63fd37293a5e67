/*
 * Rebuilds a checkout package from the document the client returns, acting at SAX end tags.
 * Instructions read inside an element collect in the shared m_currInstrsMap. An item end tag adds
 * an item under its parent by object id and sets its file path, format and properties. The package
 * instructions end tag sets only properties. Leftover instructions are cleared rather than
 * checked, so unknown ones pass without error.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfCheckoutPackage;
import com.seldevia.operations.contentpackage.IDfCheckoutPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.impl.DfCheckoutPackage;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

import java.io.InputStream;

import org.xml.sax.SAXException;

/**
 * Rebuilds a checkout package from the checkoutPackage document written by the client.
 * Items are added by object id under their parent; file path, format and properties are set
 * from the item's instructions.
 */
class CheckoutPackageFileHandler_5_3_0 extends PackageFileHandler
{
    CheckoutPackageFileHandler_5_3_0(InputStream input, IDfCheckoutPackage pkg) throws UCFException
    {
        super(pkg);
        // Assigned before init is given this handler, because endElement adds items to m_pkg.
        m_pkg = pkg;
        init(input, this);
    }

    @Override
    public void endElement(String uri, String localName, String qname) throws SAXException
    {
        qname = qname.intern();
        if (qname == PackageConstants.ELEM_ITEM)
        {
            String itemId = getItemId();
            String parentItemId = getParentItemId();
            String objectId = getObjectId();
            IDfCheckoutPackageItem parentPkgItem = null;
            if (parentItemId != null)
            {
                // Parents are written before their children, so the parent id must already be
                // mapped. Otherwise the parse stops with UCF_E_INVALID_PARENT_ID naming both ids.
                parentPkgItem = (IDfCheckoutPackageItem) m_idToItemMap.get(parentItemId);
                if (parentPkgItem == null)
                {
                    throw new SAXException(new UCFException("UCF_E_INVALID_PARENT_ID", new Object[] {
                            parentItemId, itemId}));
                }
            }
            IDfCheckoutPackageItem pkgItem = ((DfCheckoutPackage) m_pkg).add(parentPkgItem,
                    PackageProcessorUtils.newIDfId(objectId));
            IDfClientServerFile file = getFilePath();
            if (file != null)
            {
                pkgItem.setFile(file);
            }
            String format = getFormat();
            if (format != null)
            {
                pkgItem.setFormat(format);
            }
            // The resource fork option and, below, the page number are read with their results
            // discarded.
            getMacResourceForkOption();
            m_idToItemMap.put(itemId, pkgItem);
            setProperties(pkgItem);
            getContentPageNumber();
            // Cleared after each item so the next item's instructions start from an empty map.
            m_currInstrsMap.clear();
        }
        else if (qname == PackageConstants.ELEM_PKG_INSTRS)
        {
            setProperties(m_pkg);
            // destination directory, external reference and view settings stay those of the
            // server's package
            m_currInstrsMap.clear();
        }
    }

    private IDfCheckoutPackage m_pkg = null;
}
