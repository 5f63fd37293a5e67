/*
 * Writes an import package and its items to an XML document through an XMLWriter that is built
 * either on a File or on an OutputStream. Both serialize overloads store the new writer in the
 * inherited m_writer field and then call serializeHelper. serializeHelper writes the prologue, a
 * version processing instruction, a root element holding a package-instructions block and an items
 * block, and the closing tags, then closes the writer whether or not a step failed. Package and
 * item details shared with other inbound packages come from inherited write methods, while the
 * private methods here add optional single-element values that are written only when non-null.
 * Each call site has its own static join point part, built once in the static initializer, which
 * identifies that site to the Tracing advice.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.contentpackage.IImportPackage;
import com.seldevia.ucf.client.contentpackage.IImportPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.io.OutputStream;
import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every call below is wrapped by the Tracing aspect: before advice, the call itself, then
 * after-returning advice, or after-throwing advice followed by a rethrow.
 */
class ImportPackageSerializer extends InboundPackageSerializer {
    /**
     * The package being written, set only by the constructor. serializeHelper reads it for the
     * package-level instructions and writePackageItems reads it for getItems. Callers must pass a
     * non-null package, because getDestinationFolderId and getItems are called on it directly with
     * no null check.
     */
    private IImportPackage m_pkg = null;
    /**
     * When true, writePackageItems leaves out every item whose isDirty returns false. The
     * package-level instructions, the root element and the empty-or-not items block are written
     * either way, so only the set of ELEM_ITEM children changes.
     */
    private boolean m_serialzeIsDirtyOnly = false;

    /**
     * Static join point parts, one per traced call site. Each is passed together with a JoinPoint
     * built for that call to the before, after-returning and after-throwing advice. Being static
     * final, each must be assigned exactly once in the static initializer at the bottom, or the
     * class will not compile.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_4;
    private static final JoinPoint.StaticPart ajc$tjp_5;
    private static final JoinPoint.StaticPart ajc$tjp_6;
    private static final JoinPoint.StaticPart ajc$tjp_7;
    private static final JoinPoint.StaticPart ajc$tjp_8;
    private static final JoinPoint.StaticPart ajc$tjp_9;
    private static final JoinPoint.StaticPart ajc$tjp_10;
    private static final JoinPoint.StaticPart ajc$tjp_11;
    private static final JoinPoint.StaticPart ajc$tjp_12;
    private static final JoinPoint.StaticPart ajc$tjp_13;
    private static final JoinPoint.StaticPart ajc$tjp_14;
    private static final JoinPoint.StaticPart ajc$tjp_15;
    private static final JoinPoint.StaticPart ajc$tjp_16;
    private static final JoinPoint.StaticPart ajc$tjp_17;
    private static final JoinPoint.StaticPart ajc$tjp_18;
    private static final JoinPoint.StaticPart ajc$tjp_19;
    private static final JoinPoint.StaticPart ajc$tjp_20;
    private static final JoinPoint.StaticPart ajc$tjp_21;
    private static final JoinPoint.StaticPart ajc$tjp_22;
    private static final JoinPoint.StaticPart ajc$tjp_23;
    private static final JoinPoint.StaticPart ajc$tjp_24;
    private static final JoinPoint.StaticPart ajc$tjp_25;
    private static final JoinPoint.StaticPart ajc$tjp_26;
    private static final JoinPoint.StaticPart ajc$tjp_27;
    private static final JoinPoint.StaticPart ajc$tjp_28;
    private static final JoinPoint.StaticPart ajc$tjp_29;
    private static final JoinPoint.StaticPart ajc$tjp_30;
    private static final JoinPoint.StaticPart ajc$tjp_31;
    private static final JoinPoint.StaticPart ajc$tjp_32;
    private static final JoinPoint.StaticPart ajc$tjp_33;
    private static final JoinPoint.StaticPart ajc$tjp_34;
    private static final JoinPoint.StaticPart ajc$tjp_35;
    private static final JoinPoint.StaticPart ajc$tjp_36;
    private static final JoinPoint.StaticPart ajc$tjp_37;
    private static final JoinPoint.StaticPart ajc$tjp_38;
    private static final JoinPoint.StaticPart ajc$tjp_39;
    private static final JoinPoint.StaticPart ajc$tjp_40;
    private static final JoinPoint.StaticPart ajc$tjp_41;
    private static final JoinPoint.StaticPart ajc$tjp_42;
    private static final JoinPoint.StaticPart ajc$tjp_43;
    /**
     * Indices are grouped by method. 0–1 belong to serialize(File), 2–3 to
     * serialize(OutputStream), 4–17 to serializeHelper, 18–34 to writePackageItems, 35–37 to
     * writeObjectName, 38–40 to writeObjectType, 41 to writeDestinationFolderId and 42–44 to
     * writeXMLAppName. A new traced call needs a new field here plus a matching assignment in the
     * static initializer.
     */
    private static final JoinPoint.StaticPart ajc$tjp_44;

    /**
     * Only records the package and the flag; no writer exists yet. A serialize overload binds
     * m_writer later, so one instance can serve several serialize calls in sequence, each with a
     * fresh writer. Concurrent calls on one instance would share the same m_writer field.
     */
    ImportPackageSerializer(IImportPackage importPackage, boolean serialzeIsDirtyOnly) {
        this.m_pkg = importPackage;
        this.m_serialzeIsDirtyOnly = serialzeIsDirtyOnly;
    }

    /**
     * Opens an XMLWriter on the file and hands the rest to serializeHelper. If the XMLWriter
     * constructor throws, the exception leaves this method before m_writer is assigned, so there
     * is nothing for serializeHelper to close. Once serializeHelper is entered, it owns the writer
     * and closes it on both success and failure.
     */
    void serialize(File localFile) throws UCFException {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, localFile);
        XMLWriter writer;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, point);
            writer = new XMLWriter(localFile);
            // The new writer is passed as the returned value, so the after-returning advice sees
            // the constructed object and not null.
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(writer, ajc$tjp_0, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_0, point);
            // Rethrowing e unchanged keeps the exception type the caller sees. The catch of
            // Throwable only ensures the after-throwing advice also sees runtime exceptions and
            // errors. Because the try block can only throw UCFException or unchecked types, the
            // rethrow fits the declared throws clause.
            throw e;
        }
        // m_writer must be set before serializeHelper runs, because serializeHelper and every
        // private write method in this class take the writer from this field rather than from a
        // parameter.
        this.m_writer = writer;
        // this appears as both the calling object and the target because serializeHelper is
        // invoked on the same instance. The call has no arguments, so none are recorded.
        JoinPoint helperPoint = Factory.makeJP(ajc$tjp_1, this, this);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, helperPoint);
            serializeHelper();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_1, helperPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_1, helperPoint);
            throw e;
        }
    }

    /**
     * Follows the same sequence as the File overload; only the writer's destination differs. The
     * stream becomes the XMLWriter's output, and serializeHelper closes that writer when it
     * finishes or fails.
     */
    void serialize(OutputStream outStream) throws UCFException {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, null, outStream);
        XMLWriter writer;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, point);
            writer = new XMLWriter(outStream);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(writer, ajc$tjp_2, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_2, point);
            throw e;
        }
        // As in the File overload, the field is assigned only after the XMLWriter constructor has
        // returned normally.
        this.m_writer = writer;
        JoinPoint helperPoint = Factory.makeJP(ajc$tjp_3, this, this);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_3, helperPoint);
            serializeHelper();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_3, helperPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_3, helperPoint);
            throw e;
        }
    }

    /**
     * Emits the whole document in a fixed order: start document, processing instruction, open
     * root, open instructions, package properties, inbound package data, package destination
     * folder, close instructions, items block, close root, end document. Start and end tags are
     * written as separate calls, so each writeStartElement must keep its matching writeEndElement
     * in the same relative position. Otherwise the XML nesting becomes unbalanced.
     */
    private void serializeHelper() throws UCFException {
        // The outer try covers every step through endDocument, so a failure in any of them,
        // including one inside writePackageItems or an inherited write method, still reaches the
        // close in the catch block.
        try {
            XMLWriter startWriter = this.m_writer;
            JoinPoint startPoint = Factory.makeJP(ajc$tjp_4, this, startWriter);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, startPoint);
                startWriter.startDocument();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_4, startPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_4, startPoint);
                throw e;
            }
            XMLWriter versionWriter = this.m_writer;
            // The same constant is used for both the file version and the compatibility version
            // given to writeDCTMProcessingInstruction. It is written before the root element is
            // opened.
            String fileVersion = UCFConstants.VERSION_5_3_0;
            String compatibilityVersion = UCFConstants.VERSION_5_3_0;
            JoinPoint versionPoint = Factory.makeJP(ajc$tjp_5, this, versionWriter, fileVersion, compatibilityVersion);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_5, versionPoint);
                versionWriter.writeDCTMProcessingInstruction(fileVersion, compatibilityVersion);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_5, versionPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_5, versionPoint);
                throw e;
            }
            XMLWriter importStartWriter = this.m_writer;
            // The root element opened here stays open until the writeEndElement that follows
            // writePackageItems. As a result, the instructions block and the items block are its
            // children, in that order.
            String importElement = PackageConstants.ELEM_IMPORT_PKG;
            JoinPoint importStartPoint = Factory.makeJP(ajc$tjp_6, this, importStartWriter, importElement);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_6, importStartPoint);
                importStartWriter.writeStartElement(importElement);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_6, importStartPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_6, importStartPoint);
                throw e;
            }
            XMLWriter instrsStartWriter = this.m_writer;
            String instrsElement = PackageConstants.ELEM_PKG_INSTRS;
            JoinPoint instrsStartPoint = Factory.makeJP(ajc$tjp_7, this, instrsStartWriter, instrsElement);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_7, instrsStartPoint);
                instrsStartWriter.writeStartElement(instrsElement);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_7, instrsStartPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_7, instrsStartPoint);
                throw e;
            }
            // Package-level content goes inside ELEM_PKG_INSTRS. The static part signatures show
            // that writeProperties takes the package as an IContentPackage and writeInboundPackage
            // takes it as an IInboundPackage, both inherited. IImportPackage must therefore remain
            // assignable to both.
            IImportPackage propertiesPkg = this.m_pkg;
            JoinPoint propertiesPoint = Factory.makeJP(ajc$tjp_8, this, this, propertiesPkg);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_8, propertiesPoint);
                writeProperties(propertiesPkg);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_8, propertiesPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_8, propertiesPoint);
                throw e;
            }
            IImportPackage inboundPkg = this.m_pkg;
            JoinPoint inboundPoint = Factory.makeJP(ajc$tjp_9, this, this, inboundPkg);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_9, inboundPoint);
                writeInboundPackage(inboundPkg);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_9, inboundPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_9, inboundPoint);
                throw e;
            }
            // The package's own destination folder id is fetched here and handed to
            // writeDestinationFolderId. That method writes nothing for null, so a package without
            // a destination gets no folder element while the rest of the block is unchanged.
            IImportPackage folderPkg = this.m_pkg;
            JoinPoint folderIdPoint = Factory.makeJP(ajc$tjp_10, this, folderPkg);
            String destinationFolderId;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_10, folderIdPoint);
                destinationFolderId = folderPkg.getDestinationFolderId();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(destinationFolderId, ajc$tjp_10, folderIdPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_10, folderIdPoint);
                throw e;
            }
            // The folder id is the recorded argument here, unlike the neighbouring calls whose
            // argument is the package itself.
            JoinPoint writeFolderPoint = Factory.makeJP(ajc$tjp_11, this, this, destinationFolderId);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_11, writeFolderPoint);
                writeDestinationFolderId(destinationFolderId);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_11, writeFolderPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_11, writeFolderPoint);
                throw e;
            }
            // Closing the instructions block before writePackageItems keeps package-level data
            // apart from per-item data. Moving writePackageItems above this call would nest the
            // items block inside the instructions block.
            XMLWriter instrsEndWriter = this.m_writer;
            String instrsEndElement = PackageConstants.ELEM_PKG_INSTRS;
            JoinPoint instrsEndPoint = Factory.makeJP(ajc$tjp_12, this, instrsEndWriter, instrsEndElement);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_12, instrsEndPoint);
                instrsEndWriter.writeEndElement(instrsEndElement);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_12, instrsEndPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_12, instrsEndPoint);
                throw e;
            }
            // writePackageItems opens and closes its own block on the same m_writer. On return,
            // the writer is therefore again directly inside the root element, ready for its end
            // tag.
            JoinPoint itemsPoint = Factory.makeJP(ajc$tjp_13, this, this);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_13, itemsPoint);
                writePackageItems();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_13, itemsPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_13, itemsPoint);
                throw e;
            }
            XMLWriter importEndWriter = this.m_writer;
            String importEndElement = PackageConstants.ELEM_IMPORT_PKG;
            JoinPoint importEndPoint = Factory.makeJP(ajc$tjp_14, this, importEndWriter, importEndElement);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_14, importEndPoint);
                importEndWriter.writeEndElement(importEndElement);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_14, importEndPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_14, importEndPoint);
                throw e;
            }
            // endDocument finishes the document, but the writer is still open at this point. It is
            // closed only after the outer try, or in the catch if any step before here failed.
            XMLWriter endWriter = this.m_writer;
            JoinPoint endPoint = Factory.makeJP(ajc$tjp_15, this, endWriter);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_15, endPoint);
                endWriter.endDocument();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_15, endPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_15, endPoint);
                throw e;
            }
        } catch (Throwable th) {
            // the writer is closed on failure as well as on success
            XMLWriter closeWriter = this.m_writer;
            // The failure path uses its own static part, ajc$tjp_17, although it describes the
            // same XMLWriter.close call as ajc$tjp_16 on the success path. This lets tracing tell
            // the two close sites apart.
            JoinPoint closePoint = Factory.makeJP(ajc$tjp_17, this, closeWriter);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_17, closePoint);
                closeWriter.close();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_17, closePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_17, closePoint);
                throw e;
            }
            // The failure caught by the outer try is rethrown once close has returned, so the
            // caller sees the original exception rather than a close result.
            throw th;
        }
        // Reached only when every step through endDocument succeeded. Any UCFException from this
        // close goes through the after-throwing advice and then to the serialize caller.
        XMLWriter closeWriter = this.m_writer;
        JoinPoint closePoint = Factory.makeJP(ajc$tjp_16, this, closeWriter);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_16, closePoint);
            closeWriter.close();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_16, closePoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_16, closePoint);
            throw e;
        }
    }

    /**
     * Writes the ELEM_PKG_ITEMS_INSTRS block with one ELEM_ITEM per kept item, in the order
     * getItems yields them. Each item element carries the id attribute and then, in a fixed order,
     * the parent id, properties, inbound item data, object name, object type, destination folder,
     * XML application name and external variables. The three methods that take an
     * IInboundPackageItem or IContentPackageItem are inherited. An empty iterator still produces
     * the opening and closing items tags.
     */
    private void writePackageItems() {
        XMLWriter itemsStartWriter = this.m_writer;
        String itemsStartElement = PackageConstants.ELEM_PKG_ITEMS_INSTRS;
        JoinPoint itemsStartPoint = Factory.makeJP(ajc$tjp_18, this, itemsStartWriter, itemsStartElement);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_18, itemsStartPoint);
            itemsStartWriter.writeStartElement(itemsStartElement);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_18, itemsStartPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_18, itemsStartPoint);
            throw e;
        }
        IImportPackage pkg = this.m_pkg;
        JoinPoint getItemsPoint = Factory.makeJP(ajc$tjp_19, this, pkg);
        // The iterator is raw, and each element is cast to IImportPackageItem on next(). An
        // element of any other type therefore fails with ClassCastException, which passes through
        // the outer catch in serializeHelper and triggers the writer close.
        Iterator fromMethod;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_19, getItemsPoint);
            fromMethod = pkg.getItems();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(fromMethod, ajc$tjp_19, getItemsPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_19, getItemsPoint);
            throw e;
        }
        while (fromMethod.hasNext()) {
            IImportPackageItem pkgItem = (IImportPackageItem) fromMethod.next();
            // With the flag off, isDirty is never called, and clean and dirty items are written
            // alike. For example, with items A dirty, B clean and C dirty, the flag set to true
            // writes A and C, while false writes all three. isDirty is reached through
            // IContentPackageItemInternal, which is why the item is cast here.
            if (this.m_serialzeIsDirtyOnly) {
                IContentPackageItemInternal dirtyCheckItem = (IContentPackageItemInternal) pkgItem;
                JoinPoint dirtyPoint = Factory.makeJP(ajc$tjp_20, this, dirtyCheckItem);
                boolean dirty;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_20, dirtyPoint);
                    dirty = dirtyCheckItem.isDirty();
                    // The boolean is boxed so that the after-returning advice, which receives the
                    // result as an Object, can see it.
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(dirty), ajc$tjp_20, dirtyPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_20, dirtyPoint);
                    throw e;
                }
                // continue skips the whole item before its start tag is written. A clean item
                // therefore leaves no empty ELEM_ITEM behind, and the nesting stays balanced.
                if (!dirty) {
                    continue;
                }
            }
            XMLWriter itemStartWriter = this.m_writer;
            String itemElement = PackageConstants.ELEM_ITEM;
            String idAttr = PackageConstants.ATTR_ID;
            // This cast runs for every written item, whatever the flag, because getId is called on
            // IContentPackageItemInternal. Every item written must therefore implement that type
            // as well as IImportPackageItem.
            IContentPackageItemInternal internalItem = (IContentPackageItemInternal) pkgItem;
            JoinPoint idPoint = Factory.makeJP(ajc$tjp_21, this, internalItem);
            String id;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_21, idPoint);
                id = internalItem.getId();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(id, ajc$tjp_21, idPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_21, idPoint);
                throw e;
            }
            // The three-element array mirrors the element name, attribute name and id passed to
            // writeStartElement, so the join point records all three arguments. The writer itself
            // receives them as ordinary arguments.
            Object[] itemStartArgs = new Object[3];
            itemStartArgs[0] = itemElement;
            itemStartArgs[1] = idAttr;
            itemStartArgs[2] = id;
            JoinPoint itemStartPoint = Factory.makeJP(ajc$tjp_22, this, itemStartWriter, itemStartArgs);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_22, itemStartPoint);
                itemStartWriter.writeStartElement(itemElement, idAttr, id);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_22, itemStartPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_22, itemStartPoint);
                throw e;
            }
            // Whatever getParent returns, null included, goes straight to the inherited
            // writeParentId. Nothing here checks it.
            JoinPoint parentPoint = Factory.makeJP(ajc$tjp_23, this, pkgItem);
            IImportPackageItem parent;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_23, parentPoint);
                parent = pkgItem.getParent();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parent, ajc$tjp_23, parentPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_23, parentPoint);
                throw e;
            }
            JoinPoint parentIdPoint = Factory.makeJP(ajc$tjp_24, this, this, parent);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_24, parentIdPoint);
                writeParentId(parent);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_24, parentIdPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_24, parentIdPoint);
                throw e;
            }
            // The child elements inside ELEM_ITEM appear in the order of the calls from here on.
            // Reordering these calls changes the XML layout that readers of the file get.
            JoinPoint propertiesPoint = Factory.makeJP(ajc$tjp_25, this, this, pkgItem);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_25, propertiesPoint);
                writeProperties(pkgItem);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_25, propertiesPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_25, propertiesPoint);
                throw e;
            }
            JoinPoint inboundPoint = Factory.makeJP(ajc$tjp_26, this, this, pkgItem);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_26, inboundPoint);
                writeInboundPackageItem(pkgItem);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_26, inboundPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_26, inboundPoint);
                throw e;
            }
            // writeObjectName and writeObjectType are private to this class and each adds at most
            // one element. A null value from the item means the element is left out.
            JoinPoint objectNamePoint = Factory.makeJP(ajc$tjp_27, this, this, pkgItem);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_27, objectNamePoint);
                writeObjectName(pkgItem);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_27, objectNamePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_27, objectNamePoint);
                throw e;
            }
            JoinPoint objectTypePoint = Factory.makeJP(ajc$tjp_28, this, this, pkgItem);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_28, objectTypePoint);
                writeObjectType(pkgItem);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_28, objectTypePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_28, objectTypePoint);
                throw e;
            }
            // The item's own destination folder id goes through the same null-skipping writer as
            // the package-level one. An item with no folder id gets no folder element, even when
            // the package has one.
            JoinPoint folderIdPoint = Factory.makeJP(ajc$tjp_29, this, pkgItem);
            String destinationFolderId;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_29, folderIdPoint);
                destinationFolderId = pkgItem.getDestinationFolderId();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(destinationFolderId, ajc$tjp_29, folderIdPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_29, folderIdPoint);
                throw e;
            }
            JoinPoint writeFolderPoint = Factory.makeJP(ajc$tjp_30, this, this, destinationFolderId);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_30, writeFolderPoint);
                writeDestinationFolderId(destinationFolderId);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_30, writeFolderPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_30, writeFolderPoint);
                throw e;
            }
            JoinPoint appNamePoint = Factory.makeJP(ajc$tjp_31, this, this, pkgItem);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_31, appNamePoint);
                writeXMLAppName(pkgItem);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_31, appNamePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_31, appNamePoint);
                throw e;
            }
            // External variables come last among the item's children, just before the item element
            // is closed below.
            JoinPoint externalVarsPoint = Factory.makeJP(ajc$tjp_32, this, this, pkgItem);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_32, externalVarsPoint);
                writeXMLConfigExternalVars(pkgItem);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_32, externalVarsPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_32, externalVarsPoint);
                throw e;
            }
            // Closes the item element opened with the id attribute. Every item that reaches the
            // start tag also reaches this line unless an exception is thrown, because the only
            // skip happens before the start tag.
            XMLWriter itemEndWriter = this.m_writer;
            String itemEndElement = PackageConstants.ELEM_ITEM;
            JoinPoint itemEndPoint = Factory.makeJP(ajc$tjp_33, this, itemEndWriter, itemEndElement);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_33, itemEndPoint);
                itemEndWriter.writeEndElement(itemEndElement);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_33, itemEndPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_33, itemEndPoint);
                throw e;
            }
        }
        // Written even when the package had no items or all of them were skipped as clean, so the
        // items block is always present, possibly empty.
        XMLWriter itemsEndWriter = this.m_writer;
        String itemsEndElement = PackageConstants.ELEM_PKG_ITEMS_INSTRS;
        JoinPoint itemsEndPoint = Factory.makeJP(ajc$tjp_34, this, itemsEndWriter, itemsEndElement);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_34, itemsEndPoint);
            itemsEndWriter.writeEndElement(itemsEndElement);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_34, itemsEndPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_34, itemsEndPoint);
            throw e;
        }
    }

    /**
     * Calls getObjectName twice: once to test for null and once to get the value written. Each
     * call is traced through its own static part, ajc$tjp_35 and ajc$tjp_36. When the name is
     * non-null, the result is one empty ELEM_OBJECT_NAME element whose ATTR_VALUE attribute holds
     * the name. When it is null, nothing is written and the item simply lacks this child.
     */
    private void writeObjectName(IImportPackageItem pkgItem) {
        JoinPoint checkPoint = Factory.makeJP(ajc$tjp_35, this, pkgItem);
        String objectName;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_35, checkPoint);
            objectName = pkgItem.getObjectName();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(objectName, ajc$tjp_35, checkPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_35, checkPoint);
            throw e;
        }
        // Only null is filtered out. Any other string, empty included, is written as the attribute
        // value.
        if (objectName != null) {
            XMLWriter writer = this.m_writer;
            String elementName = PackageConstants.ELEM_OBJECT_NAME;
            String attrName = PackageConstants.ATTR_VALUE;
            JoinPoint valuePoint = Factory.makeJP(ajc$tjp_36, this, pkgItem);
            String attrValue;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_36, valuePoint);
                attrValue = pkgItem.getObjectName();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attrValue, ajc$tjp_36, valuePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_36, valuePoint);
                throw e;
            }
            // The array exists only to pass the three arguments to the join point for tracing.
            // writeStartAndEndElement is called with the same three values directly.
            Object[] args = new Object[3];
            args[0] = elementName;
            args[1] = attrName;
            args[2] = attrValue;
            JoinPoint writePoint = Factory.makeJP(ajc$tjp_37, this, writer, args);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_37, writePoint);
                writer.writeStartAndEndElement(elementName, attrName, attrValue);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_37, writePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_37, writePoint);
                throw e;
            }
        }
    }

    /**
     * Follows the same pattern as writeObjectName, but reads getObjectType and writes
     * ELEM_OBJECT_TYPE. The value is fetched twice, at ajc$tjp_38 for the null test and at
     * ajc$tjp_39 for writing, and nothing is emitted when it is null.
     */
    private void writeObjectType(IImportPackageItem pkgItem) {
        JoinPoint checkPoint = Factory.makeJP(ajc$tjp_38, this, pkgItem);
        String objectType;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_38, checkPoint);
            objectType = pkgItem.getObjectType();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(objectType, ajc$tjp_38, checkPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_38, checkPoint);
            throw e;
        }
        if (objectType != null) {
            XMLWriter writer = this.m_writer;
            String elementName = PackageConstants.ELEM_OBJECT_TYPE;
            String attrName = PackageConstants.ATTR_VALUE;
            JoinPoint valuePoint = Factory.makeJP(ajc$tjp_39, this, pkgItem);
            String attrValue;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_39, valuePoint);
                attrValue = pkgItem.getObjectType();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attrValue, ajc$tjp_39, valuePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_39, valuePoint);
                throw e;
            }
            Object[] args = new Object[3];
            args[0] = elementName;
            args[1] = attrName;
            args[2] = attrValue;
            JoinPoint writePoint = Factory.makeJP(ajc$tjp_40, this, writer, args);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_40, writePoint);
                writer.writeStartAndEndElement(elementName, attrName, attrValue);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_40, writePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_40, writePoint);
                throw e;
            }
        }
    }

    /**
     * Shared by the package-level call in serializeHelper and the per-item call in
     * writePackageItems. Unlike the other optional writers, it receives the value directly instead
     * of the item, so only the write itself is traced. A null id writes nothing, and any non-null
     * string becomes the ATTR_VALUE of one ELEM_DESTN_FOLDER_ID element.
     */
    private void writeDestinationFolderId(String destnFolderId) {
        if (destnFolderId != null) {
            XMLWriter writer = this.m_writer;
            String elementName = PackageConstants.ELEM_DESTN_FOLDER_ID;
            String attrName = PackageConstants.ATTR_VALUE;
            Object[] args = new Object[3];
            args[0] = elementName;
            args[1] = attrName;
            args[2] = destnFolderId;
            JoinPoint writePoint = Factory.makeJP(ajc$tjp_41, this, writer, args);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_41, writePoint);
                writer.writeStartAndEndElement(elementName, attrName, destnFolderId);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_41, writePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_41, writePoint);
                throw e;
            }
        }
    }

    /**
     * Follows the same pattern as writeObjectName, but uses getXMLApplicationName and
     * ELEM_XML_APP_NAME. The value is read twice, at ajc$tjp_42 and ajc$tjp_43, and a null result
     * leaves the item without this element.
     */
    private void writeXMLAppName(IImportPackageItem pkgItem) {
        JoinPoint checkPoint = Factory.makeJP(ajc$tjp_42, this, pkgItem);
        String xmlApplicationName;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_42, checkPoint);
            xmlApplicationName = pkgItem.getXMLApplicationName();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(xmlApplicationName, ajc$tjp_42, checkPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_42, checkPoint);
            throw e;
        }
        if (xmlApplicationName != null) {
            XMLWriter writer = this.m_writer;
            String elementName = PackageConstants.ELEM_XML_APP_NAME;
            String attrName = PackageConstants.ATTR_VALUE;
            JoinPoint valuePoint = Factory.makeJP(ajc$tjp_43, this, pkgItem);
            String attrValue;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_43, valuePoint);
                attrValue = pkgItem.getXMLApplicationName();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attrValue, ajc$tjp_43, valuePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_43, valuePoint);
                throw e;
            }
            Object[] args = new Object[3];
            args[0] = elementName;
            args[1] = attrName;
            args[2] = attrValue;
            JoinPoint writePoint = Factory.makeJP(ajc$tjp_44, this, writer, args);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_44, writePoint);
                writer.writeStartAndEndElement(elementName, attrName, attrValue);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_44, writePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_44, writePoint);
                throw e;
            }
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable object is thrown
        // unchanged and with no type check. Callers write throw rethrow(x), which lets the
        // compiler treat the statement as always completing abruptly.
        throw (T) thrown;
    }

    static {
        // Builds every static part from one Factory bound to this class. Class.forName declares a
        // checked exception, and an initializer cannot throw checked exceptions, so everything is
        // caught here and passed through rethrow. Any failure here makes initialization of the
        // class fail.
        try {
            Factory factory = new Factory("ImportPackageSerializer.java", Class.forName("com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer"));
            // ajc$tjp_0 and ajc$tjp_2 are constructor-call parts for the File and OutputStream
            // XMLWriter constructors. All the other parts here describe method calls.
            ajc$tjp_0 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.xml.impl.XMLWriter-java.io.File:-outputFile:-com.seldevia.ucf.common.UCFException:-"), 30);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("2-serializeHelper-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer---com.seldevia.ucf.common.UCFException:-void-"), 31);
            // Assignments are not in numeric order, because the field name sorts as text. What
            // matters is that each field from 0 to 44 is assigned once with the signature of the
            // call site that uses it.
            ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDestinationFolderId-com.seldevia.ucf.client.contentpackage.IImportPackage----java.lang.String-"), 50);
            ajc$tjp_11 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeDestinationFolderId-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-java.lang.String:-destnFolderId:--void-"), 50);
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 51);
            ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("2-writePackageItems-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer----void-"), 53);
            ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 55);
            ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("1-endDocument-com.seldevia.ucf.common.xml.impl.XMLWriter----void-"), 56);
            // ajc$tjp_16 and ajc$tjp_17 carry identical signatures but are separate objects, one
            // for the close after success and one for the close in the failure path.
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("1-close-com.seldevia.ucf.common.xml.impl.XMLWriter---com.seldevia.ucf.common.UCFException:-void-"), 60);
            ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("1-close-com.seldevia.ucf.common.xml.impl.XMLWriter---com.seldevia.ucf.common.UCFException:-void-"), 60);
            ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 66);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("601-getItems-com.seldevia.ucf.client.contentpackage.IImportPackage----java.util.Iterator-"), 68);
            ajc$tjp_2 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.xml.impl.XMLWriter-java.io.OutputStream:-out:-com.seldevia.ucf.common.UCFException:-"), 36);
            // These two parts name IContentPackageItemInternal as the declaring type, matching the
            // casts writePackageItems makes before calling isDirty and getId.
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("601-isDirty-com.seldevia.ucf.client.contentpackage.impl.IContentPackageItemInternal----boolean-"), 71);
            ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("601-getId-com.seldevia.ucf.client.contentpackage.impl.IContentPackageItemInternal----java.lang.String-"), 74);
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 74);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParent-com.seldevia.ucf.client.contentpackage.IImportPackageItem----com.seldevia.ucf.client.contentpackage.IImportPackageItem-"), 77);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("4-writeParentId-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-com.seldevia.ucf.client.contentpackage.IContentPackageItem:-parentItem:--void-"), 77);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("4-writeProperties-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-com.seldevia.ucf.client.contentpackage.IContentPackageItem:-pkgItem:--void-"), 78);
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("4-writeInboundPackageItem-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-com.seldevia.ucf.client.contentpackage.IInboundPackageItem:-pkgItem:--void-"), 79);
            ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeObjectName-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-com.seldevia.ucf.client.contentpackage.IImportPackageItem:-pkgItem:--void-"), 80);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeObjectType-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-com.seldevia.ucf.client.contentpackage.IImportPackageItem:-pkgItem:--void-"), 81);
            ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDestinationFolderId-com.seldevia.ucf.client.contentpackage.IImportPackageItem----java.lang.String-"), 82);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("2-serializeHelper-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer---com.seldevia.ucf.common.UCFException:-void-"), 37);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeDestinationFolderId-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-java.lang.String:-destnFolderId:--void-"), 82);
            ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeXMLAppName-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-com.seldevia.ucf.client.contentpackage.IImportPackageItem:-pkgItem:--void-"), 83);
            ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("4-writeXMLConfigExternalVars-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-com.seldevia.ucf.client.contentpackage.IInboundPackageItem:-pkgItem:--void-"), 84);
            ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 86);
            ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 88);
            ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectName-com.seldevia.ucf.client.contentpackage.IImportPackageItem----java.lang.String-"), 93);
            ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectName-com.seldevia.ucf.client.contentpackage.IImportPackageItem----java.lang.String-"), 95);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 95);
            ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectType-com.seldevia.ucf.client.contentpackage.IImportPackageItem----java.lang.String-"), 102);
            ajc$tjp_39 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectType-com.seldevia.ucf.client.contentpackage.IImportPackageItem----java.lang.String-"), 104);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("1-startDocument-com.seldevia.ucf.common.xml.impl.XMLWriter----void-"), 43);
            ajc$tjp_40 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 104);
            ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 113);
            ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("601-getXMLApplicationName-com.seldevia.ucf.client.contentpackage.IImportPackageItem----java.lang.String-"), 120);
            ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("601-getXMLApplicationName-com.seldevia.ucf.client.contentpackage.IImportPackageItem----java.lang.String-"), 122);
            ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 122);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeDCTMProcessingInstruction-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:-fileVersion:compatibilityVersion:--void-"), 44);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 45);
            ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:-elementName:--void-"), 47);
            ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("4-writeProperties-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-com.seldevia.ucf.client.contentpackage.IContentPackage:-pkg:--void-"), 48);
            ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("4-writeInboundPackage-com.seldevia.ucf.client.contentpackage.impl.ImportPackageSerializer-com.seldevia.ucf.client.contentpackage.IInboundPackage:-pkg:--void-"), 49);
        } catch (Throwable undeclared) {
            // The throw keyword is needed even though rethrow never returns normally. Without it,
            // the compiler would see a path on which the static final fields are left unassigned.
            throw rethrow(undeclared);
        }
    }
}
