/*
 * Runs a content-package export for a client session, in one of two modes chosen during
 * pre-processing. In accelerated mode, preProcess prepares the session's temp directory and the
 * client registry service. postProcess then queues one accelerated export request per package
 * item, plus launch requests for items the client should open, and executes them in one round
 * trip. It records where the client wrote each file and, in view mode, sends registry instructions
 * in a second round. Otherwise both phases defer to OutboundPackageProcessor. The flag set by
 * preProcess is read by postProcess, so preProcess must run first on the same instance.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.IDfExportOperation;
import com.seldevia.ucf.common.AbortAllProcessingException;
import com.seldevia.ucf.common.AbortCurrentProcessingException;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.impl.GetOSInfoRequest;
import java.io.File;
import java.util.ArrayList;
import com.seldevia.operations.IDfExportOperationInternal;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfExportPackage;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.configuration.IServerConfigurationService;
import com.seldevia.ucf.server.transport.impl.SessionState;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal;
import java.io.IOException;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import com.seldevia.ucf.server.transport.requests.impl.ExecuteRegistryInstructionsRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.util.HashMap;
import java.util.Map;
import com.seldevia.fc.common.IDfBasicAttributes;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.operations.contentpackage.impl.IDfOutboundPackageItemInternal;
import com.seldevia.operations.nodes.impl.IOperationNode;
import com.seldevia.operations.nodes.internal.IOperationNodeInternal;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedExportRequest;
import com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest;
import java.io.File;
import java.util.List;
import com.seldevia.operations.contentpackage.IDfExportPackageItem;
import com.seldevia.ucf.common.os.IOSInfoService;
import java.util.Enumeration;

/**
 * Export flavour of the outbound package processor. It supplies the "Export" operation type and
 * the export operation, and takes its view and read-only flags from the package cast to
 * IDfExportPackage. The package and session it works on are read through the inherited fields
 * m_outboundPkg and m_ucfSession, so the package passed in must really implement IDfExportPackage
 * or those casts fail with ClassCastException.
 */
public class ExportPackageProcessor extends OutboundPackageProcessor implements IPackageProcessor
{
    /**
     * Export operation given to the constructor, kept as its internal interface; getOperation
     * returns it, and getXMLAppSuppDocsClientBaseDir reads the docbase name from its session.
     */
    private IDfExportOperationInternal m_operation;
    /**
     * Each of these AspectJ JoinPoint.StaticPart constants is built once in the static initializer
     * below from a kind ("method-call" or "constructor-call") and an encoded signature string
     * naming one call or constructor site of this class; they are final, so they can only be
     * assigned there.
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
    private static final JoinPoint.StaticPart ajc$tjp_71;
    private static final JoinPoint.StaticPart ajc$tjp_72;
    private static final JoinPoint.StaticPart ajc$tjp_73;
    private static final JoinPoint.StaticPart ajc$tjp_74;
    private static final JoinPoint.StaticPart ajc$tjp_75;
    private static final JoinPoint.StaticPart ajc$tjp_76;
    private static final JoinPoint.StaticPart ajc$tjp_77;
    private static final JoinPoint.StaticPart ajc$tjp_78;
    private static final JoinPoint.StaticPart ajc$tjp_79;
    private static final JoinPoint.StaticPart ajc$tjp_80;
    private static final JoinPoint.StaticPart ajc$tjp_81;
    private static final JoinPoint.StaticPart ajc$tjp_82;
    private static final JoinPoint.StaticPart ajc$tjp_83;
    private static final JoinPoint.StaticPart ajc$tjp_84;
    private static final JoinPoint.StaticPart ajc$tjp_85;
    private static final JoinPoint.StaticPart ajc$tjp_86;
    private static final JoinPoint.StaticPart ajc$tjp_87;
    private static final JoinPoint.StaticPart ajc$tjp_88;
    private static final JoinPoint.StaticPart ajc$tjp_89;
    private static final JoinPoint.StaticPart ajc$tjp_90;
    private static final JoinPoint.StaticPart ajc$tjp_91;
    private static final JoinPoint.StaticPart ajc$tjp_92;
    private static final JoinPoint.StaticPart ajc$tjp_93;
    private static final JoinPoint.StaticPart ajc$tjp_94;
    private static final JoinPoint.StaticPart ajc$tjp_95;
    private static final JoinPoint.StaticPart ajc$tjp_96;
    private static final JoinPoint.StaticPart ajc$tjp_97;
    private static final JoinPoint.StaticPart ajc$tjp_98;
    private static final JoinPoint.StaticPart ajc$tjp_99;
    private static final JoinPoint.StaticPart ajc$tjp_100;
    private static final JoinPoint.StaticPart ajc$tjp_101;
    private static final JoinPoint.StaticPart ajc$tjp_102;
    private static final JoinPoint.StaticPart ajc$tjp_103;
    private static final JoinPoint.StaticPart ajc$tjp_104;
    private static final JoinPoint.StaticPart ajc$tjp_105;
    private static final JoinPoint.StaticPart ajc$tjp_106;
    private static final JoinPoint.StaticPart ajc$tjp_107;
    private static final JoinPoint.StaticPart ajc$tjp_108;
    private static final JoinPoint.StaticPart ajc$tjp_109;
    private static final JoinPoint.StaticPart ajc$tjp_110;
    private static final JoinPoint.StaticPart ajc$tjp_111;
    private static final JoinPoint.StaticPart ajc$tjp_112;
    private static final JoinPoint.StaticPart ajc$tjp_113;
    private static final JoinPoint.StaticPart ajc$tjp_114;
    private static final JoinPoint.StaticPart ajc$tjp_115;
    private static final JoinPoint.StaticPart ajc$tjp_116;
    private static final JoinPoint.StaticPart ajc$tjp_117;
    private static final JoinPoint.StaticPart ajc$tjp_118;
    private static final JoinPoint.StaticPart ajc$tjp_119;
    private static final JoinPoint.StaticPart ajc$tjp_120;
    private static final JoinPoint.StaticPart ajc$tjp_121;
    private static final JoinPoint.StaticPart ajc$tjp_122;
    private static final JoinPoint.StaticPart ajc$tjp_123;
    private static final JoinPoint.StaticPart ajc$tjp_124;
    private static final JoinPoint.StaticPart ajc$tjp_125;
    private static final JoinPoint.StaticPart ajc$tjp_126;
    private static final JoinPoint.StaticPart ajc$tjp_127;
    private static final JoinPoint.StaticPart ajc$tjp_128;
    private static final JoinPoint.StaticPart ajc$tjp_129;
    private static final JoinPoint.StaticPart ajc$tjp_130;

    // ---- merged from ExportPackageProcessor.2.java ----

    private static final boolean $assertionsOff;

    // Builds the join point descriptors for the woven call sites; their creation order sets their ids.
    static 
    {
        Factory factory = null;
        try
        {
            // The Factory is tied to this class by name through Class.forName; if that lookup or
            // any makeSJP call throws, the catch block rethrows it unchanged and class
            // initialization fails. The numeric suffixes in the field names are just labels: the
            // fields are assigned in string order of their names (0, 1, 10, 100, ...), not in
            // numeric order.
            factory = new Factory("ExportPackageProcessor.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor"));
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyEnterPreProcess-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----void-"), 66);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("4-allowAcceleratedProcessing-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor---com.seldevia.fc.common.DfException:-boolean-"), 72);
            ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 91);
            ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 412);
            ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 413);
            ajc$tjp_102 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 413);
            ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 423);
            ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 427);
            ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 427);
            ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 431);
            ajc$tjp_107 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 435);
            ajc$tjp_108 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 438);
            ajc$tjp_109 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 438);
            ajc$tjp_11 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.ucf.common.contentregistry.IRegistryService:com.seldevia.ucf.server.transport.IServerSession:-regService:ucfSession:-com.seldevia.ucf.common.UCFException:-"), 91);
            ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 440);
            ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 440);
            ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 440);
            ajc$tjp_113 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 440);
            ajc$tjp_114 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 444);
            ajc$tjp_115 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 444);
            ajc$tjp_116 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 449);
            ajc$tjp_117 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 449);
            ajc$tjp_118 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortCurrentProcessingException----"), 454);
            ajc$tjp_119 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortAllProcessingException----"), 456);
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("601-startBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 92);
            ajc$tjp_120 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 462);
            ajc$tjp_121 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 467);
            ajc$tjp_122 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 467);
            ajc$tjp_123 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 467);
            ajc$tjp_124 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 484);
            ajc$tjp_125 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 484);
            ajc$tjp_126 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSWindows-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 484);
            ajc$tjp_127 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 492);
            ajc$tjp_128 = factory.makeSJP("method-call", factory.makeMethodSig("8-getDir-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:boolean:-canonicalPath:isOSWindows:--java.lang.String-"), 497);
            ajc$tjp_129 = factory.makeSJP("method-call", factory.makeMethodSig("8-getDir-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:boolean:-canonicalPath:isOSWindows:--java.lang.String-"), 502);
            ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("2-wasExecutionDone-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----boolean-"), 99);
            ajc$tjp_130 = factory.makeSJP("method-call", factory.makeMethodSig("8-concatenatePath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:java.lang.String:boolean:-parentPath:childPath:isOSWindows:--java.lang.String-"), 504);
            ajc$tjp_14 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.GetOSInfoRequest-com.seldevia.ucf.server.transport.IServerSession:-session:--"), 101);
            ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 101);
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 102);
            ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPreProcess-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----void-"), 104);
            ajc$tjp_18 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 108);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCurrentState-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.impl.SessionState-"), 114);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.server.transport.IServerSession----java.io.File-"), 75);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 121);
            ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("9-isDebugMode-com.seldevia.ucf.common.util.impl.UCFUtils-com.seldevia.ucf.common.configuration.IConfigurationService:-configSrv:--boolean-"), 121);
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyEnterPostProcess-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----void-"), 124);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("2-acceleratedModePostprocess-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-boolean:-debugMode:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:java.io.IOException:-void-"), 131);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 132);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("601-deinitRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal-boolean:-arg0:--void-"), 132);
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----void-"), 133);
            ajc$tjp_27 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs-com.seldevia.ucf.server.transport.IServerSession:-ucfSession:-com.seldevia.ucf.common.UCFException:-"), 137);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("0-getViewedDirectory-com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs----java.lang.String-"), 137);
            ajc$tjp_29 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs-com.seldevia.ucf.server.transport.IServerSession:-ucfSession:-com.seldevia.ucf.common.UCFException:-"), 139);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 84);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("0-getExportDirectory-com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs----java.lang.String-"), 139);
            ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----void-"), 142);
            ajc$tjp_32 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 146);
            ajc$tjp_33 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 150);
            ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 158);
            ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("2-getExportDirectoryPath-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:-dir:--java.lang.String-"), 159);
            ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("4-isViewMode-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----boolean-"), 162);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("4-calculateFileType-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor---com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-int-"), 162);
            ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("2-createAcceleratedRequestsForPackageItems-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-com.seldevia.ucf.server.transport.spi.IRequestFactory:java.lang.String:boolean:com.seldevia.fc.client.IDfEnumeration:int:int:-reqFactory:exportDirPath:viewedMode:items:fileType:macResourceForkOption:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-java.util.Map-"), 162);
            ajc$tjp_39 = factory.makeSJP("method-call", factory.makeMethodSig("2-addExecuteRegistryInstructionsRequest-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor---com.seldevia.ucf.common.UCFException:java.io.IOException:-void-"), 169);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 84);
            ajc$tjp_40 = factory.makeSJP("method-call", factory.makeMethodSig("2-addLaunchApplicationRequestForPackageItems-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-java.util.Map:-itemToSourceObjectIdMapping:-com.seldevia.ucf.common.transport.TransportException:com.seldevia.fc.common.DfException:-void-"), 171);
            ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("2-executeAcceleratedProcessRequest-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-boolean:java.util.List:-debugMode:newRequests:-com.seldevia.ucf.common.UCFException:-java.util.Map-"), 174);
            ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("2-retryLaunchWithUserAppl-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-java.util.List:-newRequests:-com.seldevia.ucf.common.UCFException:-void-"), 177);
            ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateClientFileInfo-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-java.util.Map:-objIdToClientFileName:--void-"), 179);
            ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 187);
            ajc$tjp_45 = factory.makeSJP("method-call", factory.makeMethodSig("601-newLaunchApplicationRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-int:java.lang.String:-arg0:arg1:--com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest-"), 194);
            ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 194);
            ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("4-isViewMode-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----boolean-"), 202);
            ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 204);
            ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 205);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSMacintosh-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 84);
            ajc$tjp_50 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryInstructionService-com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService----com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-"), 206);
            ajc$tjp_51 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.ExecuteRegistryInstructionsRequest-com.seldevia.ucf.server.transport.IServerSession:com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:-session:regInstrService:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:com.seldevia.ucf.common.transport.TransportException:-"), 208);
            ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 209);
            ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("2-isClientPathSet-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 223);
            ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("2-createAcceleratedRequest-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:boolean:com.seldevia.ucf.server.transport.spi.IRequestFactory:java.lang.String:int:int:boolean:-item:viewedMode:reqFactory:clientPath:fileType:macResourceForkOption:isDestDirectory:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-java.lang.String-"), 228);
            ajc$tjp_55 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 253);
            ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 254);
            ajc$tjp_57 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 254);
            ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 256);
            ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 256);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 87);
            ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.common.transport.IResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 257);
            ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 261);
            ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 261);
            ajc$tjp_63 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 264);
            ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 264);
            ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 264);
            ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 264);
            ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 268);
            ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 268);
            ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 273);
            ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("601-initRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory----void-"), 87);
            ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 275);
            ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 275);
            ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 275);
            ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 275);
            ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 279);
            ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 279);
            ajc$tjp_76 = factory.makeSJP("method-call", factory.makeMethodSig("2-getSourceId-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-item:-com.seldevia.fc.common.DfException:-java.lang.String-"), 313);
            ajc$tjp_77 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 317);
            ajc$tjp_78 = factory.makeSJP("method-call", factory.makeMethodSig("601-newAcceleratedExportRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.String:java.lang.String:java.lang.String:boolean:com.seldevia.operations.contentpackage.IDfServerFile:java.lang.String:int:java.lang.String:int:int:boolean:-arg0:arg1:arg2:arg3:arg4:arg5:arg6:arg7:arg8:arg9:arg10:arg11:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 324);
            ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("601-newAcceleratedExportRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.String:java.lang.String:java.lang.String:boolean:com.seldevia.operations.contentpackage.IDfServerFile:java.lang.String:int:int:boolean:-arg0:arg1:arg2:arg3:arg4:arg5:arg6:arg7:arg8:arg9:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 328);
            ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 89);
            ajc$tjp_80 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 331);
            ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("2-isSourceIdExtractionFromReferenceRequired-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-item:-com.seldevia.fc.common.DfException:-boolean-"), 338);
            ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("2-getOperationNodes-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-item:-com.seldevia.fc.common.DfException:-com.seldevia.fc.common.IDfList-"), 342);
            ajc$tjp_83 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 360);
            ajc$tjp_84 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 366);
            ajc$tjp_85 = factory.makeSJP("method-call", factory.makeMethodSig("4-isReference-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-item:-com.seldevia.fc.common.DfException:-boolean-"), 366);
            ajc$tjp_86 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 373);
            ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 373);
            ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 375);
            ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 376);
            ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 89);
            ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"), 377);
            ajc$tjp_91 = factory.makeSJP("method-call", factory.makeMethodSig("2-processErrors-com.seldevia.ucf.server.contentpackage.impl.ExportPackageProcessor-com.seldevia.ucf.server.transport.IServerResponse:-response:-com.seldevia.ucf.common.UCFException:-java.lang.String-"), 379);
            ajc$tjp_92 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 383);
            ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 383);
            ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 390);
            ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("601-newLaunchApplicationRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-[Ljava.lang.String;:[Ljava.lang.String;:-arg0:arg1:--com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest-"), 390);
            ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedExportRequest----java.lang.String-"), 399);
            ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 407);
            ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameterCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 410);
            ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 412);
            $assertionsOff = !ExportPackageProcessor.class.desiredAssertionStatus();
        }
        catch(Throwable e)
        {
            // rethrow$ throws the caught Throwable as it is, checked or not, without wrapping it;
            // it is written as "throw rethrow$(e)" so the compiler sees a throw statement and
            // accepts that every final field counts as definitely assigned.
            throw rethrow$(e);
        }
    }

    // ---- merged from ExportPackageProcessor.3.java ----


	private boolean m_allowAcceleratedProcessing = false;

	/**
	 * Returns true only when the session's current state equals SessionState.PREPROCESS_EXECUTE.
	 * preProcess uses it to skip the GetOSInfo round trip when the session is already in that
	 * state; any other state, including a null one, gives false, since the comparison is by
	 * reference.
	 */
	private boolean wasExecutionDone() {
		return (SessionState.PREPROCESS_EXECUTE == m_ucfSession.getCurrentState());
	}

	/**
	 * Post-processing runs after preProcess, which set m_allowAcceleratedProcessing. The debug
	 * flag is read from the server configuration before the try block, so a failure there is not
	 * wrapped by the catch clauses below. In debug mode the server-side source files of
	 * accelerated exports are kept rather than deleted.
	 */
	public void postProcess() throws UCFException {
		final IServerConfigurationService configurationService = ServerFactory
				.getConfigurationService();
		final boolean debugMode = UCFUtils.isDebugMode(configurationService);
		try {
			notifyEnterPostProcess();

			// An empty package returns right after the enter notification: nothing is sent to the
			// client and notifyExitPostProcess is not called on this path.
			if (m_outboundPkg.getItemCount() == 0) {
				return;
			}

			// The flag defaults to false, so if preProcess returned early or never ran, the
			// non-accelerated path below is taken.
			if (m_allowAcceleratedProcessing) {

				// All the accelerated work (export, launch, retry and registry requests) happens
				// here; the registry service is shut down only after it returns normally.
				acceleratedModePostprocess(debugMode);
				final IClientProxyFactoryInternal clientFactory = (IClientProxyFactoryInternal) m_ucfSession
						.getClientProxyFactory();
				// Pairs with initRegistryService in preProcess. The factory is cast to
				// IClientProxyFactoryInternal because deinitRegistryService is reached only
				// through that interface.
				clientFactory.deinitRegistryService(true);
				notifyExitPostProcess();
				return;
			}

			// Viewed objects go to the client's viewed directory, all others to the export directory
			final String wkDir = ((IDfExportPackage) m_outboundPkg).shouldRecordAsViewedObjects() ? new ClientWorkingDirs(
					m_ucfSession).getViewedDirectory()
					: new ClientWorkingDirs(m_ucfSession)
							.getExportDirectory();
			// The non-accelerated path hands the per-item work to
			// OutboundPackageProcessor.postProcess, giving it the viewed or export directory
			// chosen above as the client working directory.
			super.postProcess(wkDir);
			notifyExitPostProcess();
		} catch (DfException e) {
			// DfException and IOException are wrapped so callers only see UCFException; a
			// UCFException thrown inside the try, including the abort exceptions from
			// processErrors if they are UCFException subtypes, passes through unwrapped.
			throw new UCFException(e);
		} catch (IOException e) {
			throw new UCFException(e);
		}
	}

    // ---- merged from ExportPackageProcessor.4.java ----


	private void addExecuteRegistryInstructionsRequest() throws UCFException, IOException
    {
        // Only view-mode exports send registry instructions. The registry service returned by the
        // client proxy factory is cast to ClientProxyRegistryService to reach its instruction
        // service; any other implementation fails with ClassCastException. The request is only
        // queued here; acceleratedModePostprocess executes it right after.
        if(isViewMode())
        {
            RegistryInstructionService registryInstructionService = ((ClientProxyRegistryService)m_ucfSession.getClientProxyFactory().getRegistryService()).getRegistryInstructionService();
            ExecuteRegistryInstructionsRequest request = new ExecuteRegistryInstructionsRequest(m_ucfSession, registryInstructionService);
            m_ucfSession.addRequest(request);
        }
    }

    /**
     * Queues one accelerated export request per package item and returns a map from each item to
     * the source object id used in its request. The value is null for an item with no file or no
     * server file, which also sends nothing. The map is a HashMap, so later iteration over it does
     * not follow item order, and a repeated item would keep only its last id. For example, item A
     * with no client path targets exportDirPath as a directory; item B whose client file path is
     * /tmp/out/b.doc targets that exact file with isDestDirectory false.
     */
    private Map<IDfOutboundPackageItem, String> createAcceleratedRequestsForPackageItems(IRequestFactory reqFactory, String exportDirPath, boolean viewedMode, IDfEnumeration items, int fileType, int macResourceForkOption)
            throws DfException, TransportException
    {
        Map itemToSourceObjectIdMapping = new HashMap();
        String clientPath = null;
        boolean isDestDirectory = true;
        while(items.hasMoreElements())
        {
            IDfOutboundPackageItem item = (IDfOutboundPackageItem)items.nextElement();
            IDfClientServerFile csFile = item.getFile();
            // Both values are reset for each item so that one item's own client path never carries
            // over to the next item.
            clientPath = exportDirPath;
            isDestDirectory = true;
            // A client path on the file names the target file itself instead of the export directory
            if(isClientPathSet(csFile))
            {
                clientPath = csFile.getClientFile().getFullPath();
                isDestDirectory = false;
            }
            itemToSourceObjectIdMapping.put(item, createAcceleratedRequest(item, viewedMode, reqFactory, clientPath, fileType, macResourceForkOption, isDestDirectory));
        }

        return itemToSourceObjectIdMapping;
    }

    /**
     * Gives the client full path of the package's destination directory, or "" when there is no
     * directory or it has no client file. If the client file exists but its full path is null,
     * null is returned rather than "".
     */
    private String getExportDirectoryPath(IDfClientServerFile dir)
    {
        String exportDirPath = "";
        if(dir != null && dir.getClientFile() != null)
            exportDirPath = dir.getClientFile().getFullPath();
        return exportDirPath;
    }

    /**
     * True only when all three links are present: the file, its client file and a non-null full
     * path. Unlike getExportDirectoryPath, a null full path counts here as not set.
     */
    private boolean isClientPathSet(IDfClientServerFile csFile)
    {
        return csFile != null && csFile.getClientFile() != null && csFile.getClientFile().getFullPath() != null;
    }

    // ---- merged from ExportPackageProcessor.5.java ----


    private String createAcceleratedRequest(IDfOutboundPackageItem item, boolean isViewed, IRequestFactory reqFactory,
                                            String destDir, int fileType, int macResourceForkOption, boolean isDestDirectory)
            throws DfException, TransportException {
        // Builds and queues one accelerated export request for the item and returns the object id
        // it carries. It returns null and queues nothing when the item has no client/server file
        // or no server file, and addLaunchApplicationRequestForPackageItems then skips that item.
        IDfClientServerFile cliServFile = item.getFile();
        if (cliServFile == null) {
            return null;
        }

        IDfServerFile serverFile = cliServFile.getServerFile();
        if (serverFile == null) {
            return null;
        }

        String sourceName = null;
        // A remote server file has no local path to read from, so sourceName stays null; a local
        // file passes its full server path.
        if (!serverFile.isServerFileRemote()) {
            sourceName = cliServFile.getServerFile().getFullPath();
        }

        // The item must implement IDfOutboundPackageItemInternal for the ideal target name and the
        // I18N-safe name below.
        String targetName = ((IDfOutboundPackageItemInternal) item).getIdealFileName();

        // Remote files take the item's I18N-safe name, local files the server file's own name.
        String fileName = serverFile.isServerFileRemote() ? (((IDfOutboundPackageItemInternal) item).getI18NSafeName()) : serverFile.getName();
        // The object id may come from a referencing node rather than the item itself; see
        // getSourceId. It is also the value returned and later passed to the launch requests.
        String objectID = getSourceId(item);

        IServerRequest request;
        // The view-mode overload also carries the operation node's vstamp and a format. The item's
        // own format is used first; when it is null, the basic attributes' content type takes its
        // place.
        if (isViewed) {
            IDfBasicAttributes ba = ((IOperationNodeInternal) (getOperation().getNode(item))).getBasicAttributes();
            int vstamp = ba.getVStamp();

            String format = item.getFormat();
            if (format == null) {
                format = ba.getContentType();
            }

            request = reqFactory.newAcceleratedExportRequest(sourceName, destDir, targetName, fileName, isViewed,
                    cliServFile.getServerFile(), objectID, vstamp, format, fileType, macResourceForkOption, isDestDirectory);
        } else {
            request = reqFactory.newAcceleratedExportRequest(sourceName, destDir, targetName, fileName, isViewed,
                    cliServFile.getServerFile(), objectID, fileType, macResourceForkOption, isDestDirectory);
        }

        // Only queued here; the request is sent when executeAcceleratedProcessRequest calls
        // execute on the session.
        m_ucfSession.addRequest(request);
        return objectID;
    }

    /**
     * Normally returns the item's own object id as a string. When
     * isSourceIdExtractionFromReferenceRequired holds, it scans every node of the operation in
     * list order and returns the id of the first node whose reference ids contain the item's id.
     * If no node matches, it falls back to the item's id. Example: the item id X is a reference,
     * node N1 references {Y} and node N2 references {X, Z}; the result is N2's object id.
     */
    private String getSourceId(IDfContentPackageItem item) throws DfException {
        IDfId pkgItemObjectId = item.getObjectId();
        String objectId = null;
        if (isSourceIdExtractionFromReferenceRequired(item)) {
            // get the operation nodes
            IDfList operationNodes = getOperationNodes(item);

            // traverse all operation nodes, find if has reference with objectid pkgItemObjectId
            boolean foundIt = false;
            // The inner break leaves only the enumeration loop; foundIt then stops this outer
            // loop, so the first matching node wins.
            for (int i = 0; i < operationNodes.getCount(); i++) {
                IOperationNode node = ((IOperationNode) operationNodes.get(i));

                IDfEnumeration referenceIDs = node.getReferenceObjectIds();
                while (referenceIDs.hasMoreElements()) {
                    Object referenceID = referenceIDs.nextElement();
                    // Equality is decided by each reference id's equals method against the item's
                    // IDfId.
                    if (referenceID.equals(pkgItemObjectId)) {
                        objectId = node.getObjectId().toString();
                        foundIt = true;
                        break;
                    }
                }

                if (foundIt) {
                    break;
                }
            }

            // No node references the item, so its own id is used, the same as the non-reference
            // case.
            if (!foundIt) {
                objectId = pkgItemObjectId.toString();
            }
        } else {
            objectId = pkgItemObjectId.toString();
        }

        return objectId;
    }

    /**
     * Goes from the item's node to the operation object that owns it and returns all of that
     * operation's nodes, not only nodes related to this item.
     */
    private IDfList getOperationNodes(IDfContentPackageItem item) throws DfException {
        IDfList operationNodes = ((IOperationNode) (getOperation().getNode(item))).getOperationObject()
                                                                                  .getOperationNodes();
        return operationNodes;
    }

    private boolean isSourceIdExtractionFromReferenceRequired(IDfContentPackageItem item)
            throws DfException {
        // Because of the && short-circuit, isReference is only evaluated when
        // populate-with-references is disabled.
        IDfOperationInternal operation = getOperation();
        if(!operation.isEnabledPopulateWithReferences() && isReference(item)) {
            // Only when populate with references is off and the item is a reference
            // is the source id extracted from the reference.
            return true;
        }
        return false;
    }

    // ---- merged from ExportPackageProcessor.6.java ----


    private Map<String, String> executeAcceleratedProcessRequest(boolean isDebugModeOn, List<IRequest> newRequests)
        throws UCFException
    {
        // Executes everything queued on the session in one round and walks the request/response
        // pairs. processErrors runs first for each response and may throw or abort the whole loop.
        // Launch requests whose error led the user to choose an application produce a new launch
        // request, which is added to the caller's newRequests list instead of being sent.
        // Accelerated export requests have their server-side source file removed, and map their
        // object id to the client file path. A repeated object id keeps the last path.
        IRequestResponseIterator reqRespIter = m_ucfSession.execute();
        Map objIdToClientFileName = new HashMap();
        while(reqRespIter.hasNext())
        {
            IRequestResponsePair pair = reqRespIter.next();
            IServerResponse response = pair.getResponse();
            IServerRequest request = pair.getRequest();
            // applName is non-null only when the response carried UCF_E_SPECIFY_APPLICATION and
            // the user gave a non-empty answer.
            String applName = processErrors(response);
            // The two instanceof checks are independent rather than an if/else chain, so a request
            // implementing both interfaces is handled by both blocks.
            if(request instanceof ILaunchApplicationRequest)
            {
                if(applName != null)
                {
                    IParameter[] params = response.getParameters();
                    // The first response parameter is read as the client path of the file to open;
                    // if it is null, no retry launch is built for this request.
                    String outputPath = (String)params[0].getValue();
                    if(outputPath != null)
                    {
                        String args[] = {
                            outputPath
                        };
                        String strArray[] = {
                            applName
                        };
                        // The new request launches the named application with the output path as
                        // its single argument; it is only collected here and is sent by
                        // retryLaunchWithUserAppl.
                        ILaunchApplicationRequest appReq = m_ucfSession.getRequestFactory().newLaunchApplicationRequest(strArray, args);
                        newRequests.add(appReq);
                    }
                }
            }
            if(request instanceof IAcceleratedExportRequest)
            {
                String deployZipFile = ((IAcceleratedExportRequest)request).getSourceFilePath();
                // Deletion is skipped in debug mode, so the file stays on the server there. A
                // failed delete is only logged as a warning and does not stop processing.
                if(deployZipFile != null && !isDebugModeOn)
                {
                    File file2Delete = new File(deployZipFile);
                    if(file2Delete.exists())
                        if(!file2Delete.delete())
                            ServerFactory.getLogger().warn(this, "Failed to delete server file {0}", new String[] {
                                file2Delete.getAbsolutePath()
                            }, null);
                }
                // Only a response with at least one parameter adds a mapping; otherwise the object
                // is left out of the returned map, and updateClientFileInfo gets no path for it.
                if(response.getParameterCount() > 0)
                {
                    // the fifth request parameter carries the object id
                    IParameter requestParams[] = request.getParameters();
                    String objId = (String)requestParams[4].getValue();
                    IParameter responseParams[] = response.getParameters();
                    // The first response parameter is taken as the path where the client stored
                    // the file.
                    String clientFilePath = (String)responseParams[0].getValue();
                    objIdToClientFileName.put(objId, clientFilePath);
                }
            }
        }

        // Keys are object ids from the request, values are client file paths. For example, a
        // request carrying id X whose response holds /tmp/out/a.doc gives {X=/tmp/out/a.doc}.
        return objIdToClientFileName;
    }

    // ---- merged from ExportPackageProcessor.7.java ----

	@Override
	protected String getOperationType()
	{
		// Fixed operation type string this processor reports to OutboundPackageProcessor.
		return "Export";
	}

	@Override
	protected IDfOperationInternal getOperation()
	{
		// Returns the export operation stored by the constructor; preProcess registers the client
		// registry on it, and the item lookups in createAcceleratedRequest and getSourceId go
		// through it.
		return m_operation;
	}

	/**
	 * Computes the client directory for an XML application's supporting documents. It takes the
	 * directory part of the parent item's client file, or of the first root-level item's file when
	 * the parent lacks one, and appends the repository (docbase) name. Both path steps go through
	 * PackageProcessorUtils with the client's OS, so the separators match the client rather than
	 * the server.
	 */
	@Override
	protected String getXMLAppSuppDocsClientBaseDir(final IDfOutboundPackageItem pkgItem) throws UCFException
	{
		final IOSInfoService service = m_ucfSession.getClientProxyFactory().getOSInfoService();
		final boolean isClientOSWindows = service.isOSWindows();
		final String docbaseName;
		try
		{
			// The docbase name comes from the export operation's session; a DfException is
			// rethrown as UCFException with it as the cause.
			docbaseName = m_operation.getSession().getDocbaseName();
		}
		catch (final DfException e)
		{
			throw new UCFException(e);
		}

		// The item must be an IDfExportPackageItem to reach its parent.
		final IDfExportPackageItem exportPkgItem = (IDfExportPackageItem) pkgItem;
		final IDfOutboundPackageItem parentPkgItem = exportPkgItem.getParent();

		final String clientBaseDir;
		if ((parentPkgItem == null) || (parentPkgItem.getFile() == null) || (parentPkgItem.getFile().getClientFile() == null))
		{
			// No usable parent file: fall back to the first root-level item of the package
			assert (m_outboundPkg.getRootLevelItemCount() > 0);
			// This fallback takes the first element without checking for one: with no root-level
			// items, nextElement fails, and the assert above checks the count only when assertions
			// are enabled. Unlike the parent path, the root item's file and client file are not
			// checked for null.
			final Enumeration<?> rootLevelElems = m_outboundPkg.getRootLevelItems();
			final IDfOutboundPackageItem rootXMLPkgItem = (IDfOutboundPackageItem) rootLevelElems.nextElement();

			final String clientFullPath = rootXMLPkgItem.getFile().getClientFile().getFullPath();
			clientBaseDir = PackageProcessorUtils.getDir(clientFullPath, isClientOSWindows);
		}
		else
		{
			// Normal case: the supporting documents go next to the parent item's client file.
			final String clientFullPath = parentPkgItem.getFile().getClientFile().getFullPath();
			clientBaseDir = PackageProcessorUtils.getDir(clientFullPath, isClientOSWindows);
		}
		// The docbase name becomes a subdirectory of the base directory, joined with the client OS
		// separator convention.
		return PackageProcessorUtils.concatenatePath(clientBaseDir, docbaseName, isClientOSWindows);
	}

	@Override
	protected String getParentXMLAppName(final IDfOutboundPackageItem pkgItem)
	{
		// Returns null for an item without a parent; otherwise the parent's XML application name,
		// which needs the parent to implement IDfOutboundPackageItemInternal.
		final IDfExportPackageItem exportPkgItem = (IDfExportPackageItem) pkgItem;
		final IDfOutboundPackageItemInternal parentPkgItem = (IDfOutboundPackageItemInternal) exportPkgItem.getParent();
		if (parentPkgItem == null)
		{
			return null;
		}
		return parentPkgItem.getXMLApplicationName();
	}

	@Override
	protected boolean isReadOnly()
	{
		// Read-only comes straight from the export package setting.
		return ((IDfExportPackage) m_outboundPkg).isReadOnly();
	}

	@Override
	protected boolean isViewMode()
	{
		// The same package flag decides the view-mode request overload, the launch mode code, the
		// registry instruction round and the viewed directory used by the non-accelerated
		// postProcess.
		return ((IDfExportPackage) m_outboundPkg).shouldRecordAsViewedObjects();
	}


    // ---- members rebuilt from the AspectJ call order ----

    public ExportPackageProcessor(IDfExportOperation operation, IDfExportPackage exportPkg, IServerSession ucfSession)
    {
        // The package and session go to OutboundPackageProcessor; this class reads them back
        // through m_outboundPkg and m_ucfSession. The operation must implement
        // IDfExportOperationInternal, or the cast fails here with ClassCastException.
        super(exportPkg, ucfSession);
        m_operation = (IDfExportOperationInternal) operation;
    }

    /**
     * Must run before postProcess: it decides accelerated mode and stores the choice in
     * m_allowAcceleratedProcessing. An empty package returns right after the enter notification,
     * leaving the flag false and skipping both the OS info request and notifyExitPostProcess's
     * counterpart notifyExitPreProcess. DfException is wrapped as UCFException.
     */
    public void preProcess() throws UCFException
    {
        try
        {
            notifyEnterPreProcess();
            if (m_outboundPkg.getItemCount() == 0)
            {
                return;
            }
            // Stored on the instance because postProcess branches on the same decision.
            m_allowAcceleratedProcessing = allowAcceleratedProcessing();
            if (m_allowAcceleratedProcessing)
            {
                // The session's temp working directory is created when it is set but missing.
                File tempDir = m_ucfSession.getTempWorkingDir();
                if (tempDir != null && !tempDir.exists())
                {
                    tempDir.mkdirs();
                }
                m_ucfSession.getClientProxyFactory().getOSInfoService().isOSMacintosh();
                // The registry service is initialised before it is fetched. The operation then
                // gets a UCFClientRegistry over it, and batch updates start; postProcess ends this
                // with deinitRegistryService(true) after the accelerated work.
                m_ucfSession.getClientProxyFactory().initRegistryService();
                IRegistryService regService = m_ucfSession.getClientProxyFactory().getRegistryService();
                getOperation().registerClientRegistry(new UCFClientRegistry(regService, m_ucfSession));
                regService.startBatchUpdates();
            }
            else
            {
                // The non-accelerated path leaves all pre-processing to OutboundPackageProcessor.
                super.preProcess();
            }
            if (!wasExecutionDone())
            {
                // A GetOSInfoRequest is sent in its own execute round unless the session already
                // stands in PREPROCESS_EXECUTE; the returned iterator is not read here.
                m_ucfSession.addRequest(new GetOSInfoRequest(m_ucfSession));
                m_ucfSession.execute();
            }
            notifyExitPreProcess();
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * Fixed order of steps. Export requests and launch requests are queued and sent together in
     * one execute round. Launches for which the user picked an application are retried. The
     * returned object-id-to-client-path map is given to updateClientFileInfo. In view mode,
     * registry paths are updated and a registry instruction request is sent in a second round.
     * Each later step depends on the paths returned by the first round.
     */
    private void acceleratedModePostprocess(boolean debugMode) throws UCFException, DfException, IOException
    {
        IRequestFactory reqFactory = m_ucfSession.getRequestFactory();
        // "" when the package has no destination directory with a client file, or null when that
        // client file has no full path; items with their own client path ignore this value.
        String exportDirPath = getExportDirectoryPath(m_outboundPkg.getDestinationDirectory());
        Map<IDfOutboundPackageItem, String> itemToObjectId = createAcceleratedRequestsForPackageItems(reqFactory,
                exportDirPath, isViewMode(), m_outboundPkg.getItems(), calculateFileType(),
                m_outboundPkg.getMacResourceForkOption());
        // Launch requests go behind the export requests in the same batch, and are only added for
        // items whose request carried an object id.
        addLaunchApplicationRequestForPackageItems(itemToObjectId);
        List<IRequest> newRequests = new ArrayList<IRequest>();
        Map<String, String> clientFileNames = executeAcceleratedProcessRequest(debugMode, newRequests);
        // Retry launch requests exist only when processErrors got an application name from the
        // user.
        if (!newRequests.isEmpty())
        {
            retryLaunchWithUserAppl(newRequests);
        }
        updateClientFileInfo(clientFileNames);
        if (isViewMode())
        {
            // The registry entries get the paths the client wrote the files to.
            updateClientPathsInRegistry(clientFileNames);
            addExecuteRegistryInstructionsRequest();
            // Sends the queued registry instruction request. Its result map and any retry launches
            // it collects are dropped, but errors are still handled by processErrors, which may
            // throw.
            executeAcceleratedProcessRequest(debugMode, new ArrayList<IRequest>());
        }
    }

    /**
     * Queues a launch request for each mapped item the client should open, skipping items whose
     * value is null because no export request was made. The mode argument is 2 in view mode and 1
     * otherwise, followed by the object id. Since the map is a HashMap, the launch requests do not
     * follow package item order.
     */
    private void addLaunchApplicationRequestForPackageItems(Map<IDfOutboundPackageItem, String> itemToObjectId)
            throws TransportException, DfException
    {
        IRequestFactory reqFactory = m_ucfSession.getRequestFactory();
        for (Map.Entry<IDfOutboundPackageItem, String> entry : itemToObjectId.entrySet())
        {
            if (entry.getKey().shouldBeOpenedByClient() && entry.getValue() != null)
            {
                m_ucfSession.addRequest(reqFactory.newLaunchApplicationRequest(isViewMode() ? 2 : 1, entry.getValue()));
            }
        }
    }

    /**
     * Sends the launch requests the user chose an application for; a further "specify
     * application" or launch failure is shown to the user, not thrown.
     */
    private void retryLaunchWithUserAppl(List<IRequest> newLaunchRequests) throws UCFException
    {
        // All retry launches are queued and sent in a single execute round.
        for (IRequest request : newLaunchRequests)
        {
            m_ucfSession.addRequest(request);
        }
        for (IRequestResponseIterator it = m_ucfSession.execute(); it.hasNext();)
        {
            IResponse response = it.next().getResponse();
            for (IResponseError error : response.getErrors())
            {
                String code = error.getCode();
                // Only UCF_E_SPECIFY_APPLICATION keeps its own message key; any other code, for
                // example UCF_E_FILE_NOT_FOUND, is reported as UCF_E_INVALID_APPLICATION.
                String key = code.equals("UCF_E_SPECIFY_APPLICATION") ? "UCF_E_SPECIFY_APPLICATION"
                        : "UCF_E_INVALID_APPLICATION";
                String message = ServerFactory.getNotificationResourceBundle(m_ucfSession.getClientLocale())
                        .getFormattedString(key, new String[] {error.getMessage()});
                m_ucfSession.getNotificationMonitor().notifyEvent(key, message, INotificationMonitor.PROMPT_WARN, null);
                // The return ends the whole method at the first error of any response, so at most
                // one warning is shown and remaining responses are not examined.
                return;
            }
        }
    }

    /**
     * Handles the errors of one response. A launch that needs an application asks the user for
     * it and returns the answer; a recoverable error may be skipped or abort the processing;
     * any other error is thrown.
     */
    private String processErrors(IServerResponse response) throws UCFException
    {
        // Returns null when the response has no errors. Every error with a non-null code is logged
        // as a warning before it is classified.
        IResponseError[] errors = response.getErrors();
        if (errors == null || errors.length == 0)
        {
            return null;
        }
        String applName = null;
        for (IResponseError error : errors)
        {
            String code = error.getCode();
            // Errors without a code are ignored entirely, not even logged.
            if (code == null)
            {
                continue;
            }
            String message = error.getMessage();
            ServerFactory.getLogger().warn(this, "Client reported {0}: {1}", new String[] {code, message}, null);
            // The user is prompted through the notification monitor. The returned answer is taken
            // as the application name, and when several such errors occur, the last answer wins.
            if (code.equals("UCF_E_SPECIFY_APPLICATION"))
            {
                String text = ServerFactory.getNotificationResourceBundle(m_ucfSession.getClientLocale())
                        .getFormattedString(code, new String[] {message});
                applName = m_ucfSession.getNotificationMonitor().notifyEvent(code, text, 1, null);
                // An empty answer counts as no application chosen, so the caller builds no retry
                // launch.
                if (applName != null && applName.length() == 0)
                {
                    applName = null;
                }
                continue;
            }
            // These two codes are shown to the user as warnings and may end processing. An
            // abort-current answer throws AbortCurrentProcessingException and an abort-all answer
            // throws AbortAllProcessingException; any other answer skips the error and goes on.
            if (code.equals("UCF_E_FILE_NOT_FOUND") || code.equals("UCF_E_JNI_NATIVE_ERROR"))
            {
                String answer = m_ucfSession.getNotificationMonitor().notifyEvent(code, message, INotificationMonitor.PROMPT_WARN, null);
                if (INotificationMonitor.ABORT_CURRENT_PROCESSING.equals(answer))
                {
                    throw new AbortCurrentProcessingException();
                }
                if (INotificationMonitor.ABORT_ALL_PROCESSING.equals(answer))
                {
                    throw new AbortAllProcessingException();
                }
                continue;
            }
            // Any other code stops at once with a UCFException holding the code and message; later
            // errors in the same response are neither logged nor handled.
            throw new UCFException(code, message);
        }
        return applName;
    }

    /**
     * Generic helper whose unchecked cast to T lets a checked Throwable be thrown from the static
     * initializer without being declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T
    {
        throw (T) t;
    }
}
