/*
 * Writes an export package to a file or stream as a 5.3.0 package document. First come a
 * processing instruction, the export root, and package instructions covering properties, outbound
 * settings, record-as-viewed, DTD system id, schema location, the DCTM-attributes flag and
 * read-only. Then an items element holds one element per package item. Each serialize overload
 * sets the inherited m_writer before serializeHelper uses it. With serializeIsDirtyOnly, items
 * that are not dirty are left out.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IExportPackage;
import com.seldevia.ucf.client.contentpackage.IExportPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Writes an export package as a 5.3.0 package document, read back by
 * ExportPackageFileHandler_5_3_0: package instructions (properties, outbound settings, view and
 * XML settings, read-only flag), then one item element per package item, parents before their
 * children.
 */
class ExportPackageSerializer extends OutboundPackageSerializer
{
    ExportPackageSerializer(IExportPackage exportPackage, boolean serializeIsDirtyOnly)
    {
        m_pkg = exportPackage;
        // When true, only items reporting isDirty() are written; the package instructions always
        // are.
        m_serializeIsDirtyOnly = serializeIsDirtyOnly;
    }

    void serialize(File localFile) throws UCFException
    {
        // A new writer is created on every call, so m_writer always refers to the latest target.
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
            m_writer.writeDCTMProcessingInstruction(UCFConstants.VERSION_5_3_0, UCFConstants.VERSION_5_3_0);
            m_writer.writeStartElement(PackageConstants.ELEM_EXPORT_PKG);

            m_writer.writeStartElement(PackageConstants.ELEM_PKG_INSTRS);
            writeProperties(m_pkg);
            writeOutboundPackage(m_pkg);
            IContentPackageInternal pkgInternal = (IContentPackageInternal)m_pkg;
            // Boolean settings with an explicit-set flag are written only when the setter was
            // called, so a reader keeps its defaults otherwise.
            if (pkgInternal.isBooleanMethodSet(IContentPackageInternal.SET_RECORD_AS_VIEWED_OBJECTS))
                writeBooleanElement(PackageConstants.ELEM_RECORD_AS_VIEWED_OBJ, m_pkg.shouldRecordAsViewedObjects());
            // The DTD system id and schema location are passed as returned, with no explicit-set
            // check.
            writeValueElement(PackageConstants.ELEM_DTD_SYSTEM_ID, m_pkg.getDTDSystemId());
            writeValueElement(PackageConstants.ELEM_SCHEMA_LOCATION, m_pkg.getSchemaLocation());
            // The constant name is used as spelled in PackageConstants.
            if (pkgInternal.isBooleanMethodSet(IContentPackageInternal.SET_INCLUDE_DCTM_ATTRS_IN_XML))
                writeBooleanElement(PackageConstants.ELEM_INLCUDE_DCTM_ATTRS_IN_XML, m_pkg.shouldIncludeDCTMAttrsInXML());
            // The package does not report whether read-only was set explicitly, so the effective
            // value is always written.
            writeBooleanElement(PackageConstants.ELEM_READ_ONLY, m_pkg.isReadOnly());
            m_writer.writeEndElement(PackageConstants.ELEM_PKG_INSTRS);

            // Items are written only after the package-instructions element is closed.
            writePackageItems();

            m_writer.writeEndElement(PackageConstants.ELEM_EXPORT_PKG);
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
            IExportPackageItem pkgItem = (IExportPackageItem)items.next();
            IContentPackageItemInternal itemInternal = (IContentPackageItemInternal)pkgItem;
            // A clean item produces no element, so neither its id nor its settings appear.
            if (m_serializeIsDirtyOnly && !itemInternal.isDirty())
                continue;

            // Readers key items by this id attribute for parent links and repeats.
            m_writer.writeStartElement(PackageConstants.ELEM_ITEM, PackageConstants.ATTR_ID, itemInternal.getId());
            writeParentId(pkgItem.getParent());
            writeObjectId(pkgItem);
            writeProperties(pkgItem);
            writeOutboundPackage(pkgItem);
            // The reader treats 0 as not given.
            writeContentPageNumber(pkgItem.getContentPageNumber());
            writeValueElement(PackageConstants.ELEM_PAGE_MODIFIER, pkgItem.getPageModifier());
            // The explicit-set flag is checked on the item itself, independent of the package's
            // own flag.
            if (itemInternal.isBooleanMethodSet(IContentPackageInternal.SET_INCLUDE_DCTM_ATTRS_IN_XML))
                writeBooleanElement(PackageConstants.ELEM_INLCUDE_DCTM_ATTRS_IN_XML, pkgItem.shouldIncludeDCTMAttrsInXML());
            // Written through an inherited helper; the reader applies it through the internal item
            // interface.
            writeProcessDfcOLELinks(pkgItem);
            m_writer.writeEndElement(PackageConstants.ELEM_ITEM);
        }

        m_writer.writeEndElement(PackageConstants.ELEM_PKG_ITEMS_INSTRS);
    }

    /**
     * Fixed at construction; only the inherited writer changes per serialize call.
     */
    private final IExportPackage m_pkg;
    private final boolean m_serializeIsDirtyOnly;
}
