package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

abstract class InboundPackageProcessor extends PackageProcessor {
    /**
     * Registry categories to search, built once in the static initializer and never reassigned.
     * The order of the array is the order in which a caller walking it will visit the categories.
     */
    private static final String[] REGISTRY_CATEGORIES;
    /**
     * Lower-case format or extension tokens that a transfer step can check against. The array
     * holds a single entry, so any check against it is a one-element lookup.
     */
    private static final String[] TRANSFER_EXCLUSIONS;
    /**
     * Each field holds an immutable descriptor for one intercepted call or constructor site. The
     * AspectJ runtime hands the descriptor to advice as the static part of the join point, so the
     * descriptor is built once per site rather than once per call.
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
    private static final JoinPoint.StaticPart ajc$tjp_44;
    private static final JoinPoint.StaticPart ajc$tjp_45;
    private static final JoinPoint.StaticPart ajc$tjp_46;
    private static final JoinPoint.StaticPart ajc$tjp_47;
    private static final JoinPoint.StaticPart ajc$tjp_48;
    private static final JoinPoint.StaticPart ajc$tjp_49;
    private static final JoinPoint.StaticPart ajc$tjp_50;
    private static final JoinPoint.StaticPart ajc$tjp_51;
    private static final JoinPoint.StaticPart ajc$tjp_52;
    private static final JoinPoint.StaticPart ajc$tjp_53;
    private static final JoinPoint.StaticPart ajc$tjp_54;
    private static final JoinPoint.StaticPart ajc$tjp_55;
    private static final JoinPoint.StaticPart ajc$tjp_56;
    private static final JoinPoint.StaticPart ajc$tjp_57;
    private static final JoinPoint.StaticPart ajc$tjp_58;
    private static final JoinPoint.StaticPart ajc$tjp_59;
    private static final JoinPoint.StaticPart ajc$tjp_60;
    private static final JoinPoint.StaticPart ajc$tjp_61;
    private static final JoinPoint.StaticPart ajc$tjp_62;
    private static final JoinPoint.StaticPart ajc$tjp_63;
    private static final JoinPoint.StaticPart ajc$tjp_64;
    private static final JoinPoint.StaticPart ajc$tjp_65;
    private static final JoinPoint.StaticPart ajc$tjp_66;
    private static final JoinPoint.StaticPart ajc$tjp_67;
    private static final JoinPoint.StaticPart ajc$tjp_68;
    private static final JoinPoint.StaticPart ajc$tjp_69;
    private static final JoinPoint.StaticPart ajc$tjp_70;

    // Static join point descriptors for the woven call sites, plus the category and exclusion arrays.
    static {
        // Class.forName is the only checked exception source in this block. Every descriptor
        // assignment therefore shares this single try.
        try {
            // The Factory is tied to this class and to the file name that will appear in reported
            // source locations. The class is looked up by its own fully qualified name, so
            // renaming or moving the class requires changing this string as well.
            Factory factory = new Factory("InboundPackageProcessor.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor"));
            // The first argument gives the join point kind. The signature string is a
            // dash-separated record that the Factory parses in this order: modifiers, member name,
            // declaring type, parameter types, parameter names, declared exceptions, and return
            // type. The trailing int is the source line that gets reported for the site.
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 68);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 68);
            // Parameter types and parameter names are colon-separated lists that pair up by
            // position. For example, java.util.Map pairs with clPathToCSFileMap.
            ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("2-scanFilesOnClient-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.Map:-clPathToCSFileMap:-com.seldevia.ucf.common.UCFException:-void-"), 110);
            ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("4-isXML-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.lang.String:java.lang.String:-format:filePath:-com.seldevia.ucf.common.UCFException:-boolean-"), 513);
            ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("2-excludePopulatedChildPkgItems-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Map:com.seldevia.operations.contentpackage.IDfInboundPackageItem:-discoveredPkgItems:pkgItemsNotToBeScanned:filePathToPkgItemMap:pkgItem:-com.seldevia.ucf.common.UCFException:-void-"), 519);
            ajc$tjp_102 = factory.makeSJP("method-call", factory.makeMethodSig("2-setupScanForDir-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.List:java.util.Set:-pkgItem:pkgItemsToBeScanned:pkgItemsNotToBeScanned:--void-"), 544);
            ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 566);
            ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 567);
            ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("2-excludePopulatedChildPkgItems-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Map:com.seldevia.operations.contentpackage.IDfInboundPackageItem:-discoveredPkgItems:pkgItemsNotToBeScanned:filePathToPkgItemMap:pkgItem:-com.seldevia.ucf.common.UCFException:-void-"), 570);
            ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("2-invokeScan-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Map:-pkgItemsToBeScanned:filePathsScanned:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 585);
            ajc$tjp_107 = factory.makeSJP("method-call", factory.makeMethodSig("404-setClientFilePathFromRegistry-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:com.seldevia.ucf.common.contentregistry.IRegistryService:-arg0:arg1:-com.seldevia.ucf.common.UCFException:-void-"), 601);
            ajc$tjp_108 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientCanonicalPaths-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:-pkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 602);
            ajc$tjp_109 = factory.makeSJP("method-call", factory.makeMethodSig("4-getFiles-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Map:java.util.Map:java.util.Set:-pkgItems:clPathToCSFileMap:clPathToSvPathMap:pkgItemsForCheckinFromFile:-com.seldevia.ucf.common.UCFException:-void-"), 603);
            ajc$tjp_11 = factory.makeSJP("method-call", factory.makeMethodSig("2-disableDfcOLELinkProcessing-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----void-"), 113);
            ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("2-setObjectIdOnPkgItem-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.Map:java.util.Map:java.lang.Object:-clPathToRegItemMap:filePathToPkgItemMap:aNewPkgItemsToBeScanned:--void-"), 607);
            ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("2-invokeScanRecursively-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Set:java.util.Map:com.seldevia.ucf.common.contentregistry.IRegistryService:java.util.Map:java.util.Map:java.util.Map:-pkgItemsToBeScanned:pkgItemsNotToBeScanned:filePathsScanned:clPathToCSFileMap:regService:clPathToRegItemMap:filePathToPkgItemMap:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 610);
            ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 625);
            ajc$tjp_113 = factory.makeSJP("method-call", factory.makeMethodSig("2-isObjectIdAvailableInPopulatedPkgItem-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:oldPackageItem:--boolean-"), 626);
            ajc$tjp_114 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 632);
            ajc$tjp_115 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 634);
            ajc$tjp_116 = factory.makeSJP("method-call", factory.makeMethodSig("9-getType-com.seldevia.ucf.common.mime.impl.MIMETypeRecognizer-java.lang.String:-filePath:--java.lang.String-"), 659);
            ajc$tjp_117 = factory.makeSJP("method-call", factory.makeMethodSig("4-isXML-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.lang.String:java.lang.String:-format:filePath:-com.seldevia.ucf.common.UCFException:-boolean-"), 662);
            ajc$tjp_118 = factory.makeSJP("method-call", factory.makeMethodSig("9-getContentAnalysisComponentRegistryService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-"), 664);
            ajc$tjp_119 = factory.makeSJP("method-call", factory.makeMethodSig("601-getServerContentAnalysisComponentDescriptor-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-java.lang.String:-arg0:--com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor-"), 665);
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 115);
            ajc$tjp_120 = factory.makeSJP("method-call", factory.makeMethodSig("601-getEntryPoint-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 666);
            ajc$tjp_121 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 671);
            ajc$tjp_122 = factory.makeSJP("method-call", factory.makeMethodSig("601-initialize-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.fc.client.IDfSessionManager:java.lang.String:com.seldevia.ucf.server.transport.IServerSession:-arg0:arg1:arg2:-com.seldevia.ucf.common.UCFException:-void-"), 672);
            ajc$tjp_123 = factory.makeSJP("method-call", factory.makeMethodSig("601-validateEnv-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent---com.seldevia.ucf.common.UCFException:-boolean-"), 673);
            ajc$tjp_124 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 674);
            ajc$tjp_125 = factory.makeSJP("method-call", factory.makeMethodSig("601-setOperation-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.operations.IDfOperationInternal:-arg0:--void-"), 674);
            ajc$tjp_126 = factory.makeSJP("method-call", factory.makeMethodSig("601-setClientToServerFilePathMap-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-java.util.Map:-arg0:--void-"), 675);
            ajc$tjp_127 = factory.makeSJP("method-call", factory.makeMethodSig("601-scan-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-arg0:-com.seldevia.ucf.common.UCFException:-void-"), 676);
            // Constructor signatures leave the member name empty, which is why the record contains
            // a double dash. "[Ljava.lang.Object;" is the JVM descriptor for an Object array.
            ajc$tjp_128 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 680);
            ajc$tjp_129 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 685);
            ajc$tjp_13 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.server.contentpackage.impl.UCFFilePathResolver-com.seldevia.operations.contentpackage.IDfInboundPackage:-pkg:-com.seldevia.ucf.common.UCFException:-"), 115);
            ajc$tjp_130 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 690);
            ajc$tjp_131 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 695);
            ajc$tjp_132 = factory.makeSJP("method-call", factory.makeMethodSig("4-setForkMgmtOption-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.ucf.common.UCFException:-void-"), 719);
            ajc$tjp_133 = factory.makeSJP("method-call", factory.makeMethodSig("4-shouldUseRemoteUpload-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----boolean-"), 724);
            ajc$tjp_134 = factory.makeSJP("method-call", factory.makeMethodSig("9-createContentMover-com.seldevia.ucf.server.contentmover.ContentMoverFactory-com.seldevia.ucf.server.transport.IServerSession:-session:--com.seldevia.fc.client.content.internal.IContentMover-"), 728);
            ajc$tjp_135 = factory.makeSJP("method-call", factory.makeMethodSig("400-shouldUseRemoteUploadForParent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-arg0:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-boolean-"), 734);
            ajc$tjp_136 = factory.makeSJP("method-call", factory.makeMethodSig("4-processNewContent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:boolean:java.util.List:java.util.List:boolean:-csFile:allowRemoteUpload:remoteFiles:csFilesToGet:isParentRemoteUploadable:-com.seldevia.ucf.common.UCFException:-void-"), 744);
            ajc$tjp_137 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 753);
            ajc$tjp_138 = factory.makeSJP("method-call", factory.makeMethodSig("9-setRemoteFileMetadata-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:com.seldevia.fc.client.IDfSession:java.util.List:boolean:-ucfSession:session:remoteFiles:manageMacResourceFork:-com.seldevia.ucf.common.UCFException:-void-"), 753);
            ajc$tjp_139 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateFormatForRemoteContent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:-pkgItems:pkgItemsForCheckinFromFile:-com.seldevia.fc.common.DfException:-void-"), 755);
            ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 116);
            ajc$tjp_140 = factory.makeSJP("method-call", factory.makeMethodSig("4-canParkContent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----boolean-"), 757);
            ajc$tjp_141 = factory.makeSJP("method-call", factory.makeMethodSig("4-park-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:com.seldevia.operations.contentpackage.IDfContentParking$Mode:-pkgItems:mode:-com.seldevia.fc.common.DfException:-void-"), 760);
            ajc$tjp_142 = factory.makeSJP("method-call", factory.makeMethodSig("8-getFileWithoutDuplicates-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:boolean:java.util.Map:-ucfSession:csFiles:manageMacResourceFork:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 762);
            ajc$tjp_143 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 767);
            ajc$tjp_144 = factory.makeSJP("method-call", factory.makeMethodSig("2-canUseRemoteUploadLocalCheck-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.lang.String:-name:-com.seldevia.ucf.common.UCFException:-boolean-"), 784);
            ajc$tjp_145 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 803);
            ajc$tjp_146 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 805);
            ajc$tjp_147 = factory.makeSJP("method-call", factory.makeMethodSig("2-canUseRemoteUploadLocalCheck-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.lang.String:-name:-com.seldevia.ucf.common.UCFException:-boolean-"), 828);
            ajc$tjp_148 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 851);
            ajc$tjp_149 = factory.makeSJP("method-call", factory.makeMethodSig("404-getTransferPreferences-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.fc.client.acs.IDfAcsTransferPreferences-"), 857);
            ajc$tjp_15 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.ucf.common.contentregistry.IRegistryService:com.seldevia.ucf.server.transport.IServerSession:-regService:ucfSession:-com.seldevia.ucf.common.UCFException:-"), 116);
            ajc$tjp_150 = factory.makeSJP("method-call", factory.makeMethodSig("9-getFileExtension-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:-fileName:--java.lang.String-"), 869);
            ajc$tjp_151 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 874);
            ajc$tjp_152 = factory.makeSJP("method-call", factory.makeMethodSig("4-isXML-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.lang.String:java.lang.String:-format:filePath:-com.seldevia.ucf.common.UCFException:-boolean-"), 879);
            ajc$tjp_153 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 888);
            ajc$tjp_154 = factory.makeSJP("method-call", factory.makeMethodSig("404-getTransferPreferences-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.fc.client.acs.IDfAcsTransferPreferences-"), 895);
            ajc$tjp_155 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 900);
            ajc$tjp_156 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 920);
            ajc$tjp_157 = factory.makeSJP("method-call", factory.makeMethodSig("8-shouldHandleMacFiles-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.fc.client.IDfSession:com.seldevia.ucf.server.transport.IServerSession:-session:ucfSession:-com.seldevia.ucf.common.UCFException:-boolean-"), 920);
            ajc$tjp_158 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 928);
            ajc$tjp_159 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.common.contentregistry.IRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 957);
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("601-startBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 118);
            ajc$tjp_160 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 961);
            ajc$tjp_161 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Iterator-"), 973);
            ajc$tjp_162 = factory.makeSJP("method-call", factory.makeMethodSig("601-setFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--void-"), 978);
            ajc$tjp_163 = factory.makeSJP("method-call", factory.makeMethodSig("601-setFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--void-"), 985);
            ajc$tjp_164 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.common.contentregistry.IRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 1001);
            ajc$tjp_165 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 1005);
            ajc$tjp_166 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Iterator-"), 1014);
            ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("9-getContentAnalysisComponentRegistryService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-"), 130);
            ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("2-setupScanForDir-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.List:java.util.Set:-pkgItem:pkgItemsToBeScanned:pkgItemsNotToBeScanned:--void-"), 146);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("2-canPackageItemBeScannedOnClient-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:com.seldevia.operations.DfFormatRecognizer:com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService:-csFile:recognizer:car:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-boolean-"), 152);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 71);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("2-canPackageItemBeScannedOnClient-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:com.seldevia.operations.DfFormatRecognizer:com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService:-csFile:recognizer:car:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-boolean-"), 160);
            ajc$tjp_21 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 170);
            // "[B" is the JVM descriptor for a byte array return type.
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("9-serializePackageToByteArray-com.seldevia.ucf.server.contentpackage.impl.PackageSerializerUtils-com.seldevia.operations.contentpackage.IDfImportPackage:boolean:-pkg:serializeIsDirtyOnly:-com.seldevia.ucf.common.UCFException:-[B-"), 178);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("9-serializePackageToByteArray-com.seldevia.ucf.server.contentpackage.impl.PackageSerializerUtils-com.seldevia.operations.contentpackage.IDfCheckinPackage:boolean:-pkg:serializeIsDirtyOnly:-com.seldevia.ucf.common.UCFException:-[B-"), 180);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("601-serializeContentAnalysisRegistryToByteArray-com.seldevia.ucf.server.componentregistry.IServerContentAnalysisComponentRegistryService---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-[B-"), 183);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 186);
            // Several descriptors can carry the same source line number when more than one
            // intercepted call sits on one line. Each call still gets its own descriptor.
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("601-newExecuteInboundPreProcessingRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.io.ByteArrayInputStream:java.lang.String:int:java.io.ByteArrayInputStream:int:-arg0:arg1:arg2:arg3:arg4:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.requests.spi.IExecuteInboundPreProcessingRequest-"), 193);
            ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 193);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 196);
            ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 197);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("404-addToCheckinFromFileList-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.Set:-arg0:arg1:--void-"), 94);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 197);
            ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 198);
            ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAttachmentAsByteArrayStream-com.seldevia.ucf.server.transport.IServerResponse---com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.transport.TransportFileOutputException:-com.seldevia.ucf.common.transport.IAttachment-"), 200);
            ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("601-getData-com.seldevia.ucf.common.transport.IAttachment---com.seldevia.ucf.common.transport.TransportException:-java.io.InputStream-"), 201);
            ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("9-deserializePackage-com.seldevia.ucf.server.contentpackage.impl.PackageSerializerUtils-java.lang.String:java.io.InputStream:com.seldevia.operations.contentpackage.IDfContentPackage:-operation:inputStream:pkg:-com.seldevia.ucf.common.UCFException:-com.seldevia.operations.contentpackage.IDfContentPackage-"), 201);
            ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 205);
            ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 206);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 206);
            ajc$tjp_38 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 206);
            ajc$tjp_39 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 221);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("404-setClientFilePathFromRegistry-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:com.seldevia.ucf.common.contentregistry.IRegistryService:-arg0:arg1:-com.seldevia.ucf.common.UCFException:-void-"), 96);
            ajc$tjp_40 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 228);
            ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 239);
            ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 239);
            ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.common.contentregistry.IRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 245);
            ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 248);
            ajc$tjp_45 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 248);
            ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 248);
            ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 250);
            ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("4-getFiles-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Map:java.util.Map:java.util.Set:-pkgItems:clPathToCSFileMap:clPathToSvPathMap:pkgItemsForCheckinFromFile:-com.seldevia.ucf.common.UCFException:-void-"), 261);
            ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 270);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientCanonicalPaths-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:-pkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 97);
            ajc$tjp_50 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 270);
            ajc$tjp_51 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSName-com.seldevia.ucf.common.os.IOSInfoService----java.lang.String-"), 270);
            ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 272);
            ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientContentAnalysisComponentDescriptor-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-java.lang.String:-arg0:--com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor-"), 276);
            ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("601-getInvocationLocation-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 278);
            ajc$tjp_55 = factory.makeSJP("method-call", factory.makeMethodSig("601-getInvocationLocation-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 278);
            ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOS-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 278);
            ajc$tjp_57 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 291);
            ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 291);
            ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryInstructionService-com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService----com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-"), 292);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("4-getFiles-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Map:java.util.Map:java.util.Set:-pkgItems:clPathToCSFileMap:clPathToSvPathMap:pkgItemsForCheckinFromFile:-com.seldevia.ucf.common.UCFException:-void-"), 100);
            ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("601-endBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 293);
            ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("404-deleteFiles-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:-arg0:-com.seldevia.ucf.common.UCFException:-void-"), 294);
            ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("4-postTransfer-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-void-"), 295);
            ajc$tjp_63 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 299);
            ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("2-processParkedContent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-item:--void-"), 322);
            ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("2-preparePostProcessRequests-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:-sources:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-boolean-"), 325);
            ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 327);
            ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 328);
            ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 328);
            ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 330);
            ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("2-buildClPathToRegItemMap-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.ucf.common.contentregistry.IRegistryService:-regService:-com.seldevia.ucf.common.UCFException:-java.util.HashMap-"), 105);
            ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 331);
            ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 331);
            ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 333);
            ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 333);
            ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 337);
            ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 351);
            ajc$tjp_76 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.spi.RemoteUrlEntry-java.lang.String:java.lang.String:-protocol:url:--"), 359);
            ajc$tjp_77 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.spi.RemoteUrlEntry-java.lang.String:java.lang.String:-protocol:url:--"), 362);
            ajc$tjp_78 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.MoveBocsContentRequest-com.seldevia.ucf.server.transport.IServerSession:java.util.List:-session:urls:-com.seldevia.ucf.common.transport.TransportException:-"), 366);
            ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 366);
            ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("2-setupScan-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.Map:com.seldevia.ucf.common.contentregistry.IRegistryService:java.util.HashMap:java.util.Map:-clPathToCSFileMap:regService:clPathToRegItemMap:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 106);
            ajc$tjp_80 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.MoveBocsContentRequest-com.seldevia.ucf.server.transport.IServerSession:java.util.List:-session:urls:-com.seldevia.ucf.common.transport.TransportException:-"), 370);
            ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 370);
            ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("2-postTransferChildren-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.List:-item:remoteRequests:-com.seldevia.fc.common.DfException:-void-"), 387);
            ajc$tjp_83 = factory.makeSJP("method-call", factory.makeMethodSig("2-processParkedContent-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-item:--void-"), 400);
            ajc$tjp_84 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 413);
            ajc$tjp_85 = factory.makeSJP("method-call", factory.makeMethodSig("8-setClientCanonicalPaths-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:boolean:-ucfSession:csFiles:ignoreIfServerPathSet:-com.seldevia.ucf.common.UCFException:-void-"), 434);
            ajc$tjp_86 = factory.makeSJP("method-call", factory.makeMethodSig("2-populatePkgItemsToBeScanned-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Map:-discoveredPkgItems:pkgItemsNotToBeScanned:filePathToPkgItemMap:-com.seldevia.ucf.common.UCFException:-void-"), 445);
            ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("2-invokeScanRecursively-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Set:java.util.Map:com.seldevia.ucf.common.contentregistry.IRegistryService:java.util.Map:java.util.Map:java.util.Map:-pkgItemsToBeScanned:pkgItemsNotToBeScanned:filePathsScanned:clPathToCSFileMap:regService:clPathToRegItemMap:filePathToPkgItemMap:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 447);
            ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("9-isContentless-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 462);
            ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("2-excludePkgItemsForScanAndPopulateFilePathPkgItemMapping-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.Set:java.util.Map:java.util.List:-pkgItem:pkgItemsNotToBeScanned:filePathToPkgItemMap:discoveredPkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 464);
            ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateRegistryItemFilePathToServerFilePath-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.ucf.common.contentregistry.IRegistryService:-regService:-com.seldevia.ucf.common.UCFException:-void-"), 108);
            ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("2-setupScanForDir-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.List:java.util.Set:-pkgItem:pkgItemsToBeScanned:pkgItemsNotToBeScanned:--void-"), 471);
            ajc$tjp_91 = factory.makeSJP("method-call", factory.makeMethodSig("2-isRemoteFile-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfServerFile:-serverFile:--boolean-"), 480);
            ajc$tjp_92 = factory.makeSJP("method-call", factory.makeMethodSig("2-excludePkgItemsForScanAndPopulateFilePathPkgItemMapping-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:java.util.Set:java.util.Map:java.util.List:-pkgItem:pkgItemsNotToBeScanned:filePathToPkgItemMap:discoveredPkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 482);
            ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("2-excludePopulatedChildPkgItems-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-java.util.List:java.util.Set:java.util.Map:com.seldevia.operations.contentpackage.IDfInboundPackageItem:-discoveredPkgItems:pkgItemsNotToBeScanned:filePathToPkgItemMap:pkgItem:-com.seldevia.ucf.common.UCFException:-void-"), 488);
            ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("9-isContentless-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 499);
            ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("2-isRemoteFile-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfServerFile:-serverFile:--boolean-"), 499);
            ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("2-isPkgItemForInlineEntity-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 499);
            ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 505);
            ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("9-getInboundClientFullPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-pkgItem:--java.lang.String-"), 506);
            ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("2-isRemoteFile-com.seldevia.ucf.server.contentpackage.impl.InboundPackageProcessor-com.seldevia.operations.contentpackage.IDfServerFile:-serverFile:--boolean-"), 509);
            // The category constants are read here, so RegistryConstants must initialize
            // successfully before this class can finish initializing.
            REGISTRY_CATEGORIES = new String[]{RegistryConstants.CATEGORY_INLINE_DESCENDANTS, RegistryConstants.CATEGORY_WORKING_FILES, RegistryConstants.CATEGORY_LOCAL_FILES, RegistryConstants.CATEGORY_VIEWED_FILES};
            // Only the "xml" token is listed. Tokens are matched as written, so a check for
            // another case or spelling will not find a match here.
            TRANSFER_EXCLUSIONS = new String[]{"xml"};
        } catch (ClassNotFoundException e) {
            // Wrapping the exception makes the failure surface as a class initialization error.
            // After that, any later use of the class in the same loader fails with
            // NoClassDefFoundError instead of running with unset descriptors.
            throw new ExceptionInInitializerError(e);
        }
    }
}
