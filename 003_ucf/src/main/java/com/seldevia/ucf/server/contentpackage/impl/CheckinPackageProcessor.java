package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.ucf.server.contentpackage.IPackageProcessor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Checks in package content from the client. The static block below builds the class-wide column
 * names, the query buffer size and the AspectJ join point descriptors; a failure there stops the
 * class from loading.
 */
public class CheckinPackageProcessor extends InboundPackageProcessor implements IPackageProcessor {
    /**
     * Column names for the dm_sysobject query whose prefix is spelled out in QRY_BUFFER_SIZE. This
     * one is public, so code outside the class may read it. Renaming the value changes the query's
     * select list and the key used to read results.
     */
    public static final String R_OBJECT_ID;
    /**
     * The lock owner column. It goes with R_OBJECT_ID, I_IS_REFERENCE and I_IS_REPLICA, in the
     * same order as the select list of the query prefix.
     */
    private static final String R_LOCK_OWNER;
    private static final String I_IS_REFERENCE;
    private static final String I_IS_REPLICA;
    /**
     * Neither final nor assigned until the static block runs. It is the sum of the query prefix
     * length and 1900: the prefix is 108 characters, so the size is 108 + 1900 = 2008. If each
     * quoted id with its comma takes 19 characters, about 100 ids fit before 2008 is reached.
     */
    private static int QRY_BUFFER_SIZE;
    /**
     * Join point descriptors, one per call or constructor site, which AspectJ advice uses to
     * identify where it runs. Each is assigned exactly once in the static block. The number after
     * the ajc$tjp_ prefix only orders them and carries no meaning of its own.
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

    static {
        try {
            // The file name and class literal name the join points' source location. The class
            // name string must match this class exactly, or Class.forName throws
            // ClassNotFoundException. That exception is caught below and the class fails to
            // initialise.
            Factory factory = new Factory("CheckinPackageProcessor.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor"));
            // Each signature string is dash-separated, in this order: modifiers in hex, member
            // name, declaring type, parameter types, parameter names, declared exceptions and
            // return type. The hex values follow java.lang.reflect.Modifier. For example, 4 is
            // protected, 2 is private, 1 is public, 9 is public static (1 + 8), 601 is public
            // abstract interface (0x200 + 0x400 + 1), and a is private static (8 + 2). The last
            // argument is the source line recorded for the join point.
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
            // Two descriptors can share one source line when several calls sit in the same
            // expression. Here, getClientProxyFactory and deinitRegistryService are both recorded
            // at line 129.
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 129);
            ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("601-deinitRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal-boolean:-arg0:--void-"), 129);
            ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----void-"), 130);
            ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckinPackageProcessor----void-"), 134);
            // Constructor-call signatures leave the name field empty. They list only the declaring
            // type, the parameter types and the parameter names.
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
            // Column name values. They must stay identical to the names in the query prefix below,
            // because the query results are read back under these names.
            R_OBJECT_ID = "r_object_id".intern();
            R_LOCK_OWNER = "r_lock_owner".intern();
            I_IS_REFERENCE = "i_is_reference".intern();
            I_IS_REPLICA = "i_is_replica".intern();
            // Room for the fixed query prefix plus the id list that follows it.
            QRY_BUFFER_SIZE = "select r_object_id, r_lock_owner, i_is_reference, i_is_replica from dm_sysobject (all) where r_object_id IN(".length() + 1900;
        } catch (Throwable th) {
            // Every Throwable from the block, including ClassNotFoundException from Class.forName,
            // is routed here. If it is thrown, class initialisation fails and later uses of the
            // class get NoClassDefFoundError.
            throw rethrow$(th);
        }
    }
}
