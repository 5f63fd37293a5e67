package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfInboundPackage;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.operations.contentpackage.impl.IDfContentPackageInternal;
import com.seldevia.operations.contentpackage.impl.IDfContentPackageItemInternal;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.OutputStream;

/**
 * Writes an inbound (import or checkin) package in the layout the client's inbound package file
 * handler reads: package level keepLocalFile; item level filePath, format, keepLocalFile,
 * fileReferencedAs and processOLELinks, after the item id, parent id, object id and properties.
 */
abstract class InboundPackageSerializer extends PackageSerializer
{
    /**
     * Nothing is written here; serialize writes the whole document to the stream.
     */
    protected InboundPackageSerializer(IDfInboundPackage pkg, boolean serializeIsDirtyOnly)
    {
        m_inboundPkg = pkg;
        m_serializeIsDirtyOnly = serializeIsDirtyOnly;
    }

    /** Root element of the package document. */
    protected abstract String getRootElement();

    /** Package level instructions that only one kind of inbound package has. */
    protected void writeSpecificPackageInstructions()
    {
    }

    /** Item level instructions that only one kind of inbound package has. */
    protected void writeSpecificItemInstructions(IDfInboundPackageItem pkgItem)
    {
    }

    void serialize(OutputStream out) throws UCFException
    {
        m_writer = new XMLWriter(out);
        try
        {
            m_writer.startDocument();
            m_writer.writeDCTMProcessingInstruction(UCFConstants.VERSION_5_3_0, UCFConstants.VERSION_5_3_0);
            // getRootElement is called again for the end tag, so it must return the same name both
            // times or the document is malformed.
            m_writer.writeStartElement(getRootElement());
            m_writer.writeStartElement(PackageConstants.ELEM_PKG_INSTRS);
            writeProperties(m_inboundPkg);
            writeInboundPackage();
            writeSpecificPackageInstructions();
            m_writer.writeEndElement(PackageConstants.ELEM_PKG_INSTRS);
            m_writer.writeStartElement(PackageConstants.ELEM_PKG_ITEMS_INSTRS);
            writeItems(m_inboundPkg.getRootLevelItems(), null);
            m_writer.writeEndElement(PackageConstants.ELEM_PKG_ITEMS_INSTRS);
            m_writer.writeEndElement(getRootElement());
            m_writer.endDocument();
        }
        finally
        {
            m_writer.close();
        }
    }

    private void writeInboundPackage()
    {
        // keepLocalFile is written only when explicitly set, so an unset flag stays absent instead
        // of becoming false.
        if (((IDfContentPackageInternal) m_inboundPkg).isBooleanMethodSet(KEEP_LOCAL_FILE))
        {
            writeBooleanElement(PackageConstants.ELEM_KEEP_LOCAL_FILE, m_inboundPkg.shouldKeepLocalFile());
        }
    }

    /** Items are written parents first, so a reader always knows the parent of an item. */
    private void writeItems(IDfEnumeration items, IDfContentPackageItem parent)
    {
        while (items.hasMoreElements())
        {
            IDfInboundPackageItem pkgItem = (IDfInboundPackageItem) items.nextElement();
            m_writer.writeStartElement(PackageConstants.ELEM_ITEM, PackageConstants.ATTR_ID,
                    ((IDfContentPackageItemInternal) pkgItem).getId());
            writeParentId(parent);
            writeObjectIdAndVDoc(pkgItem);
            writeProperties(pkgItem);
            writeInboundPackageItem(pkgItem);
            writeSpecificItemInstructions(pkgItem);
            // The item element is closed before its children are written, so children follow as
            // siblings linked by parent id.
            m_writer.writeEndElement(PackageConstants.ELEM_ITEM);
            writeItems(pkgItem.getChildren(), pkgItem);
        }
    }

    protected void writeInboundPackageItem(IDfInboundPackageItem pkgItem)
    {
        writeFilePath(pkgItem.getFile());
        writeFormat(pkgItem.getFormat());
        // The item's own set flag decides whether the element appears, even though the value may
        // come from the package.
        if (((IDfContentPackageItemInternal) pkgItem).isBooleanMethodSet(KEEP_LOCAL_FILE))
        {
            writeBooleanElement(PackageConstants.ELEM_KEEP_LOCAL_FILE, shouldKeepLocalFile(pkgItem));
        }
        String referencedAs = pkgItem.getFileReferencedAs();
        // Only a non-null reference is written.
        if (referencedAs != null)
        {
            m_writer.writeStartAndEndElement(PackageConstants.ELEM_FILE_REFERENCED_AS,
                    PackageConstants.ATTR_VALUE, referencedAs);
        }
        // Only true is written; false writes no element.
        if (pkgItem.getProcessOLELinks())
        {
            writeBooleanElement(PackageConstants.ELEM_PROCESS_OLE_LINKS, true);
        }
    }

    /** The item level keep-local-file flag; only import items carry one. */
    protected boolean shouldKeepLocalFile(IDfInboundPackageItem pkgItem)
    {
        // Checkin items take the package's flag; ImportPackageSerializer returns the item's own
        // flag.
        return m_inboundPkg.shouldKeepLocalFile();
    }

    protected void writeBooleanElement(String element, boolean value)
    {
        m_writer.writeStartAndEndElement(element, PackageConstants.ATTR_VALUE, booleanToString(value));
    }

    /** isBooleanMethodSet index of keepLocalFile. */
    private static final int KEEP_LOCAL_FILE = 5;

    protected IDfInboundPackage m_inboundPkg = null;
    protected boolean m_serializeIsDirtyOnly = false;
}
