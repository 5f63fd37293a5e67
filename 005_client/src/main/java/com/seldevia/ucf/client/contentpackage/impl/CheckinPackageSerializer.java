/*
 * Writes a checkin package to a file or stream as a 5.3.0 package document. First come a
 * processing instruction, the checkin root, and a package-instructions element with properties,
 * inbound settings, retain lock and version policy. Then an items element holds one item element
 * per package item. Each serialize overload sets the inherited m_writer and then calls
 * serializeHelper, which depends on that field being set. With serializeIsDirtyOnly, items that
 * are not dirty are left out entirely.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICheckinPackage;
import com.seldevia.ucf.client.contentpackage.ICheckinPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Writes a checkin package as a 5.3.0 package document, read back by
 * CheckinPackageFileHandler_5_3_0. Same layout as ImportPackageSerializer: the package
 * instructions, then one item element per package item (depth first, so a parent item always
 * precedes its children).
 */
class CheckinPackageSerializer extends InboundPackageSerializer
{
    CheckinPackageSerializer(ICheckinPackage checkinPackage, boolean serializeIsDirtyOnly)
    {
        m_pkg = checkinPackage;
        // When true, writePackageItems skips every item whose isDirty() is false; the package
        // instructions are written either way.
        m_serializeIsDirtyOnly = serializeIsDirtyOnly;
    }

    void serialize(File localFile) throws UCFException
    {
        // m_writer is replaced on each serialize call, so one instance can write more than once,
        // each time to a fresh writer.
        m_writer = new XMLWriter(localFile);
        serializeHelper();
    }

    void serialize(OutputStream outStream) throws UCFException
    {
        m_writer = new XMLWriter(outStream);
        serializeHelper();
    }

    /**
     * Writes the whole document and closes the writer, on failure as well as on success.
     */
    private void serializeHelper() throws UCFException
    {
        try
        {
            m_writer.startDocument();
            // The same 5.3.0 constant is passed as both version arguments.
            m_writer.writeDCTMProcessingInstruction(UCFConstants.VERSION_5_3_0, UCFConstants.VERSION_5_3_0);
            m_writer.writeStartElement(PackageConstants.ELEM_CHECKIN_PKG);

            m_writer.writeStartElement(PackageConstants.ELEM_PKG_INSTRS);
            writeProperties(m_pkg);
            writeInboundPackage(m_pkg);
            // Retain lock is written only when it was set explicitly. Otherwise the element is
            // absent, getValue in the reader returns null, and the reader leaves the package's own
            // setting.
            if (((IContentPackageInternal)m_pkg).isBooleanMethodSet(IContentPackageInternal.SET_RETAIN_LOCK))
                writeBooleanElement(PackageConstants.ELEM_RETAIN_LOCK, m_pkg.shouldRetainLock());
            writeCheckinVersionPolicy(m_pkg.getCheckinVersionPolicy());
            m_writer.writeEndElement(PackageConstants.ELEM_PKG_INSTRS);

            // Items follow the package instructions, which the reader applies when the
            // package-instructions element ends.
            writePackageItems();

            m_writer.writeEndElement(PackageConstants.ELEM_CHECKIN_PKG);
            m_writer.endDocument();
        }
        finally
        {
            m_writer.close();
        }
    }

    private void writePackageItems()
    {
        m_writer.writeStartElement(PackageConstants.ELEM_PKG_ITEMS_INSTRS);

        for (Iterator items = m_pkg.getItems(); items.hasNext();)
        {
            ICheckinPackageItem pkgItem = (ICheckinPackageItem)items.next();
            IContentPackageItemInternal itemInternal = (IContentPackageItemInternal)pkgItem;
            // A skipped item leaves no element at all, not even its id, so the reader never sees
            // it.
            if (m_serializeIsDirtyOnly && !itemInternal.isDirty())
                continue;

            // The reader keys items by this id attribute, for parent links and for updates of an
            // item it already knows.
            m_writer.writeStartElement(PackageConstants.ELEM_ITEM, PackageConstants.ATTR_ID, itemInternal.getId());
            writeParentId(pkgItem.getParent());
            writeObjectId(pkgItem);
            writeProperties(pkgItem);
            writeInboundPackageItem(pkgItem);
            // The same explicit-set rule as for the package is applied per item.
            if (itemInternal.isBooleanMethodSet(IContentPackageInternal.SET_RETAIN_LOCK))
                writeBooleanElement(PackageConstants.ELEM_RETAIN_LOCK, pkgItem.shouldRetainLock());
            writeCheckinVersionPolicy(pkgItem.getCheckinVersionPolicy());
            // The reader treats a page number of 0 as not given.
            writeContentPageNumber(pkgItem.getContentPageNumber());
            writeValueElement(PackageConstants.ELEM_XML_APP_NAME, pkgItem.getXMLApplicationName());
            // These are the variables the reader's setupInboundPackageItem reads back from the var
            // elements.
            writeXMLConfigExternalVars(pkgItem);
            m_writer.writeEndElement(PackageConstants.ELEM_ITEM);
        }

        m_writer.writeEndElement(PackageConstants.ELEM_PKG_ITEMS_INSTRS);
    }

    /**
     * VERSION_NOT_SET writes nothing, so the reader keeps its own default.
     */
    private void writeCheckinVersionPolicy(int versionPolicy)
    {
        if (versionPolicy == ICheckinPackage.VERSION_NOT_SET)
            return;
        writeValueElement(PackageConstants.ELEM_CHECKIN_VERSION_POLICY, Integer.toString(versionPolicy));
    }

    /**
     * Both fields are fixed at construction; only m_writer changes per call.
     */
    private final ICheckinPackage m_pkg;
    private final boolean m_serializeIsDirtyOnly;
}
