/*
 * Writes an export package as UTF-8 XML to a stream. It first writes a dctm instruction with
 * version 5.3.0 as both file and compatibility version, then the package instructions with the
 * export read-only and record-as-viewed flags, then every item depth first. The inherited m_writer
 * is created on each serialize call and closed in a finally block, so it is closed even when a
 * write throws.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.operations.contentpackage.IDfExportPackage;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.operations.contentpackage.impl.IDfContentPackageItemInternal;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.OutputStream;

/**
 * Writes export packages (root element exportPackage) for the client-side content analysis round
 * trip: package instructions, then every item (parents first) with its id, parent id, object id,
 * properties, file path, format and resource fork option.
 */
class ExportPackageSerializer extends OutboundPackageSerializer
{
    ExportPackageSerializer(IDfExportPackage pkg, boolean serializeIsDirtyOnly)
    {
        m_pkg = pkg;
        m_serializeIsDirtyOnly = serializeIsDirtyOnly;
    }

    void serialize(OutputStream out) throws UCFException
    {
        // Each call builds a new writer on the given stream; the inherited helpers write through
        // the same m_writer.
        m_writer = new XMLWriter(out);
        try
        {
            m_writer.startDocument();
            // Both versions are 5.3.0, the version the _5_3_0 file handlers read.
            m_writer.writeDCTMProcessingInstruction(UCFConstants.VERSION_5_3_0, UCFConstants.VERSION_5_3_0);
            m_writer.writeStartElement(PackageConstants.ELEM_EXPORT_PKG);
            m_writer.writeStartElement(PackageConstants.ELEM_PKG_INSTRS);
            writeProperties(m_pkg);
            writeOutboundPackage(m_pkg);
            writeSpecificPackageInstructions();
            m_writer.writeEndElement(PackageConstants.ELEM_PKG_INSTRS);
            m_writer.writeStartElement(PackageConstants.ELEM_PKG_ITEMS_INSTRS);
            writeItems(m_pkg.getRootLevelItems(), null);
            m_writer.writeEndElement(PackageConstants.ELEM_PKG_ITEMS_INSTRS);
            m_writer.writeEndElement(PackageConstants.ELEM_EXPORT_PKG);
            m_writer.endDocument();
        }
        finally
        {
            m_writer.close();
        }
    }

    protected void writeSpecificPackageInstructions()
    {
        // Each flag is written only when true, as an element whose value attribute holds the flag;
        // a false flag leaves its element out.
        if (m_pkg.isReadOnly())
        {
            writeBooleanElement(PackageConstants.ELEM_READ_ONLY, true);
        }
        if (m_pkg.shouldRecordAsViewedObjects())
        {
            writeBooleanElement(PackageConstants.ELEM_RECORD_AS_VIEWED_OBJ, true);
        }
    }

    private void writeItems(IDfEnumeration items, IDfContentPackageItem parent)
    {
        while (items.hasMoreElements())
        {
            IDfOutboundPackageItem pkgItem = (IDfOutboundPackageItem) items.nextElement();
            // Each item's element is closed before its children are written, so children follow as
            // later siblings linked only by their parent id. For example, root A with child B
            // gives item A, then item B with parent A.
            m_writer.writeStartElement(PackageConstants.ELEM_ITEM, PackageConstants.ATTR_ID,
                    ((IDfContentPackageItemInternal) pkgItem).getId());
            writeParentId(parent);
            writeObjectIdAndVDoc(pkgItem);
            writeProperties(pkgItem);
            writeOutboundPackage(pkgItem);
            m_writer.writeEndElement(PackageConstants.ELEM_ITEM);
            writeItems(pkgItem.getChildren(), pkgItem);
        }
    }

    private void writeBooleanElement(String element, boolean value)
    {
        m_writer.writeStartAndEndElement(element, PackageConstants.ATTR_VALUE, booleanToString(value));
    }

    private final IDfExportPackage m_pkg;
    private final boolean m_serializeIsDirtyOnly;
}
