/*
 * Serializes the settings of an outbound content package, and of a single item in it, as XML
 * elements written through the shared writer m_writer inherited from PackageSerializer. For a
 * package, five steps run in a fixed order (destination directory, include-external-refs flag,
 * manage-XML-support-docs flag, Mac resource fork option, external reference to use), so that
 * order is the order of the elements in the output. For an item, the file path, format and Mac
 * resource fork option are written. Every step is wrapped in the Tracing aspect's before,
 * afterReturning and afterThrowing advice, using a JoinPoint built from a StaticPart made once in
 * the static initializer.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfOutboundPackage;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.operations.contentpackage.impl.IDfContentPackageInternal;
import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Abstract serializer: m_writer, booleanToString, writeFilePath, writeFormat,
 * writeMacResourceForkOption and FILE_PATH_ATTRS are not declared here and come from the
 * superclass chain.
 */
abstract class OutboundPackageSerializer extends PackageSerializer
{

    /**
     * Writes the package-level elements in a fixed sequence; each helper decides for itself
     * whether its element appears.
     */
    protected void writeOutboundPackage(IDfOutboundPackage pkg)
    {
        // Each call is reported to the Tracing aspect before it runs, after it returns and when it throws.
        JoinPoint destnDirPoint = Factory.makeJP(tjpWriteDestinationDirectory, this, this, pkg);
        try
        {
            // The before advice runs ahead of the real call, and afterReturning gets null as the
            // result because the traced method is void.
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteDestinationDirectory, destnDirPoint);
            writeDestinationDirectory(pkg);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteDestinationDirectory, destnDirPoint);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteDestinationDirectory, destnDirPoint);
            // The Throwable is rethrown after the afterThrowing advice, so the failure reaches the
            // caller unchanged and none of the later elements is written, leaving the writer
            // holding only the elements written so far.
            throw e;
        }
        // The target and the this object are both this, because the traced call is on this
        // serializer; the package is the single join point argument.
        JoinPoint includeRefsPoint = Factory.makeJP(tjpWriteIncludeExternalRefs, this, this, pkg);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteIncludeExternalRefs, includeRefsPoint);
            writeIncludeExternalRefs(pkg);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteIncludeExternalRefs, includeRefsPoint);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteIncludeExternalRefs, includeRefsPoint);
            throw e;
        }
        JoinPoint manageDocsPoint = Factory.makeJP(tjpWriteManageXMLAppSupportDocs, this, this, pkg);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteManageXMLAppSupportDocs, manageDocsPoint);
            writeManageXMLAppSupportDocs(pkg);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteManageXMLAppSupportDocs, manageDocsPoint);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteManageXMLAppSupportDocs, manageDocsPoint);
            throw e;
        }
        // The option is read once and the same int goes to both the join point and the write, so
        // the traced value always matches the written one.
        int macResourceForkOption = pkg.getMacResourceForkOption();
        // Conversions.intObject boxes the int, because join point arguments are held as Objects.
        JoinPoint macOptionPoint = Factory.makeJP(tjpWriteMacResourceForkOptionPkg, this, this, Conversions.intObject(macResourceForkOption));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteMacResourceForkOptionPkg, macOptionPoint);
            writeMacResourceForkOption(macResourceForkOption);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteMacResourceForkOptionPkg, macOptionPoint);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteMacResourceForkOptionPkg, macOptionPoint);
            throw e;
        }
        JoinPoint externalRefPoint = Factory.makeJP(tjpWriteExternalRefToUse, this, this, pkg);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteExternalRefToUse, externalRefPoint);
            writeExternalRefToUse(pkg);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteExternalRefToUse, externalRefPoint);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteExternalRefToUse, externalRefPoint);
            throw e;
        }
    }

    /**
     * Item-level counterpart of the package method: same wrapping pattern, different content, and
     * its own StaticPart for the Mac option call, so the two writeMacResourceForkOption call sites
     * stay distinct.
     */
    protected void writeOutboundPackage(IDfOutboundPackageItem pkgItem)
    {
        // The file is passed as is, with no null check here; any handling of a missing file is
        // left to writeFilePath.
        IDfClientServerFile file = pkgItem.getFile();
        JoinPoint filePathPoint = Factory.makeJP(tjpWriteFilePath, this, this, file);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteFilePath, filePathPoint);
            writeFilePath(file);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteFilePath, filePathPoint);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteFilePath, filePathPoint);
            throw e;
        }
        // The format string is traced and written exactly as the item returns it.
        String format = pkgItem.getFormat();
        JoinPoint formatPoint = Factory.makeJP(tjpWriteFormat, this, this, format);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteFormat, formatPoint);
            writeFormat(format);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteFormat, formatPoint);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteFormat, formatPoint);
            throw e;
        }
        // This option comes from the item, not from its package, so an item can carry its own
        // value.
        int macResourceForkOption = pkgItem.getMacResourceForkOption();
        JoinPoint macOptionPoint = Factory.makeJP(tjpWriteMacResourceForkOptionItem, this, this, Conversions.intObject(macResourceForkOption));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteMacResourceForkOptionItem, macOptionPoint);
            writeMacResourceForkOption(macResourceForkOption);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteMacResourceForkOptionItem, macOptionPoint);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteMacResourceForkOptionItem, macOptionPoint);
            throw e;
        }
    }

    /**
     * Writes one empty element with three attributes describing the destination directory, or
     * nothing at all when the package has none.
     */
    private void writeDestinationDirectory(IDfOutboundPackage pkg)
    {
        IDfClientServerFile destnDir = pkg.getDestinationDirectory();
        // A null destination directory means the element is omitted entirely rather than written
        // with empty attributes.
        if(destnDir != null)
        {
            XMLWriter writer = m_writer;
            // The three values are positional and must line up with FILE_PATH_ATTRS: client path,
            // server path, directory flag.
            String values[] = new String[3];
            // A missing client or server side gives a null entry rather than an exception. For
            // example, a directory with only a client file and isDirectory true yields
            // {clientPath, null, booleanToString(true)}.
            values[0] = destnDir.getClientFile() != null ? destnDir.getClientFile().getFullPath() : null;
            values[1] = destnDir.getServerFile() != null ? destnDir.getServerFile().getFullPath() : null;
            boolean directory = destnDir.isDirectory();
            JoinPoint boolPoint = Factory.makeJP(tjpBooleanToStringDestnDir, this, this, Conversions.booleanObject(directory));
            String directoryValue;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpBooleanToStringDestnDir, boolPoint);
                directoryValue = booleanToString(directory);
                // Unlike the void calls, afterReturning here receives the String that
                // booleanToString returned.
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(directoryValue, tjpBooleanToStringDestnDir, boolPoint);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpBooleanToStringDestnDir, boolPoint);
                throw e;
            }
            values[2] = directoryValue;
            // The join point target is writer, because the traced call is made on the XMLWriter;
            // its three arguments are packed into an Object array.
            JoinPoint writePoint = Factory.makeJP(tjpWriteStartAndEndElementDestnDir, this, writer, new Object[] {
                PackageConstants.ELEM_DESTN_DIR, FILE_PATH_ATTRS, values
            });
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteStartAndEndElementDestnDir, writePoint);
                writer.writeStartAndEndElement(PackageConstants.ELEM_DESTN_DIR, FILE_PATH_ATTRS, values);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteStartAndEndElementDestnDir, writePoint);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteStartAndEndElementDestnDir, writePoint);
                throw e;
            }
        }
    }

    /**
     * Writes the include-external-refs element with a single value attribute.
     */
    private void writeIncludeExternalRefs(IDfOutboundPackage pkg)
    {
        // The element is written only when isBooleanMethodSet(7) returns true; otherwise nothing
        // is written for this option. The cast requires pkg to implement
        // IDfContentPackageInternal, or a ClassCastException is thrown.
        if(((IDfContentPackageInternal)pkg).isBooleanMethodSet(7))
        {
            XMLWriter writer = m_writer;
            // The flag is read only after the check passes, and it is converted to text through
            // booleanToString before it is written.
            boolean include = pkg.shouldIncludeExternalRefs();
            JoinPoint boolPoint = Factory.makeJP(tjpBooleanToStringIncludeExternalRefs, this, this, Conversions.booleanObject(include));
            String value;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpBooleanToStringIncludeExternalRefs, boolPoint);
                value = booleanToString(include);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(value, tjpBooleanToStringIncludeExternalRefs, boolPoint);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpBooleanToStringIncludeExternalRefs, boolPoint);
                throw e;
            }
            // This uses the single-attribute form of writeStartAndEndElement: one attribute name,
            // ATTR_VALUE, and one value.
            JoinPoint writePoint = Factory.makeJP(tjpWriteStartAndEndElementIncludeExternalRefs, this, writer, new Object[] {
                PackageConstants.ELEM_INCLUDE_EXTERNAL_REFS, PackageConstants.ATTR_VALUE, value
            });
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteStartAndEndElementIncludeExternalRefs, writePoint);
                writer.writeStartAndEndElement(PackageConstants.ELEM_INCLUDE_EXTERNAL_REFS, PackageConstants.ATTR_VALUE, value);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteStartAndEndElementIncludeExternalRefs, writePoint);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteStartAndEndElementIncludeExternalRefs, writePoint);
                throw e;
            }
        }
    }

    /**
     * Same shape as writeIncludeExternalRefs but for the manage-XML-support-docs option, gated on
     * isBooleanMethodSet(8) with the same cast requirement.
     */
    private void writeManageXMLAppSupportDocs(IDfOutboundPackage pkg)
    {
        if(((IDfContentPackageInternal)pkg).isBooleanMethodSet(8))
        {
            XMLWriter writer = m_writer;
            // As with the other flag, the getter is called only when the gate passes.
            boolean manage = pkg.shouldManageXMLAppSupportDocs();
            JoinPoint boolPoint = Factory.makeJP(tjpBooleanToStringManageXMLAppSupportDocs, this, this, Conversions.booleanObject(manage));
            String value;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpBooleanToStringManageXMLAppSupportDocs, boolPoint);
                value = booleanToString(manage);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(value, tjpBooleanToStringManageXMLAppSupportDocs, boolPoint);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpBooleanToStringManageXMLAppSupportDocs, boolPoint);
                throw e;
            }
            JoinPoint writePoint = Factory.makeJP(tjpWriteStartAndEndElementManageXMLAppSupportDocs, this, writer, new Object[] {
                PackageConstants.ELEM_MANAGE_XML_APP_SUPPORT_DOCS, PackageConstants.ATTR_VALUE, value
            });
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteStartAndEndElementManageXMLAppSupportDocs, writePoint);
                writer.writeStartAndEndElement(PackageConstants.ELEM_MANAGE_XML_APP_SUPPORT_DOCS, PackageConstants.ATTR_VALUE, value);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteStartAndEndElementManageXMLAppSupportDocs, writePoint);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteStartAndEndElementManageXMLAppSupportDocs, writePoint);
                throw e;
            }
        }
    }

    /**
     * Writes the external-reference element with a link base attribute and a docbase path
     * attribute.
     */
    private void writeExternalRefToUse(IDfOutboundPackage pkg)
    {
        // The values are positional and must stay in the same order as EXT_REF_TO_USE_ATTRS.
        String values[] = {
            pkg.getLinkBaseForExternalRef(), pkg.getDocbasePathForExternalRef()
        };
        // The element is written when at least one value is non-null. For example, link base "x"
        // with a null docbase path writes {"x", null}, while two nulls write nothing.
        if(values[0] != null || values[1] != null)
        {
            XMLWriter writer = m_writer;
            // The whole values array, nulls included, is passed both to the join point and to the
            // writer.
            JoinPoint writePoint = Factory.makeJP(tjpWriteStartAndEndElementExternalRefToUse, this, writer, new Object[] {
                PackageConstants.ELEM_EXTERNAL_REF_TO_USE, EXT_REF_TO_USE_ATTRS, values
            });
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteStartAndEndElementExternalRefToUse, writePoint);
                writer.writeStartAndEndElement(PackageConstants.ELEM_EXTERNAL_REF_TO_USE, EXT_REF_TO_USE_ATTRS, values);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteStartAndEndElementExternalRefToUse, writePoint);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpWriteStartAndEndElementExternalRefToUse, writePoint);
                throw e;
            }
        }
    }

    /**
     * Attribute names for the external-reference element, filled in by the static initializer;
     * index 0 pairs with the link base value and index 1 with the docbase path value.
     */
    private static final String EXT_REF_TO_USE_ATTRS[];
    /**
     * Each StaticPart describes one traced call site and is shared by every call through that
     * site. Three of them describe booleanToString and two describe the array form of
     * writeStartAndEndElement, yet each site still has its own object.
     */
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteDestinationDirectory;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteIncludeExternalRefs;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpBooleanToStringIncludeExternalRefs;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteStartAndEndElementIncludeExternalRefs;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpBooleanToStringManageXMLAppSupportDocs;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteStartAndEndElementManageXMLAppSupportDocs;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteStartAndEndElementExternalRefToUse;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteManageXMLAppSupportDocs;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteMacResourceForkOptionPkg;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteExternalRefToUse;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteFilePath;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteFormat;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteMacResourceForkOptionItem;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpBooleanToStringDestnDir;
    private static final org.aspectj.lang.JoinPoint.StaticPart tjpWriteStartAndEndElementDestnDir;

    /**
     * Builds every StaticPart and the attribute-name array once, when the class initializes,
     * before any serializing method can run.
     */
    static 
    {
        try
        {
            // The Factory is keyed to this class, which is looked up by its fully qualified name.
            Factory factory = new Factory("OutboundPackageSerializer.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer"));
            tjpWriteDestinationDirectory = factory.makeSJP("method-call", factory.makeMethodSig("2-writeDestinationDirectory-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-com.seldevia.operations.contentpackage.IDfOutboundPackage:-pkg:--void-"), 18);
            tjpWriteIncludeExternalRefs = factory.makeSJP("method-call", factory.makeMethodSig("2-writeIncludeExternalRefs-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-com.seldevia.operations.contentpackage.IDfOutboundPackage:-pkg:--void-"), 19);
            // The signature text and trailing number passed to makeSJP become part of what the
            // tracing advice receives; the same signature appears again for the other
            // booleanToString call sites.
            tjpBooleanToStringIncludeExternalRefs = factory.makeSJP("method-call", factory.makeMethodSig("4-booleanToString-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-boolean:-value:--java.lang.String-"), 49);
            tjpWriteStartAndEndElementIncludeExternalRefs = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 49);
            tjpBooleanToStringManageXMLAppSupportDocs = factory.makeSJP("method-call", factory.makeMethodSig("4-booleanToString-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-boolean:-value:--java.lang.String-"), 59);
            tjpWriteStartAndEndElementManageXMLAppSupportDocs = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 59);
            // This signature is the array form of writeStartAndEndElement (String[] names and
            // values), unlike the single-attribute form used for the two boolean elements.
            tjpWriteStartAndEndElementExternalRefToUse = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:[Ljava.lang.String;:[Ljava.lang.String;:-elementName:attrNames:attrValues:--void-"), 70);
            tjpWriteManageXMLAppSupportDocs = factory.makeSJP("method-call", factory.makeMethodSig("2-writeManageXMLAppSupportDocs-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-com.seldevia.operations.contentpackage.IDfOutboundPackage:-pkg:--void-"), 20);
            tjpWriteMacResourceForkOptionPkg = factory.makeSJP("method-call", factory.makeMethodSig("4-writeMacResourceForkOption-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-int:-option:--void-"), 21);
            tjpWriteExternalRefToUse = factory.makeSJP("method-call", factory.makeMethodSig("2-writeExternalRefToUse-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-com.seldevia.operations.contentpackage.IDfOutboundPackage:-pkg:--void-"), 22);
            tjpWriteFilePath = factory.makeSJP("method-call", factory.makeMethodSig("4-writeFilePath-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-com.seldevia.operations.contentpackage.IDfClientServerFile:-file:--void-"), 27);
            tjpWriteFormat = factory.makeSJP("method-call", factory.makeMethodSig("4-writeFormat-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-java.lang.String:-format:--void-"), 28);
            tjpWriteMacResourceForkOptionItem = factory.makeSJP("method-call", factory.makeMethodSig("4-writeMacResourceForkOption-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-int:-option:--void-"), 29);
            tjpBooleanToStringDestnDir = factory.makeSJP("method-call", factory.makeMethodSig("4-booleanToString-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageSerializer-boolean:-value:--java.lang.String-"), 37);
            tjpWriteStartAndEndElementDestnDir = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:[Ljava.lang.String;:[Ljava.lang.String;:-elementName:attrNames:attrValues:--void-"), 37);
            // The order here must match the values array built in writeExternalRefToUse.
            EXT_REF_TO_USE_ATTRS = (new String[] {
                PackageConstants.ATTR_LINK_BASE, PackageConstants.ATTR_DOCBASE_PATH
            });
        }
        catch(ClassNotFoundException e)
        {
            // A failed class lookup is wrapped in ExceptionInInitializerError, so the class fails
            // to initialize instead of running with null StaticParts.
            throw new ExceptionInInitializerError(e);
        }
    }


}
