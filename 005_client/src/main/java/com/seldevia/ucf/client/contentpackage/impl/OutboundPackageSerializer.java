/*
 * Writes the settings of an outbound content package, and of its items, as empty XML elements
 * through the writer m_writer inherited from PackageSerializer. Every call it makes is reported to
 * the Tracing aspect three ways: before the call runs, after it returns (with the result, or null
 * for void), and after it throws (with the throwable, which is then rethrown). For a whole
 * package, writeOutboundPackage emits five parts in a fixed order: destination directory,
 * include-external-refs flag, manage-XML-app-support-docs flag, Mac resource fork option, and
 * external ref to use. For an item, it emits file path, format and resource fork option. Optional
 * elements are left out when their source is null or when the package does not report the matching
 * set-method as used. The static part of each join point is built once in the static initializer
 * and shared by all instances, while the per-call JoinPoint object is made fresh on each call.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IOutboundPackage;
import com.seldevia.ucf.client.contentpackage.IOutboundPackageItem;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Left abstract and package-private. It relies on members it does not declare: m_writer,
 * FILE_PATH_ATTRS, booleanToString, writeFilePath, writeFormat and writeMacResourceForkOption, so
 * they must come from PackageSerializer or above. No instance fields are declared here. All state
 * a call needs comes from its argument and the inherited writer.
 */
abstract class OutboundPackageSerializer extends PackageSerializer {
    /**
     * Attribute names for the external-ref-to-use element, matched by index to the values array
     * built in writeExternalRefToUse: slot 0 holds the link base and slot 1 the docbase path.
     * Reordering this array without reordering those assignments would swap the two attributes in
     * the output.
     */
    private static final String EXT_REF_TO_USE_ATTRS[] = {
        PackageConstants.ATTR_LINK_BASE, PackageConstants.ATTR_DOCBASE_PATH
    };

    /**
     * One static join-point descriptor per traced call site, all assigned once in the static
     * initializer and only read afterwards. Several describe the same callee signature, such as
     * booleanToString or writeStartAndEndElement, yet each call site is given its own object. A
     * new traced call needs its own field, an assignment below, and the same before,
     * after-returning and after-throwing pattern around the call.
     */
    private static final JoinPoint.StaticPart jpWriteDestinationDirectory;
    private static final JoinPoint.StaticPart jpWriteIncludeExternalRefs;
    private static final JoinPoint.StaticPart jpGetItemMacResourceForkOption;
    private static final JoinPoint.StaticPart jpWriteItemMacResourceForkOption;
    private static final JoinPoint.StaticPart jpGetDestinationDirectory;
    private static final JoinPoint.StaticPart jpGetClientFilePath;
    private static final JoinPoint.StaticPart jpGetClientFilePathIfPresent;
    private static final JoinPoint.StaticPart jpGetServerFilePath;
    private static final JoinPoint.StaticPart jpGetServerFilePathIfPresent;
    private static final JoinPoint.StaticPart jpIsDirectory;
    private static final JoinPoint.StaticPart jpBooleanToStringIsDirectory;
    private static final JoinPoint.StaticPart jpWriteDestnDirElement;
    private static final JoinPoint.StaticPart jpWriteManageXmlAppSupportDocs;
    private static final JoinPoint.StaticPart jpIsIncludeExternalRefsSet;
    private static final JoinPoint.StaticPart jpShouldIncludeExternalRefs;
    private static final JoinPoint.StaticPart jpBooleanToStringIncludeExternalRefs;
    private static final JoinPoint.StaticPart jpWriteIncludeExternalRefsElement;
    private static final JoinPoint.StaticPart jpIsManageXmlAppSupportDocsSet;
    private static final JoinPoint.StaticPart jpShouldManageXmlAppSupportDocs;
    private static final JoinPoint.StaticPart jpBooleanToStringManageXmlAppSupportDocs;
    private static final JoinPoint.StaticPart jpWriteManageXmlAppSupportDocsElement;
    private static final JoinPoint.StaticPart jpGetLinkBaseForExternalRef;
    private static final JoinPoint.StaticPart jpGetDocbasePathForExternalRef;
    private static final JoinPoint.StaticPart jpGetMacResourceForkOption;
    private static final JoinPoint.StaticPart jpWriteExternalRefToUseElement;
    private static final JoinPoint.StaticPart jpIsProcessDfcOleLinksSet;
    private static final JoinPoint.StaticPart jpGetProcessDfcOleLinks;
    private static final JoinPoint.StaticPart jpBooleanToStringProcessDfcOleLinks;
    private static final JoinPoint.StaticPart jpWriteProcessDfcOleLinksElement;
    private static final JoinPoint.StaticPart jpWriteMacResourceForkOption;
    private static final JoinPoint.StaticPart jpWriteExternalRefToUse;
    private static final JoinPoint.StaticPart jpGetFile;
    private static final JoinPoint.StaticPart jpWriteFilePath;
    private static final JoinPoint.StaticPart jpGetFormat;
    private static final JoinPoint.StaticPart jpWriteFormat;

    // Join points of the traced calls made by this class
    static {
        // The class's static fields are blank finals, so every one must be assigned here before
        // the initializer can complete normally. Adding a field without adding its makeSJP
        // assignment stops the class from compiling.
        try {
            // The Factory is tied to this class and to the source name given. Every descriptor
            // made from it reports that class as the place the call was made from.
            Factory factory = new Factory("OutboundPackageSerializer.java", Class.forName("com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer"));

            // Each signature string lists, separated by dashes, a modifier field, the called
            // method's name, its declaring type, parameter types, parameter names and return type.
            // If a call site is changed, its string must be updated too, or the trace will name a
            // method that is no longer called there.
            jpWriteDestinationDirectory = factory.makeSJP("method-call", factory.makeMethodSig("2-writeDestinationDirectory-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-com.seldevia.ucf.client.contentpackage.IOutboundPackage:-pkg:--void-"), 17);
            jpWriteIncludeExternalRefs = factory.makeSJP("method-call", factory.makeMethodSig("2-writeIncludeExternalRefs-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-com.seldevia.ucf.client.contentpackage.IOutboundPackage:-pkg:--void-"), 18);
            // Item-level descriptor for getMacResourceForkOption on IOutboundPackageItem. It is
            // kept apart from jpGetMacResourceForkOption, which describes the same-named method on
            // IOutboundPackage.
            jpGetItemMacResourceForkOption = factory.makeSJP("method-call", factory.makeMethodSig("601-getMacResourceForkOption-com.seldevia.ucf.client.contentpackage.IOutboundPackageItem----int-"), 28);
            jpWriteItemMacResourceForkOption = factory.makeSJP("method-call", factory.makeMethodSig("4-writeMacResourceForkOption-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-int:-option:--void-"), 28);
            jpGetDestinationDirectory = factory.makeSJP("method-call", factory.makeMethodSig("601-getDestinationDirectory-com.seldevia.ucf.client.contentpackage.IOutboundPackage----com.seldevia.ucf.client.contentpackage.IClientServerFile-"), 33);
            // jpGetClientFilePath and jpGetClientFilePathIfPresent carry identical signatures.
            // They differ only in which of the two reads in writeDestinationDirectory they are
            // attached to, and the server-path pair works the same way.
            jpGetClientFilePath = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientFilePath-com.seldevia.ucf.client.contentpackage.IClientServerFile----java.lang.String-"), 36);
            jpGetClientFilePathIfPresent = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientFilePath-com.seldevia.ucf.client.contentpackage.IClientServerFile----java.lang.String-"), 36);
            jpGetServerFilePath = factory.makeSJP("method-call", factory.makeMethodSig("601-getServerFilePath-com.seldevia.ucf.client.contentpackage.IClientServerFile----java.lang.String-"), 36);
            jpGetServerFilePathIfPresent = factory.makeSJP("method-call", factory.makeMethodSig("601-getServerFilePath-com.seldevia.ucf.client.contentpackage.IClientServerFile----java.lang.String-"), 36);
            jpIsDirectory = factory.makeSJP("method-call", factory.makeMethodSig("601-isDirectory-com.seldevia.ucf.client.contentpackage.IClientServerFile----boolean-"), 36);
            jpBooleanToStringIsDirectory = factory.makeSJP("method-call", factory.makeMethodSig("4-booleanToString-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-boolean:-value:--java.lang.String-"), 36);
            // The "[Ljava.lang.String;" types are JVM descriptors for String arrays, so this
            // descriptor names the overload of writeStartAndEndElement that takes parallel name
            // and value arrays. The single-attribute overload is described at
            // jpWriteIncludeExternalRefsElement.
            jpWriteDestnDirElement = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:[Ljava.lang.String;:[Ljava.lang.String;:-elementName:attrNames:attrValues:--void-"), 36);
            jpWriteManageXmlAppSupportDocs = factory.makeSJP("method-call", factory.makeMethodSig("2-writeManageXMLAppSupportDocs-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-com.seldevia.ucf.client.contentpackage.IOutboundPackage:-pkg:--void-"), 19);
            // The descriptor for isBooleanMethodSet names IContentPackageInternal as its declaring
            // type, because writeIncludeExternalRefs calls it through a cast to that interface.
            // The process-DFC-OLE-links one names IContentPackageItemInternal.
            jpIsIncludeExternalRefsSet = factory.makeSJP("method-call", factory.makeMethodSig("601-isBooleanMethodSet-com.seldevia.ucf.client.contentpackage.impl.IContentPackageInternal-int:-arg0:--boolean-"), 46);
            jpShouldIncludeExternalRefs = factory.makeSJP("method-call", factory.makeMethodSig("601-shouldIncludeExternalRefs-com.seldevia.ucf.client.contentpackage.IOutboundPackage----boolean-"), 48);
            jpBooleanToStringIncludeExternalRefs = factory.makeSJP("method-call", factory.makeMethodSig("4-booleanToString-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-boolean:-value:--java.lang.String-"), 48);
            jpWriteIncludeExternalRefsElement = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 48);
            jpIsManageXmlAppSupportDocsSet = factory.makeSJP("method-call", factory.makeMethodSig("601-isBooleanMethodSet-com.seldevia.ucf.client.contentpackage.impl.IContentPackageInternal-int:-arg0:--boolean-"), 56);
            jpShouldManageXmlAppSupportDocs = factory.makeSJP("method-call", factory.makeMethodSig("601-shouldManageXMLAppSupportDocs-com.seldevia.ucf.client.contentpackage.IOutboundPackage----boolean-"), 58);
            jpBooleanToStringManageXmlAppSupportDocs = factory.makeSJP("method-call", factory.makeMethodSig("4-booleanToString-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-boolean:-value:--java.lang.String-"), 58);
            jpWriteManageXmlAppSupportDocsElement = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 58);
            jpGetLinkBaseForExternalRef = factory.makeSJP("method-call", factory.makeMethodSig("601-getLinkBaseForExternalRef-com.seldevia.ucf.client.contentpackage.IOutboundPackage----java.lang.String-"), 65);
            jpGetDocbasePathForExternalRef = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbasePathForExternalRef-com.seldevia.ucf.client.contentpackage.IOutboundPackage----java.lang.String-"), 65);
            jpGetMacResourceForkOption = factory.makeSJP("method-call", factory.makeMethodSig("601-getMacResourceForkOption-com.seldevia.ucf.client.contentpackage.IOutboundPackage----int-"), 20);
            jpWriteExternalRefToUseElement = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:[Ljava.lang.String;:[Ljava.lang.String;:-elementName:attrNames:attrValues:--void-"), 69);
            jpIsProcessDfcOleLinksSet = factory.makeSJP("method-call", factory.makeMethodSig("601-isBooleanMethodSet-com.seldevia.ucf.client.contentpackage.impl.IContentPackageItemInternal-int:-arg0:--boolean-"), 76);
            jpGetProcessDfcOleLinks = factory.makeSJP("method-call", factory.makeMethodSig("601-getProcessDfcOLELinks-com.seldevia.ucf.client.contentpackage.impl.IContentPackageItemInternal----boolean-"), 78);
            jpBooleanToStringProcessDfcOleLinks = factory.makeSJP("method-call", factory.makeMethodSig("4-booleanToString-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-boolean:-value:--java.lang.String-"), 78);
            jpWriteProcessDfcOleLinksElement = factory.makeSJP("method-call", factory.makeMethodSig("1-writeStartAndEndElement-com.seldevia.ucf.common.xml.impl.XMLWriter-java.lang.String:java.lang.String:java.lang.String:-elementName:attrName:attrValue:--void-"), 78);
            jpWriteMacResourceForkOption = factory.makeSJP("method-call", factory.makeMethodSig("4-writeMacResourceForkOption-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-int:-option:--void-"), 20);
            jpWriteExternalRefToUse = factory.makeSJP("method-call", factory.makeMethodSig("2-writeExternalRefToUse-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-com.seldevia.ucf.client.contentpackage.IOutboundPackage:-pkg:--void-"), 21);
            // The four item-level descriptors that end the list (getFile, writeFilePath,
            // getFormat, writeFormat) serve only the item overload of writeOutboundPackage.
            jpGetFile = factory.makeSJP("method-call", factory.makeMethodSig("601-getFile-com.seldevia.ucf.client.contentpackage.IOutboundPackageItem----com.seldevia.ucf.client.contentpackage.IClientServerFile-"), 26);
            jpWriteFilePath = factory.makeSJP("method-call", factory.makeMethodSig("4-writeFilePath-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-com.seldevia.ucf.client.contentpackage.IClientServerFile:-file:--void-"), 26);
            jpGetFormat = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormat-com.seldevia.ucf.client.contentpackage.IOutboundPackageItem----java.lang.String-"), 27);
            jpWriteFormat = factory.makeSJP("method-call", factory.makeMethodSig("4-writeFormat-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageSerializer-java.lang.String:-format:--void-"), 27);
        } catch (Throwable th) {
            // Class.forName or any makeSJP failure is rethrown unchecked, so class initialization
            // fails and any later use of the class fails too. The leading throw tells the compiler
            // this path cannot complete normally. Without it, the blank final fields would not
            // count as definitely assigned and the initializer would not compile.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The order of the steps here is the order of the elements in the output. A throw from any
     * step is reported and propagated, and the steps after it are skipped. Whatever earlier steps
     * already wrote stays in m_writer.
     */
    protected void writeOutboundPackage(IOutboundPackage pkg) {
        // Both the executing object and the target are this, because the callee is a private
        // method of this class. pkg is the single argument, so the one-argument makeJP form is
        // used.
        JoinPoint destnDirPoint = Factory.makeJP(jpWriteDestinationDirectory, this, this, pkg);
        try {
            // Tracing.aspectOf returns the aspect instance. The three advice methods receive the
            // static descriptor and the per-call JoinPoint, and after-returning also receives the
            // result, which is null here because the callee is void.
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteDestinationDirectory, destnDirPoint);
            writeDestinationDirectory(pkg);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteDestinationDirectory, destnDirPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteDestinationDirectory, destnDirPoint);
            // This rethrow needs no throws clause. The try body can only throw unchecked
            // exceptions, so Java's precise rethrow treats th as a RuntimeException or an Error. A
            // checked exception added to a callee here would stop this from compiling.
            throw th;
        }

        JoinPoint externalRefsPoint = Factory.makeJP(jpWriteIncludeExternalRefs, this, this, pkg);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteIncludeExternalRefs, externalRefsPoint);
            writeIncludeExternalRefs(pkg);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteIncludeExternalRefs, externalRefsPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteIncludeExternalRefs, externalRefsPoint);
            throw th;
        }

        JoinPoint supportDocsPoint = Factory.makeJP(jpWriteManageXmlAppSupportDocs, this, this, pkg);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteManageXmlAppSupportDocs, supportDocsPoint);
            writeManageXMLAppSupportDocs(pkg);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteManageXmlAppSupportDocs, supportDocsPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteManageXmlAppSupportDocs, supportDocsPoint);
            throw th;
        }

        int macResourceForkOption;
        // The target is pkg and there are no arguments, so the two-object makeJP form is used. The
        // executing object is still this.
        JoinPoint getOptionPoint = Factory.makeJP(jpGetMacResourceForkOption, this, pkg);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetMacResourceForkOption, getOptionPoint);
            // The option is read once and passed on unchanged. No range or value check is made
            // here, so any int the package returns reaches writeMacResourceForkOption.
            macResourceForkOption = pkg.getMacResourceForkOption();
            // After-returning advice takes an Object, so the int result is boxed with
            // Conversions.intObject before being handed over.
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(macResourceForkOption), jpGetMacResourceForkOption, getOptionPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetMacResourceForkOption, getOptionPoint);
            throw th;
        }

        // The same int is boxed again to record it as the join point's single argument.
        JoinPoint writeOptionPoint = Factory.makeJP(jpWriteMacResourceForkOption, this, this, Conversions.intObject(macResourceForkOption));
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteMacResourceForkOption, writeOptionPoint);
            writeMacResourceForkOption(macResourceForkOption);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteMacResourceForkOption, writeOptionPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteMacResourceForkOption, writeOptionPoint);
            throw th;
        }

        // The external ref comes last, after the fork option, so in the output it follows every
        // element written above.
        JoinPoint externalRefToUsePoint = Factory.makeJP(jpWriteExternalRefToUse, this, this, pkg);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteExternalRefToUse, externalRefToUsePoint);
            writeExternalRefToUse(pkg);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteExternalRefToUse, externalRefToUsePoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteExternalRefToUse, externalRefToUsePoint);
            throw th;
        }
    }

    /**
     * Item overload: it writes the file path, then the format, then the Mac resource fork option.
     * It does not write the process-DFC-OLE-links element; that takes a separate call to
     * writeProcessDfcOLELinks. It uses its own item-level descriptors, even for
     * writeMacResourceForkOption, whose signature matches the package-level one.
     */
    protected void writeOutboundPackage(IOutboundPackageItem pkgItem) {
        IClientServerFile file;
        JoinPoint getFilePoint = Factory.makeJP(jpGetFile, this, pkgItem);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetFile, getFilePoint);
            // The file is not null-checked here. Whatever getFile returns is passed straight to
            // writeFilePath, so that method decides what a missing file produces.
            file = pkgItem.getFile();
            // The returned file object itself is handed to the after-returning advice, so the
            // trace sees the reference, not a copy of the paths.
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(file, jpGetFile, getFilePoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetFile, getFilePoint);
            throw th;
        }

        JoinPoint writeFilePathPoint = Factory.makeJP(jpWriteFilePath, this, this, file);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteFilePath, writeFilePathPoint);
            writeFilePath(file);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteFilePath, writeFilePathPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteFilePath, writeFilePathPoint);
            throw th;
        }

        String format;
        JoinPoint getFormatPoint = Factory.makeJP(jpGetFormat, this, pkgItem);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetFormat, getFormatPoint);
            // The format string is likewise passed on unchecked, so a null format reaches
            // writeFormat as null.
            format = pkgItem.getFormat();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(format, jpGetFormat, getFormatPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetFormat, getFormatPoint);
            throw th;
        }

        JoinPoint writeFormatPoint = Factory.makeJP(jpWriteFormat, this, this, format);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteFormat, writeFormatPoint);
            writeFormat(format);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteFormat, writeFormatPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteFormat, writeFormatPoint);
            throw th;
        }

        int macResourceForkOption;
        JoinPoint getOptionPoint = Factory.makeJP(jpGetItemMacResourceForkOption, this, pkgItem);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetItemMacResourceForkOption, getOptionPoint);
            // The value read from the item, not the package setting, is what gets written for this
            // item.
            macResourceForkOption = pkgItem.getMacResourceForkOption();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(macResourceForkOption), jpGetItemMacResourceForkOption, getOptionPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetItemMacResourceForkOption, getOptionPoint);
            throw th;
        }

        JoinPoint writeOptionPoint = Factory.makeJP(jpWriteItemMacResourceForkOption, this, this, Conversions.intObject(macResourceForkOption));
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteItemMacResourceForkOption, writeOptionPoint);
            writeMacResourceForkOption(macResourceForkOption);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteItemMacResourceForkOption, writeOptionPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteItemMacResourceForkOption, writeOptionPoint);
            throw th;
        }
    }

    /**
     * Writes nothing when the package has no destination directory. Otherwise it writes one empty
     * ELEM_DESTN_DIR element whose attribute names come from FILE_PATH_ATTRS and whose three
     * values are filled here by index. Example: a directory with client path c, a null server path
     * and isDirectory true gives the values {c, null, booleanToString(true)}.
     */
    private void writeDestinationDirectory(IOutboundPackage pkg) {
        IClientServerFile destnDir;
        JoinPoint getDirPoint = Factory.makeJP(jpGetDestinationDirectory, this, pkg);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetDestinationDirectory, getDirPoint);
            destnDir = pkg.getDestinationDirectory();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(destnDir, jpGetDestinationDirectory, getDirPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetDestinationDirectory, getDirPoint);
            throw th;
        }
        // A null destination directory skips every other read and leaves the output unchanged.
        if (destnDir != null) {
            // The writer is copied into a local so the same object is both the join point's target
            // and the receiver of the write call.
            XMLWriter writer = m_writer;
            String elementName = PackageConstants.ELEM_DESTN_DIR;
            String attrNames[] = FILE_PATH_ATTRS;
            // Three slots, matched by index to FILE_PATH_ATTRS: 0 is the client path, 1 the server
            // path, 2 the directory flag as text.
            String attrValues[] = new String[3];

            // Each path is read once for the null check and once more for the value
            String clientFilePath;
            JoinPoint clientPathPoint = Factory.makeJP(jpGetClientFilePath, this, destnDir);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetClientFilePath, clientPathPoint);
                clientFilePath = destnDir.getClientFilePath();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(clientFilePath, jpGetClientFilePath, clientPathPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetClientFilePath, clientPathPoint);
                throw th;
            }
            // When the first read is null, the second read is skipped and null goes into slot 0.
            // Otherwise slot 0 gets the result of the second read, not the first.
            if (clientFilePath != null) {
                JoinPoint presentClientPathPoint = Factory.makeJP(jpGetClientFilePathIfPresent, this, destnDir);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetClientFilePathIfPresent, presentClientPathPoint);
                    clientFilePath = destnDir.getClientFilePath();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(clientFilePath, jpGetClientFilePathIfPresent, presentClientPathPoint);
                } catch (Throwable th) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetClientFilePathIfPresent, presentClientPathPoint);
                    throw th;
                }
            }
            attrValues[0] = clientFilePath;

            String serverFilePath;
            JoinPoint serverPathPoint = Factory.makeJP(jpGetServerFilePath, this, destnDir);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetServerFilePath, serverPathPoint);
                serverFilePath = destnDir.getServerFilePath();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(serverFilePath, jpGetServerFilePath, serverPathPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetServerFilePath, serverPathPoint);
                throw th;
            }
            // The server path follows the same two-read rule as the client path, and a null result
            // lands in slot 1 as null.
            if (serverFilePath != null) {
                JoinPoint presentServerPathPoint = Factory.makeJP(jpGetServerFilePathIfPresent, this, destnDir);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetServerFilePathIfPresent, presentServerPathPoint);
                    serverFilePath = destnDir.getServerFilePath();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(serverFilePath, jpGetServerFilePathIfPresent, presentServerPathPoint);
                } catch (Throwable th) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetServerFilePathIfPresent, presentServerPathPoint);
                    throw th;
                }
            }
            attrValues[1] = serverFilePath;

            boolean directory;
            JoinPoint isDirectoryPoint = Factory.makeJP(jpIsDirectory, this, destnDir);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpIsDirectory, isDirectoryPoint);
                // The flag is read even when both paths are null, so the element always has three
                // values.
                directory = destnDir.isDirectory();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(directory), jpIsDirectory, isDirectoryPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpIsDirectory, isDirectoryPoint);
                throw th;
            }

            String directoryValue;
            JoinPoint toStringPoint = Factory.makeJP(jpBooleanToStringIsDirectory, this, this, Conversions.booleanObject(directory));
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpBooleanToStringIsDirectory, toStringPoint);
                // The boolean is turned into attribute text by the inherited booleanToString. The
                // exact text is fixed there.
                directoryValue = booleanToString(directory);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(directoryValue, jpBooleanToStringIsDirectory, toStringPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpBooleanToStringIsDirectory, toStringPoint);
                throw th;
            }
            attrValues[2] = directoryValue;

            // Three arguments go in as an Object array, because the single-object makeJP forms
            // take at most two arguments separately.
            JoinPoint writePoint = Factory.makeJP(jpWriteDestnDirElement, this, writer, new Object[] {elementName, attrNames, attrValues});
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteDestnDirElement, writePoint);
                // All three values are written in one element. How a null slot is rendered is
                // decided by XMLWriter, not here.
                writer.writeStartAndEndElement(elementName, attrNames, attrValues);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteDestnDirElement, writePoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteDestnDirElement, writePoint);
                throw th;
            }
        }
    }

    /**
     * The package must also implement IContentPackageInternal; if it does not, the cast throws
     * ClassCastException before anything is written. The element is written only when the package
     * reports SET_INCLUDE_EXTERNAL_REFS as set, so an unset flag is left out rather than written
     * with a default.
     */
    private void writeIncludeExternalRefs(IOutboundPackage pkg) {
        IContentPackageInternal contentPackage = (IContentPackageInternal)pkg;
        int method = IContentPackageInternal.SET_INCLUDE_EXTERNAL_REFS;
        boolean methodSet;
        // The target is the cast view of the package, and the method id is boxed as the sole
        // argument.
        JoinPoint isSetPoint = Factory.makeJP(jpIsIncludeExternalRefsSet, this, contentPackage, Conversions.intObject(method));
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpIsIncludeExternalRefsSet, isSetPoint);
            methodSet = contentPackage.isBooleanMethodSet(method);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(methodSet), jpIsIncludeExternalRefsSet, isSetPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpIsIncludeExternalRefsSet, isSetPoint);
            throw th;
        }
        // If the flag is false, shouldIncludeExternalRefs is never called and no element appears.
        if (methodSet) {
            XMLWriter writer = m_writer;
            String elementName = PackageConstants.ELEM_INCLUDE_EXTERNAL_REFS;
            String attrName = PackageConstants.ATTR_VALUE;

            boolean includeExternalRefs;
            JoinPoint shouldPoint = Factory.makeJP(jpShouldIncludeExternalRefs, this, pkg);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpShouldIncludeExternalRefs, shouldPoint);
                // The value is read through pkg, the same object as contentPackage, so it reflects
                // the setting the set-check reported on.
                includeExternalRefs = pkg.shouldIncludeExternalRefs();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(includeExternalRefs), jpShouldIncludeExternalRefs, shouldPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpShouldIncludeExternalRefs, shouldPoint);
                throw th;
            }

            String attrValue;
            JoinPoint toStringPoint = Factory.makeJP(jpBooleanToStringIncludeExternalRefs, this, this, Conversions.booleanObject(includeExternalRefs));
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpBooleanToStringIncludeExternalRefs, toStringPoint);
                attrValue = booleanToString(includeExternalRefs);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attrValue, jpBooleanToStringIncludeExternalRefs, toStringPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpBooleanToStringIncludeExternalRefs, toStringPoint);
                throw th;
            }

            JoinPoint writePoint = Factory.makeJP(jpWriteIncludeExternalRefsElement, this, writer, new Object[] {elementName, attrName, attrValue});
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteIncludeExternalRefsElement, writePoint);
                // This is the single-attribute overload. The element carries only ATTR_VALUE,
                // holding the text from booleanToString.
                writer.writeStartAndEndElement(elementName, attrName, attrValue);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteIncludeExternalRefsElement, writePoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteIncludeExternalRefsElement, writePoint);
                throw th;
            }
        }
    }

    /**
     * Same pattern as writeIncludeExternalRefs, but for SET_MANAGE_XML_APP_SUPPORT_DOCS and
     * ELEM_MANAGE_XML_APP_SUPPORT_DOCS. It has the same cast requirement, and nothing is written
     * while the flag is unset.
     */
    private void writeManageXMLAppSupportDocs(IOutboundPackage pkg) {
        IContentPackageInternal contentPackage = (IContentPackageInternal)pkg;
        int method = IContentPackageInternal.SET_MANAGE_XML_APP_SUPPORT_DOCS;
        boolean methodSet;
        JoinPoint isSetPoint = Factory.makeJP(jpIsManageXmlAppSupportDocsSet, this, contentPackage, Conversions.intObject(method));
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpIsManageXmlAppSupportDocsSet, isSetPoint);
            // Asks the package whether this setting was explicitly set, which is a separate
            // question from its current value.
            methodSet = contentPackage.isBooleanMethodSet(method);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(methodSet), jpIsManageXmlAppSupportDocsSet, isSetPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpIsManageXmlAppSupportDocsSet, isSetPoint);
            throw th;
        }
        if (methodSet) {
            XMLWriter writer = m_writer;
            String elementName = PackageConstants.ELEM_MANAGE_XML_APP_SUPPORT_DOCS;
            String attrName = PackageConstants.ATTR_VALUE;

            boolean manageSupportDocs;
            JoinPoint shouldPoint = Factory.makeJP(jpShouldManageXmlAppSupportDocs, this, pkg);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpShouldManageXmlAppSupportDocs, shouldPoint);
                // Read only after the set-check passes, so a package that never had this setting
                // set is never asked for its value.
                manageSupportDocs = pkg.shouldManageXMLAppSupportDocs();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(manageSupportDocs), jpShouldManageXmlAppSupportDocs, shouldPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpShouldManageXmlAppSupportDocs, shouldPoint);
                throw th;
            }

            String attrValue;
            JoinPoint toStringPoint = Factory.makeJP(jpBooleanToStringManageXmlAppSupportDocs, this, this, Conversions.booleanObject(manageSupportDocs));
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpBooleanToStringManageXmlAppSupportDocs, toStringPoint);
                attrValue = booleanToString(manageSupportDocs);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attrValue, jpBooleanToStringManageXmlAppSupportDocs, toStringPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpBooleanToStringManageXmlAppSupportDocs, toStringPoint);
                throw th;
            }

            JoinPoint writePoint = Factory.makeJP(jpWriteManageXmlAppSupportDocsElement, this, writer, new Object[] {elementName, attrName, attrValue});
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteManageXmlAppSupportDocsElement, writePoint);
                writer.writeStartAndEndElement(elementName, attrName, attrValue);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteManageXmlAppSupportDocsElement, writePoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteManageXmlAppSupportDocsElement, writePoint);
                throw th;
            }
        }
    }

    /**
     * Both values are always read. The element is written when at least one is non-null, and a
     * null slot is passed to the writer as null. Example: link base x and docbase path null give
     * {x, null} and an element is written; both null give no element.
     */
    private void writeExternalRefToUse(IOutboundPackage pkg) {
        // Two slots, matched by index to EXT_REF_TO_USE_ATTRS: 0 is the link base and 1 the
        // docbase path.
        String attrValues[] = new String[2];

        String linkBase;
        JoinPoint linkBasePoint = Factory.makeJP(jpGetLinkBaseForExternalRef, this, pkg);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetLinkBaseForExternalRef, linkBasePoint);
            linkBase = pkg.getLinkBaseForExternalRef();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(linkBase, jpGetLinkBaseForExternalRef, linkBasePoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetLinkBaseForExternalRef, linkBasePoint);
            throw th;
        }
        attrValues[0] = linkBase;

        String docbasePath;
        JoinPoint docbasePathPoint = Factory.makeJP(jpGetDocbasePathForExternalRef, this, pkg);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetDocbasePathForExternalRef, docbasePathPoint);
            docbasePath = pkg.getDocbasePathForExternalRef();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(docbasePath, jpGetDocbasePathForExternalRef, docbasePathPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetDocbasePathForExternalRef, docbasePathPoint);
            throw th;
        }
        attrValues[1] = docbasePath;

        // An element is written if either slot is non-null, not only when both are. Turning this
        // into && would drop elements that have just one value.
        if (attrValues[0] != null || attrValues[1] != null) {
            XMLWriter writer = m_writer;
            String elementName = PackageConstants.ELEM_EXTERNAL_REF_TO_USE;
            String attrNames[] = EXT_REF_TO_USE_ATTRS;
            // The join-point arguments are the element name, the shared static names array and
            // this call's values array.
            JoinPoint writePoint = Factory.makeJP(jpWriteExternalRefToUseElement, this, writer, new Object[] {elementName, attrNames, attrValues});
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteExternalRefToUseElement, writePoint);
                writer.writeStartAndEndElement(elementName, attrNames, attrValues);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteExternalRefToUseElement, writePoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteExternalRefToUseElement, writePoint);
                throw th;
            }
        }
    }

    /**
     * Per-item counterpart of the flag writers, called separately from the item overload of
     * writeOutboundPackage. The item must implement IContentPackageItemInternal, or the cast
     * throws ClassCastException. The element is written only when the item reports the method id
     * as set.
     */
    protected void writeProcessDfcOLELinks(IOutboundPackageItem pkgItem) {
        IContentPackageItemInternal contentPackageItem = (IContentPackageItemInternal)pkgItem;
        // The method id constant is taken from IContentPackageInternal and passed to the item's
        // isBooleanMethodSet.
        int method = IContentPackageInternal.SET_PROCESS_DFC_OLE_LINKS;
        boolean methodSet;
        JoinPoint isSetPoint = Factory.makeJP(jpIsProcessDfcOleLinksSet, this, contentPackageItem, Conversions.intObject(method));
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpIsProcessDfcOleLinksSet, isSetPoint);
            methodSet = contentPackageItem.isBooleanMethodSet(method);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(methodSet), jpIsProcessDfcOleLinksSet, isSetPoint);
        } catch (Throwable th) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpIsProcessDfcOleLinksSet, isSetPoint);
            throw th;
        }
        // An unset flag means no element, and getProcessDfcOLELinks is not called.
        if (methodSet) {
            XMLWriter writer = m_writer;
            String elementName = PackageConstants.ELEM_PROCESS_DFC_OLE_LINKS;
            String attrName = PackageConstants.ATTR_VALUE;
            // This is a second cast of the same pkgItem, so item and contentPackageItem refer to
            // one object.
            IContentPackageItemInternal item = (IContentPackageItemInternal)pkgItem;

            boolean processDfcOLELinks;
            JoinPoint getPoint = Factory.makeJP(jpGetProcessDfcOleLinks, this, item);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetProcessDfcOleLinks, getPoint);
                // The value is read from the item, so each item can carry its own setting.
                processDfcOLELinks = item.getProcessDfcOLELinks();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(processDfcOLELinks), jpGetProcessDfcOleLinks, getPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpGetProcessDfcOleLinks, getPoint);
                throw th;
            }

            String attrValue;
            JoinPoint toStringPoint = Factory.makeJP(jpBooleanToStringProcessDfcOleLinks, this, this, Conversions.booleanObject(processDfcOLELinks));
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpBooleanToStringProcessDfcOleLinks, toStringPoint);
                attrValue = booleanToString(processDfcOLELinks);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attrValue, jpBooleanToStringProcessDfcOleLinks, toStringPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpBooleanToStringProcessDfcOleLinks, toStringPoint);
                throw th;
            }

            JoinPoint writePoint = Factory.makeJP(jpWriteProcessDfcOleLinksElement, this, writer, new Object[] {elementName, attrName, attrValue});
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpWriteProcessDfcOleLinksElement, writePoint);
                // Written with the single-attribute overload, as ATTR_VALUE holding the boolean
                // text.
                writer.writeStartAndEndElement(elementName, attrName, attrValue);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, jpWriteProcessDfcOleLinksElement, writePoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, jpWriteProcessDfcOleLinksElement, writePoint);
                throw th;
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type variable T is erased at run time, so it never fails, and the
        // original throwable is thrown unchanged. At the call site T is inferred as an unchecked
        // type, so no throws clause is needed. The method never returns; its RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
