/*
 * Turns an import package into server-side files, either by deferring to the inherited inbound
 * processing or, when accelerated processing is allowed, by queuing one accelerated import request
 * per file on the UCF session and consuming the responses. preProcess decides the mode and stores
 * it in m_allowAcceleratedProcessing, which postProcess later reads, so preProcess must run first
 * on the same instance. On the accelerated path, acceleratedModePreProcess sorts root items into
 * two lists, createAcceleratedRequest queues requests, and executeAcceleratedProcessRequest runs
 * them and dispatches each response by its parameter count. Local responses become downloaded
 * server files; remote responses only fill in client file metadata. Missing-file errors prompt the
 * user for another path or an abort.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.contentmover.ContentMoverFactory;
import java.io.File;
import java.io.IOException;
import java.util.Set;
import com.seldevia.operations.IDfImportOperationInternal;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.client.acs.IDfAcsTransferPreferences;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.IDfFile;
import com.seldevia.operations.IDfImportOperation;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfImportPackage;
import com.seldevia.operations.contentpackage.IDfImportPackageItem;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;
import com.seldevia.operations.contentpackage.impl.IDfContentPackageItemInternal;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.contentmover.impl.ContentMover;
import com.seldevia.ucf.server.transport.IServerSession;
import java.util.LinkedList;
import java.util.List;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.DfFormatRecognizer;
import com.seldevia.operations.contentpackage.IDfContentParking;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;
import com.seldevia.ucf.common.AbortAllProcessingException;
import com.seldevia.ucf.common.AbortCurrentProcessingException;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.transport.IResponseError;
import java.util.Locale;

/**
 * Import-specific package processor; most bookkeeping (package, session, content mover, package
 * factory, fork option) comes from InboundPackageProcessor, while this class adds the accelerated
 * request round trip and the import cleanup rules.
 */
public class ImportPackageProcessor extends InboundPackageProcessor implements IPackageProcessor
{
    /**
     * Set once by preProcess and read by postProcess; it stays false when the package is empty,
     * because preProcess returns before assigning it.
     */
    private boolean m_allowAcceleratedProcessing;

    // ---- merged from ImportPackageProcessor.2.java ----


	private static final JoinPoint.StaticPart ajc$tjp_57;
	/**
	 * Each of these join point descriptors is assigned exactly once in the static block below and
	 * is never reassigned, since every one is final.
	 */
	private static final JoinPoint.StaticPart ajc$tjp_58;
	private static final JoinPoint.StaticPart ajc$tjp_59;
	private static final JoinPoint.StaticPart ajc$tjp_0;
	private static final JoinPoint.StaticPart ajc$tjp_1;
	private static final JoinPoint.StaticPart ajc$tjp_2;
	private static final JoinPoint.StaticPart ajc$tjp_70;
	private static final JoinPoint.StaticPart ajc$tjp_71;
	private static final JoinPoint.StaticPart ajc$tjp_72;
	private static final JoinPoint.StaticPart ajc$tjp_68;
	private static final JoinPoint.StaticPart ajc$tjp_69;
	private static final JoinPoint.StaticPart ajc$tjp_66;
	private static final JoinPoint.StaticPart ajc$tjp_67;
	private static final JoinPoint.StaticPart ajc$tjp_64;
	private static final JoinPoint.StaticPart ajc$tjp_65;
	private static final JoinPoint.StaticPart ajc$tjp_62;
	private static final JoinPoint.StaticPart ajc$tjp_63;
	private static final JoinPoint.StaticPart ajc$tjp_4;
	private static final JoinPoint.StaticPart ajc$tjp_5;
	private static final JoinPoint.StaticPart ajc$tjp_8;
	private static final JoinPoint.StaticPart ajc$tjp_9;
	private static final JoinPoint.StaticPart ajc$tjp_31;
	private static final JoinPoint.StaticPart ajc$tjp_32;
	private static final JoinPoint.StaticPart ajc$tjp_33;
	private static final JoinPoint.StaticPart ajc$tjp_54;
	private static final JoinPoint.StaticPart ajc$tjp_55;
	private static final JoinPoint.StaticPart ajc$tjp_56;
	private static final JoinPoint.StaticPart ajc$tjp_49;
	private static final JoinPoint.StaticPart ajc$tjp_50;
	private static final JoinPoint.StaticPart ajc$tjp_51;
	private static final JoinPoint.StaticPart ajc$tjp_52;
	private static final JoinPoint.StaticPart ajc$tjp_53;
	private static final JoinPoint.StaticPart ajc$tjp_60;
	private static final JoinPoint.StaticPart ajc$tjp_61;
	private static final JoinPoint.StaticPart ajc$tjp_6;
	private static final JoinPoint.StaticPart ajc$tjp_7;
	private static final JoinPoint.StaticPart ajc$tjp_46;
	private static final JoinPoint.StaticPart ajc$tjp_47;
	private static final JoinPoint.StaticPart ajc$tjp_48;
	private static final JoinPoint.StaticPart ajc$tjp_41;
	private static final JoinPoint.StaticPart ajc$tjp_42;
	private static final JoinPoint.StaticPart ajc$tjp_43;
	private static final JoinPoint.StaticPart ajc$tjp_44;
	private static final JoinPoint.StaticPart ajc$tjp_45;
	private static final JoinPoint.StaticPart ajc$tjp_38;
	private static final JoinPoint.StaticPart ajc$tjp_39;
	private static final JoinPoint.StaticPart ajc$tjp_3;
	private static final JoinPoint.StaticPart ajc$tjp_34;
	private static final JoinPoint.StaticPart ajc$tjp_35;
	private static final JoinPoint.StaticPart ajc$tjp_36;
	private static final JoinPoint.StaticPart ajc$tjp_37;
	private static final JoinPoint.StaticPart ajc$tjp_40;
	private static final JoinPoint.StaticPart ajc$tjp_13;
	private static final JoinPoint.StaticPart ajc$tjp_14;
	private static final JoinPoint.StaticPart ajc$tjp_15;
	private static final JoinPoint.StaticPart ajc$tjp_29;
	private static final JoinPoint.StaticPart ajc$tjp_30;
	private static final JoinPoint.StaticPart ajc$tjp_27;
	private static final JoinPoint.StaticPart ajc$tjp_28;
	private static final JoinPoint.StaticPart ajc$tjp_25;
	private static final JoinPoint.StaticPart ajc$tjp_26;
	private static final JoinPoint.StaticPart ajc$tjp_23;
	private static final JoinPoint.StaticPart ajc$tjp_24;
	private static final JoinPoint.StaticPart ajc$tjp_21;
	private static final JoinPoint.StaticPart ajc$tjp_22;
	private static final JoinPoint.StaticPart ajc$tjp_10;
	private static final JoinPoint.StaticPart ajc$tjp_11;
	private static final JoinPoint.StaticPart ajc$tjp_12;
	private static final JoinPoint.StaticPart ajc$tjp_20;
	private static final JoinPoint.StaticPart ajc$tjp_18;
	private static final JoinPoint.StaticPart ajc$tjp_19;
	private static final JoinPoint.StaticPart ajc$tjp_16;
	private static final JoinPoint.StaticPart ajc$tjp_17;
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

	// AspectJ join point static parts for the woven call sites
	static {
		try {
			// The factory is bound to this class and its source name, so every descriptor built
			// from it reports this class as its location.
			Factory factory = new Factory("ImportPackageProcessor.java",
					Class.forName("com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor"));
			// Signature strings are dash-separated: modifiers, member name, declaring type,
			// colon-joined parameter types, parameter names, thrown exceptions and return type;
			// for example, the deleteFiles entry lists one RegistryInstructionService parameter
			// named regInstrService that throws UCFException and returns void.
			ajc$tjp_0 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-notifyEnterPreProcess-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----void-"),
					56);
			ajc$tjp_1 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-allowAcceleratedProcessing-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor---com.seldevia.ucf.common.UCFException:-boolean-"),
					59);
			// Assignments run in string order of the field names (0, 1, 10, 100, 101 …), not in
			// numeric order, so search by exact name when looking for one.
			ajc$tjp_10 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-deleteFiles-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:-regInstrService:-com.seldevia.ucf.common.UCFException:-void-"),
					92);
			ajc$tjp_100 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"),
					488);
			ajc$tjp_101 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"),
					489);
			ajc$tjp_102 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"),
					491);
			ajc$tjp_103 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"),
					491);
			ajc$tjp_104 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest----java.lang.String-"),
					491);
			ajc$tjp_105 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"),
					491);
			ajc$tjp_106 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"),
					494);
			ajc$tjp_107 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"),
					494);
			ajc$tjp_108 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest----java.lang.String-"),
					499);
			// Constructor calls use makeConstructorSig and the kind "constructor-call"; the
			// member-name field is empty because a constructor has none.
			ajc$tjp_109 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArgs:--"),
					499);
			ajc$tjp_11 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-postTransfer-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor---com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-void-"),
					93);
			// No-argument constructors leave the parameter fields empty, which is why four dashes
			// follow the class name.
			ajc$tjp_110 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortCurrentProcessingException----"), 503);
			ajc$tjp_111 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortAllProcessingException----"), 505);
			ajc$tjp_112 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"),
					513);
			ajc$tjp_113 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"),
					513);
			ajc$tjp_114 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"),
					513);
			ajc$tjp_115 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-isXML-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-java.lang.String:java.lang.String:-format:filePath:-com.seldevia.ucf.common.UCFException:-boolean-"),
					539);
			ajc$tjp_116 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"),
					546);
			ajc$tjp_12 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----void-"),
					98);
			ajc$tjp_13 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"),
					102);
			ajc$tjp_14 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"),
					132);
			ajc$tjp_15 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-isDebugMode-com.seldevia.ucf.common.util.impl.UCFUtils-com.seldevia.ucf.common.configuration.IConfigurationService:-configSrv:--boolean-"),
					132);
			ajc$tjp_16 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-cleanupLocalFiles-com.seldevia.ucf.server.contentmover.impl.ContentMover----void-"),
					159);
			ajc$tjp_17 = factory.makeSJP("method-call",
					factory.makeMethodSig("8-deleteFiles-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:-ucfSession:filePaths:-com.seldevia.ucf.common.transport.TransportException:-void-"),
					161);
			ajc$tjp_18 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArgs:--"),
					181);
			ajc$tjp_19 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"),
					191);
			ajc$tjp_2 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----com.seldevia.operations.IDfOperationInternal-"),
					62);
			ajc$tjp_20 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-setForkMgmtOption-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor---com.seldevia.ucf.common.UCFException:-void-"),
					193);
			ajc$tjp_21 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-shouldUseRemoteUpload-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----boolean-"),
					197);
			ajc$tjp_22 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-createContentMover-com.seldevia.ucf.server.contentmover.ContentMoverFactory-com.seldevia.ucf.server.transport.IServerSession:-session:--com.seldevia.fc.client.content.internal.IContentMover-"),
					201);
			ajc$tjp_23 = factory.makeSJP("method-call",
					factory.makeMethodSig("0-shouldUseRemoteUploadForParent-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-childPkgItem:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-boolean-"),
					218);
			ajc$tjp_24 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-processNewContent-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:boolean:java.util.List:java.util.List:boolean:-csFile:allowRemoteUpload:remoteFiles:csFilesToGet:isParentRemoteUploadable:-com.seldevia.ucf.common.UCFException:-void-"),
					218);
			ajc$tjp_25 = factory.makeSJP("method-call",
					factory.makeMethodSig("2-createAcceleratedRequest-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.ucf.server.transport.spi.IRequestFactory:java.util.List:java.util.List:-reqFactory:remoteFiles:csFilesToGet:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"),
					229);
			ajc$tjp_26 = factory.makeSJP("method-call",
					factory.makeMethodSig("2-executeAcceleratedProcessRequest-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-java.util.List:java.util.List:java.util.List:-pkgItems:remoteFiles:csFilesToGet:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"),
					230);
			ajc$tjp_27 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"),
					234);
			ajc$tjp_28 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-shouldRemoteUpload-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-parentItem:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-boolean-"),
					242);
			ajc$tjp_29 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-getMapFilesToUpload-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.util.List:java.util.Map:-csFiles:clPathToSvPathMap:--java.util.HashMap-"),
					250);
			ajc$tjp_3 = factory.makeSJP("method-call",
					factory.makeMethodSig("2-acceleratedModePreProcess-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor---com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"),
					66);
			ajc$tjp_30 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-getForkMgmtOption-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----java.lang.Boolean-"),
					252);
			ajc$tjp_31 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-newAcceleratedImportRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.Boolean:java.lang.Boolean:java.lang.Boolean:com.seldevia.fc.common.IDfList:-arg0:arg1:arg2:arg3:arg4:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"),
					255);
			ajc$tjp_32 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"),
					257);
			ajc$tjp_33 = factory.makeSJP("method-call",
					factory.makeMethodSig("2-generateForRemoteFiles-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-java.util.List:com.seldevia.ucf.server.transport.spi.IRequestFactory:java.lang.Boolean:-remoteFiles:reqFactory:forkMgmtReqd:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-void-"),
					261);
			ajc$tjp_34 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----com.seldevia.operations.IDfOperationInternal-"),
					269);
			ajc$tjp_35 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-getFileExtension-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:-fileName:--java.lang.String-"),
					273);
			ajc$tjp_36 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-newAcceleratedImportRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.Boolean:java.lang.Boolean:java.lang.Boolean:com.seldevia.fc.common.IDfList:-arg0:arg1:arg2:arg3:arg4:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"),
					282);
			ajc$tjp_37 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-newAcceleratedImportRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.Boolean:java.lang.Boolean:java.lang.Boolean:com.seldevia.fc.common.IDfList:-arg0:arg1:arg2:arg3:arg4:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"),
					286);
			ajc$tjp_38 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-newAcceleratedImportRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.Boolean:java.lang.Boolean:java.lang.Boolean:com.seldevia.fc.common.IDfList:-arg0:arg1:arg2:arg3:arg4:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"),
					291);
			ajc$tjp_39 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"),
					294);
			ajc$tjp_4 = factory.makeSJP("method-call",
					factory.makeMethodSig("2-checkInvalidClientPaths-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor---com.seldevia.ucf.common.UCFException:-void-"),
					68);
			ajc$tjp_40 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-getForkMgmtOption-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----java.lang.Boolean-"),
					303);
			ajc$tjp_41 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"),
					305);
			ajc$tjp_42 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"),
					305);
			ajc$tjp_43 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"),
					307);
			ajc$tjp_44 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"),
					308);
			ajc$tjp_45 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getParameterCount-com.seldevia.ucf.server.transport.IServerResponse----int-"),
					310);
			ajc$tjp_46 = factory.makeSJP("method-call",
					factory.makeMethodSig("2-processRemoteFileResponse-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:com.seldevia.ucf.server.transport.IServerResponse:com.seldevia.ucf.server.transport.IRequestResponsePair:java.lang.Boolean:-remoteFile:response:pair:forkMgmtReqd:-com.seldevia.ucf.common.UCFException:-void-"),
					313);
			ajc$tjp_47 = factory.makeSJP("method-call",
					factory.makeMethodSig("2-processLocalFileResponse-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.ucf.server.transport.IRequestResponsePair:java.util.HashMap:java.util.List:java.lang.Boolean:java.util.HashMap:-pair:oldClPathToAltCSPathMap:csFilesToGet:forkMgmtReqd:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"),
					317);
			ajc$tjp_48 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-processRecoverableErrors-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.util.Map:com.seldevia.ucf.server.transport.IServerSession:boolean:java.util.Map:-oldClPathToAltCSPathMap:ucfSession:manageMacResourceFork:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"),
					320);
			ajc$tjp_49 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-updateClientServerFiles-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.util.List:java.util.Map:-csFiles:clPathToSvPathMap:--void-"),
					322);
			ajc$tjp_5 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-notifyExitPreProcess-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----void-"),
					69);
			ajc$tjp_50 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-updateFormatForRemoteContent-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-java.util.List:java.util.Set:-pkgItems:pkgItemsForCheckinFromFile:-com.seldevia.fc.common.DfException:-void-"),
					324);
			ajc$tjp_51 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-canParkContent-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----boolean-"),
					325);
			ajc$tjp_52 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-park-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-java.util.List:com.seldevia.operations.contentpackage.IDfContentParking$Mode:-pkgItems:mode:-com.seldevia.fc.common.DfException:-void-"),
					329);
			ajc$tjp_53 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.server.transport.IServerSession----java.io.File-"),
					343);
			ajc$tjp_54 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"),
					344);
			ajc$tjp_55 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"),
					345);
			ajc$tjp_56 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"),
					349);
			ajc$tjp_57 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-processError-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.ucf.server.transport.IServerResponse:com.seldevia.ucf.server.transport.IServerSession:com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest:com.seldevia.operations.contentpackage.IDfContentPackageFactory:java.util.HashMap:java.util.List:-response:ucfSession:request:pkgFactory:oldClPathToAltCSPathMap:csFiles:-com.seldevia.ucf.common.UCFException:-void-"),
					351);
			ajc$tjp_58 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"),
					355);
			ajc$tjp_59 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
					355);
			ajc$tjp_6 = factory.makeSJP("method-call",
					factory.makeMethodSig("2-checkInvalidClientPaths-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor---com.seldevia.ucf.common.UCFException:-void-"),
					73);
			ajc$tjp_60 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-createServerFile-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:int:java.io.File:-clientPath:fileNameCtr:workingDir:-com.seldevia.ucf.common.UCFException:-java.io.File-"),
					356);
			ajc$tjp_61 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getAttachmentAsFile-com.seldevia.ucf.server.transport.IServerResponse-java.lang.String:-arg0:-com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.transport.TransportFileOutputException:-com.seldevia.ucf.common.transport.IAttachment-"),
					369);
			ajc$tjp_62 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-createServerForkFile-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:int:java.io.File:-clientPath:fileNameCtr:workingDir:-com.seldevia.ucf.common.UCFException:-java.lang.String-"),
					373);
			ajc$tjp_63 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getAttachmentAsFile-com.seldevia.ucf.server.transport.IServerResponse-java.lang.String:-arg0:-com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.transport.TransportFileOutputException:-com.seldevia.ucf.common.transport.IAttachment-"),
					374);
			ajc$tjp_64 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"),
					388);
			ajc$tjp_65 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"),
					389);
			ajc$tjp_66 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-processError-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.ucf.server.transport.IServerResponse:com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest:com.seldevia.ucf.server.transport.IServerSession:-response:request:ucfSession:-com.seldevia.ucf.common.UCFException:-java.lang.String-"),
					392);
			ajc$tjp_67 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"),
					396);
			ajc$tjp_68 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
					396);
			ajc$tjp_69 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getFormatList-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest----com.seldevia.fc.common.IDfList-"),
					398);
			ajc$tjp_7 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-notifyExitPreProcess-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----void-"),
					74);
			ajc$tjp_70 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"),
					399);
			ajc$tjp_71 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
					399);
			ajc$tjp_72 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"),
					400);
			ajc$tjp_73 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
					400);
			ajc$tjp_74 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"),
					401);
			ajc$tjp_75 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
					401);
			ajc$tjp_76 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"),
					402);
			ajc$tjp_77 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
					402);
			ajc$tjp_78 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"),
					403);
			ajc$tjp_79 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
					403);
			ajc$tjp_8 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"),
					78);
			// This descriptor records the parameter order of the RemoteFileMetadata constructor;
			// it is the order processRemoteFileResponse depends on: clsid, isUnix, len,
			// hasResFork, isDirectory, resForkLen, clientHostName.
			ajc$tjp_80 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils$RemoteFileMetadata-java.lang.String:boolean:long:boolean:boolean:long:java.lang.String:-clsid:isUnix:len:hasResFork:isDirectory:resForkLen:clientHostName:--"),
					411);
			ajc$tjp_81 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-getFileExtension-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:-fileName:--java.lang.String-"),
					414);
			ajc$tjp_82 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"),
					432);
			ajc$tjp_83 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"),
					441);
			ajc$tjp_84 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"),
					442);
			ajc$tjp_85 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest----java.lang.String-"),
					449);
			ajc$tjp_86 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"),
					458);
			ajc$tjp_87 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"),
					458);
			ajc$tjp_88 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest----java.lang.String-"),
					458);
			ajc$tjp_89 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"),
					458);
			ajc$tjp_9 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-notifyEnterPostProcess-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----void-"),
					87);
			ajc$tjp_90 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"),
					461);
			ajc$tjp_91 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"),
					461);
			ajc$tjp_92 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest----java.lang.String-"),
					466);
			ajc$tjp_93 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArgs:--"),
					466);
			ajc$tjp_94 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortCurrentProcessingException----"), 470);
			ajc$tjp_95 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortAllProcessingException----"), 472);
			ajc$tjp_96 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest----java.lang.String-"),
					477);
			ajc$tjp_97 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"),
					482);
			ajc$tjp_98 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"),
					482);
			ajc$tjp_99 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"),
					482);
		} catch (Throwable undeclared$) {
			// Class.forName and the factory calls can throw checked exceptions, which a static
			// initializer may not declare; rethrow$ throws the same Throwable unchanged instead of
			// wrapping it.
			throw rethrow$(undeclared$);
		}
	}

    // ---- merged from ImportPackageProcessor.3.java ----


    private IDfImportOperationInternal m_operation = null;

	/**
	 * Stores the operation for getOperation and getTransferPreferences; the package and session go
	 * to the superclass constructor, which must run before any field is used.
	 */
	public ImportPackageProcessor(final IDfImportOperation operation,
			final IDfImportPackage importPkg,
			final IServerSession ucfSession) {

		super(importPkg, ucfSession);
		// The cast requires the passed operation to implement IDfImportOperationInternal as well;
		// any other IDfImportOperation fails here with a ClassCastException.
		m_operation = (IDfImportOperationInternal) operation;
	}
 
	/**
	 * Chooses the processing mode and prepares server content before the import runs; DfException
	 * from any step is rethrown wrapped in UCFException.
	 */
	public void preProcess() throws UCFException {
    	try {

	    	notifyEnterPreProcess();
	    	
	    	// With zero items the method returns before notifyExitPreProcess, so enter and exit
	    	// notifications are unbalanced for an empty package, and the mode flag keeps its
	    	// default of false.
	    	if (m_inboundPkg.getItemCount() == 0)
	    		return;
	        
	        // Saved in a field rather than a local because postProcess must take the same branch
	        // that preProcess took.
	        m_allowAcceleratedProcessing = allowAcceleratedProcessing();
			if (m_allowAcceleratedProcessing) {
    			final IDfImportOperation operation = (IDfImportOperation) getOperation();
				// The operation's preferences are copied only when the package has none of its
				// own, so preferences already set on the package win; when both are null nothing
				// changes.
				if (operation.getAcsTransferPreferences() != null &&
						m_inboundPkg.getAcsTransferPreferences() == null) {
					m_inboundPkg.setAcsTransferPreferences(
							operation.getAcsTransferPreferences());
				}

				// Runs the whole accelerated round trip: requests are queued, executed and their
				// responses turned into server files before the path check that follows.
				acceleratedModePreProcess();
	            
	            //check if client paths in the package are valid on the server
	            checkInvalidClientPaths();
			} else {
				// The inherited path does the transfer; the following path check then applies to
				// both modes in the same way.
				super.preProcess();

				//check if client paths in the package are valid on the server
	            checkInvalidClientPaths();
			}
	    	// Reached only when the package has items and no exception was thrown.
	    	notifyExitPreProcess();

        } catch (DfException ex) {
        	// DfException is converted here, while UCFException and its abort subclasses from the
        	// steps above pass through unchanged.
        	throw new UCFException(ex);
        }
    }

	/**
	 * Cleans up after the import in the same mode that preProcess chose, wrapping DfException in
	 * UCFException.
	 */
	public void postProcess() throws UCFException {
    	try {

			notifyEnterPostProcess();

	    	// Empty packages skip both cleanup and notifyExitPostProcess, mirroring preProcess.
	    	if (m_inboundPkg.getItemCount() == 0)
				return;
	    	
	    	// Reads the flag left by preProcess; if preProcess was never called, the flag is false
	    	// and the inherited cleanup runs.
	    	if (m_allowAcceleratedProcessing) {
				RegistryInstructionService regInstructionsService = null;

				// Files are removed before postTransfer runs, so postTransfer does not see the
				// server copies of the imported content except in debug mode.
				deleteFiles(regInstructionsService);
				postTransfer();
	    	} else {
	    		// Non-accelerated imports use the inherited cleanup unchanged.
	    		super.postProcess();
	    	}

	    	notifyExitPostProcess();

    	} catch (DfException ex) {
    		throw new UCFException(ex);
    	}
    }
	
    /**
     * Operation type label handed to the inherited code.
     */
    protected String getOperationType() {
        return "Import";
    }

    /**
     * Returns the operation as the internal type stored by the constructor; preProcess casts it
     * back to IDfImportOperation to read ACS preferences.
     */
    protected IDfOperationInternal getOperation() {
        return m_operation;
    }
    
    /**
     * The body is empty, so for imports the package items keep the client paths they already carry
     * and the registry is not consulted.
     */
    protected void setClientFilePathFromRegistry(final List pkgItems, final IRegistryService regService)
    	throws UCFException {
	}
    
    /**
     * Deletes server copies of imported content, asks the content mover to clean its local files,
     * then deletes client files that are not kept; the argument is not read.
     */
    protected void deleteFiles(final RegistryInstructionService regInstrService)
    	throws UCFException {

    	// Package-wide default for keeping client files, read once before the loop.
    	final boolean pkgKeepLocalFile = m_inboundPkg.shouldKeepLocalFile();
    	final List filePathsToDelete = new LinkedList();
    	// In debug mode no server file is deleted, so the transferred content stays on disk for
    	// inspection; client-file deletion is unaffected by this setting.
    	final boolean isDebugMode = UCFUtils.isDebugMode(ServerFactory.getConfigurationService());
    	// Walks every item of the package, not just root-level items, unlike
    	// acceleratedModePreProcess.
    	for (IDfEnumeration e = m_inboundPkg.getItems(); e.hasMoreElements();) {
    		final IDfImportPackageItem pkgItem = (IDfImportPackageItem) e.nextElement();
    		final IDfClientServerFile csFile = pkgItem.getFile();
    		final IDfFile serverFile = csFile.getServerFile();
    		// Items without a server file contribute neither a server deletion nor a client path
    		// to delete.
    		if(serverFile == null) continue;

			if (!isDebugMode)
				serverFile.deleteFile();

			// allow api to override package keep local file
			boolean keepLocalFile = pkgKeepLocalFile;
			// Example: with the package default false and an item whose own value is set to true,
			// keepLocalFile becomes true and that client file is not added to the deletion list.
			if (((IDfContentPackageItemInternal) pkgItem).isBooleanMethodSet(5)) {
				keepLocalFile = pkgItem.shouldKeepLocalFile();
			}

			// Paths are only collected here; the actual client deletions happen in one call after
			// the loop.
			if (!keepLocalFile) {
				filePathsToDelete.add(csFile.getClientFile().getFullPath());
			}	
    	}

    	// cleanup local files
		final ContentMover mover = (ContentMover) m_inboundPkg.getContentMover();
		// The mover exists only when one was created for remote upload or set earlier; a null
		// mover is skipped, and the collected client files are still deleted afterward through the
		// session.
		if (mover != null) {
			mover.cleanupLocalFiles();
		}

    	// delete the client files that are not kept
    	PackageProcessorUtils.deleteFiles(m_ucfSession, filePathsToDelete);
    }
    
    /**
     * Preferences come from the operation, not from the package, even though preProcess may have
     * copied them into the package.
     */
    protected IDfAcsTransferPreferences getTransferPreferences() {
    	return m_operation.getAcsTransferPreferences();
    }

    // every non-directory local client file must have a server-side copy
    private void checkInvalidClientPaths() throws UCFException {
    	// Stops at the first item that fails the rule, so one UCFException reports only one
    	// missing path.
    	for (IDfEnumeration e = m_inboundPkg.getItems(); e.hasMoreElements();) {
    		final IDfImportPackageItem pkgItem = (IDfImportPackageItem) e.nextElement();
    		final IDfClientServerFile csFile = pkgItem.getFile();
    		// Directories carry no content of their own, so they never need a server copy.
    		if (csFile.isDirectory())
    			continue;
    		// Remote client files are exempt because their content is not downloaded to this
    		// server; any other non-directory with a null server file raises UCF_E_FILE_NOT_FOUND
    		// with its client path.
    		if (!(csFile.getClientFile() instanceof IDfInboundRemoteClientFile) &&
    				csFile.getServerFile() == null)
    			throw new UCFException("UCF_E_FILE_NOT_FOUND",	new String[] {
    					csFile.getClientFile().getFullPath()});
    	}
    	
    }

    // ---- merged from ImportPackageProcessor.4.java ----

    /*
     * Helper method to generate accelerated process request info from import .
     */
    private void generateForRemoteFiles(List<IDfClientServerFile> remoteFiles,
            IRequestFactory reqFactory, Boolean forkMgmtReqd)
            throws DfException, TransportException
    {
        // The operation's session is needed to look up repository formats by file extension.
        IDfOperationInternal op = this.getOperation();
        IDfSession dfSession = op.getSession();

        // Requests are queued in the order of remoteFiles, and executeAcceleratedProcessRequest
        // relies on that order to match responses back to files by index.
        Iterator<IDfClientServerFile> iter = remoteFiles.iterator();
        while (iter.hasNext())
        {
            IDfClientServerFile cs = iter.next();
            String fileName = cs.getClientFile().getFullPath();

            IServerRequest request = null;
            // The format lookup only happens for a non-empty extension; a name without one gets a
            // null format list.
            String fileExtension = PackageProcessorUtils.getFileExtension(fileName);
            if (fileExtension.length() > 0)
            {
                IDfList contentFormats = DfFormatRecognizer
                        .getFormatByExtension(fileExtension, dfSession, false);
                // Example: if the formats found for an extension include "crtext" or "text", the
                // second argument is true; a list without either, or a null list, makes it false.
                if (contentFormats != null
                        && (contentFormats.findStringIndex("crtext") != -1 || contentFormats
                                .findStringIndex("text") != -1))
                {
                    // Located content format for text and its variants
                    request = reqFactory.newAcceleratedImportRequest(fileName,
                            true, forkMgmtReqd, true, contentFormats);
                }
                else
                {
                    // We have file extension but no text content format
                    request = reqFactory.newAcceleratedImportRequest(fileName,
                            false, forkMgmtReqd, true, contentFormats);
                }
            }
            else
            {
                // no file extension, hence no format list
                request = reqFactory.newAcceleratedImportRequest(fileName,
                        false, forkMgmtReqd, true, null);
            }

            // Only non-null requests are queued, so a factory that returns null leaves a gap that
            // would shift the index matching of later responses.
            if (request != null)
            {
                // Nothing is sent yet; the session holds the request until execute is called.
                m_ucfSession.addRequest(request);
            }
        }
    }

    /*
     * Helper method to execute accelerated process request from import package
     */
    private void executeAcceleratedProcessRequest(
            List<IDfInboundPackageItem> pkgItems,
            List<IDfClientServerFile> remoteFiles,
            List<IDfClientServerFile> csFilesToGet) throws UCFException, DfException
    {
        // Client path to downloaded server file, filled by processLocalFileResponse for each
        // successful local response.
        HashMap<String, IDfServerFile> clPathToSvPathMap = new HashMap<String, IDfServerFile>();
        // Original client path to the user's replacement file, filled by processError when a
        // missing local file is replaced.
        HashMap<String, IDfClientServerFile> oldClPathToAltCSPathMap = new HashMap<String, IDfClientServerFile>();

        // Read once so every response in this batch uses the same fork setting.
        Boolean isForkMgmtReqd = getForkMgmtOption();

        // Position in remoteFiles of the next remote response; it only advances on remote
        // responses.
        int index = 0;
        // Runs every request queued on the session, local and remote ones together, and iterates
        // over request/response pairs.
        IRequestResponseIterator iter = m_ucfSession.execute();
        while (iter.hasNext())
        {
            IRequestResponsePair reqResPair = iter.next();
            IServerResponse response = reqResPair.getResponse();
            // Example: a response with six parameters is taken as remote and paired with
            // remoteFiles at the current index; one with three or fewer is handled as a local
            // download keyed by its request's client path.
            if(response.getParameterCount() > 3)
            {
                // responses with more than three parameters belong to remote files, in order
                IDfClientServerFile cs = remoteFiles.get(index++);
                // Assumes remote responses come back in the same order their requests were queued;
                // a mismatch would attach metadata to the wrong file.
                processRemoteFileResponse(cs, response, reqResPair, isForkMgmtReqd);
            }
            else
            {
                // we are processing local files
                processLocalFileResponse(reqResPair, oldClPathToAltCSPathMap, csFilesToGet, 
                            isForkMgmtReqd, clPathToSvPathMap);
            }
        }
        // Replacement paths chosen by the user are handled after the loop, so requests for them
        // are processed only after all original responses are consumed.
        PackageProcessorUtils.processRecoverableErrors(oldClPathToAltCSPathMap,
                m_ucfSession, isForkMgmtReqd, clPathToSvPathMap);

        // Update the client/server files with the server paths
        PackageProcessorUtils.updateClientServerFiles(csFilesToGet,
                clPathToSvPathMap);

        // Update formats for remote content
        Set<String> docRefContentsFolderPath = Collections.emptySet();
        // An empty set is passed, so no item is treated as checked in from a file when formats are
        // updated.
        updateFormatForRemoteContent(pkgItems, docRefContentsFolderPath);

        // Parking only applies when at least one remote file was processed; a null or empty list
        // skips it.
        if (remoteFiles != null && remoteFiles.size() > 0)
        {
            // Park the remote content if the operation allows it
            if (canParkContent())
            {
                // Transactional packages park with ACS only; otherwise BOCS only.
                IDfContentParking.Mode mode = (m_inboundPkg.useTransaction() ? IDfContentParking.Mode.ACS_ONLY
                        : IDfContentParking.Mode.BOCS_ONLY);
                // All root items collected in pkgItems are passed, not just those that were
                // remote.
                park(pkgItems, mode);
            }
        }
    }

    // ---- merged from ImportPackageProcessor.5.java ----


	private void processRemoteFileResponse(IDfClientServerFile remoteFile, IServerResponse response, IRequestResponsePair requestResponsePair, Boolean forkMgmtReqd)
			throws UCFException {
		try {
			// The cast requires every request that produced a remote-shaped response to be an
			// accelerated import request.
			IAcceleratedImportRequest importRequest = (IAcceleratedImportRequest) requestResponsePair.getRequest();

			// On client errors the path comes from the error handler, otherwise from the first response parameter
			int length = response.getErrorCount();
			// On error the path comes from processError, which either returns the user's
			// replacement path or throws, so the metadata reads below run only with a usable path.
			if (length > 0) {
				String clientName = processError(response, importRequest, this.m_ucfSession);
				remoteFile.getClientFile().setFullPath(clientName);
			} else
				remoteFile.getClientFile().setFullPath((String) response.getParameters()[0].getValue());
			// The format list sent with the request (null when the file had no extension) feeds
			// the default-format choice.
			IDfList formats = importRequest.getFormatList();

			IParameter[] paramList = response.getParameters();
			// Parameter 1 is the class id, 2 the length, 3 the text format, 4 the resource fork
			// length and 5 the client host name; lengths must arrive as Long or the cast fails.
			String clsid = (String) paramList[1].getValue();

			paramList = response.getParameters();
			long len = ((Long) paramList[2].getValue()).longValue();

			paramList = response.getParameters();
			String txtFormat = (String) paramList[3].getValue();

			paramList = response.getParameters();
			long resForkLen = ((Long) paramList[4].getValue()).longValue();

			paramList = response.getParameters();
			String clientHostName = (String) paramList[5].getValue();

			// Example: a text format of "UNIX" gives isDos false, so isUnix is passed as true;
			// "NONE" or "DOS" give isUnix false.
			boolean isDos = txtFormat.equals("NONE") || txtFormat.equals("DOS");

			// The sentinel "-1" from the client is turned into a null class id before it reaches
			// the format recognizer.
			if (clsid.equals("-1"))
				clsid = null;
			// This value is passed in the isDirectory position of the metadata constructor, so
			// remote files are always described as non-directories.
			Boolean forkExists = Boolean.valueOf(false);
			// hasResFork is the fork-management option, not a per-file answer from the client.
			PackageProcessorUtils.RemoteFileMetadata dataFromClient = new PackageProcessorUtils.RemoteFileMetadata(clsid, !isDos, len, forkMgmtReqd, forkExists, resForkLen,
					clientHostName);
			// The extension is taken after any replacement path was set, so a replacement file's
			// extension drives the format choice.
			String fileExtension = PackageProcessorUtils.getFileExtension(remoteFile.getClientFile().getFullPath());
			String defFormat = DfFormatRecognizer.getDefaultFormat(formats, dataFromClient, fileExtension);
			// When no format can be determined, "unknown" is stored rather than null.
			if (defFormat == null) {
				defFormat = "unknown";
			}
			// Requires the client file to be an inbound remote client file, which is the kind
			// placed in remoteFiles.
			IDfInboundRemoteClientFile clientFile = (IDfInboundRemoteClientFile) remoteFile.getClientFile();
			clientFile.setDefaultFormat(defFormat);
			clientFile.setLength(len);
			// Unboxing requires forkMgmtReqd to be non-null here, unlike processLocalFileResponse,
			// which checks for null.
			clientFile.setHasResourceFork(forkMgmtReqd.booleanValue());
			clientFile.setIsDirectory(false);
			// Marks the file as not a directory regardless of what the client reported.
			clientFile.setResourceForkLength(resForkLen);

			clientFile.setClientHostName(clientHostName);
		} catch (DfException e) {
			// Format-recognizer failures surface as UCFException to the response loop.
			throw new UCFException(e);
		}
	}

    // ---- merged from ImportPackageProcessor.6.java ----

    public static void processError(IServerResponse serverResponse, IServerSession session, IAcceleratedImportRequest acceleratedImportRequest, IDfContentPackageFactory factory, HashMap<String, IDfClientServerFile> partialUnloadPathMap,
            List<IDfClientServerFile> clientServerFiles)
            throws UCFException
        {
			// Only the first error of the response is examined; any further errors are not read.
			IResponseError[] responseErrors = serverResponse.getErrors();
			IResponseError responseError = responseErrors[0];
			String errorCode = responseError.getCode();
			// Only a missing file gets special handling; any other code is thrown at the end with
			// the client's code and message.
			if (errorCode.equals("UCF_E_FILE_NOT_FOUND"))
			{
			    // A missing file that is an unreferenced entity of the package is not a failure
			    boolean isPartialFile = false;
			    // Compares against every file being imported and stops at the first match.
			    for (Iterator iter = clientServerFiles.iterator(); iter.hasNext();)
			    {
			        IDfClientServerFile fileBeingImported = (IDfClientServerFile)iter.next();
			        String currentFileName = fileBeingImported.getClientFile().getFullPath();
			        // Paths are compared ignoring case; example: a request for "C:\A.XML" matches
			        // a file whose path is "c:\a.xml" if that file is an unreferenced entity.
			        isPartialFile = currentFileName.equalsIgnoreCase(acceleratedImportRequest.getSourceFilePath()) && fileBeingImported.isEntity() && !fileBeingImported.isEntityReferenced();
			        if (isPartialFile)
			            break;
			    }
			
			    // Such a file is skipped without prompting the user or recording anything.
			    if (isPartialFile)
			        return;
			    Locale clientLocale = session.getClientLocale();
			    // The message is built in the client's locale so the prompt reads in the user's
			    // language.
			    IAggregateResourceBundle notificationResourceBundle = ServerFactory.getNotificationResourceBundle(clientLocale);
			    String message = notificationResourceBundle.getFormattedString("UCF_I_FILE_NOT_FOUND", new String[] {
			        acceleratedImportRequest.getSourceFilePath()
			    });
			    INotificationMonitor monitor = session.getNotificationMonitor();
			    // The monitor's answer decides the outcome: an abort keyword, a replacement path,
			    // or nothing.
			    String response = monitor.notifyEvent("UCF_I_FILE_NOT_FOUND", message, INotificationMonitor.PROMPT_FILE_PATH, null);
			    // Null and empty answers both fall through to the UCF_E_FILE_NOT_FOUND exception
			    // below.
			    if (response != null && response.length() != 0)
			    {
			        // Abort keywords are checked before the answer is treated as a path, so a file
			        // literally named with an abort keyword cannot be chosen.
			        if (response.equals("AbortCurrentProcessing"))
			            throw new AbortCurrentProcessingException();
			        if (response.equals("AbortAllProcessing"))
			            throw new AbortAllProcessingException();
			        // Any other answer is the client path of a replacement file
			        IDfClientServerFile alternateFile = factory.newClientServerFile();
			        // The replacement is keyed by the original request path, so
			        // processRecoverableErrors can link it back to the file that was missing; a
			        // second error for the same path replaces the earlier entry.
			        alternateFile.setClientFile(s_pkgFactory.newClientFile(response));
			        partialUnloadPathMap.put(acceleratedImportRequest.getSourceFilePath(), alternateFile);
			        return;
			    }
			    // The user gave no answer, so the missing file becomes a hard failure naming the
			    // original path.
			    throw new UCFException("UCF_E_FILE_NOT_FOUND", new String[] {
			        acceleratedImportRequest.getSourceFilePath()
			    });
			}
			// Non-missing-file errors keep the client's code and message.
			throw new UCFException(responseError.getCode(), responseError.getMessage());
        }

    // ---- members rebuilt from the AspectJ call order ----

    private void acceleratedModePreProcess() throws UCFException, DfException
    {
        // Fork management must be set before the requests are built, because
        // createAcceleratedRequest and executeAcceleratedProcessRequest read it through
        // getForkMgmtOption.
        IRequestFactory reqFactory = m_ucfSession.getRequestFactory();
        setForkMgmtOption();
        List<IDfClientServerFile> remoteFiles = new LinkedList<IDfClientServerFile>();
        // Decided once for the whole package; each item must also pass
        // shouldUseRemoteUploadForParent to be uploaded remotely.
        boolean allowRemoteUpload = shouldUseRemoteUpload();
        // A content mover is created only when remote upload is possible and none is attached yet;
        // deleteFiles later uses it to clean local files.
        if (allowRemoteUpload && m_inboundPkg.getContentMover() == null)
        {
            m_inboundPkg.setContentMover(ContentMoverFactory.createContentMover(m_ucfSession));
        }
        List<IDfClientServerFile> localFiles = new LinkedList<IDfClientServerFile>();
        List<IDfInboundPackageItem> pkgItems = new LinkedList<IDfInboundPackageItem>();
        // Only root-level items are examined; every root item is added to pkgItems even when its
        // file is skipped.
        for (IDfEnumeration e = m_inboundPkg.getRootLevelItems(); e.hasMoreElements();)
        {
            IDfInboundPackageItem item = (IDfInboundPackageItem) e.nextElement();
            pkgItems.add(item);
            IDfClientServerFile csFile = item.getFile();
            // Items without a file, without a client file, or pointing at a directory produce no
            // request.
            if (csFile == null || csFile.getClientFile() == null || csFile.isDirectory())
            {
                continue;
            }
            // Short-circuit: the per-item check is skipped entirely when remote upload is off for
            // the package.
            boolean remote = allowRemoteUpload && shouldUseRemoteUploadForParent(item);
            // The inherited method places each file in one of the two lists, which become the
            // local and remote request sets below.
            processNewContent(csFile, remote, localFiles, remoteFiles, false);
        }
        try
        {
            // Requests must be queued before executeAcceleratedProcessRequest calls execute;
            // swapping the two calls would execute an empty batch.
            createAcceleratedRequest(reqFactory, remoteFiles, localFiles);
            executeAcceleratedProcessRequest(pkgItems, remoteFiles, localFiles);
        }
        catch (DfException e)
        {
            // DfException from queuing or execution is wrapped; UCFException passes through as is.
            throw new UCFException(e);
        }
    }

    /** One AcceleratedImport per distinct local file, then one per remote file. */
    private void createAcceleratedRequest(IRequestFactory reqFactory, List<IDfClientServerFile> remoteFiles,
                                          List<IDfClientServerFile> csFilesToGet) throws UCFException, DfException
    {
        // Logs the number of remote files only when there is at least one.
        if (!remoteFiles.isEmpty())
        {
            ServerFactory.getLogger().debug(this, "Remote upload of {0} files", new String[] {String.valueOf(remoteFiles.size())}, null);
        }
        // The returned map is keyed by client path, so two package files with the same client path
        // yield one request and one download.
        HashMap<String, IDfServerFile> toGet = PackageProcessorUtils.getMapFilesToUpload(csFilesToGet,
                new HashMap<String, IDfServerFile>());
        Boolean forkMgmt = getForkMgmtOption();
        // HashMap iteration order is unspecified, which is harmless here because local responses
        // are matched by the client path stored in their request, not by position.
        for (String clientPath : toGet.keySet())
        {
            // Local requests pass FALSE and a null format list where remote requests pass TRUE and
            // formats, giving the client different instructions for each kind.
            IServerRequest request = reqFactory.newAcceleratedImportRequest(clientPath, Boolean.FALSE, forkMgmt,
                    Boolean.FALSE, null);
            m_ucfSession.addRequest(request);
        }
        // Remote requests are queued after all local ones, each in remoteFiles order.
        generateForRemoteFiles(remoteFiles, reqFactory, forkMgmt);
    }

    /**
     * Downloads one local file's content into the session working directory and records it by
     * client path, or sends an error to processError.
     */
    private void processLocalFileResponse(IRequestResponsePair pair, HashMap<String, IDfClientServerFile> oldClPathToAltCSPathMap,
                                          List<IDfClientServerFile> csFilesToGet, Boolean forkMgmtReqd,
                                          HashMap<String, IDfServerFile> clPathToSvPathMap) throws UCFException
    {
        // All downloaded files and fork files are created under this directory.
        File workingDir = m_ucfSession.getTempWorkingDir();
        IAcceleratedImportRequest request = (IAcceleratedImportRequest) pair.getRequest();
        IServerResponse response = pair.getResponse();
        try
        {
            // On error nothing is downloaded: processError either records a replacement, returns
            // silently for an unreferenced entity, or throws.
            if (response.getErrorCount() > 0)
            {
                processError(response, m_ucfSession, request, s_pkgFactory, oldClPathToAltCSPathMap, csFilesToGet);
                return;
            }
            // Parameter 0 of the request is the client path it was built with, which is the key
            // used in clPathToSvPathMap.
            String clientPath = (String) request.getParameters()[0].getValue();
            // The counter is post-incremented, so each server file gets a new value; example:
            // starting at 100, the first file uses 100 and the counter becomes 101.
            File serverFile = PackageProcessorUtils.createServerFile(clientPath, m_fileNameCtr++, workingDir);
            String serverPath;
            try
            {
                // Canonical path is preferred; if resolving it fails with IOException, the
                // absolute path is used instead.
                serverPath = serverFile.getCanonicalPath();
            }
            catch (IOException e)
            {
                serverPath = serverFile.getAbsolutePath();
            }
            IDfServerFile serverDfFile = s_pkgFactory.newServerFile(serverPath);
            // Writes the response attachment to the path chosen above, so the server file object
            // and the bytes on disk share one path.
            response.getAttachmentAsFile(serverPath);
            // Fork data is fetched only when the option is non-null and true; example: with the
            // counter at 101, the fork file uses 101 and the next file 102.
            if (forkMgmtReqd != null && forkMgmtReqd.booleanValue())
            {
                String resForkPath = PackageProcessorUtils.createServerForkFile(clientPath, m_fileNameCtr++, workingDir);
                response.getAttachmentAsFile(resForkPath);
                serverDfFile.setMacResourcePath(resForkPath);
            }
            // A later response for the same client path overwrites the earlier entry.
            clPathToSvPathMap.put(clientPath, serverDfFile);
        }
        catch (TransportException e)
        {
            // Transport failures while writing attachments are wrapped as UCFException.
            throw new UCFException(e);
        }
    }

    /**
     * Error of a remote file's AcceleratedImport: for a missing file the user may give another
     * path (returned) or abort; other errors are thrown.
     */
    public static String processError(IServerResponse serverResponse, IAcceleratedImportRequest request,
                                      IServerSession session) throws UCFException
    {
        // Only the first error of the response is examined.
        IResponseError responseError = serverResponse.getErrors()[0];
        if (responseError.getCode().equals("UCF_E_FILE_NOT_FOUND"))
        {
            // The prompt text is formatted in the client's locale with the request's source path
            // as its argument.
            String message = ServerFactory.getNotificationResourceBundle(session.getClientLocale())
                    .getFormattedString("UCF_I_FILE_NOT_FOUND", new String[] {request.getSourceFilePath()});
            String response = session.getNotificationMonitor().notifyEvent("UCF_I_FILE_NOT_FOUND", message, INotificationMonitor.PROMPT_FILE_PATH, null);
            // Unlike the other processError, an unanswered prompt fails at once here; there is no
            // unreferenced-entity check for remote files.
            if (response == null || response.length() == 0)
            {
                throw new UCFException("UCF_E_FILE_NOT_FOUND", new String[] {request.getSourceFilePath()});
            }
            // Abort keywords are matched exactly and take priority over using the answer as a
            // path.
            if (response.equals("AbortCurrentProcessing"))
            {
                throw new AbortCurrentProcessingException();
            }
            if (response.equals("AbortAllProcessing"))
            {
                throw new AbortAllProcessingException();
            }
            // The answer is returned as the new full client path, which processRemoteFileResponse
            // stores before reading metadata.
            return response;
        }
        // Every other error code is rethrown with the client's code and message.
        throw new UCFException(responseError.getCode(), responseError.getMessage());
    }

    /**
     * Delegates to the inherited shouldRemoteUpload for the given item; acceleratedModePreProcess
     * only calls it when remote upload is allowed for the whole package.
     */
    boolean shouldUseRemoteUploadForParent(IDfInboundPackageItem pkgItem) throws UCFException, DfException
    {
        return shouldRemoteUpload(pkgItem);
    }

    /**
     * Left empty, so an import never adds items to the check-in-from-file set.
     */
    protected void addToCheckinFromFileList(IDfInboundPackageItem pkgItem, Set checkinFromFileItems)
    {
        // an import always brings the client file
    }

    /**
     * Shared by every processLocalFileResponse call on this instance and never reset, so values
     * keep rising across responses.
     */
    private int m_fileNameCtr = 100;

    /**
     * The cast to T is unchecked and erased, so the throwable is thrown as-is; the
     * RuntimeException return type only lets callers write throw rethrow$(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T
    {
        throw (T) t;
    }
}
