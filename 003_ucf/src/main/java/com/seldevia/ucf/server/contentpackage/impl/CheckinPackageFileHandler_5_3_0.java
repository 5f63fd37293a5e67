/*
 * Rebuilds a checkin package from the document the client returns, acting at SAX end tags.
 * Instructions read inside an element collect in the shared m_currInstrsMap. An item end tag adds
 * an item under its parent and applies its file, properties and inbound settings. The package
 * instructions end tag applies package settings. Both branches remove the keys this class knows
 * and then assert that nothing is left.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfCheckinPackage;
import com.seldevia.operations.contentpackage.IDfCheckinPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

import java.io.InputStream;

import org.xml.sax.SAXException;

/**
 * Rebuilds a checkin package from the checkinPackage document the client returns.
 */
class CheckinPackageFileHandler_5_3_0 extends InboundPackageFileHandler
{
    CheckinPackageFileHandler_5_3_0(InputStream input, IDfCheckinPackage pkg) throws UCFException
    {
        super(pkg);
        // Assigned before init is given this handler, because endElement adds items to m_pkg.
        m_pkg = pkg;
        init(input, this);
    }

    @Override
    public void endElement(String uri, String localName, String qname) throws SAXException
    {
        // Interning lets the == tests below match the PackageConstants names.
        qname = qname.intern();
        if (qname == PackageConstants.ELEM_ITEM)
        {
            String itemId = getItemId();
            String parentItemId = getParentItemId();
            String objectId = getObjectId();
            IDfClientServerFile file = getFilePath();
            IDfCheckinPackageItem parentPkgItem = null;
            if (parentItemId != null)
            {
                parentPkgItem = (IDfCheckinPackageItem) m_idToItemMap.get(parentItemId);
                if (parentPkgItem == null)
                {
                    throw new SAXException(new UCFException("UCF_E_INVALID_PARENT_ID", new Object[] {
                            parentItemId, itemId}));
                }
            }
            // An item without an object id is added with a null id.
            IDfCheckinPackageItem pkgItem = m_pkg.add(parentPkgItem,
                    objectId == null ? null : PackageProcessorUtils.newIDfId(objectId));
            if (file != null)
            {
                pkgItem.setFile(file);
            }
            m_idToItemMap.put(itemId, pkgItem);
            setProperties(pkgItem);
            setupInboundPackageItem(pkgItem);
            // Retain-lock, version policy and XML application name are not applied here. Removing
            // them keeps assertCurrInstrsMapIsEmpty from failing on them.
            m_currInstrsMap.remove(PackageConstants.ELEM_RETAIN_LOCK);
            m_currInstrsMap.remove(PackageConstants.ELEM_CHECKIN_VERSION_POLICY);
            m_currInstrsMap.remove(PackageConstants.ELEM_XML_APP_NAME);
            // The page number's result is discarded; the call comes before the emptiness check.
            getContentPageNumber();
            assertCurrInstrsMapIsEmpty();
        }
        else if (qname == PackageConstants.ELEM_PKG_INSTRS)
        {
            setProperties(m_pkg);
            setupInboundPackage(m_pkg);
            m_currInstrsMap.remove(PackageConstants.ELEM_RETAIN_LOCK);
            m_currInstrsMap.remove(PackageConstants.ELEM_CHECKIN_VERSION_POLICY);
            assertCurrInstrsMapIsEmpty();
        }
    }

    private IDfCheckinPackage m_pkg = null;
}
