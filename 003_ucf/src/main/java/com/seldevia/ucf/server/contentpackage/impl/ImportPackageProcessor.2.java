package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Extends the inbound processor for imports. Every call this class makes to its own hooks, to
 * transport objects and to helper utilities is described by one static join point part, so advice
 * can tell the call sites apart.
 */
public class ImportPackageProcessor extends InboundPackageProcessor implements IPackageProcessor{

	/**
	 * The fields are static final, so each one must be assigned exactly once in the static
	 * initializer below. Their order here does not matter; only the assignment matters.
	 */
	private static final JoinPoint.StaticPart ajc$tjp_57;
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

	// AspectJ join point static parts for the woven call sites
	static {
		try {
			// The Factory is bound to the source file name and to this class. Each static part it
			// creates reports that file and class as its location. Class.forName loads the class
			// by its fully qualified name, so the string must change if the class is renamed or
			// moved to another package.
			Factory factory = new Factory("ImportPackageProcessor.java",
					Class.forName("com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor"));
			// makeSJP takes three things: the join point kind ("method-call" or
			// "constructor-call"), a signature, and the position in the source file that is
			// reported for that call. Two calls on the same source position, such as the four
			// parts at 491, are still separate join points, one for each call made there.
			ajc$tjp_0 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-notifyEnterPreProcess-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor----void-"),
					56);
			// A method signature string has dash-separated fields: modifiers as hex bits, name,
			// declaring type, parameter types, parameter names, thrown exceptions and return type.
			// Here "4" is protected, there are no parameters, UCFException is thrown and the
			// return type is boolean.
			ajc$tjp_1 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-allowAcceleratedProcessing-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor---com.seldevia.ucf.common.UCFException:-boolean-"),
					59);
			// Parameter types and parameter names are colon-separated lists in matching order.
			// Here the single type RegistryInstructionService is paired with the single name
			// regInstrService.
			ajc$tjp_10 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-deleteFiles-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:-regInstrService:-com.seldevia.ucf.common.UCFException:-void-"),
					92);
			// The hex modifier "601" is 0x400 abstract, 0x200 interface and 0x1 public, which is
			// how interface methods such as IServerResponse.getErrors are encoded. "[L...;" is the
			// JVM name for an array type, here an array of IResponseError.
			ajc$tjp_100 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"),
					488);
			ajc$tjp_101 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"),
					489);
			ajc$tjp_102 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"),
					491);
			// The hex modifier "9" is 0x8 static plus 0x1 public, used for static factory and
			// utility calls such as ServerFactory.getNotificationResourceBundle.
			ajc$tjp_103 = factory.makeSJP("method-call",
					factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"),
					491);
			ajc$tjp_104 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest----java.lang.String-"),
					491);
			// Interface methods without visible parameter names use placeholders such as arg0 and
			// arg1. The counts must still match the types list: here there are two names for
			// String and Object[].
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
			// A constructor signature leaves the name field empty, which gives the double dash
			// after the modifiers. The type that follows is the class being constructed. The same
			// UCFException(String, Object[]) constructor is recorded again at other call sites,
			// each with its own static part.
			ajc$tjp_109 = factory.makeSJP("constructor-call",
					factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArgs:--"),
					499);
			ajc$tjp_11 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-postTransfer-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor---com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-void-"),
					93);
			// A constructor with no arguments has empty parameter type, name and exception fields.
			// That gives the run of four dashes before the closing parenthesis. The source
			// position is passed on the same source line here, but it has the same meaning as
			// elsewhere.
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
			// The hex modifier "8" is static only, with no access bits, meaning package-private.
			// PackageProcessorUtils.deleteFiles is therefore called within this package. If it
			// becomes public, the string must change to "9" to keep matching.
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
			// The hex modifier "0" means no modifiers, that is package-private and not static. Two
			// exceptions are separated by a colon in the exceptions field: UCFException and
			// DfException.
			ajc$tjp_23 = factory.makeSJP("method-call",
					factory.makeMethodSig("0-shouldUseRemoteUploadForParent-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-childPkgItem:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-boolean-"),
					218);
			// Five parameter types are matched by five names in the same order: csFile,
			// allowRemoteUpload, remoteFiles, csFilesToGet and isParentRemoteUploadable. A
			// mismatch between the two lists would give a signature that cannot be parsed
			// consistently.
			ajc$tjp_24 = factory.makeSJP("method-call",
					factory.makeMethodSig("4-processNewContent-com.seldevia.ucf.server.contentpackage.impl.ImportPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:boolean:java.util.List:java.util.List:boolean:-csFile:allowRemoteUpload:remoteFiles:csFilesToGet:isParentRemoteUploadable:-com.seldevia.ucf.common.UCFException:-void-"),
					218);
			// The hex modifier "2" is private. This call and the next are made on neighbouring
			// source positions, 229 and 230, one to create the accelerated request and one to
			// execute it, so advice sees them in that order.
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
			// newAcceleratedImportRequest is recorded at four call sites: 255, 282, 286 and 291.
			// Each one needs its own static part, because a join point is identified by its call
			// site and not only by the method it calls.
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
			// HashMap appears in the signature as the declared parameter type. If the method is
			// changed to take Map, this string must change to match.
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
			// The parameter type IDfContentParking$Mode uses the binary name with "$", because
			// Mode is a nested type. Writing it with a dot here would not name the same type.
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
			// There are two processError overloads, recorded at 351 and 392. They differ in
			// parameter list and return type, void here and String at 392, so the full signature
			// is what tells them apart.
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
			// createServerFile and createServerForkFile take the same parameters (clientPath,
			// fileNameCtr, workingDir) but return File and String respectively. The return type
			// field must match each one exactly.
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
			// On each of the positions 396 to 403, getParameters and getValue are recorded as a
			// pair. That is one pair for each response parameter read at that position, so one
			// source position holds two join points.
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
			// The constructor of the nested class RemoteFileMetadata takes seven values. Their
			// types (String, boolean, long, boolean, boolean, long, String) line up by position
			// with the names clsid through clientHostName.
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
			// Any Throwable raised while building the parts, including a ClassNotFoundException
			// from Class.forName, is passed to rethrow$. The static initializer then ends
			// abruptly, so the class cannot be initialized and none of the static parts can be
			// used.
			throw rethrow$(undeclared$);
		}
	}

}
