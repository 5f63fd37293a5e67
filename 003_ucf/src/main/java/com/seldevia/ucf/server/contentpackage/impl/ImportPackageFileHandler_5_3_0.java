/*
 * Builds an import package from a package XML document read as a stream of SAX events. Both
 * constructors hand the file or stream to the inherited init along with this handler. endElement
 * reacts to two element ends: an item end adds a file item to the package, under a parent item
 * when one is named, and a package-instructions end applies package-level settings. Per-element
 * instructions gathered in the inherited m_currInstrsMap are consumed by helpers that remove their
 * entries, and the map is then asserted empty. Items are remembered by id in m_idToItemMap so that
 * later items can name them as parents.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfImportPackage;
import com.seldevia.operations.contentpackage.IDfImportPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

import org.xml.sax.SAXException;

class ImportPackageFileHandler_5_3_0 extends InboundPackageFileHandler
{
    ImportPackageFileHandler_5_3_0(File file, IDfImportPackage pkg)
        throws UCFException
    {
        super(pkg);
        // m_pkg is set before init because endElement uses it during any parsing that init starts.
        m_pkg = pkg;
        try
        {
            init(new FileInputStream(file), this);
        } catch(FileNotFoundException e)
        {
            throw new UCFException(e);
        }
    }

    ImportPackageFileHandler_5_3_0(InputStream input, IDfImportPackage pkg)
        throws UCFException
    {
        super(pkg);
        m_pkg = pkg;
        init(input, this);
    }

    @Override
    public void endElement(String uri, String localName, String qname)
        throws SAXException
    {
        // Tags are compared by reference, so the name is interned first; this relies on the
        // constants being interned strings.
        qname = qname.intern();
        if(qname == PackageConstants.ELEM_ITEM)
        {
            String itemId = getItemId();
            String parentItemId = getParentItemId();
            IDfClientServerFile file = getFilePath();
            IDfImportPackageItem pkgItem;
            if(parentItemId == null)
            {
                pkgItem = m_pkg.add(file);
            } else
            {
                // A parent item must have ended earlier in the document. An unknown parent id
                // stops parsing with a SAXException that names both ids.
                IDfImportPackageItem parentPkgItem = (IDfImportPackageItem)m_idToItemMap.get(parentItemId);
                if(parentPkgItem != null)
                    pkgItem = m_pkg.add(parentPkgItem, file);
                else
                    throw new SAXException(new UCFException("UCF_E_INVALID_PARENT_ID", new Object[] {
                        parentItemId, itemId
                    }));
            }
            // A repeated item id replaces the earlier entry, so later children attach to the newer
            // item.
            m_idToItemMap.put(itemId, pkgItem);
            setProperties(pkgItem);
            setupInboundPackageItem(pkgItem);
            setObjectName(pkgItem);
            setObjectType(pkgItem);
            String folderId = getDestinationFolderId();
            if(folderId != null && folderId.length() > 0)
                pkgItem.setDestinationFolderId(PackageProcessorUtils.newIDfId(folderId));
            setXMLAppName(pkgItem);
            // Each helper above removes the instruction it uses, so the assertion catches any
            // instruction that is left over.
            assertCurrInstrsMapIsEmpty();
        } else
        if(qname == PackageConstants.ELEM_PKG_INSTRS)
        {
            setProperties(m_pkg);
            setupInboundPackage(m_pkg);
            // Unlike for items, the folder id is passed on here without checking whether it is
            // null or empty.
            m_pkg.setDestinationFolderId(PackageProcessorUtils.newIDfId(getDestinationFolderId()));
            assertCurrInstrsMapIsEmpty();
        }
    }

    private void setObjectName(IDfImportPackageItem pkgItem)
    {
        HashMap attrsMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_OBJECT_NAME);
        if(attrsMap != null)
            pkgItem.setObjectName((String)attrsMap.get(PackageConstants.ATTR_VALUE));
    }

    private void setObjectType(IDfImportPackageItem pkgItem)
    {
        HashMap attrsMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_OBJECT_TYPE);
        if(attrsMap != null)
            pkgItem.setObjectType((String)attrsMap.get(PackageConstants.ATTR_VALUE));
    }

    private String getDestinationFolderId()
    {
        // Removing the entry means a second call for the same element returns null.
        HashMap attrsMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_DESTN_FOLDER_ID);
        if(attrsMap == null)
            return null;
        else
            return (String)attrsMap.get(PackageConstants.ATTR_VALUE);
    }

    private void setXMLAppName(IDfImportPackageItem pkgItem)
    {
        HashMap attrsMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_XML_APP_NAME);
        if(attrsMap != null)
            pkgItem.setXMLApplicationName((String)attrsMap.get(PackageConstants.ATTR_VALUE));
    }

    private IDfImportPackage m_pkg = null;
}
