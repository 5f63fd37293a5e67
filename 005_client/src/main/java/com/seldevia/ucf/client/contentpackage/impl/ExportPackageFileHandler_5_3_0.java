/*
 * Rebuilds an export package from a 5.3.0 package document, applying each item's instructions when
 * its end tag is parsed and the package instructions when that element ends. Each constructor
 * passes the input and this handler to the inherited init. endElement reads values from
 * m_currInstrsMap through inherited getters and the private getValue, both of which remove what
 * they read. It ends each element with assertCurrInstrsMapIsEmpty. m_idToItemMap holds the items
 * created so far by document id, so children and repeated ids can find them.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IExportPackage;
import com.seldevia.ucf.client.contentpackage.IExportPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

import org.xml.sax.SAXException;

/**
 * SAX handler that rebuilds an export package (as written by ExportPackageSerializer) into the
 * IExportPackage passed in. Works like CheckoutPackageFileHandler_5_3_0: items are keyed by the
 * id written in the document, a repeated id updates the item created first, and a parent must
 * end before any child that names it.
 */
class ExportPackageFileHandler_5_3_0 extends OutboundPackageFileHandler
{
    ExportPackageFileHandler_5_3_0(File packageFile, IExportPackage exportPkg)
        throws UCFException
    {
        // The base handler also receives the package; m_pkg keeps the export-specific type for the
        // setters below.
        super(exportPkg);
        // Must be set before init runs, because endElement adds items to m_pkg.
        m_pkg = exportPkg;
        try
        {
            // The stream is opened here. A missing file is rethrown as a UCFException wrapping the
            // FileNotFoundException.
            init(new FileInputStream(packageFile), this);
        }
        catch(FileNotFoundException e)
        {
            throw new UCFException(e);
        }
    }

    ExportPackageFileHandler_5_3_0(InputStream inputStream, IExportPackage exportPkg)
        throws UCFException
    {
        super(exportPkg);
        m_pkg = exportPkg;
        // Nothing is caught here; exceptions from init reach the caller as thrown.
        init(inputStream, this);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        // Interning is needed because the element names are compared with == against the
        // constants.
        qName = qName.intern();
        if(qName == PackageConstants.ELEM_ITEM)
        {
            String itemId = getItemId();
            IExportPackageItem pkgItem = (IExportPackageItem)m_idToItemMap.get(itemId);
            // The object id is used only when a new item is created. A repeated id ignores it.
            String objectId = getObjectId();
            String parentId = getParentItemId();
            if(pkgItem == null)
            {
                if(parentId == null)
                {
                    // Top-level item, added by object id alone.
                    pkgItem = m_pkg.add(objectId);
                }
                else
                {
                    IExportPackageItem parentItem = (IExportPackageItem)m_idToItemMap.get(parentId);
                    // A parent id not yet in the map ends the parse with UCF_E_INVALID_PARENT_ID,
                    // giving the parent id and then the item id.
                    if(parentItem == null)
                        throw new SAXException(new UCFException("UCF_E_INVALID_PARENT_ID", new String[] { parentId, itemId }));
                    pkgItem = m_pkg.add(parentItem, objectId);
                }
                // Later children and repeats of this id resolve to this item through the map.
                m_idToItemMap.put(itemId, pkgItem);
            }
            else
            {
                // A repeat may not move the item under another parent.
                IExportPackageItem parent = pkgItem.getParent();
                // The expected id is taken from the existing item's current parent, or null at top
                // level. For example, item 3 created under 1 and repeated naming parent 2 throws.
                // A repeat with no parent element passes, since parentId is null.
                String expectedParentId = (parent == null) ? null : ((IContentPackageItemInternal)parent).getId();
                if(parentId != null && !parentId.equals(expectedParentId))
                    throw new SAXException(new UCFException("UCF_E_INVALID_PARENT_ID", new String[] { parentId, itemId }));
            }
            // From here on, new and repeated items are treated alike. Instructions of a repeat
            // overwrite what the first element set, wherever they are present.
            setProperties(pkgItem);
            setupOutboundPackageItem(pkgItem);
            // A page number of 0 counts as absent and leaves the item's value alone.
            int pageNumber = getContentPageNumber();
            if(pageNumber != 0)
                pkgItem.setContentPageNumber(pageNumber);
            String pageModifier = getValue(PackageConstants.ELEM_PAGE_MODIFIER);
            if(pageModifier != null)
                pkgItem.setPageModifier(pageModifier);
            // The constant name is spelled as it stands in PackageConstants.
            String includeAttrs = getValue(PackageConstants.ELEM_INLCUDE_DCTM_ATTRS_IN_XML);
            if(includeAttrs != null)
                pkgItem.setIncludeDCTMAttrsInXML(stringToBoolean(includeAttrs));
            // This setter is only on the internal item interface, so the item is cast to it when
            // applying the value.
            String processDfcOLELinks = getValue(PackageConstants.ELEM_PROCESS_DFC_OLE_LINKS);
            if(processDfcOLELinks != null)
                ((IContentPackageItemInternal)pkgItem).setProcessDfcOLELinks(stringToBoolean(processDfcOLELinks));
            // Checked after every export item instruction has been read and removed.
            assertCurrInstrsMapIsEmpty();
        }
        else if(qName == PackageConstants.ELEM_PKG_INSTRS)
        {
            // Package-level export settings. Each optional one is applied only when its element
            // was present.
            setProperties(m_pkg);
            setupOutboundPackage(m_pkg);
            String recordAsViewed = getValue(PackageConstants.ELEM_RECORD_AS_VIEWED_OBJ);
            if(recordAsViewed != null)
                m_pkg.setRecordAsViewedObjects(stringToBoolean(recordAsViewed));
            String dtdSystemId = getValue(PackageConstants.ELEM_DTD_SYSTEM_ID);
            if(dtdSystemId != null)
                m_pkg.setDTDSystemId(dtdSystemId);
            String schemaLocation = getValue(PackageConstants.ELEM_SCHEMA_LOCATION);
            if(schemaLocation != null)
                m_pkg.setSchemaLocation(schemaLocation);
            String includeAttrs = getValue(PackageConstants.ELEM_INLCUDE_DCTM_ATTRS_IN_XML);
            if(includeAttrs != null)
                m_pkg.setIncludeDCTMAttrsInXML(stringToBoolean(includeAttrs));
            // Read-only is only applied when present. The serializer always writes it, so a
            // document from it always sets the flag.
            String readOnly = getValue(PackageConstants.ELEM_READ_ONLY);
            if(readOnly != null)
                m_pkg.setReadOnly(stringToBoolean(readOnly));
            // Same closing check for the package-level instructions.
            assertCurrInstrsMapIsEmpty();
        }
    }

    /**
     * Removes the element and returns its value attribute, or null when the element is absent.
     */
    private String getValue(String elementName)
    {
        // The element's attributes are stored as a HashMap. A present element without a value
        // attribute also yields null, the same as an absent element.
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(elementName);
        return (attrMap == null) ? null : (String)attrMap.get(PackageConstants.ATTR_VALUE);
    }

    /**
     * The package being filled in; set in each constructor before parsing starts.
     */
    private IExportPackage m_pkg = null;
}
