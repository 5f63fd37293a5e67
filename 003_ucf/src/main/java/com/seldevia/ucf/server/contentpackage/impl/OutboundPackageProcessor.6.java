package com.seldevia.ucf.server.contentpackage.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Abstract base for outbound package processing; this class body holds only the static join-point
 * descriptors for AspectJ call sites.
 */
abstract class OutboundPackageProcessor extends PackageProcessor {
	/**
	 * Each field is one AspectJ join-point static part, assigned once in the static initializer
	 * and never reassigned. Index N here must match the index the call site uses.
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

	// Builds the join-point descriptors for the class's woven call sites; the factory numbers them in this order.
	static {
		try {
			// Every descriptor made below is bound to this source file name and this class. The
			// Class.forName lookup is inside the try because it declares ClassNotFoundException,
			// so any failure is routed to the catch below.
			Factory factory = new Factory("OutboundPackageProcessor.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor"));
			// The last argument of makeSJP is the source line of the call. The signature string
			// packs modifiers, name, declaring type, parameter types, parameter names, thrown
			// types and return type, separated by dashes.
			ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.server.transport.IServerSession----java.io.File-"), 70);
			ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 71);
			// Assignments follow the string order of the field names (0, 1, 10, 100, 101 ...), not
			// numeric order. New entries must be keyed by index, not by position in this block.
			ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("2-setPropertiesOnPackageItems-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSession:-dfcSession:-com.seldevia.fc.common.DfException:-void-"), 92);
			// Several descriptors can share one source line when one expression makes more than
			// one call. Here two getters and the OS check are all on 529.
			ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("601-getInvocationLocation-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 529);
			ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOS-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 529);
			// Constructor calls use makeConstructorSig and the "constructor-call" kind. The same
			// UCFException(Throwable) constructor gets a separate descriptor for each throw site.
			ajc$tjp_102 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 542);
			// The same method can appear under many indices, one per call site. getDFCSession
			// alone is registered for many different lines.
			ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 552);
			ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("1-getContainmentIds-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.common.IDfId:-objId:-com.seldevia.fc.common.DfException:-java.util.List-"), 558);
			ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 562);
			ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 564);
			ajc$tjp_107 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 583);
			ajc$tjp_108 = factory.makeSJP("method-call", factory.makeMethodSig("9-serializePackageToByteArray-com.seldevia.ucf.server.contentpackage.impl.PackageSerializerUtils-com.seldevia.operations.contentpackage.IDfExportPackage:boolean:-pkg:serializeIsDirtyOnly:-com.seldevia.ucf.common.UCFException:-[B-"), 588);
			ajc$tjp_109 = factory.makeSJP("method-call", factory.makeMethodSig("9-serializePackageToByteArray-com.seldevia.ucf.server.contentpackage.impl.PackageSerializerUtils-com.seldevia.operations.contentpackage.IDfCheckoutPackage:boolean:-pkg:serializeIsDirtyOnly:-com.seldevia.ucf.common.UCFException:-[B-"), 590);
			ajc$tjp_11 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 96);
			ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("601-serializeContentAnalysisRegistryToByteArray-com.seldevia.ucf.server.componentregistry.IServerContentAnalysisComponentRegistryService---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-[B-"), 592);
			ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 594);
			// The parameter names arg0..arg4 are recorded as they appear in the interface
			// signature. They must stay in step with that method, or the signature will not match.
			ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("601-newExecuteOutboundPostProcessingRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.io.ByteArrayInputStream:java.lang.String:int:java.io.ByteArrayInputStream:int:-arg0:arg1:arg2:arg3:arg4:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.requests.spi.IExecuteOutboundPostProcessingRequest-"), 600);
			ajc$tjp_113 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 600);
			ajc$tjp_114 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 603);
			ajc$tjp_115 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 604);
			ajc$tjp_116 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 604);
			ajc$tjp_117 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 605);
			ajc$tjp_118 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 607);
			ajc$tjp_119 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 608);
			ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 111);
			ajc$tjp_120 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 608);
			// These share line 608 with getCode and getMessage, which shows the error code and
			// message are read and wrapped in one statement.
			ajc$tjp_121 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 608);
			ajc$tjp_122 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 628);
			ajc$tjp_123 = factory.makeSJP("method-call", factory.makeMethodSig("2-isSimpleExportOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 650);
			ajc$tjp_124 = factory.makeSJP("method-call", factory.makeMethodSig("2-populateOptimizeViewCandidates-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfEnumeration:-pkgItemsEnum:--java.util.List-"), 653);
			ajc$tjp_125 = factory.makeSJP("method-call", factory.makeMethodSig("2-getDeduplicatedPkgItemMapping-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-java.util.Map-"), 655);
			ajc$tjp_126 = factory.makeSJP("method-call", factory.makeMethodSig("2-addOptimizeViewRequest-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:-deDupedIdToPackageItemMap:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-void-"), 657);
			ajc$tjp_127 = factory.makeSJP("method-call", factory.makeMethodSig("2-executeOptimizeViewRequest-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:-idToPackageItemMap:-com.seldevia.ucf.common.UCFException:-void-"), 659);
			ajc$tjp_128 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 664);
			ajc$tjp_129 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 671);
			ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("2-shouldPatchParentWithAlreadyCheckedoutChild-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 112);
			ajc$tjp_130 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 671);
			ajc$tjp_131 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 673);
			ajc$tjp_132 = factory.makeSJP("method-call", factory.makeMethodSig("2-processResponse-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:com.seldevia.ucf.server.transport.IRequestResponsePair:-idToPackageItemMap:pair:-com.seldevia.ucf.common.UCFException:-void-"), 673);
			ajc$tjp_133 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 680);
			ajc$tjp_134 = factory.makeSJP("method-call", factory.makeMethodSig("2-assertHasNoErrors-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.ucf.server.transport.IServerResponse:-response:-com.seldevia.ucf.common.UCFException:-void-"), 681);
			ajc$tjp_135 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"), 683);
			ajc$tjp_136 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 683);
			ajc$tjp_137 = factory.makeSJP("method-call", factory.makeMethodSig("9-getString-com.seldevia.ucf.common.transport.utils.ParamUtils-com.seldevia.ucf.common.transport.IParameter:-param:--java.lang.String-"), 683);
			ajc$tjp_138 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 685);
			ajc$tjp_139 = factory.makeSJP("method-call", factory.makeMethodSig("9-getBoolean-com.seldevia.ucf.common.transport.utils.ParamUtils-com.seldevia.ucf.common.transport.IParameter:-param:--java.lang.Boolean-"), 685);
			ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("2-identifyItemsForOptimizeCheckout-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.Map:com.seldevia.fc.client.IDfSession:-pkgItem:filePathToPackageItemMap:dfcSession:-com.seldevia.fc.common.DfException:-void-"), 113);
			ajc$tjp_140 = factory.makeSJP("method-call", factory.makeMethodSig("2-setPkgItemProperties-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.ucf.server.transport.IServerResponse:com.seldevia.operations.contentpackage.IDfOutboundPackageItem:boolean:-response:pkgItem:viewOptimized:--void-"), 686);
			ajc$tjp_141 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 695);
			ajc$tjp_142 = factory.makeSJP("method-call", factory.makeMethodSig("9-getString-com.seldevia.ucf.common.transport.utils.ParamUtils-com.seldevia.ucf.common.transport.IParameter:-param:--java.lang.String-"), 695);
			ajc$tjp_143 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 702);
			ajc$tjp_144 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 704);
			ajc$tjp_145 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 705);
			ajc$tjp_146 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 705);
			ajc$tjp_147 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 705);
			ajc$tjp_148 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 714);
			ajc$tjp_149 = factory.makeSJP("method-call", factory.makeMethodSig("a-getContentIdentifier-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-pkgItem:--java.lang.String-"), 726);
			ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("2-isVDM-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:-sysObj:-com.seldevia.fc.common.DfException:-boolean-"), 114);
			ajc$tjp_150 = factory.makeSJP("method-call", factory.makeMethodSig("2-shouldOptimizeView-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.lang.String:-pkgItem:contentIdentifier:--boolean-"), 726);
			ajc$tjp_151 = factory.makeSJP("method-call", factory.makeMethodSig("a-isDuplicatePkgItem-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-idToPackageItemMap:pkgItem:--boolean-"), 729);
			ajc$tjp_152 = factory.makeSJP("method-call", factory.makeMethodSig("a-addPkgItem-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-idToPackageItemMap:pkgItem:--void-"), 732);
			ajc$tjp_153 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 762);
			ajc$tjp_154 = factory.makeSJP("method-call", factory.makeMethodSig("404-isViewMode-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 772);
			ajc$tjp_155 = factory.makeSJP("method-call", factory.makeMethodSig("a-getContentIdentifier-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-pkgItem:--java.lang.String-"), 774);
			ajc$tjp_156 = factory.makeSJP("method-call", factory.makeMethodSig("a-getFakeContentIdentifierIfNeeded-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:-contentIdentifier:--java.lang.String-"), 774);
			ajc$tjp_157 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-com.seldevia.ucf.server.transport.IServerSession:java.lang.String:int:java.lang.String:java.lang.String:-session:objectId:vStamp:format:contentIdentifier:--"), 774);
			ajc$tjp_158 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-com.seldevia.ucf.server.transport.IServerSession:java.lang.String:int:java.lang.String:java.lang.String:java.lang.String:java.lang.String:-session:objectId:vStamp:format:docbaseName:docbaseUser:applicationName:--"), 780);
			ajc$tjp_159 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 785);
			ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperationType-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----java.lang.String-"), 127);
			ajc$tjp_160 = factory.makeSJP("method-call", factory.makeMethodSig("404-isViewMode-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 796);
			ajc$tjp_161 = factory.makeSJP("method-call", factory.makeMethodSig("2-addAppSupportDocForCheckout-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.List:-pkgItem:pkgItems:--void-"), 803);
			ajc$tjp_162 = factory.makeSJP("method-call", factory.makeMethodSig("404-isViewMode-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 817);
			ajc$tjp_163 = factory.makeSJP("method-call", factory.makeMethodSig("a-isAcsRequest-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:-contentIdentifier:--boolean-"), 822);
			ajc$tjp_164 = factory.makeSJP("method-call", factory.makeMethodSig("2-shouldOptimizeDownload-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-pkgItem:--boolean-"), 822);
			// The declared exception list, here ConfigurationException, is part of the signature
			// string. Changing the throws clause of the target method requires updating this
			// entry.
			ajc$tjp_165 = factory.makeSJP("method-call", factory.makeMethodSig("2-isEligibleForOptimizedDownload-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-long:-fileSize:-com.seldevia.ucf.common.configuration.ConfigurationException:-boolean-"), 838);
			ajc$tjp_166 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFRuntimeException-java.lang.Throwable:-cause:--"), 844);
			ajc$tjp_167 = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 852);
			ajc$tjp_168 = factory.makeSJP("method-call", factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.server.configuration.IServerConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 852);
			ajc$tjp_169 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"), 855);
			ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 127);
			ajc$tjp_170 = factory.makeSJP("method-call", factory.makeMethodSig("9-isBlank-com.seldevia.ucf.common.util.impl.StringUtils-java.lang.String:-value:--boolean-"), 857);
			ajc$tjp_171 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLongSizeValue-com.seldevia.ucf.common.configuration.impl.ConfigUtils-java.lang.String:-value:--java.lang.Long-"), 859);
			ajc$tjp_172 = factory.makeSJP("method-call", factory.makeMethodSig("a-isAcsRequest-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:-contentIdentifier:--boolean-"), 868);
			ajc$tjp_173 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 901);
			ajc$tjp_174 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 901);
			ajc$tjp_175 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryInstructionService-com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService----com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-"), 902);
			ajc$tjp_176 = factory.makeSJP("method-call", factory.makeMethodSig("1-getCategories-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService----java.util.Iterator-"), 904);
			ajc$tjp_177 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructions-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-java.lang.String:-category:--java.util.Iterator-"), 910);
			ajc$tjp_178 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructionType-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----java.lang.String-"), 915);
			ajc$tjp_179 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 918);
			ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 142);
			ajc$tjp_180 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 919);
			ajc$tjp_181 = factory.makeSJP("method-call", factory.makeMethodSig("a-hasNoContent-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 948);
			ajc$tjp_182 = factory.makeSJP("method-call", factory.makeMethodSig("2-addExtensionToIdealFileName-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:java.lang.String:-fileName:idealFileName:--java.lang.String-"), 959);
			ajc$tjp_183 = factory.makeSJP("method-call", factory.makeMethodSig("2-addExtensionToIdealFileName-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:java.lang.String:-fileName:idealFileName:--java.lang.String-"), 965);
			ajc$tjp_184 = factory.makeSJP("method-call", factory.makeMethodSig("2-populateIdealFileNamesMap-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.HashMap:java.util.HashSet:java.util.HashMap:com.seldevia.operations.contentpackage.IDfClientServerFile:java.lang.String:-idealFileNamesMap:idealFileNameSet:idealFileNameToCSFileMap:csFile:idealFileName:-com.seldevia.ucf.common.UCFException:-void-"), 969);
			ajc$tjp_185 = factory.makeSJP("method-call", factory.makeMethodSig("404-isViewMode-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 974);
			ajc$tjp_186 = factory.makeSJP("method-call", factory.makeMethodSig("2-isDeepExportOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-boolean-"), 974);
			// The long parameter list must list types and names in declaration order,
			// colon-separated. A reordered parameter breaks the match with the call site.
			ajc$tjp_187 = factory.makeSJP("method-call", factory.makeMethodSig("8-setClientPathsAndValidate-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.lang.String:java.util.List:java.util.HashMap:boolean:boolean:-ucfSession:defaultClientDestnDir:csFiles:idealFileNameToCSFileMap:viewMode:isDeepExport:-com.seldevia.ucf.common.UCFException:-void-"), 974);
			ajc$tjp_188 = factory.makeSJP("method-call", factory.makeMethodSig("2-isFileNameCaseSensitiveInClientOS-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.ucf.common.UCFException:-boolean-"), 1013);
			ajc$tjp_189 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentpackage.FileName-java.lang.String:boolean:-str:isWindows:--"), 1013);
			ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("2-verifyIfCheckedOutOnLocalMachineAndAddPropertyToPackageItem-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.Map:com.seldevia.fc.common.IDfId:-pkgItem:filePathToPackageItemMap:objectId:-com.seldevia.fc.common.DfException:-boolean-"), 145);
			ajc$tjp_190 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentpackage.FileName-java.lang.String:boolean:-str:isWindows:--"), 1016);
			ajc$tjp_191 = factory.makeSJP("method-call", factory.makeMethodSig("2-getSuffixedNameForIdenticalFileNames-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:int:java.lang.Integer:com.seldevia.ucf.server.contentpackage.FileName:-idealFileName:dotIndex:suffix:fileName:--java.lang.String-"), 1022);
			ajc$tjp_192 = factory.makeSJP("method-call", factory.makeMethodSig("2-isFileNameCaseSensitiveInClientOS-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.ucf.common.UCFException:-boolean-"), 1031);
			ajc$tjp_193 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentpackage.FileName-java.lang.String:boolean:-str:isWindows:--"), 1031);
			ajc$tjp_194 = factory.makeSJP("method-call", factory.makeMethodSig("1-getFileName-com.seldevia.ucf.server.contentpackage.FileName----java.lang.String-"), 1039);
			ajc$tjp_195 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 1046);
			ajc$tjp_196 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 1046);
			ajc$tjp_197 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSWindows-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 1047);
			ajc$tjp_198 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSMacintosh-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 1047);
			ajc$tjp_199 = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 1058);
			ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 71);
			ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 147);
			ajc$tjp_200 = factory.makeSJP("method-call", factory.makeMethodSig("9-isDebugMode-com.seldevia.ucf.common.util.impl.UCFUtils-com.seldevia.ucf.common.configuration.IConfigurationService:-configSrv:--boolean-"), 1058);
			ajc$tjp_201 = factory.makeSJP("method-call", factory.makeMethodSig("404-isReadOnly-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 1083);
			ajc$tjp_202 = factory.makeSJP("method-call", factory.makeMethodSig("8-putFileWithoutDuplicates-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:int:boolean:java.util.Set:-ucfSession:csFiles:manageMacResourceFork:isView:appSupportDocServerFilePaths:-com.seldevia.ucf.common.UCFException:-void-"), 1083);
			ajc$tjp_203 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 1086);
			ajc$tjp_204 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 1095);
			ajc$tjp_205 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 1095);
			ajc$tjp_206 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSWindows-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 1095);
			ajc$tjp_207 = factory.makeSJP("method-call", factory.makeMethodSig("404-getParentXMLAppName-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-arg0:--java.lang.String-"), 1101);
			ajc$tjp_208 = factory.makeSJP("method-call", factory.makeMethodSig("404-getXMLAppSuppDocsClientBaseDir-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-arg0:-com.seldevia.ucf.common.UCFException:-java.lang.String-"), 1105);
			ajc$tjp_209 = factory.makeSJP("method-call", factory.makeMethodSig("8-concatenatePath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:java.lang.String:boolean:-parentPath:childPath:isOSWindows:--java.lang.String-"), 1106);
			ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("2-notifyNotCheckedOutInLocalMachineByLoginUser-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:boolean:boolean:-sysObject:documentCheckedOutinDifferentMachine:documentLockedByAnotherUser:-com.seldevia.fc.common.DfException:-java.lang.String-"), 153);
			ajc$tjp_210 = factory.makeSJP("method-call", factory.makeMethodSig("8-concatenatePath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:java.lang.String:boolean:-parentPath:childPath:isOSWindows:--java.lang.String-"), 1108);
			ajc$tjp_211 = factory.makeSJP("method-call", factory.makeMethodSig("9-getType-com.seldevia.ucf.common.mime.impl.MIMETypeRecognizer-java.lang.String:-filePath:--java.lang.String-"), 1130);
			ajc$tjp_212 = factory.makeSJP("method-call", factory.makeMethodSig("4-isXML-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:java.lang.String:-format:filePath:-com.seldevia.ucf.common.UCFException:-boolean-"), 1133);
			ajc$tjp_213 = factory.makeSJP("method-call", factory.makeMethodSig("9-getContentAnalysisComponentRegistryService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-"), 1135);
			ajc$tjp_214 = factory.makeSJP("method-call", factory.makeMethodSig("601-getServerContentAnalysisComponentDescriptor-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-java.lang.String:-arg0:--com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor-"), 1136);
			ajc$tjp_215 = factory.makeSJP("method-call", factory.makeMethodSig("601-getEntryPoint-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 1137);
			ajc$tjp_216 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 1142);
			ajc$tjp_217 = factory.makeSJP("method-call", factory.makeMethodSig("601-initialize-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.fc.client.IDfSessionManager:java.lang.String:com.seldevia.ucf.server.transport.IServerSession:-arg0:arg1:arg2:-com.seldevia.ucf.common.UCFException:-void-"), 1143);
			ajc$tjp_218 = factory.makeSJP("method-call", factory.makeMethodSig("601-validateEnv-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent---com.seldevia.ucf.common.UCFException:-boolean-"), 1144);
			ajc$tjp_219 = factory.makeSJP("method-call", factory.makeMethodSig("601-setPeerPatchList-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-java.util.List:-arg0:--void-"), 1145);
			ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("2-notifyNotCheckedOutInLocalMachineByLoginUser-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:boolean:boolean:-sysObject:documentCheckedOutinDifferentMachine:documentLockedByAnotherUser:-com.seldevia.fc.common.DfException:-java.lang.String-"), 162);
			ajc$tjp_220 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 1146);
			ajc$tjp_221 = factory.makeSJP("method-call", factory.makeMethodSig("601-setOperation-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.operations.IDfOperationInternal:-arg0:--void-"), 1146);
			ajc$tjp_222 = factory.makeSJP("method-call", factory.makeMethodSig("601-patch-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-arg0:-com.seldevia.ucf.common.UCFException:-void-"), 1147);
			ajc$tjp_223 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 1152);
			ajc$tjp_224 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 1157);
			ajc$tjp_225 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 1162);
			ajc$tjp_226 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 1167);
			ajc$tjp_227 = factory.makeSJP("method-call", factory.makeMethodSig("2-invokePatch-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.HashSet:java.util.List:-pkgItem:pkgItemPatchDoneSet:peerPatchList:-com.seldevia.ucf.common.UCFException:-void-"), 1178);
			ajc$tjp_228 = factory.makeSJP("method-call", factory.makeMethodSig("4-isSimpleItem-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-item:-com.seldevia.fc.common.DfException:-boolean-"), 1198);
			ajc$tjp_229 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 1217);
			ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 175);
			ajc$tjp_230 = factory.makeSJP("method-call", factory.makeMethodSig("8-shouldHandleMacFiles-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.fc.client.IDfSession:com.seldevia.ucf.server.transport.IServerSession:-session:ucfSession:-com.seldevia.ucf.common.UCFException:-boolean-"), 1217);
			ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("2-isRegistryStructureSameAsPkgItemStructureToFollow-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-parentPkgItem:-com.seldevia.fc.common.DfException:-boolean-"), 177);
			ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("2-addToFilePathToPackageItemMap-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.Map:com.seldevia.registry.IDfCheckedOutObject:-pkgItem:filePathToPackageItemMap:checkedOutObject:--void-"), 179);
			ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 186);
			ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("2-addToFilePathToPackageItemMap-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.Map:com.seldevia.registry.IDfCheckedOutObject:-pkgItem:filePathToPackageItemMap:checkedOutObject:--void-"), 187);
			ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 217);
			ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 217);
			ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 72);
			ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 218);
			ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 221);
			ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 221);
			ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 229);
			ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 229);
			ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 229);
			ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 232);
			ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 232);
			ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 250);
			ajc$tjp_39 = factory.makeSJP("method-call", factory.makeMethodSig("2-isRegistryStructureSameAsPkgItemStructureToFollow-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-parentPkgItem:-com.seldevia.fc.common.DfException:-boolean-"), 257);
			ajc$tjp_4 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.ucf.common.contentregistry.IRegistryService:com.seldevia.ucf.server.transport.IServerSession:-regService:ucfSession:-com.seldevia.ucf.common.UCFException:-"), 72);
			ajc$tjp_40 = factory.makeSJP("method-call", factory.makeMethodSig("8-getClientCanonicalPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.lang.String:-ucfSession:path:-com.seldevia.ucf.common.UCFException:-java.lang.String-"), 275);
			ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 283);
			ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("2-getCachedItemsIterator-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:--com.seldevia.fc.client.IDfEnumeration-"), 284);
			ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("2-optimizeView-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfEnumeration:-pkgItemsIter:-com.seldevia.ucf.common.UCFException:-java.util.List-"), 284);
			ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("2-shouldPatchParentWithAlreadyCheckedoutChild-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 285);
			ajc$tjp_45 = factory.makeSJP("method-call", factory.makeMethodSig("2-setpkgItemPropertiesForLockedContent-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:-itemsToBeOptimized:-com.seldevia.fc.common.DfException:-void-"), 286);
			ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("2-isDeepExportOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-boolean-"), 291);
			ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 300);
			ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("1-isFolderOrCabinet-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:-sysObject:-com.seldevia.fc.common.DfException:-boolean-"), 302);
			ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("2-isDataTableOrCalendar-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-pkgItem:-com.seldevia.fc.common.DfException:-boolean-"), 302);
			ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("601-startBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 73);
			ajc$tjp_50 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 310);
			ajc$tjp_51 = factory.makeSJP("method-call", factory.makeMethodSig("2-createDirsAndSetClientPaths-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-void-"), 313);
			ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("2-getCachedItemsIterator-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:--com.seldevia.fc.client.IDfEnumeration-"), 315);
			ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientPathsAndValidate-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:java.lang.String:-pkgItems:defaultDestnDir:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"), 325);
			ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientPathsAndValidate-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:java.lang.String:-pkgItems:defaultDestnDir:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"), 329);
			ajc$tjp_55 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 333);
			ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("2-setXMLAppSuppDocsClientPath-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.Iterable:-pkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 336);
			ajc$tjp_57 = factory.makeSJP("method-call", factory.makeMethodSig("2-getCachedItemsIterator-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:--com.seldevia.fc.client.IDfEnumeration-"), 341);
			ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("2-invokePatch-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.HashSet:java.util.List:-pkgItem:pkgItemPatchDoneSet:peerPatchList:-com.seldevia.ucf.common.UCFException:-void-"), 354);
			ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("2-putFile-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:-com.seldevia.ucf.common.UCFException:-java.util.Map-"), 357);
			ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 83);
			ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateClientPathsInRegistry-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:-idToClientPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 358);
			ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("2-patchFilesOnClient-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.ucf.common.UCFException:-void-"), 360);
			ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("2-removeViewOptimizedRegistryItems-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-possiblyOptimizedPkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 362);
			ajc$tjp_63 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 363);
			ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 363);
			ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("601-endBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 363);
			ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 392);
			ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("2-resolvePathsForPackageItems-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfExportPackageItem:java.lang.String:-pkgItem:parentPath:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-void-"), 402);
			ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("2-makeDirectories-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-folderList:-com.seldevia.ucf.common.UCFException:-void-"), 406);
			ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientPathsAndValidate-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:java.lang.String:-pkgItems:defaultDestnDir:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"), 412);
			ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 83);
			ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 420);
			ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("601-newMakeDirectoryRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:-arg0:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 424);
			ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 425);
			ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 429);
			ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("9-isDebugMode-com.seldevia.ucf.common.util.impl.UCFUtils-com.seldevia.ucf.common.configuration.IConfigurationService:-configSrv:--boolean-"), 429);
			ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 430);
			ajc$tjp_76 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 430);
			ajc$tjp_77 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 432);
			ajc$tjp_78 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 433);
			ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 434);
			ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSMacintosh-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 83);
			ajc$tjp_80 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 438);
			ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 439);
			ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 439);
			ajc$tjp_83 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 439);
			ajc$tjp_84 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 453);
			ajc$tjp_85 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 457);
			ajc$tjp_86 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 457);
			ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSWindows-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 457);
			ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("1-isFolderOrCabinet-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:-sysObject:-com.seldevia.fc.common.DfException:-boolean-"), 471);
			ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("1-isFolderOrCabinet-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:-sysObject:-com.seldevia.fc.common.DfException:-boolean-"), 478);
			ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 89);
			ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("2-isDataTableOrCalendar-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-pkgItem:-com.seldevia.fc.common.DfException:-boolean-"), 478);
			ajc$tjp_91 = factory.makeSJP("method-call", factory.makeMethodSig("2-resolvePathsForPackageItems-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfExportPackageItem:java.lang.String:-pkgItem:parentPath:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-void-"), 493);
			ajc$tjp_92 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 500);
			ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 510);
			ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 510);
			ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSName-com.seldevia.ucf.common.os.IOSInfoService----java.lang.String-"), 510);
			ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("9-getContentAnalysisComponentRegistryService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-"), 511);
			ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 522);
			ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientContentAnalysisComponentDescriptor-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-java.lang.String:-arg0:--com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor-"), 526);
			ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("601-getInvocationLocation-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 529);
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}
}
