/*
 * Rebuilds a checkin package from a 5.3.0 package document by applying each item's collected
 * instructions to the given ICheckinPackage when that item's end tag is parsed. The package-level
 * instructions are applied when the package-instructions element ends. Each constructor passes the
 * input and this handler to the inherited init. endElement then reads values through the inherited
 * getters and getValue, which take them out of m_currInstrsMap. It finishes each element with
 * assertCurrInstrsMapIsEmpty. m_idToItemMap links the ids in the document to live items, so later
 * elements can name an earlier item as parent or update it.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICheckinPackage;
import com.seldevia.ucf.client.contentpackage.ICheckinPackageItem;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.xml.sax.SAXException;

/**
 * SAX handler that rebuilds a checkin package (as written by CheckinPackageSerializer) into the
 * ICheckinPackage passed in. Items are keyed by the id written in the document: an id already known
 * (an item of the package, or one read earlier) updates that item, a new id creates one. The
 * constructors parse the whole document before returning.
 */
class CheckinPackageFileHandler_5_3_0 extends InboundPackageFileHandler
{
    CheckinPackageFileHandler_5_3_0(File file, ICheckinPackage pkg)
        throws UCFException
    {
        // The package also goes to the base handler; m_pkg keeps the checkin-specific type, so
        // endElement can call checkin setters without casting.
        super(pkg);
        // Must be set before init parses, because endElement reads m_pkg.
        m_pkg = pkg;
        try
        {
            // The stream is opened here. A missing file reaches the caller as a UCFException that
            // wraps the FileNotFoundException.
            init(new FileInputStream(file), this);
        }
        catch(FileNotFoundException e)
        {
            throw new UCFException(e);
        }
    }

    CheckinPackageFileHandler_5_3_0(InputStream input, ICheckinPackage pkg)
        throws UCFException
    {
        super(pkg);
        m_pkg = pkg;
        // Unlike the File constructor, nothing is caught here; anything init throws reaches the
        // caller unchanged.
        init(input, this);
    }

    @Override
    public void endElement(String uri, String localName, String qname)
        throws SAXException
    {
        // Interning makes the identity comparisons below match the constant element names; without
        // it, equal text from the parser could fail ==.
        qname = qname.intern();
        if(qname == PackageConstants.ELEM_ITEM)
        {
            String itemId = getItemId();
            String parentItemId = getParentItemId();
            String objectId = getObjectId();
            IClientServerFile file = getFilePath();
            // A hit means this id was seen before. The existing item is updated instead of adding
            // a second one, and the parent id of the repeat is not consulted.
            ICheckinPackageItem pkgItem = (ICheckinPackageItem)m_idToItemMap.get(itemId);
            if(pkgItem == null)
            {
                // With no parent element, the item is added at top level, keyed only by its object
                // id.
                if(parentItemId == null)
                {
                    pkgItem = m_pkg.add(objectId);
                }
                else
                {
                    // The parent's item element must have closed earlier in the document.
                    ICheckinPackageItem parentPkgItem = (ICheckinPackageItem)m_idToItemMap.get(parentItemId);
                    // The parent must already be in the map, so its element must have ended
                    // earlier. Otherwise parsing stops with a SAXException wrapping
                    // UCF_E_INVALID_PARENT_ID, carrying the parent id and then the item id.
                    if(parentPkgItem == null)
                        throw new SAXException(new UCFException("UCF_E_INVALID_PARENT_ID", new Object[] {
                            parentItemId, itemId
                        }));
                    pkgItem = m_pkg.add(parentPkgItem, objectId);
                }
                // Registering the new item lets later elements use this id as a parent or repeat
                // it as an update.
                m_idToItemMap.put(itemId, pkgItem);
            }
            else if(objectId != null)
            {
                ((IInboundPackageItemInternal)pkgItem).setObjectId(objectId);
            }
            // The file is set for new and repeated items alike. On a repeat, the object id was
            // replaced above only when the element carried one.
            if(file != null)
                pkgItem.setFile(file);
            setProperties(pkgItem);
            setupInboundPackageItem(pkgItem);
            // Each getValue takes its element out of the map, so every optional value read here is
            // already consumed before the final emptiness check.
            String retainLock = getValue(PackageConstants.ELEM_RETAIN_LOCK);
            if(retainLock != null)
                pkgItem.setRetainLock(stringToBoolean(retainLock));
            // The text is parsed with Integer.parseInt, so a non-numeric value throws
            // NumberFormatException out of endElement.
            String versionPolicy = getValue(PackageConstants.ELEM_CHECKIN_VERSION_POLICY);
            if(versionPolicy != null)
                pkgItem.setCheckinVersionPolicy(Integer.parseInt(versionPolicy));
            int pageNumber = getContentPageNumber();
            // A page number of 0 counts as not given and leaves the item's current value.
            if(pageNumber != 0)
                pkgItem.setContentPageNumber(pageNumber);
            String xmlAppName = getValue(PackageConstants.ELEM_XML_APP_NAME);
            if(xmlAppName != null)
                pkgItem.setXMLApplicationName(xmlAppName);
            // Runs only after every instruction the checkin format defines has been read and
            // removed. Any instruction still in the map was not used by this handler.
            assertCurrInstrsMapIsEmpty();
        }
        else if(qname == PackageConstants.ELEM_PKG_INSTRS)
        {
            // The package takes the same retain-lock and version-policy values as items, but no
            // file, page number or XML application name.
            setProperties(m_pkg);
            setupInboundPackage(m_pkg);
            String retainLock = getValue(PackageConstants.ELEM_RETAIN_LOCK);
            if(retainLock != null)
                m_pkg.setRetainLock(stringToBoolean(retainLock));
            String versionPolicy = getValue(PackageConstants.ELEM_CHECKIN_VERSION_POLICY);
            if(versionPolicy != null)
                m_pkg.setCheckinVersionPolicy(Integer.parseInt(versionPolicy));
            // Same closing check as for items, now against the package-level instructions.
            assertCurrInstrsMapIsEmpty();
        }
    }

    /**
     * The package being filled in, shared by every endElement call during one parse.
     */
    private ICheckinPackage m_pkg = null;
}
