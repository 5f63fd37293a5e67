/*
 * Rebuilds an import package from a 5.3.0 package document. Each item element adds a new item
 * built from its file, and the package instructions are applied when their element ends. The
 * constructors pass the input and this handler to the inherited init. endElement reads
 * instructions from m_currInstrsMap, each read removing its entry, and ends with
 * assertCurrInstrsMapIsEmpty. Unlike the checkin and export handlers, it never looks up an item's
 * own id, so a repeated id adds another item instead of updating one.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IImportPackage;
import com.seldevia.ucf.client.contentpackage.IImportPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

import org.xml.sax.SAXException;

/**
 * SAX handler that rebuilds an import package (as written by ImportPackageSerializer) into the
 * IImportPackage passed in. Each item and the package instructions take effect at their end tag.
 * The constructors parse the whole document before returning.
 */
class ImportPackageFileHandler_5_3_0 extends InboundPackageFileHandler
{
    ImportPackageFileHandler_5_3_0(File file, IImportPackage pkg)
        throws UCFException
    {
        // The base handler gets the package as an inbound package; m_pkg keeps the import type for
        // the setters below.
        super(pkg);
        // Must be set before init parses, because endElement reads m_pkg.
        m_pkg = pkg;
        try
        {
            // The stream is opened here. A missing file reaches the caller as a UCFException
            // wrapping FileNotFoundException.
            init(new FileInputStream(file), this);
        }
        catch(FileNotFoundException e)
        {
            throw new UCFException(e);
        }
    }

    ImportPackageFileHandler_5_3_0(InputStream input, IImportPackage pkg)
        throws UCFException
    {
        super(pkg);
        m_pkg = pkg;
        // No exception is caught here; init's failures pass straight through.
        init(input, this);
    }

    @Override
    public void endElement(String uri, String localName, String qname)
        throws SAXException
    {
        // Interning is needed because the element names are compared with == against the
        // constants.
        qname = qname.intern();
        if(qname == PackageConstants.ELEM_ITEM)
        {
            String itemId = getItemId();
            String parentItemId = getParentItemId();
            // The file is read before the item exists, because add needs it to create the item.
            IClientServerFile file = getFilePath();
            IImportPackageItem pkgItem;
            if(parentItemId == null)
            {
                // With no parent element, the item is added at top level from its file.
                pkgItem = m_pkg.add(file);
            }
            else
            {
                IImportPackageItem parentPkgItem = (IImportPackageItem)m_idToItemMap.get(parentItemId);
                // A parent id not yet registered stops the parse with UCF_E_INVALID_PARENT_ID,
                // giving the parent id and then the item id.
                if(parentPkgItem == null)
                    throw new SAXException(new UCFException("UCF_E_INVALID_PARENT_ID", new Object[] {
                        parentItemId, itemId
                    }));
                pkgItem = m_pkg.add(parentPkgItem, file);
            }
            // put replaces any earlier entry for the same id, so later children attach to the
            // newest item with that id.
            m_idToItemMap.put(itemId, pkgItem);
            setProperties(pkgItem);
            setupInboundPackageItem(pkgItem);
            setObjectName(pkgItem);
            setObjectType(pkgItem);
            // An empty string counts as absent here, so the item keeps its current destination
            // folder.
            String folderId = getDestinationFolderId();
            if(folderId != null && folderId.length() > 0)
                pkgItem.setDestinationFolderId(folderId);
            setXMLAppName(pkgItem);
            assertCurrInstrsMapIsEmpty();
        }
        else if(qname == PackageConstants.ELEM_PKG_INSTRS)
        {
            setProperties(m_pkg);
            setupInboundPackage(m_pkg);
            // Called even when the element is absent, in which case getDestinationFolderId returns
            // null and null is passed to the setter.
            m_pkg.setDestinationFolderId(getDestinationFolderId());
            assertCurrInstrsMapIsEmpty();
        }
    }

    private void setObjectName(IImportPackageItem pkgItem)
    {
        // Removing the entry keeps it from reaching the emptiness check. A present element without
        // a value attribute sets null.
        HashMap attrsMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_OBJECT_NAME);
        if(attrsMap != null)
            pkgItem.setObjectName((String)attrsMap.get(PackageConstants.ATTR_VALUE));
    }

    private void setObjectType(IImportPackageItem pkgItem)
    {
        HashMap attrsMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_OBJECT_TYPE);
        if(attrsMap != null)
            pkgItem.setObjectType((String)attrsMap.get(PackageConstants.ATTR_VALUE));
    }

    /**
     * Shared by the item and package paths; each call removes the element it reads.
     */
    private String getDestinationFolderId()
    {
        return getValue(PackageConstants.ELEM_DESTN_FOLDER_ID);
    }

    private void setXMLAppName(IImportPackageItem pkgItem)
    {
        // As with the object name and type, the entry is removed, and only a present element calls
        // the setter.
        HashMap attrsMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_XML_APP_NAME);
        if(attrsMap != null)
            pkgItem.setXMLApplicationName((String)attrsMap.get(PackageConstants.ATTR_VALUE));
    }

    /**
     * Set in each constructor before parsing, then used by every endElement call.
     */
    private IImportPackage m_pkg = null;
}
