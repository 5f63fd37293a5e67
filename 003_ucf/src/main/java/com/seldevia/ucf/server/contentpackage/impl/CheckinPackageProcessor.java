/*
 * Checks in a content package on the server and picks, in preProcess, either an accelerated path
 * or the inherited InboundPackageProcessor path. On the accelerated path it sets up the client
 * registry proxy and builds one accelerated checkin request per distinct object id. It then sends
 * the requests through the UCF session and turns each response into a server file or into remote
 * client-file metadata, with a single round of user-driven recovery for files that are missing on
 * the client. On the inherited path, setClientFilePathFromRegistry resolves client paths from the
 * working-files registry, with a repository query for lock owners and reference or replica ids.
 * postProcess then either sends registry instructions and delete requests and calls postTransfer,
 * or hands over to the parent. preProcess has to run first, because it sets
 * m_allowAcceleratedProcessing and fills idToItemMap, idToCSFileMap and idToRemoteIdMap, which the
 * later steps read.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.acs.IDfAcsTransferPreferences;
import com.seldevia.operations.IDfCheckinOperation;
import com.seldevia.operations.contentpackage.IDfContentParking;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.operations.contentpackage.impl.IDfContentPackageItemInternal;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.util.impl.StringUtils;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.server.contentmover.impl.ContentMover;
import com.seldevia.ucf.server.transport.requests.impl.ExecuteRegistryInstructionsRequest;
import com.seldevia.ucf.server.transport.requests.spi.IDeleteFileRequest;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.IDfCheckinOperationInternal;
import com.seldevia.operations.contentpackage.IDfCheckinPackage;
import com.seldevia.operations.contentpackage.IDfCheckinPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.ucf.common.AbortAllProcessingException;
import com.seldevia.ucf.common.AbortCurrentProcessingException;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.server.ServerFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.DfFormatRecognizer;
import com.seldevia.registry.IDfCheckedOutObject;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.impl.GetContentRegistryRequest;
import java.io.File;
import java.io.IOException;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.ucf.server.contentmover.ContentMoverFactory;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.util.LinkedList;
import com.seldevia.fc.client.IDfFormat;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfList;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.com.DfClientX;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest;

/**
 * One instance serves one checkin operation and one checkin package. preProcess and postProcess
 * are overridden so that each can take the accelerated branch or defer to the parent. The instance
 * fields form the shared state between the two phases: maps from object id to items and to
 * client/server files, the remote-id map, the client registry, the parsed recovery answer and a
 * file-name counter.
 */
public class CheckinPackageProcessor extends InboundPackageProcessor implements IPackageProcessor {
    /**
     * Column names of the batch lock query, set and interned in the static block. executeQuery
     * reads each result row through these names, so they have to match the select list written in
     * checkForLockReferenceAndReplica.
     */
    public static final String R_OBJECT_ID;
    private static final String R_LOCK_OWNER;
    private static final String I_IS_REFERENCE;
    private static final String I_IS_REPLICA;
    /**
     * Not final but set only once, in the static block. Each batch query StringBuffer starts with
     * this capacity: the fixed select prefix plus reserved room for up to 100 quoted ids.
     * StringBuffer grows on its own if the ids need more room.
     */
    private static int QRY_BUFFER_SIZE;
    /**
     * Static parts of AspectJ join points, one per call or constructor site. They are created in
     * the static block through org.aspectj.runtime.reflect.Factory and are not read anywhere else
     * in this class.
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
    private static final JoinPoint.StaticPart ajc$tjp_131;
    private static final JoinPoint.StaticPart ajc$tjp_132;
    private static final JoinPoint.StaticPart ajc$tjp_133;
    private static final JoinPoint.StaticPart ajc$tjp_134;
    private static final JoinPoint.StaticPart ajc$tjp_135;
    private static final JoinPoint.StaticPart ajc$tjp_136;
    private static final JoinPoint.StaticPart ajc$tjp_137;
    private static final JoinPoint.StaticPart ajc$tjp_138;
    private static final JoinPoint.StaticPart ajc$tjp_139;
    private static final JoinPoint.StaticPart ajc$tjp_140;
    private static final JoinPoint.StaticPart ajc$tjp_141;
    private static final JoinPoint.StaticPart ajc$tjp_142;
    private static final JoinPoint.StaticPart ajc$tjp_143;
    private static final JoinPoint.StaticPart ajc$tjp_144;
    private static final JoinPoint.StaticPart ajc$tjp_145;
    private static final JoinPoint.StaticPart ajc$tjp_146;
    private static final JoinPoint.StaticPart ajc$tjp_147;
    private static final JoinPoint.StaticPart ajc$tjp_148;
    private static final JoinPoint.StaticPart ajc$tjp_149;
    private static final JoinPoint.StaticPart ajc$tjp_150;
    private static final JoinPoint.StaticPart ajc$tjp_151;
    private static final JoinPoint.StaticPart ajc$tjp_152;
    private static final JoinPoint.StaticPart ajc$tjp_153;
    private static final JoinPoint.StaticPart ajc$tjp_154;
    private static final JoinPoint.StaticPart ajc$tjp_155;
    private static final JoinPoint.StaticPart ajc$tjp_156;
    private static final JoinPoint.StaticPart ajc$tjp_157;
    private static final JoinPoint.StaticPart ajc$tjp_158;
    private static final JoinPoint.StaticPart ajc$tjp_159;
    private static final JoinPoint.StaticPart ajc$tjp_160;
    private static final JoinPoint.StaticPart ajc$tjp_161;
    private static final JoinPoint.StaticPart ajc$tjp_162;
    private static final JoinPoint.StaticPart ajc$tjp_163;
    private static final JoinPoint.StaticPart ajc$tjp_164;
    private static final JoinPoint.StaticPart ajc$tjp_165;
    private static final JoinPoint.StaticPart ajc$tjp_166;
    private static final JoinPoint.StaticPart ajc$tjp_167;
    private static final JoinPoint.StaticPart ajc$tjp_168;
    private static final JoinPoint.StaticPart ajc$tjp_169;
    private static final JoinPoint.StaticPart ajc$tjp_170;
    private static final JoinPoint.StaticPart ajc$tjp_171;
    private static final JoinPoint.StaticPart ajc$tjp_172;
    private static final JoinPoint.StaticPart ajc$tjp_173;
    private static final JoinPoint.StaticPart ajc$tjp_174;
    private static final JoinPoint.StaticPart ajc$tjp_175;
    private static final JoinPoint.StaticPart ajc$tjp_176;
    private static final JoinPoint.StaticPart ajc$tjp_177;
    private static final JoinPoint.StaticPart ajc$tjp_178;
    private static final JoinPoint.StaticPart ajc$tjp_179;
    private static final JoinPoint.StaticPart ajc$tjp_180;
    private static final JoinPoint.StaticPart ajc$tjp_181;
    private static final JoinPoint.StaticPart ajc$tjp_182;
    private static final JoinPoint.StaticPart ajc$tjp_183;
    private static final JoinPoint.StaticPart ajc$tjp_184;
    private static final JoinPoint.StaticPart ajc$tjp_185;
    private static final JoinPoint.StaticPart ajc$tjp_186;
    private static final JoinPoint.StaticPart ajc$tjp_187;
    private static final JoinPoint.StaticPart ajc$tjp_188;
    private static final JoinPoint.StaticPart ajc$tjp_189;
    private static final JoinPoint.StaticPart ajc$tjp_190;
    private static final JoinPoint.StaticPart ajc$tjp_191;
    private static final JoinPoint.StaticPart ajc$tjp_192;
    private static final JoinPoint.StaticPart ajc$tjp_193;
    private static final JoinPoint.StaticPart ajc$tjp_194;
    private static final JoinPoint.StaticPart ajc$tjp_195;
    private static final JoinPoint.StaticPart ajc$tjp_196;
    private static final JoinPoint.StaticPart ajc$tjp_197;
    private static final JoinPoint.StaticPart ajc$tjp_198;
    private static final JoinPoint.StaticPart ajc$tjp_199;
    private static final JoinPoint.StaticPart ajc$tjp_200;
    private static final JoinPoint.StaticPart ajc$tjp_201;
    private static final JoinPoint.StaticPart ajc$tjp_202;
    private static final JoinPoint.StaticPart ajc$tjp_203;
    private static final JoinPoint.StaticPart ajc$tjp_204;

    static {
        // The whole initialisation sits in one try block because Class.forName declares the
        // checked ClassNotFoundException. Any Throwable is passed to rethrow$, which throws it
        // unchecked so that the static block can never finish with the final fields unassigned.
        try {
            // The Factory is keyed by the source file name and by this class, which is loaded by
            // its fully qualified name. Every makeSJP call below uses it to build one static part.
            Factory factory = new Factory("CheckinPackageProcessor.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor"));
            // Each entry gives a kind, "method-call" or "constructor-call", a signature string
            // that lists name, declaring type, parameter types and names, declared exceptions and
            // return type joined by dashes, and an int. The AspectJ runtime Factory parses these
            // strings.
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyEnterPreProcess-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----void-"), 65);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("4-allowAcceleratedProcessing-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor---com.seldevia.ucf.common.UCFException:-boolean-"), 69);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 72);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("2-acceleratedModePreProcess-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor---com.seldevia.ucf.common.UCFException:-void-"), 75);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPreProcess-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----void-"), 76);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPreProcess-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----void-"), 81);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("4-shouldRemoteUpload-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.operations.contentpackage.IDfInboundPackageItem:-parentItem:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-boolean-"), 89);
            ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 99);
            ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("2-isParsedXML-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.lang.String:java.lang.String:-category:contentType:--boolean-"), 104);
            ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyEnterPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----void-"), 121);
            ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("2-getIdToClientPathMap-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----java.util.Map-"), 125);
            ajc$tjp_11 = factory.makeSJP("method-call", factory.makeMethodSig("2-acceleratedModePostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor---com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:java.io.IOException:-void-"), 128);
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 129);
            ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("601-deinitRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal-boolean:-arg0:--void-"), 129);
            ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----void-"), 130);
            ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----void-"), 134);
            ajc$tjp_16 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 138);
            ajc$tjp_17 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 142);
            ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 148);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 148);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryInstructionService-com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService----com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-"), 149);
            ajc$tjp_21 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.ExecuteRegistryInstructionsRequest-com.seldevia.ucf.server.transport.IServerSession:com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:-session:regInstrService:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:com.seldevia.ucf.common.transport.TransportException:-"), 150);
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 151);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("2-determineFilesToDelete-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:-regInstrService:-com.seldevia.ucf.common.UCFException:-java.util.List-"), 153);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 156);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("601-newDeleteFileRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:-arg0:--com.seldevia.ucf.server.transport.requests.spi.IDeleteFileRequest-"), 160);
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 160);
            ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 165);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 165);
            ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 167);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 168);
            ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 169);
            ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"), 171);
            ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 173);
            ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 173);
            ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"), 173);
            ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IDeleteFileRequest----java.lang.String-"), 173);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 173);
            ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 178);
            ajc$tjp_39 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 178);
            ajc$tjp_40 = factory.makeSJP("method-call", factory.makeMethodSig("4-postTransfer-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor---com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-void-"), 184);
            ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItem-com.seldevia.ucf.common.contentregistry.IRegistryService-java.lang.String:java.lang.String:-arg0:arg1:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 225);
            ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItem-com.seldevia.ucf.common.contentregistry.IRegistryService-java.lang.String:java.lang.String:-arg0:arg1:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 228);
            ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 234);
            ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("2-checkForLockReferenceAndReplica-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.List:com.seldevia.ucf.common.contentregistry.IRegistryService:-pkgItemsWithNoRegItem:regService:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.contentregistry.RegistryException:com.seldevia.ucf.common.AbortCurrentProcessingException:com.seldevia.ucf.common.AbortAllProcessingException:-void-"), 244);
            ajc$tjp_45 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 248);
            ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("2-determineFilesToDelete-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:-regInstrService:-com.seldevia.ucf.common.UCFException:-java.util.List-"), 261);
            ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("1-cleanupLocalFiles-com.seldevia.ucf.server.contentmover.impl.ContentMover----void-"), 265);
            ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("8-deleteFiles-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:-ucfSession:filePaths:-com.seldevia.ucf.common.transport.TransportException:-void-"), 267);
            ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 282);
            ajc$tjp_50 = factory.makeSJP("method-call", factory.makeMethodSig("9-isDebugMode-com.seldevia.ucf.common.util.impl.UCFUtils-com.seldevia.ucf.common.configuration.IConfigurationService:-configSrv:--boolean-"), 282);
            ajc$tjp_51 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructions-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-java.lang.String:-category:--java.util.Iterator-"), 283);
            ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 286);
            ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructionType-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----java.lang.String-"), 287);
            ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 289);
            ajc$tjp_55 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 293);
            ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("601-getProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.lang.String-"), 298);
            ajc$tjp_57 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 309);
            ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("2-executeQuery-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.lang.StringBuffer:java.util.Map:java.util.Map:-qryBuffer:retIdToLockOwner:retIdToRemoteId:-com.seldevia.fc.common.DfException:-void-"), 369);
            ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("2-executeQuery-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.lang.StringBuffer:java.util.Map:java.util.Map:-qryBuffer:retIdToLockOwner:retIdToRemoteId:-com.seldevia.fc.common.DfException:-void-"), 376);
            ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItem-com.seldevia.ucf.common.contentregistry.IRegistryService-java.lang.String:java.lang.String:-arg0:arg1:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 402);
            ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 406);
            ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 406);
            ajc$tjp_63 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 406);
            ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 409);
            ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 409);
            ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("c-checkForAbort-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:-notificationResp:-com.seldevia.ucf.common.AbortCurrentProcessingException:com.seldevia.ucf.common.AbortAllProcessingException:-void-"), 414);
            ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 419);
            ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 469);
            ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 469);
            ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("2-isCSFileOrObjectIdNull-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.operations.contentpackage.IDfCheckinPackageItem:com.seldevia.operations.contentpackage.IDfClientServerFile:-pkgItem:csFile:--boolean-"), 484);
            ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("2-shouldRetainLock-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.operations.contentpackage.IDfCheckinPackageItem:boolean:-pkgItem:retainLockSetOnPackage:--boolean-"), 484);
            ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("4-isSimpleItem-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-item:-com.seldevia.fc.common.DfException:-boolean-"), 515);
            ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("4-isXML-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.lang.String:java.lang.String:-format:filePath:-com.seldevia.ucf.common.UCFException:-boolean-"), 525);
            ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("2-GetClientWorkingFilesRegistry-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-"), 533);
            ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("1-getCheckedOutObjectById-com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.fc.common.IDfId:-objectId:-com.seldevia.fc.common.DfException:-com.seldevia.registry.IDfCheckedOutObject-"), 534);
            ajc$tjp_76 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 546);
            ajc$tjp_77 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.GetContentRegistryRequest-com.seldevia.ucf.server.transport.IServerSession:[Ljava.lang.String;:-session:categories:--"), 555);
            ajc$tjp_78 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 555);
            ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 556);
            ajc$tjp_80 = factory.makeSJP("method-call", factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.server.transport.IServerSession----java.io.File-"), 560);
            ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 561);
            ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 561);
            ajc$tjp_83 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAttachmentAsFile-com.seldevia.ucf.server.transport.IServerResponse-java.lang.String:-arg0:-com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.transport.TransportFileOutputException:-com.seldevia.ucf.common.transport.IAttachment-"), 562);
            ajc$tjp_84 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService-com.seldevia.ucf.server.transport.IServerSession:java.io.File:-ucfSession:regPkgFile:-com.seldevia.ucf.common.contentregistry.RegistryException:-"), 563);
            ajc$tjp_85 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.ucf.common.contentregistry.IRegistryService:com.seldevia.ucf.server.transport.IServerSession:-regService:ucfSession:-com.seldevia.ucf.common.UCFException:-"), 564);
            ajc$tjp_86 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 568);
            ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 576);
            ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 577);
            ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("601-initRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory----void-"), 577);
            ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 579);
            ajc$tjp_91 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 579);
            ajc$tjp_92 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.ucf.common.contentregistry.IRegistryService:com.seldevia.ucf.server.transport.IServerSession:-regService:ucfSession:-com.seldevia.ucf.common.UCFException:-"), 581);
            ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 582);
            ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("601-startBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 583);
            ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("4-setForkMgmtOption-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor---com.seldevia.ucf.common.UCFException:-void-"), 585);
            ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("4-shouldUseRemoteUpload-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----boolean-"), 589);
            ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("9-createContentMover-com.seldevia.ucf.server.contentmover.ContentMoverFactory-com.seldevia.ucf.server.transport.IServerSession:-session:--com.seldevia.fc.client.content.internal.IContentMover-"), 593);
            ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("2-checkForLockReferenceAndReplica-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.List:com.seldevia.ucf.common.contentregistry.IRegistryService:-pkgItemsWithNoRegItem:regService:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.contentregistry.RegistryException:com.seldevia.ucf.common.AbortCurrentProcessingException:com.seldevia.ucf.common.AbortAllProcessingException:-void-"), 634);
            ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("2-createAcceleratedRequest-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.ucf.server.transport.spi.IRequestFactory:java.util.List:-reqFactory:csFilesToGet:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"), 635);
            ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("2-executeAcceleratedProcessRequest-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.List:java.util.List:java.util.List:-pkgItems:remoteFiles:csFilesToGet:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"), 637);
            ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateRegistryItemFilePathToServerFilePath-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.ucf.common.contentregistry.IRegistryService:-regService:-com.seldevia.ucf.common.UCFException:-void-"), 639);
            ajc$tjp_102 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 644);
            ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 654);
            ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("4-getForkMgmtOption-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----java.lang.Boolean-"), 655);
            ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("601-newAcceleratedCheckinRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.String:java.lang.Boolean:java.lang.Boolean:java.lang.Boolean:com.seldevia.fc.common.IDfList:java.lang.String:-arg0:arg1:arg2:arg3:arg4:arg5:arg6:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 682);
            ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 684);
            ajc$tjp_107 = factory.makeSJP("method-call", factory.makeMethodSig("9-getFileExtension-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:-fileName:--java.lang.String-"), 692);
            ajc$tjp_108 = factory.makeSJP("method-call", factory.makeMethodSig("9-getFileExtension-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:-fileName:--java.lang.String-"), 692);
            ajc$tjp_109 = factory.makeSJP("method-call", factory.makeMethodSig("601-newAcceleratedCheckinRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.String:java.lang.Boolean:java.lang.Boolean:java.lang.Boolean:com.seldevia.fc.common.IDfList:java.lang.String:-arg0:arg1:arg2:arg3:arg4:arg5:arg6:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 702);
            ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("601-newAcceleratedCheckinRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.String:java.lang.Boolean:java.lang.Boolean:java.lang.Boolean:com.seldevia.fc.common.IDfList:java.lang.String:-arg0:arg1:arg2:arg3:arg4:arg5:arg6:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 705);
            ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("601-newAcceleratedCheckinRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.String:java.lang.Boolean:java.lang.Boolean:java.lang.Boolean:com.seldevia.fc.common.IDfList:java.lang.String:-arg0:arg1:arg2:arg3:arg4:arg5:arg6:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 709);
            ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("601-newAcceleratedCheckinRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.String:java.lang.Boolean:java.lang.Boolean:java.lang.Boolean:com.seldevia.fc.common.IDfList:java.lang.String:-arg0:arg1:arg2:arg3:arg4:arg5:arg6:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 716);
            ajc$tjp_113 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 719);
            ajc$tjp_114 = factory.makeSJP("method-call", factory.makeMethodSig("4-getForkMgmtOption-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----java.lang.Boolean-"), 730);
            ajc$tjp_115 = factory.makeSJP("method-call", factory.makeMethodSig("2-processResponse-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.List:java.lang.Boolean:java.util.HashMap:java.util.HashMap:boolean:-remoteFiles:forkMgmtReqd:idToAltCSPathMap:clPathToSvPathMap:isRecoveryAlreadyAttempted:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-void-"), 733);
            ajc$tjp_116 = factory.makeSJP("method-call", factory.makeMethodSig("1-processErrorRecovery-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.List:java.lang.Boolean:java.util.HashMap:java.util.HashMap:-remoteFiles:forkMgmtReqd:idToAltCSPathMap:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 736);
            ajc$tjp_117 = factory.makeSJP("method-call", factory.makeMethodSig("9-updateClientServerFiles-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.util.List:java.util.Map:-csFiles:clPathToSvPathMap:--void-"), 737);
            ajc$tjp_118 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateFormatForRemoteContent-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.List:java.util.Set:-pkgItems:pkgItemsForCheckinFromFile:-com.seldevia.fc.common.DfException:-void-"), 739);
            ajc$tjp_119 = factory.makeSJP("method-call", factory.makeMethodSig("4-canParkContent-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----boolean-"), 740);
            ajc$tjp_120 = factory.makeSJP("method-call", factory.makeMethodSig("4-park-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.List:com.seldevia.operations.contentpackage.IDfContentParking$Mode:-pkgItems:mode:-com.seldevia.fc.common.DfException:-void-"), 744);
            ajc$tjp_121 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 753);
            ajc$tjp_122 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 753);
            ajc$tjp_123 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 755);
            ajc$tjp_124 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 756);
            ajc$tjp_125 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 758);
            ajc$tjp_126 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"), 759);
            ajc$tjp_127 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 759);
            ajc$tjp_128 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 759);
            ajc$tjp_129 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 764);
            ajc$tjp_130 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameterCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 767);
            ajc$tjp_131 = factory.makeSJP("method-call", factory.makeMethodSig("1-addCheckedOutObject-com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.fc.client.IDfSysObject:java.lang.String:boolean:java.lang.String:-sysObject:filePath:keepLocalFile:folderPath:-com.seldevia.fc.common.DfException:-com.seldevia.registry.IDfCheckedOutObject-"), 769);
            ajc$tjp_132 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 772);
            ajc$tjp_133 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 772);
            ajc$tjp_134 = factory.makeSJP("method-call", factory.makeMethodSig("1-addCheckedOutObject-com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.fc.client.IDfSysObject:java.lang.String:boolean:java.lang.String:-sysObject:filePath:keepLocalFile:folderPath:-com.seldevia.fc.common.DfException:-com.seldevia.registry.IDfCheckedOutObject-"), 774);
            ajc$tjp_135 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 775);
            ajc$tjp_136 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameterCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 775);
            ajc$tjp_137 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 775);
            ajc$tjp_138 = factory.makeSJP("method-call", factory.makeMethodSig("2-processRemoteFileResponse-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.Map:com.seldevia.operations.contentpackage.IDfClientServerFile:com.seldevia.ucf.server.transport.IServerResponse:com.seldevia.ucf.server.transport.IRequestResponsePair:java.lang.Boolean:boolean:-idToAltCSPathMap:remoteFile:response:pair:forkMgmtReqd:isRecoveryAlreadyAttempted:-com.seldevia.ucf.common.UCFException:-void-"), 785);
            ajc$tjp_139 = factory.makeSJP("method-call", factory.makeMethodSig("2-processLocalFileResponse-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.ucf.server.transport.IRequestResponsePair:java.util.HashMap:java.lang.Boolean:java.util.HashMap:com.seldevia.operations.contentpackage.IDfClientServerFile:boolean:-pair:idToAltCSPathMap:forkMgmtReqd:clPathToSvPathMap:localFile:isRecoveryAlreadyAttempted:-com.seldevia.ucf.common.UCFException:-void-"), 788);
            ajc$tjp_140 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 808);
            ajc$tjp_141 = factory.makeSJP("method-call", factory.makeMethodSig("2-createAcceleratedRequest-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.ucf.server.transport.spi.IRequestFactory:java.util.List:-reqFactory:csFilesToGet:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"), 808);
            ajc$tjp_142 = factory.makeSJP("method-call", factory.makeMethodSig("2-processResponse-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.List:java.lang.Boolean:java.util.HashMap:java.util.HashMap:boolean:-remoteFiles:forkMgmtReqd:idToAltCSPathMap:clPathToSvPathMap:isRecoveryAlreadyAttempted:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-void-"), 809);
            ajc$tjp_143 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 815);
            ajc$tjp_144 = factory.makeSJP("method-call", factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.server.transport.IServerSession----java.io.File-"), 829);
            ajc$tjp_145 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 831);
            ajc$tjp_146 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 836);
            ajc$tjp_147 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"), 838);
            ajc$tjp_148 = factory.makeSJP("method-call", factory.makeMethodSig("2-processErrorRecoveryAndCreatePackageItem-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.Map:com.seldevia.operations.contentpackage.IDfClientServerFile:com.seldevia.ucf.server.transport.IServerResponse:boolean:com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest:-idToAltCSPathMap:remoteFile:response:isRecoveryAlreadyAttempted:request:-com.seldevia.ucf.common.UCFException:-void-"), 841);
            ajc$tjp_149 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 849);
            ajc$tjp_150 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 849);
            ajc$tjp_151 = factory.makeSJP("method-call", factory.makeMethodSig("9-createServerFile-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:int:java.io.File:-clientPath:fileNameCtr:workingDir:-com.seldevia.ucf.common.UCFException:-java.io.File-"), 853);
            ajc$tjp_152 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAttachmentAsFile-com.seldevia.ucf.server.transport.IServerResponse-java.lang.String:-arg0:-com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.transport.TransportFileOutputException:-com.seldevia.ucf.common.transport.IAttachment-"), 866);
            ajc$tjp_153 = factory.makeSJP("method-call", factory.makeMethodSig("9-createServerForkFile-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:int:java.io.File:-clientPath:fileNameCtr:workingDir:-com.seldevia.ucf.common.UCFException:-java.lang.String-"), 870);
            ajc$tjp_154 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAttachmentAsFile-com.seldevia.ucf.server.transport.IServerResponse-java.lang.String:-arg0:-com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.transport.TransportFileOutputException:-com.seldevia.ucf.common.transport.IAttachment-"), 871);
            ajc$tjp_155 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"), 886);
            ajc$tjp_156 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 888);
            ajc$tjp_157 = factory.makeSJP("method-call", factory.makeMethodSig("2-processErrorRecoveryAndCreatePackageItem-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.Map:com.seldevia.operations.contentpackage.IDfClientServerFile:com.seldevia.ucf.server.transport.IServerResponse:boolean:com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest:boolean:-idToAltCSPathMap:clientServerFile:response:isRecoveryAlreadyAttempted:request:isRemoteFileResponse:-com.seldevia.ucf.common.UCFException:-void-"), 890);
            ajc$tjp_158 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 899);
            ajc$tjp_159 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 899);
            ajc$tjp_160 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormatList-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest----com.seldevia.fc.common.IDfList-"), 903);
            ajc$tjp_161 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 904);
            ajc$tjp_162 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 904);
            ajc$tjp_163 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 905);
            ajc$tjp_164 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 905);
            ajc$tjp_165 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 906);
            ajc$tjp_166 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 906);
            ajc$tjp_167 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 907);
            ajc$tjp_168 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 907);
            ajc$tjp_169 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 908);
            ajc$tjp_170 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 908);
            ajc$tjp_171 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils$RemoteFileMetadata-java.lang.String:boolean:long:boolean:boolean:long:java.lang.String:-clsid:isUnix:len:hasResFork:isDirectory:resForkLen:clientHostName:--"), 916);
            ajc$tjp_172 = factory.makeSJP("method-call", factory.makeMethodSig("9-getFileExtension-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:-fileName:--java.lang.String-"), 919);
            ajc$tjp_173 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 937);
            ajc$tjp_174 = factory.makeSJP("method-call", factory.makeMethodSig("2-processErrorRecoveryAndCreatePackageItem-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.util.Map:com.seldevia.operations.contentpackage.IDfClientServerFile:com.seldevia.ucf.server.transport.IServerResponse:boolean:com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest:boolean:-idToAltCSPathMap:clientServerFile:response:isRecoveryAlreadyAttempted:request:isRemoteFileResponse:-com.seldevia.ucf.common.UCFException:-void-"), 948);
            ajc$tjp_175 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortCurrentProcessingException----"), 966);
            ajc$tjp_176 = factory.makeSJP("method-call", factory.makeMethodSig("9-processError-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.ucf.server.transport.IServerResponse:com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest:com.seldevia.ucf.server.transport.IServerSession:-response:request:ucfSession:-com.seldevia.ucf.common.UCFException:-java.lang.String-"), 968);
            ajc$tjp_177 = factory.makeSJP("method-call", factory.makeMethodSig("2-setPackageItemProperties-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.lang.String:-newClientProperties:--void-"), 972);
            ajc$tjp_178 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientFileForClientServerFile-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:boolean:-clientServerFile:isRemoteFileResponse:--void-"), 974);
            ajc$tjp_179 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 977);
            ajc$tjp_180 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 977);
            ajc$tjp_181 = factory.makeSJP("method-call", factory.makeMethodSig("2-setFileFormatOnPackageItem-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.fc.common.IDfId:-objid:--void-"), 980);
            ajc$tjp_182 = factory.makeSJP("method-call", factory.makeMethodSig("2-createPackageItemPropertiesMap-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.lang.String:-newClientProperties:--void-"), 1014);
            ajc$tjp_183 = factory.makeSJP("method-call", factory.makeMethodSig("2-hasKeyValuePair-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-[Ljava.lang.String;:-keyValuePair:--boolean-"), 1030);
            ajc$tjp_184 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 1045);
            ajc$tjp_185 = factory.makeSJP("method-call", factory.makeMethodSig("a-isFileAvailableOnClient-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.ucf.common.transport.IResponseError:-error:--boolean-"), 1046);
            ajc$tjp_186 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 1048);
            ajc$tjp_187 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 1048);
            ajc$tjp_188 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectName-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest----java.lang.String-"), 1048);
            ajc$tjp_189 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 1048);
            ajc$tjp_190 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 1052);
            ajc$tjp_191 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 1052);
            ajc$tjp_192 = factory.makeSJP("method-call", factory.makeMethodSig("a-handleExceptions-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest:java.lang.String:-request:notificationResp:-com.seldevia.ucf.common.UCFException:-void-"), 1058);
            ajc$tjp_193 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 1065);
            ajc$tjp_194 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 1065);
            ajc$tjp_195 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 1065);
            ajc$tjp_196 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 1072);
            ajc$tjp_197 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 1072);
            ajc$tjp_198 = factory.makeSJP("method-call", factory.makeMethodSig("a-isNotificationResponseAvailable-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.lang.String:-notificationResp:--boolean-"), 1080);
            ajc$tjp_199 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectName-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest----java.lang.String-"), 1081);
            ajc$tjp_200 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArgs:--"), 1081);
            ajc$tjp_201 = factory.makeSJP("method-call", factory.makeMethodSig("a-handleExceptionsOnResponse-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor-java.lang.String:-notificationResp:-com.seldevia.ucf.common.AbortCurrentProcessingException:com.seldevia.ucf.common.AbortAllProcessingException:-void-"), 1084);
            ajc$tjp_202 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortCurrentProcessingException----"), 1092);
            ajc$tjp_203 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortAllProcessingException----"), 1095);
            ajc$tjp_204 = factory.makeSJP("method-call", factory.makeMethodSig("9-isBlank-com.seldevia.ucf.common.util.impl.StringUtils-java.lang.String:-value:--boolean-"), 1100);
            // Interned, so these column-name constants share the JVM's canonical instance of each
            // literal.
            R_OBJECT_ID = "r_object_id".intern();
            R_LOCK_OWNER = "r_lock_owner".intern();
            I_IS_REFERENCE = "i_is_reference".intern();
            I_IS_REPLICA = "i_is_replica".intern();
            // Room for the fixed query prefix plus the id list that follows it.
            QRY_BUFFER_SIZE = "select r_object_id, r_lock_owner, i_is_reference, i_is_replica from dm_sysobject (all) where r_object_id IN(".length() + 1900;
        } catch (Throwable th) {
            // The catch block has to end abruptly, or the compiler would not accept the final
            // statics as definitely assigned. rethrow$ never returns normally, and writing "throw"
            // in front of its call makes that visible to the compiler.
            throw rethrow$(th);
        }
    }

    // ---- merged from CheckinPackageProcessor.2.java ----

    private IDfCheckinOperationInternal m_operation;

    /**
     * Maps an item's object id string to the remote id of its reference or replica, as filled by
     * checkForLockReferenceAndReplica. It is null until acceleratedModePreProcess or
     * setClientFilePathFromRegistry creates it, which is why getItemById and
     * setClientFilePathFromRegistry check for null. In accelerated mode a value can be null when
     * the object has no remote id.
     */
    private Map<String, String> idToRemoteIdMap;
    /**
     * Set only by preProcess. It chooses the branch in postProcess and in
     * checkForLockReferenceAndReplica, so preProcess must run before either of them.
     */
    private boolean m_allowAcceleratedProcessing;

    /**
     * Works in two phases. First, batched repository queries collect each object's lock owner and,
     * for references and replicas, its remote id. Then only the items locked by the current
     * session user are handled: in accelerated mode their remote id is recorded and nothing else
     * happens. Otherwise the working-files registry is searched under the remote id, the user is
     * asked for a path when no entry is found, and the path found becomes the item's client file.
     * Items locked by someone else, or not locked, are left unchanged.
     */
    private void checkForLockReferenceAndReplica(List<IDfInboundPackageItem> pkgItemsWithNoRegItem, IRegistryService regService)
            throws DfException, RegistryException, AbortCurrentProcessingException, AbortAllProcessingException {
        // Stays null while no item has been seen; an empty list therefore builds no query and runs
        // none.
        StringBuffer qryBuffer = null;
        int objIdCount = 0;
        Map idToLockOwner = new HashMap();
        Map idToRemoteId = new HashMap();

        // Object ids are queried in batches of 100
        for (IDfInboundPackageItem pkgItem : pkgItemsWithNoRegItem) {
            // The counter is 0 at the first item and again right after each full batch, so each
            // batch of up to 100 ids gets a new buffer that starts with the fixed select prefix.
            if (objIdCount == 0) {
                qryBuffer = new StringBuffer(QRY_BUFFER_SIZE);
                qryBuffer.append("select r_object_id, r_lock_owner, i_is_reference, i_is_replica from dm_sysobject (all) where r_object_id IN(");
            }
                // Each id is written as 'id', with a trailing comma. executeQuery later swaps the
                // last comma for the closing parenthesis, so a buffer passed to it always ends
                // with a comma.
                qryBuffer.append('\'').append(pkgItem.getObjectId().toString()).append('\'').append(',');
            objIdCount++;
            // Below 100 the loop keeps adding ids. At exactly 100 the batch is queried and the
            // counter is reset, so 250 items give queries of 100, 100 and, after the loop, 50.
            if (objIdCount != 100) {

                continue;
            }
                executeQuery(qryBuffer, idToLockOwner, idToRemoteId);
                objIdCount = 0;

        }

        // Runs the last partial batch. When the item count is an exact multiple of 100, the
        // counter is 0 here and no empty IN() query is built.
        if (objIdCount != 0) {
           executeQuery(qryBuffer, idToLockOwner, idToRemoteId);
        }

        // The session user's name is the lock owner that counts. Lock owners are compared to it as
        // plain strings, so case or formatting differences count as a different owner.
        IDfSession session = m_operation.getSession();
        String expectedLockOwner = session.getUser(null).getUserName();
        IRegistryItem regItem = null;
        String filePath = null;
        for (IDfInboundPackageItem pkgItem : pkgItemsWithNoRegItem) {
            regItem = null;
            filePath = null;
            String objectId = pkgItem.getObjectId().toString();
            // Null when the query returned no row for this id. equals(null) is false, so such
            // items are skipped like items locked by another user.
            String lockOwner = (String) idToLockOwner.get(objectId);
            if (!(expectedLockOwner.equals(lockOwner))) {
                continue;
            }
            String remoteId = (String) idToRemoteId.get(objectId);
            // In accelerated mode only the id-to-remote-id pair is stored, even when remoteId is
            // null. No registry lookup or prompt happens, which is why acceleratedModePreProcess
            // can pass a null registry service.
            if (m_allowAcceleratedProcessing) {
                idToRemoteIdMap.put(objectId, remoteId);
                continue;
            }
            // Only references and replicas have a remote id. Items that reach this method had no
            // registry entry under their own id, so the remote id is the one key left to try; for
            // any other item regItem stays null and the user is prompted.
            if (remoteId != null) {

                String category = RegistryConstants.CATEGORY_WORKING_FILES;
                String itemId = remoteId;
                regItem = regService.getRegistryItem(category, itemId);
            }
            // With no registry entry, the user is asked through the notification monitor with
            // PROMPT_FILE_PATH, and the message names the object id.
            if (regItem == null) {

                    Locale locale = m_ucfSession.getClientLocale();
                    IAggregateResourceBundle bundle = ServerFactory.getNotificationResourceBundle(locale);

                    String[] messageArgs = new String[]{pkgItem.getObjectId().toString()};
                    String messageKey = "UCF_I_OBJECT_NOT_CHECKED_OUT_LOCALLY";

                    String msg = bundle.getFormattedString(messageKey, messageArgs);
                    INotificationMonitor monitor = m_ucfSession.getNotificationMonitor();

                    String str = monitor.notifyEvent(messageKey, msg, INotificationMonitor.PROMPT_FILE_PATH, null);

                    String notificationResp = str;
                    // A null answer leaves filePath null, so the item gets no client file.
                    // checkForAbort turns the abort answers into AbortCurrentProcessingException
                    // or AbortAllProcessingException. Any other answer is taken as the file path.
                    if (notificationResp != null) {
                        PackageProcessorUtils.checkForAbort(notificationResp);
                        filePath = notificationResp;
                    }

            } else {
                filePath = regItem.getFilePath();
            }
            // getFile() is expected to be non-null here; setClientFilePathFromRegistry creates a
            // client/server file for each item before listing it as having no registry entry.
            if (filePath != null)
                pkgItem.getFile().setClientFile(s_pkgFactory.newClientFile(filePath));
        }
    }

    /**
     * Finishes the IN list and runs the DQL on the operation's session. For each row it stores the
     * lock owner under the object id. Rows flagged as reference or replica also load the object,
     * map the local id to its remote id, and store the object's lock owner under the remote id.
     * The collection is closed in finally; a failure while closing is only logged as a warning, so
     * it cannot replace an exception thrown earlier.
     */
    private void executeQuery(StringBuffer qryBuffer, Map<String, String> retIdToLockOwner, Map<String, String> retIdToRemoteId) throws DfException {
        // Swaps the trailing comma for ')', so "...IN('a','b'," becomes "...IN('a','b')". The
        // buffer must already end with at least one quoted id and its comma.
        qryBuffer.setCharAt(qryBuffer.length() - 1, ')');
        IDfCollection coll = null;
        try {
            IDfQuery query = s_clientX.getQuery();
            query.setDQL(qryBuffer.toString());
            IDfSession session = m_operation.getSession();
            coll = query.execute(session, 0);
            // coll.next() moves to each returned row in turn; ids that match no object produce no
            // row and so get no map entry.
            while (coll.next()) {
                String objectId = coll.getString(R_OBJECT_ID);
                retIdToLockOwner.put(objectId, coll.getString(R_LOCK_OWNER));
                // Rows that are neither reference nor replica only get their lock owner; the loop
                // goes on without loading the object.
                if ((!(coll.getBoolean(I_IS_REFERENCE))) && (!(coll.getBoolean(I_IS_REPLICA)))) {


                    continue;
                }
                // The object is loaded only for references and replicas, so the extra getObject
                // round trips are limited to those rows.
                IDfSysObject sysObj = (IDfSysObject) session.getObject(s_clientX.getId(objectId));
                String remoteId = sysObj.getRemoteId().toString();
                retIdToRemoteId.put(objectId, remoteId);
                // The extra entry is keyed by the remote id. It can replace a value stored for
                // that same id by an earlier row, and it is read later only if some package item's
                // own object id equals this remote id.
                retIdToLockOwner.put(remoteId, sysObj.getLockOwner());
            }
        } finally {
            if (coll != null)
                try {
                    coll.close();
                } catch (DfException e) {
                    // The warning gets an empty message and the exception as cause; the method
                    // then returns normally or rethrows whatever was already propagating.
                    ServerFactory.getLogger().warn(this, UCFConstants.EMPTY_STRING, null, e);
                }
        }
    }

    /**
     * Walks every package item, not just the root level, and maps the object id string to the
     * client file's full path. It covers items with a client file, an object id, and either a
     * server file or a retained lock. When two items share an object id, the later one replaces
     * the earlier one's path.
     */
    private Map<String, String> getIdToClientPathMap() {
        Map idToClientFileMap = new HashMap();
        // The cast assumes the inbound package is a checkin package; other package types would
        // fail here with ClassCastException.
        boolean isRetainLockSetOnPackage = ((IDfCheckinPackage) m_inboundPkg).shouldRetainLock();
        IDfEnumeration pkgItems = m_inboundPkg.getItems();
        while (pkgItems.hasMoreElements()) {
            IDfCheckinPackageItem pkgItem = (IDfCheckinPackageItem) pkgItems.nextElement();
            IDfClientServerFile csFile = pkgItem.getFile();
            // An item is included when its file, object id and server file are all set, or when a
            // lock is to be retained. In both cases the file, its client file and the object id
            // must be set.
            if ((isCSFileOrObjectIdNull(pkgItem, csFile)) && (csFile.getClientFile() != null) && ((csFile.getServerFile() != null) || (shouldRetainLock(pkgItem, isRetainLockSetOnPackage)))) {

                idToClientFileMap.put(pkgItem.getObjectId().toString(), csFile.getClientFile().getFullPath());
            }
        }
        return idToClientFileMap;
    }

    /**
     * A retain-lock flag set on the package applies to every item, whatever the item's own flag
     * says.
     */
    private boolean shouldRetainLock(IDfCheckinPackageItem pkgItem, boolean retainLockSetOnPackage) {
        return ((retainLockSetOnPackage) || (pkgItem.shouldRetainLock()));
    }

    // Returns true when both the file and the object id are set
    private boolean isCSFileOrObjectIdNull(IDfCheckinPackageItem pkgItem, IDfClientServerFile csFile) {
        return ((csFile != null) && (pkgItem.getObjectId() != null));
    }

    // ---- merged from CheckinPackageProcessor.3.java ----


  @Override
  protected boolean allowAcceleratedProcessing() throws UCFException {
    // Returns true only when every root-level item passes all checks, and returns false at the
    // first one that fails. An item fails when it processes OLE links, is not simple, has a client
    // file that is a directory or whose suggested format is XML, or is a checkin item whose
    // checked-out registry entry lists shared documents. An empty package returns true, and a
    // DfException is wrapped in UCFException.
    try {
      for (IDfEnumeration enuItems = this.m_inboundPkg.getRootLevelItems(); enuItems.hasMoreElements(); ) {
        IDfInboundPackageItem item = (IDfInboundPackageItem)enuItems.nextElement();
        if (item.getProcessOLELinks())
        {
          return false;
        }

        // isSimpleItem comes from the parent processor and decides which item structures the
        // accelerated path can take.
        if (!isSimpleItem(item))
        {
          return false;
        }

        // Format and directory checks run only when the item already has a client file; items
        // without one go straight to the checked-out registry test.
        if ((item.getFile() != null) && (item.getFile().getClientFile() != null)) {
          if (item.getFile().isDirectory())
          {
            return false;
          }

          // The recognizer gets the client path and a null third argument, and suggests a format
          // from the file. A null suggestion counts as not XML.
          DfFormatRecognizer fr = new DfFormatRecognizer(this.m_operation.getSession(), item

            .getFile().getClientFile().getFullPath(), null);

          String format = fr.getDefaultSuggestedFileFormat();

          if ((format != null) && (isXML(format, null)))
          {
            return false;
          }
        }
        if ((item instanceof IDfCheckinPackageItem)) {
          // GetClientWorkingFilesRegistry runs one request round trip and writes a temp file on
          // each call, so this check costs one exchange with the client per root-level checkin
          // item.
          UCFClientRegistry registry = GetClientWorkingFilesRegistry();
          IDfId objectId = item.getObjectId();

          // Null when the client has no checked-out entry for the object; the shared-document test
          // is then skipped and the item passes.
          IDfCheckedOutObject checkOutItem = registry.getCheckedOutObjectById(objectId);

          // Documents shared with other checked-out objects need the full processing path
          if (checkOutItem != null) {
            IDfList sharedByList = checkOutItem.getSharedDocuments();
            // Documents shared with any other checked-out object, so a count above zero, send the
            // whole package down the inherited path.
            if ((sharedByList != null) && (sharedByList.getCount() > 0))
            {
              return false;
            }
          }
        }
      }
      return true;
    } catch (DfException e) {
      // DfException from the format recognizer, the registry or the item accessors is wrapped so
      // that callers only deal with UCFException.
      throw new UCFException(e);
    }
  }

  // Fetches the client's working-files registry into a temp file and wraps it as a registry
  private UCFClientRegistry GetClientWorkingFilesRegistry()
    throws UCFException
  {
    // Asks the client only for the working-files category. The request is queued and the session
    // is executed at once, so this method has to be called when no other request is waiting in the
    // queue; it reads only the first pair, without calling hasNext.
    String[] category = { RegistryConstants.CATEGORY_WORKING_FILES };
    GetContentRegistryRequest req = new GetContentRegistryRequest(this.m_ucfSession, category);

    this.m_ucfSession.addRequest(req);
    IRequestResponseIterator iter = this.m_ucfSession.execute();
    try {
      File tempWorkingDir = this.m_ucfSession.getTempWorkingDir();
      // createTempFile makes a new empty file named with the "regPkgRecv" prefix and ".xml" suffix
      // in the session's temp directory; an IOException from it is wrapped in UCFException.
      File clientRegFile = File.createTempFile("regPkgRecv", ".xml", tempWorkingDir);

      IRequestResponsePair pair = iter.next();

      IServerResponse resp = pair.getResponse();
      // The registry attachment of the response is written to the temp file's absolute path; the
      // IAttachment returned is not used further.
      IAttachment at = resp.getAttachmentAsFile(clientRegFile.getAbsolutePath());

      // The proxy registry service is built from the downloaded file, and UCFClientRegistry wraps
      // it for checked-out object lookups.
      IRegistryService regService = new ClientProxyRegistryService(this.m_ucfSession, clientRegFile);

      UCFClientRegistry registry = new UCFClientRegistry(regService, this.m_ucfSession);
      return registry;
    } catch (IOException e) {
      throw new UCFException(e);
    }
  }

    // ---- merged from CheckinPackageProcessor.4.java ----

	UCFClientRegistry m_registry;
	/**
	 * Root-level checkin item by object id, filled in acceleratedModePreProcess; for a repeated id
	 * the last item wins. It stays null on the inherited path, and determineFilesToDelete tests
	 * for that.
	 */
	private Map<IDfId, IDfCheckinPackageItem> idToItemMap;
	/**
	 * One client/server file per distinct object id. createAcceleratedRequest re-keys entries to
	 * remote ids, processResponse matches responses through it, and processErrorRecovery swaps it
	 * out for a while and merges it back.
	 */
	private Map<IDfId, IDfClientServerFile> idToCSFileMap;

	/**
	 * The order of steps matters. The registry service must be initialised before
	 * getRegistryService, the fork option must be set before createAcceleratedRequest reads it,
	 * and the maps must be built before the lock check. Requests are queued before processResponse
	 * executes the session, and registry paths are rewritten only after the responses have filled
	 * in the server files. DfException from those steps is wrapped in UCFException.
	 */
	private void acceleratedModePreProcess() throws UCFException
	{
		IRequestFactory reqFactory = m_ucfSession.getRequestFactory();
		IClientProxyFactory proxyFactory = m_ucfSession.getClientProxyFactory();
		// initRegistryService must come before getRegistryService on the next line, which reads
		// the service it set up.
		proxyFactory.initRegistryService();
		IRegistryService regService = m_ucfSession.getClientProxyFactory().getRegistryService();
		m_registry = new UCFClientRegistry(regService, m_ucfSession);
		IDfOperationInternal operation = getOperation();
		// This same registry instance is used later by processResponse to register objects again
		// as checked out when their lock is retained.
		operation.registerClientRegistry(m_registry);
		// Registry updates are batched from here on. acceleratedModePostProcess later sends the
		// instructions collected by the proxy's instruction service to the client in one request.
		regService.startBatchUpdates();
		// Must run before createAcceleratedRequest and executeAcceleratedProcessRequest, which
		// both read the option with getForkMgmtOption.
		setForkMgmtOption();

		idToCSFileMap = new HashMap<IDfId, IDfClientServerFile>();
		List<IDfClientServerFile> remoteFiles = new LinkedList<IDfClientServerFile>();
		boolean allowRemoteUpload = shouldUseRemoteUpload();
		// With remote upload, a content mover is attached to the package once; an existing mover
		// is kept.
		if (allowRemoteUpload && (m_inboundPkg.getContentMover() == null))
		{
			m_inboundPkg.setContentMover(ContentMoverFactory.createContentMover(m_ucfSession));
		}

		List<IDfClientServerFile> csFilesToGet = new LinkedList<IDfClientServerFile>();
		IDfEnumeration items = m_inboundPkg.getRootLevelItems();
		List<IDfInboundPackageItem> pkgItems = new LinkedList<IDfInboundPackageItem>();

		idToItemMap = new HashMap<IDfId, IDfCheckinPackageItem>();

		while (items.hasMoreElements())
		{
			// Root-level items are cast to checkin items; a package holding other item types would
			// fail here.
			IDfCheckinPackageItem item = (IDfCheckinPackageItem)items.nextElement();
			pkgItems.add(item);
			IDfClientServerFile csFile = item.getFile();
			IDfId objectId = item.getObjectId();
			// Recorded even when the object id is null; HashMap takes a null key, and later
			// null-id items replace earlier ones.
			idToItemMap.put(objectId, item);
			// Items without a client/server file get an empty one, so later steps can set client
			// and server files on it.
			if (csFile == null)
			{
				csFile = s_pkgFactory.newClientServerFile();
				item.setFile(csFile);
			}

			if (objectId != null)
			{
				// Items that share an object id share the first item's client/server file. For
				// example, two items for object X both point to one file and lead to one request.
				// Each distinct file goes into exactly one list: remoteFiles with remote upload,
				// otherwise csFilesToGet.
				IDfClientServerFile existingCSFile = idToCSFileMap.get(objectId);
				if (existingCSFile == null)
				{
					idToCSFileMap.put(objectId, csFile);
					if (allowRemoteUpload)
						remoteFiles.add(csFile);
					else
						csFilesToGet.add(csFile);
				}
				else
					item.setFile(existingCSFile);
			}
		}

		try
		{
			// A new map for each preProcess run. checkForLockReferenceAndReplica fills it because
			// m_allowAcceleratedProcessing is true on this path.
			idToRemoteIdMap = new HashMap<String, String>();
			// Check for locked objects or objects with reference files
			checkForLockReferenceAndReplica(pkgItems, null);
			createAcceleratedRequest(reqFactory, csFilesToGet);
			executeAcceleratedProcessRequest(pkgItems, remoteFiles, csFilesToGet);
			// updateRegistryItemFilePathToServerFilePath comes from the parent and runs once the
			// responses have set each client/server file.
			updateRegistryItemFilePathToServerFilePath(regService);
		}
		catch (DfException e)
		{
			throw new UCFException(e);
		}
	}

    // ---- merged from CheckinPackageProcessor.5.java ----


	private void createAcceleratedRequest(IRequestFactory reqFactory, List<IDfClientServerFile> csFilesToGet)
		throws UCFException, DfException {
		// Queues one accelerated checkin request per id in idToCSFileMap; nothing is sent until
		// the session is executed. Files listed in csFilesToGet get a request with no format list.
		// An object with a format and no client path uses its own format. Otherwise the formats
		// come from the extension of the client path or of the object name, and the text flag is
		// true when that list contains "crtext" or "text".
		IDfOperationInternal operation = getOperation();
		IDfSession session = operation.getSession();
		Boolean isForkMgmtReqd = getForkMgmtOption();
		IServerRequest request = null;
		boolean isCheckinFromFile = false;

		IDfFormat format;
		IDfList formatList;
		String extension;

		// Iterates over a copy of the keys, because re-keying to remote ids removes and adds
		// entries during the loop.
		for (IDfId objectId : new ArrayList<IDfId>(idToCSFileMap.keySet())) {
			String clientFileFullPath = null;
			// Reset for each object, so a client path from one object never carries over into the
			// next request.
			isCheckinFromFile = false;

			IDfClientServerFile csFile = idToCSFileMap.get(objectId);

			// A client path counts only when it is non-null and non-empty; otherwise the request
			// carries a null path and the format comes from the repository or from the object
			// name.
			if (csFile.getClientFile() != null && csFile.getClientFile().getFullPath() != null
					&& csFile.getClientFile().getFullPath().length() > 0) {
				clientFileFullPath = csFile.getClientFile().getFullPath();
				isCheckinFromFile = true;
			}

			// Use the remote object id where one is mapped, and re-key the client/server file under it.
			String objId = objectId.getId();
			// For a reference or replica the request carries the remote id, and the client/server
			// file is moved under it. For example, an entry A→cs with remote id R becomes R→cs and
			// the request names R. processResponse then reads R back from the request and finds
			// cs.
			if (idToRemoteIdMap.get(objId) != null) {
				objId = idToRemoteIdMap.get(objId);
				idToCSFileMap.remove(objectId);
				idToCSFileMap.put(new DfId(objId), csFile);
			}
			objectId = new DfId(objId);

			// The object is loaded by the id actually sent, the remote one where mapped, so its
			// name and format come from that object.
			IDfSysObject sysObj = (IDfSysObject)session.getObject(objectId);
			String objName = sysObj.getObjectName();

			// Files gathered for local download get a request with the text and fifth flags false
			// and no format list; continue prevents the second addRequest below.
			if(csFilesToGet.contains(idToCSFileMap.get(objectId))) {
				request = reqFactory.newAcceleratedCheckinRequest(objName, objId, false, isForkMgmtReqd, false, null, clientFileFullPath);

				m_ucfSession.addRequest(request);

				continue;
			}

			format = sysObj.getFormat();
			// An object that has a format and no client path to check in from uses its repository
			// format as a one-entry list.
			if(format != null && isCheckinFromFile == false) {
				/*	If object has format, then it has content. CreateAcceleratedCheckinReq for this object.
				*/
				IDfList formatList1 = new DfList();
				formatList1.append(format.getName());

				request = reqFactory.newAcceleratedCheckinRequest(objName, objId, false, isForkMgmtReqd, true, formatList1, clientFileFullPath);
			}
			else {
				/*	Determine the object's format based on the extension and create a request
				* with the formats that correspond to the extension.
				*/
				if(isCheckinFromFile) {
					// Checking in from a file uses the client path's extension; otherwise the
					// object name's extension is used.
					extension = PackageProcessorUtils.getFileExtension(clientFileFullPath);
				} else {
					extension = PackageProcessorUtils.getFileExtension(objName);
				}

				// An empty extension leads to a request with no format list and the text flag
				// false.
				if(extension.length() > 0) {
					formatList = DfFormatRecognizer.getFormatByExtension(extension, session, false);

					// getFormatByExtension may return null, and that case falls to the non-text
					// request below with the null list.
					if (formatList != null && (formatList.findStringIndex("crtext") != -1 || formatList.findStringIndex("text") != -1)) {
						request = reqFactory.newAcceleratedCheckinRequest(objName, objId, true, isForkMgmtReqd, true, formatList, clientFileFullPath);
					} else {
						boolean isTextFlag = false;
						request = reqFactory.newAcceleratedCheckinRequest(objName, objId, isTextFlag, isForkMgmtReqd, true, formatList, clientFileFullPath);
					}
				} else {
					boolean isTextFlag = false;

					request = reqFactory.newAcceleratedCheckinRequest(objName, objId, isTextFlag, isForkMgmtReqd, true, null, clientFileFullPath);
				}
			}

			// The queued request goes out when processResponse calls m_ucfSession.execute().
			if (request != null) {
				m_ucfSession.addRequest(request);
			}
		}
	}

    // ---- merged from CheckinPackageProcessor.6.java ----

    private Map<String, String> packageItemPropertiesMap;
    
    /**
     * Overload for local-file responses; it passes isRemoteFile as false.
     */
    private void processErrorRecoveryAndCreatePackageItem(
            Map<IDfId, IDfClientServerFile> idToAltCSPathMap,
            IDfClientServerFile clientServerFile, IServerResponse response,
            boolean recoveryAlreadyAttempted,
            IAcceleratedCheckinRequest checkinRequest) throws UCFException
    {
        processErrorRecoveryAndCreatePackageItem(idToAltCSPathMap, clientServerFile, response, recoveryAlreadyAttempted, checkinRequest, false);
    }
    
    /**
     * Handles a failed accelerated checkin response. During a recovery pass it aborts the current
     * processing without asking again. Otherwise processError prompts the user, and the answer is
     * parsed and becomes a new client file on the client/server file. The format is updated when
     * one is given, and the file is recorded under the request's object id for
     * processErrorRecovery to request again.
     */
    private void processErrorRecoveryAndCreatePackageItem(
            Map<IDfId, IDfClientServerFile> idToAltCSPathMap,
            IDfClientServerFile clientServerFile, IServerResponse response,
            boolean recoveryAlreadyAttempted,
            IAcceleratedCheckinRequest checkinRequest,
            boolean isRemoteFile)
            throws UCFException
    {
        String packageItemProperties;

        // Limits recovery to one prompt per file: in the second pass processResponse passes true,
        // so a second failure ends the current processing.
        if (recoveryAlreadyAttempted) {
            throw new AbortCurrentProcessingException();
        }

        // processError throws for errors other than file-not-found, for a blank answer and for
        // abort answers, so the code below runs only with a usable answer.
        packageItemProperties = processError(response, checkinRequest, m_ucfSession);

        // Must come before setClientFileForClientServerFile and setFileFormatOnPackageItem, which
        // both read packageItemPropertiesMap.
        setPackageItemProperties(packageItemProperties);
        setClientFileForClientServerFile(clientServerFile, isRemoteFile);

        // The first request parameter holds the object id used as the map key.
        IParameter param = checkinRequest.getParameters()[0];

        // The id is the one the request carried, possibly a remote id; setFileFormatOnPackageItem
        // resolves it through getItemById.
        IDfId objId = new DfId((String) param.getValue());
        setFileFormatOnPackageItem(objId);
        // Keyed by the request's id, matching the re-keyed idToCSFileMap, so processErrorRecovery
        // can rebuild requests for exactly these ids.
        idToAltCSPathMap.put(objId, clientServerFile);
    }
    
    private void setFileFormatOnPackageItem(IDfId objId)
    {
        // The format is only overridden when the recovered properties supply one; otherwise the
        // item keeps its format. The item is found under this id or, for a remote id, under the
        // original id it was mapped from.
        if (packageItemPropertiesMap.containsKey("FileFormat")) {
            IDfCheckinPackageItem item = getItemById(objId);
            item.setFormat(packageItemPropertiesMap.get("FileFormat"));
        }
    }

    /** The item of the object id or, for a remote id, of the original id it was mapped from. */
    private IDfCheckinPackageItem getItemById(IDfId objId)
    {
        // Direct lookup first. For a remote id, the remote map is scanned by value: with {A→R},
        // getItemById(R) finds the entry A and returns A's item. When several entries share a
        // value, the last match wins; null values never match.
        IDfCheckinPackageItem item = idToItemMap.get(objId);
        if (item == null && idToRemoteIdMap != null) {
            for (Map.Entry<String, String> entry : idToRemoteIdMap.entrySet()) {
                if (objId.getId().equals(entry.getValue())) {
                    item = idToItemMap.get(new DfId(entry.getKey()));
                }
            }
        }
        return item;
    }

    private void setClientFileForClientServerFile(
            IDfClientServerFile clientServerFile, boolean isRemoteFile)
    {
        // A remote response gets an inbound remote client file from a new DfClientX's package
        // factory; a local one gets a plain client file. The path is the "FileName" value, which
        // is null when the answer had separators but no FileName pair.
        if (isRemoteFile) {
            IDfInboundRemoteClientFile clFile = (new DfClientX())
                    .getContentPackageFactory().newInboundRemoteClientFile(packageItemPropertiesMap.get("FileName"));
            clientServerFile.setClientFile(clFile);
        } else {
            clientServerFile.setClientFile(s_pkgFactory.newClientFile(packageItemPropertiesMap.get("FileName")));
        }
    }

    private void setPackageItemProperties(String packageItemProperties)
    {
        // The previous answer's map is replaced, so a format from an earlier recovery never
        // carries over.
        packageItemPropertiesMap = new HashMap<String, String>();

        // Example: "FileName=/tmp/a.txt&ucfsep;FileFormat=text" gives two entries, while an answer
        // with no separator is stored whole as FileName.
        if (packageItemProperties.contains("&ucfsep;")) {
            createPackageItemPropertiesMap(packageItemProperties);
        } else {
            // Without separators the whole string is the file name.
            packageItemPropertiesMap.put("FileName", packageItemProperties);
        }
    }
    
    private void createPackageItemPropertiesMap(String packageItemProperties)
    {
        // split takes a regex, but '&' and ';' have no special meaning in it, so the separator is
        // matched literally.
        String[] packageItems = packageItemProperties.split("&ucfsep;");

        for (String packageItem : packageItems) {
            // A part such as "FileName=/a=b.txt" splits into three pieces, and "FileFormat="
            // splits into one because trailing empty strings are dropped. hasKeyValuePair rejects
            // both, so those keys are left out.
            String[] packageItemKeyValuePair = packageItem.split("=");
            if (hasKeyValuePair(packageItemKeyValuePair)) {
                packageItemPropertiesMap.put(packageItemKeyValuePair[0], packageItemKeyValuePair[1]);
            }
        }
    }

    private boolean hasKeyValuePair(String[] packageItemKeyValuePair) {
        return (packageItemKeyValuePair.length == 2);
    }

    // ---- members rebuilt from the AspectJ call order ----

    public CheckinPackageProcessor(IDfCheckinOperation operation, IDfCheckinPackage checkinPkg, IServerSession ucfSession)
    {
        // The operation is cast to the internal checkin interface; an operation that does not
        // implement it throws ClassCastException here.
        super(checkinPkg, ucfSession);
        m_operation = (IDfCheckinOperationInternal) operation;
    }

    /**
     * Exit notification is sent on both branches but is skipped if an exception escapes.
     * m_allowAcceleratedProcessing is set here and must be in place before postProcess.
     */
    public void preProcess() throws UCFException
    {
        notifyEnterPreProcess();
        m_allowAcceleratedProcessing = allowAcceleratedProcessing();
        if (m_allowAcceleratedProcessing)
        {
            // Without an operation the accelerated preparation is skipped, but the inherited
            // preProcess still does not run, because the flag has already chosen the accelerated
            // branch.
            if (getOperation() != null)
            {
                acceleratedModePreProcess();
            }
            notifyExitPreProcess();
            return;
        }
        super.preProcess();
        notifyExitPreProcess();
    }

    /**
     * Package-level wrapper that passes the item on to shouldRemoteUpload.
     */
    boolean shouldUseRemoteUploadForParent(IDfInboundPackageItem pkgItem) throws UCFException, DfException
    {
        return shouldRemoteUpload(pkgItem);
    }

    /** Items with a client file of their own are checked in from that file. */
    protected void addToCheckinFromFileList(IDfInboundPackageItem pkgItem, Set checkinFromFileItems)
    {
        IDfClientServerFile csFile = pkgItem.getFile();
        // Requires an operation, a client/server file and a client full path; parsed-XML items are
        // left out. The Set argument means an item already present is not added twice.
        if (getOperation() != null && csFile != null && csFile.getClientFile() != null
                && csFile.getClientFile().getFullPath() != null
                && !isParsedXML(pkgItem.getFileReferencedAs(), pkgItem.getFormat()))
        {
            checkinFromFileItems.add(pkgItem);
        }
    }

    /** Files referenced from a parsed XML document come back through the XML scan instead. */
    private boolean isParsedXML(String category, String contentType)
    {
        // True only for a non-empty category together with content type "xml" in any case, such as
        // category "dependency" with type "XML".
        return category != null && category.length() > 0 && "xml".equalsIgnoreCase(contentType);
    }

    /**
     * Both branches send the exit notification only on success. DfException and IOException are
     * wrapped in UCFException; the accelerated branch also deinitialises the registry service with
     * true after its requests finish.
     */
    public void postProcess() throws UCFException
    {
        notifyEnterPostProcess();
        try
        {
            // Built on both branches; only the inherited branch reads it, for the logged count.
            Map<String, String> idToClientPath = getIdToClientPathMap();
            if (m_allowAcceleratedProcessing)
            {
                acceleratedModePostProcess();
                ((IClientProxyFactoryInternal) m_ucfSession.getClientProxyFactory()).deinitRegistryService(true);
                notifyExitPostProcess();
                return;
            }
            // The {0} placeholder takes the number of items in the id-to-client-path map.
            ServerFactory.getLogger().debug(this, "{0} checked in items keep a local file",
                    new String[] {String.valueOf(idToClientPath.size())}, null);
            super.postProcess();
            notifyExitPostProcess();
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
        catch (IOException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * Queues the registry-instructions request first and then one delete request per file, and
     * sends them all in a single execute. Only failed delete responses are examined, each one
     * giving a PROMPT_WARN notification that names the path. postTransfer runs only after every
     * response has been read. The cast assumes the proxy factory's registry service is a
     * ClientProxyRegistryService.
     */
    private void acceleratedModePostProcess() throws UCFException, DfException, IOException
    {
        RegistryInstructionService regInstrService = ((ClientProxyRegistryService) m_ucfSession.getClientProxyFactory()
                .getRegistryService()).getRegistryInstructionService();
        m_ucfSession.addRequest(new ExecuteRegistryInstructionsRequest(m_ucfSession, regInstrService));
        // determineFilesToDelete also deletes local server copies directly when not in debug mode,
        // before any request is sent.
        List<String> filesToDelete = determineFilesToDelete(regInstrService);
        IRequestFactory reqFactory = m_ucfSession.getRequestFactory();
        for (String path : filesToDelete)
        {
            m_ucfSession.addRequest(reqFactory.newDeleteFileRequest(path));
        }
        for (IRequestResponseIterator it = m_ucfSession.execute(); it.hasNext();)
        {
            IRequestResponsePair pair = it.next();
            IServerResponse response = pair.getResponse();
            // Errors on the registry-instructions response are not reported here; only delete-file
            // responses lead to a warning.
            if (response.getErrorCount() > 0 && pair.getRequest() instanceof IDeleteFileRequest)
            {
                String message = ServerFactory.getNotificationResourceBundle(m_ucfSession.getClientLocale())
                        .getFormattedString("UCF_I_FILE_NOT_DELETED",
                                new String[] {((IDeleteFileRequest) pair.getRequest()).getSourceFilePath()});
                m_ucfSession.getNotificationMonitor().notifyEvent("UCF_I_FILE_NOT_DELETED", message, INotificationMonitor.PROMPT_WARN, null);
            }
        }
        postTransfer();
    }

    protected String getOperationType()
    {
        // Operation type name returned to the parent processor.
        return "Checkin";
    }

    protected IDfOperationInternal getOperation()
    {
        // Returns the operation given to the constructor; preProcess and addToCheckinFromFileList
        // test it for null.
        return m_operation;
    }

    /**
     * The client path of each item comes from the WorkingFiles registry entry of its object
     * (or of its master object); items without an entry are looked up in the repository.
     */
    protected void setClientFilePathFromRegistry(List pkgItems, IRegistryService regService) throws UCFException
    {
        // Items without an object id, or already holding a client file, are skipped; others get a
        // client/server file if they lack one. Lookup is by object id, then by a known remote id.
        // Items still without a registry path are gathered and passed in one call to
        // checkForLockReferenceAndReplica, whose batch query covers them all.
        List<IDfInboundPackageItem> noRegItem = new ArrayList<IDfInboundPackageItem>();
        try
        {
            for (Object o : pkgItems)
            {
                IDfInboundPackageItem item = (IDfInboundPackageItem) o;
                IDfClientServerFile csFile = item.getFile();
                if (item.getObjectId() == null || (csFile != null && csFile.getClientFile() != null))
                {
                    continue;
                }
                if (csFile == null)
                {
                    csFile = s_pkgFactory.newClientServerFile();
                    item.setFile(csFile);
                }
                String objectId = item.getObjectId().toString();
                IRegistryItem regItem = regService.getRegistryItem(RegistryConstants.CATEGORY_WORKING_FILES, objectId);
                if (regItem == null && idToRemoteIdMap != null && idToRemoteIdMap.get(objectId) != null)
                {
                    regItem = regService.getRegistryItem(RegistryConstants.CATEGORY_WORKING_FILES, idToRemoteIdMap.get(objectId));
                }
                // A registry entry with no file path is treated the same as no entry.
                if (regItem == null || regItem.getFilePath() == null)
                {
                    noRegItem.add(item);
                    continue;
                }
                csFile.setClientFile(s_pkgFactory.newClientFile(regItem.getFilePath()));
            }
            if (!noRegItem.isEmpty())
            {
                // Created here if preProcess has not created it, because
                // checkForLockReferenceAndReplica writes to it when accelerated processing is on.
                if (idToRemoteIdMap == null)
                {
                    idToRemoteIdMap = new HashMap<String, String>();
                }
                checkForLockReferenceAndReplica(noRegItem, regService);
            }
        }
        catch (DfException e)
        {
            // DfException from the registry or the repository query is wrapped; the abort
            // exceptions from the prompt pass through unchanged.
            throw new UCFException(e);
        }
    }

    /**
     * Works out the client paths to delete, which also removes local server copies outside debug
     * mode. It then lets the content mover clean up its local files when there is one, and sends
     * the deletes through PackageProcessorUtils. A TransportException is wrapped in UCFException.
     */
    protected void deleteFiles(RegistryInstructionService regInstrService) throws UCFException
    {
        List<String> filesToDelete = determineFilesToDelete(regInstrService);
        ContentMover mover = (ContentMover) m_inboundPkg.getContentMover();
        if (mover != null)
        {
            mover.cleanupLocalFiles();
        }
        try
        {
            PackageProcessorUtils.deleteFiles(m_ucfSession, filesToDelete);
        }
        catch (TransportException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * Working files whose checked out entry is deleted (the lock is released) are deleted on the
     * client unless the item or package keeps the local file; the server copies are deleted
     * unless in debug mode.
     */
    private List<String> determineFilesToDelete(RegistryInstructionService regInstrService) throws UCFException
    {
        // In debug mode the server copies are kept on disk; the client delete list is built the
        // same way either way.
        boolean debugMode = UCFUtils.isDebugMode(ServerFactory.getConfigurationService());
        List<String> filesToDelete = new ArrayList<String>();
        if (!debugMode)
        {
            for (IDfEnumeration e = m_inboundPkg.getItems(); e.hasMoreElements();)
            {
                IDfInboundPackageItem item = (IDfInboundPackageItem) e.nextElement();
                // Only server files that are not remote are deleted, right away on the server
                // side; they never go into the returned list, which holds client paths.
                if (item.getFile() != null && item.getFile().getServerFile() != null
                        && !item.getFile().getServerFile().isServerFileRemote())
                {
                    item.getFile().getServerFile().deleteFile();
                }
            }
        }
        // Without an instruction service the list is empty, though the server copies may already
        // have been deleted above.
        if (regInstrService == null)
        {
            return filesToDelete;
        }
        // The package default decides for every instruction unless the matched item overrides it
        // below.
        boolean keepDefault = m_inboundPkg.shouldKeepLocalFile();
        for (Iterator it = regInstrService.getInstructions(RegistryConstants.CATEGORY_WORKING_FILES); it.hasNext();)
        {
            RegistryInstruction instruction = (RegistryInstruction) it.next();
            IRegistryItem regItem = instruction.getRegistryItem();
            // Only delete instructions whose registry item has a file path are used; others are
            // skipped.
            if (instruction.getInstructionType() != RegistryConstants.INSTRUCTION_DELETE || regItem.getFilePath() == null)
            {
                continue;
            }
            IDfId id = s_clientX.getId(regItem.getObjectId());
            // idToItemMap is null on the inherited path, so item stays null there and the package
            // default alone decides.
            IDfCheckinPackageItem item = idToItemMap == null ? null : idToItemMap.get(id);
            if (item == null && idToItemMap != null)
            {
                // An entry keyed by another id is matched through its master object id property
                // when that id is a package item.
                String masterId = regItem.getProperty(RegistryConstants.VALUE_NAME_MASTER_OBJECT_ID);
                item = masterId == null ? null : idToItemMap.get(s_clientX.getId(masterId));
            }
            boolean keep = keepDefault;
            // When the item reports the flag tested by isBooleanMethodSet(5), the file is kept
            // only if the item has a client/server file and the package default keeps files.
            if (item != null && ((IDfContentPackageItemInternal) item).isBooleanMethodSet(5))
            {
                keep = ((IDfInboundPackageItem) item).getFile() != null && keepDefault;
            }
            if (!keep)
            {
                // the registry path was turned into the server path for the operation
                IDfClientServerFile csFile = item == null ? null : item.getFile();
                // The item's client path is preferred and the registry path is the fallback, for
                // example when no package item matched.
                filesToDelete.add(csFile != null && csFile.getClientFile() != null ? csFile.getClientFile().getFullPath() : regItem.getFilePath());
            }
        }
        return filesToDelete;
    }

    protected IDfAcsTransferPreferences getTransferPreferences()
    {
        // Transfer preferences come from the inbound package as they are.
        return m_inboundPkg.getAcsTransferPreferences();
    }

    /**
     * Order matters. processResponse sends the queued requests; recovery re-requests files the
     * user moved; local server files are copied back into the gathered client/server files; then
     * formats are updated for remote content. Parking happens only when remote files exist and the
     * package allows it, in ACS_ONLY mode for transactional packages and BOCS_ONLY otherwise.
     */
    private void executeAcceleratedProcessRequest(List<IDfInboundPackageItem> pkgItems, List<IDfClientServerFile> remoteFiles,
                                                  List<IDfClientServerFile> csFilesToGet) throws UCFException, DfException
    {
        Boolean forkMgmtReqd = getForkMgmtOption();
        // idToAltCSPathMap collects files relocated by the user for a second request;
        // clPathToSvPathMap maps a client path to its downloaded server file.
        HashMap<IDfId, IDfClientServerFile> idToAltCSPathMap = new HashMap<IDfId, IDfClientServerFile>();
        HashMap<String, IDfServerFile> clPathToSvPathMap = new HashMap<String, IDfServerFile>();
        processResponse(remoteFiles, forkMgmtReqd, idToAltCSPathMap, clPathToSvPathMap, false);
        processErrorRecovery(remoteFiles, forkMgmtReqd, idToAltCSPathMap, clPathToSvPathMap);
        PackageProcessorUtils.updateClientServerFiles(csFilesToGet, clPathToSvPathMap);
        // An empty set is passed, so no item is treated as checked in from a file when remote
        // formats are updated.
        updateFormatForRemoteContent(pkgItems, Collections.<String>emptySet());
        if (!remoteFiles.isEmpty() && canParkContent())
        {
            park(pkgItems, m_inboundPkg.useTransaction() ? IDfContentParking.Mode.ACS_ONLY : IDfContentParking.Mode.BOCS_ONLY);
        }
    }

    /**
     * Reads the AcceleratedCheckin responses: content to the server files, and objects whose
     * lock is retained are registered again as checked out under their client path.
     */
    private void processResponse(List<IDfClientServerFile> remoteFiles, Boolean forkMgmtReqd,
                                 HashMap<IDfId, IDfClientServerFile> idToAltCSPathMap,
                                 HashMap<String, IDfServerFile> clPathToSvPathMap, boolean recoveryAlreadyAttempted)
            throws DfException, UCFException
    {
        // Each pair is matched to its client/server file through the request's first parameter,
        // read as an object id string. Pairs whose id is not in idToCSFileMap are skipped. A
        // successful response with a lock to retain registers the object again as checked out
        // under the client path it returned. The file then goes to the remote or the local handler
        // according to the remoteFiles list.
        boolean retainLockOnPackage = ((IDfCheckinPackage) m_inboundPkg).shouldRetainLock();
        for (IRequestResponseIterator it = m_ucfSession.execute(); it.hasNext();)
        {
            IRequestResponsePair pair = it.next();
            IServerResponse response = pair.getResponse();
            IDfSession session = getOperation().getSession();
            // Every request the session returns here must carry a String id as its first
            // parameter, because the value is cast without a check.
            String objId = (String) pair.getRequest().getParameters()[0].getValue();
            IDfId id = new DfId(objId);
            IDfClientServerFile csFile = idToCSFileMap.get(id);
            if (csFile == null)
            {
                continue;
            }
            if (response.getErrorCount() == 0 && response.getParameterCount() > 0)
            {
                // The request carries the remote id of a reference or replica.
                IDfCheckinPackageItem item = getItemById(id);
                String clientPath = (String) response.getParameters()[0].getValue();
                if (item != null && shouldRetainLock(item, retainLockOnPackage) && clientPath != null)
                {
                    // The object is loaded by the request's id and registered with keepLocalFile
                    // true and a null folder path.
                    m_registry.addCheckedOutObject((IDfSysObject) session.getObject(id), clientPath, true, null);
                }
            }
            // Membership compares client/server file instances, so items sharing a file follow the
            // same route.
            if (remoteFiles.contains(csFile))
            {
                processRemoteFileResponse(idToAltCSPathMap, csFile, response, pair, forkMgmtReqd, recoveryAlreadyAttempted);
            }
            else
            {
                processLocalFileResponse(pair, clPathToSvPathMap, forkMgmtReqd, idToAltCSPathMap, csFile,
                        recoveryAlreadyAttempted);
            }
        }
    }

    /** Files the user relocated after an error are requested once more. */
    public void processErrorRecovery(List<IDfClientServerFile> remoteFiles, Boolean forkMgmtReqd,
                                     HashMap<IDfId, IDfClientServerFile> idToAltCSPathMap,
                                     HashMap<String, IDfServerFile> clPathToSvPathMap) throws UCFException
    {
        // Nothing to do when no file was relocated. Otherwise idToCSFileMap is replaced by a copy
        // of the relocations, so createAcceleratedRequest builds requests only for them; local
        // ones go into toGet. The responses are read with the flag set to true, so a second
        // failure aborts. Example: of A, B and C only B failed and got a new path; one request for
        // B is sent and B's entry is merged back.
        if (idToAltCSPathMap.isEmpty())
        {
            return;
        }
        try
        {
            List<IDfClientServerFile> toGet = new ArrayList<IDfClientServerFile>();
            for (IDfClientServerFile csFile : idToAltCSPathMap.values())
            {
                if (!remoteFiles.contains(csFile))
                {
                    toGet.add(csFile);
                }
            }
            Map<IDfId, IDfClientServerFile> saved = idToCSFileMap;
            // A copy is used so that re-keying inside createAcceleratedRequest cannot change the
            // caller's relocation map.
            idToCSFileMap = new HashMap<IDfId, IDfClientServerFile>(idToAltCSPathMap);
            createAcceleratedRequest(m_ucfSession.getRequestFactory(), toGet);
            // A fresh relocation map is passed and thrown away; it cannot be filled, because a
            // failure in this pass throws before reaching it.
            processResponse(remoteFiles, forkMgmtReqd, new HashMap<IDfId, IDfClientServerFile>(), clPathToSvPathMap, true);
            // Entries from the recovery pass, possibly re-keyed, are merged into the original map
            // before it is restored.
            saved.putAll(idToCSFileMap);
            idToCSFileMap = saved;
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
    }

    private void processLocalFileResponse(IRequestResponsePair pair, HashMap<String, IDfServerFile> clPathToSvPathMap,
                                          Boolean forkMgmtReqd, HashMap<IDfId, IDfClientServerFile> idToAltCSPathMap,
                                          IDfClientServerFile csFile, boolean recoveryAlreadyAttempted) throws UCFException
    {
        // On error it hands over to recovery. Otherwise the client path comes from the first
        // response parameter and sets the client file only when none exists. The content
        // attachment is written to a new server file, plus a resource fork file when fork
        // management is on, and the result is recorded on the client/server file and in
        // clPathToSvPathMap.
        File workingDir = m_ucfSession.getTempWorkingDir();
        IServerResponse response = pair.getResponse();
        try
        {
            if (response.getErrorCount() > 0)
            {
                processErrorRecoveryAndCreatePackageItem(idToAltCSPathMap, csFile, response, recoveryAlreadyAttempted,
                        (IAcceleratedCheckinRequest) pair.getRequest());
                return;
            }
            String clientPath = (String) response.getParameters()[0].getValue();
            if (csFile.getClientFile() == null || csFile.getClientFile().getFullPath() == null)
            {
                csFile.setClientFile(s_pkgFactory.newClientFile(clientPath));
            }
            // Each server file, and each fork file, takes the next counter value: starting at 100,
            // the first file gets 100, its fork 101 and the next file 102.
            File serverFile = PackageProcessorUtils.createServerFile(clientPath, m_fileNameCtr++, workingDir);
            String serverPath;
            try
            {
                // getCanonicalPath can throw IOException; the absolute path is then used, which is
                // not resolved against symbolic links.
                serverPath = serverFile.getCanonicalPath();
            }
            catch (IOException e)
            {
                serverPath = serverFile.getAbsolutePath();
            }
            IDfServerFile serverDfFile = s_pkgFactory.newServerFile(serverPath);
            response.getAttachmentAsFile(serverPath);
            // A null option counts as false here, so no fork file is written.
            if (forkMgmtReqd != null && forkMgmtReqd.booleanValue())
            {
                String resForkPath = PackageProcessorUtils.createServerForkFile(clientPath, m_fileNameCtr++, workingDir);
                response.getAttachmentAsFile(resForkPath);
                serverDfFile.setMacResourcePath(resForkPath);
            }
            csFile.setServerFile(serverDfFile);
            // Keyed by client path; two objects returning the same path would leave only the later
            // server file in the map.
            clPathToSvPathMap.put(clientPath, serverDfFile);
        }
        catch (TransportException e)
        {
            throw new UCFException(e);
        }
    }

    private void processRemoteFileResponse(Map<IDfId, IDfClientServerFile> idToAltCSPathMap, IDfClientServerFile remoteFile,
                                           IServerResponse response, IRequestResponsePair pair, Boolean forkMgmtReqd,
                                           boolean recoveryAlreadyAttempted) throws UCFException
    {
        // On error it hands over to recovery with isRemoteFile true. Otherwise it reads six
        // positional parameters: client path, class id, length, text format, fork length and host
        // name. It builds a default format from the request's format list and the metadata, and
        // fills a remote client file that it reuses when possible.
        IAcceleratedCheckinRequest request = (IAcceleratedCheckinRequest) pair.getRequest();
        if (response.getErrorCount() > 0)
        {
            processErrorRecoveryAndCreatePackageItem(idToAltCSPathMap, remoteFile, response, recoveryAlreadyAttempted,
                    request, true);
            return;
        }
        try
        {
            IParameter[] params = response.getParameters();
            String clientPath = (String) params[0].getValue();
            IDfList formats = request.getFormatList();
            String clsid = (String) params[1].getValue();
            // The length parameters must be Long; any other type throws ClassCastException.
            long len = ((Long) params[2].getValue()).longValue();
            String txtFormat = (String) params[3].getValue();
            long resForkLen = ((Long) params[4].getValue()).longValue();
            String clientHostName = (String) params[5].getValue();
            // "NONE" or "DOS" counts as DOS text; any other value makes the metadata's second
            // argument true.
            boolean isDos = txtFormat.equals("NONE") || txtFormat.equals("DOS");
            // The marker "-1" means no class id, so null is passed on.
            if (clsid.equals("-1"))
            {
                clsid = null;
            }
            PackageProcessorUtils.RemoteFileMetadata metadata = new PackageProcessorUtils.RemoteFileMetadata(clsid, !isDos,
                    len, forkMgmtReqd.booleanValue(), false, resForkLen, clientHostName);
            String defFormat = DfFormatRecognizer.getDefaultFormat(formats, metadata,
                    PackageProcessorUtils.getFileExtension(clientPath));
            IDfInboundRemoteClientFile clientFile = remoteFile.getClientFile() instanceof IDfInboundRemoteClientFile
                    ? (IDfInboundRemoteClientFile) remoteFile.getClientFile()
                    : s_pkgFactory.newInboundRemoteClientFile(clientPath);
            clientFile.setFullPath(clientPath);
            // No recognised format gives the value "unknown".
            clientFile.setDefaultFormat(defFormat == null ? "unknown" : defFormat);
            clientFile.setLength(len);
            clientFile.setHasResourceFork(forkMgmtReqd.booleanValue());
            clientFile.setIsDirectory(false);
            clientFile.setResourceForkLength(resForkLen);
            clientFile.setClientHostName(clientHostName);
            remoteFile.setClientFile(clientFile);
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * Counter for server file names, starting at 100 and increased by processLocalFileResponse for
     * each content or fork file.
     */
    private int m_fileNameCtr = 100;

    /**
     * Handles the error of an AcceleratedCheckin: when the file is missing on the client the user
     * may give another file; the answer ("FileName=...&amp;ucfsep;FileFormat=..." or a path) is
     * returned.
     */
    public static String processError(IServerResponse response, IAcceleratedCheckinRequest request, IServerSession session)
            throws UCFException
    {
        // Only the first error is examined. Any code other than UCF_E_FILE_NOT_FOUND is rethrown
        // as UCFException with the same code and message. For a missing file the user is asked for
        // another path by object name, the answer is checked by handleExceptions, and the raw
        // answer is returned.
        IResponseError error = response.getErrors()[0];
        if (isFileAvailableOnClient(error))
        {
            throw new UCFException(error.getCode(), error.getMessage());
        }
        String message = ServerFactory.getNotificationResourceBundle(session.getClientLocale())
                .getFormattedString("UCF_I_CHECKIN_FILE_NOT_FOUND", new String[] {request.getObjectName()});
        String answer = session.getNotificationMonitor().notifyEvent("UCF_I_CHECKIN_FILE_NOT_FOUND", message, INotificationMonitor.PROMPT_FILE_PATH, null);
        handleExceptions(request, answer);
        return answer;
    }

    private static boolean isFileAvailableOnClient(IResponseError error)
    {
        // True for every error code except "UCF_E_FILE_NOT_FOUND", which is the only code that
        // leads to a prompt.
        return !"UCF_E_FILE_NOT_FOUND".equals(error.getCode());
    }

    /**
     * A blank answer raises UCFException with UCF_E_FILE_NOT_FOUND and the object name. The two
     * abort answers raise the matching abort exceptions; any other answer returns normally.
     */
    private static void handleExceptions(IAcceleratedCheckinRequest request, String answer) throws UCFException
    {
        if (!isNotificationResponseAvailable(answer))
        {
            throw new UCFException("UCF_E_FILE_NOT_FOUND", new String[] {request.getObjectName()});
        }
        handleExceptionsOnResponse(answer);
    }

    private static boolean isNotificationResponseAvailable(String answer)
    {
        // StringUtils.isBlank decides; an answer counts only when it has content by that test.
        return !StringUtils.isBlank(answer);
    }

    private static void handleExceptionsOnResponse(String answer)
            throws AbortCurrentProcessingException, AbortAllProcessingException
    {
        // The answer is compared with the monitor's abort constants, so an abort answer never
        // becomes a file path.
        if (answer.equals(INotificationMonitor.ABORT_CURRENT_PROCESSING))
        {
            throw new AbortCurrentProcessingException();
        }
        if (answer.equals(INotificationMonitor.ABORT_ALL_PROCESSING))
        {
            throw new AbortAllProcessingException();
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked ones included, is thrown
     * without being declared. The RuntimeException return type lets callers write "throw
     * rethrow$(t)", although no value is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T
    {
        throw (T) t;
    }
}
