/*
 * Writes a checkout package to a file or stream as a 5.3.0 package document. First come a
 * processing instruction, the checkout root, and package instructions covering properties,
 * outbound settings, the export-descendants flag and XML file encoding. Then an items element
 * holds one item element per package item. Each serialize overload sets the inherited m_writer
 * before serializeHelper uses it. With serializeIsDirtyOnly, items that are not dirty are left
 * out.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICheckoutPackage;
import com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Writes a checkout package as a 5.3.0 package document, in the layout CheckoutPackageFileHandler_5_3_0
 * reads: package instructions (properties, outbound settings, export-descendants flag, XML file
 * encoding), then one item element per package item, parents before their children.
 */
class CheckoutPackageSerializer extends OutboundPackageSerializer
{
    CheckoutPackageSerializer(ICheckoutPackage checkoutPackage, boolean serializeIsDirtyOnly)
    {
        m_pkg = checkoutPackage;
        // When true, writePackageItems writes only items whose isDirty() is true; the package
        // instructions are always written.
        m_serializeIsDirtyOnly = serializeIsDirtyOnly;
    }

    void serialize(File localFile) throws UCFException
    {
        // m_writer is replaced on every call, so the writer from an earlier serialize is not
        // reused.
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
            m_writer.writeStartElement(PackageConstants.ELEM_CHECKOUT_PKG);

            m_writer.writeStartElement(PackageConstants.ELEM_PKG_INSTRS);
            writeProperties(m_pkg);
            writeOutboundPackage(m_pkg);
            // Export descendants is written only when explicitly set. A package that never had the
            // setter called produces no element, and a reader keeps its default.
            if (((IContentPackageInternal)m_pkg).isBooleanMethodSet(IContentPackageInternal.SET_EXPORT_DESCENDANTS))
                writeBooleanElement(PackageConstants.ELEM_EXPORT_DESCENDANTS, m_pkg.shouldExportDescendants());
            // The encoding is passed as returned, with no explicit-set check.
            writeValueElement(PackageConstants.ELEM_XML_FILE_ENCODING, m_pkg.getXMLFileEncoding());
            m_writer.writeEndElement(PackageConstants.ELEM_PKG_INSTRS);

            // Items come only after the package-instructions element has been closed.
            writePackageItems();

            m_writer.writeEndElement(PackageConstants.ELEM_CHECKOUT_PKG);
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
            ICheckoutPackageItem pkgItem = (ICheckoutPackageItem)items.next();
            IContentPackageItemInternal itemInternal = (IContentPackageItemInternal)pkgItem;
            // A clean item is skipped whole: no element, id, parent link or settings.
            if (m_serializeIsDirtyOnly && !itemInternal.isDirty())
                continue;

            // The id attribute is what a reader uses to match parent links and repeated items.
            m_writer.writeStartElement(PackageConstants.ELEM_ITEM, PackageConstants.ATTR_ID, itemInternal.getId());
            writeParentId(pkgItem.getParent());
            writeObjectId(pkgItem);
            writeProperties(pkgItem);
            // The outbound settings of an item are written by the same inherited method used for
            // the package.
            writeOutboundPackage(pkgItem);
            // The flag is checked per item, so an item inherits nothing from the package here;
            // only its own explicit setting is written.
            if (itemInternal.isBooleanMethodSet(IContentPackageInternal.SET_EXPORT_DESCENDANTS))
                writeBooleanElement(PackageConstants.ELEM_EXPORT_DESCENDANTS, pkgItem.shouldExportDescendants());
            writeValueElement(PackageConstants.ELEM_XML_FILE_ENCODING, pkgItem.getXMLFileEncoding());
            m_writer.writeEndElement(PackageConstants.ELEM_ITEM);
        }

        m_writer.writeEndElement(PackageConstants.ELEM_PKG_ITEMS_INSTRS);
    }

    /**
     * The package and the dirty-only choice are fixed at construction.
     */
    private final ICheckoutPackage m_pkg;
    private final boolean m_serializeIsDirtyOnly;
}
