package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Checkout-specific package processor. The static fields below describe individual call sites in
 * this class as AspectJ join points, so advice can see which member was called and from which
 * line.
 */
public class CheckoutPackageProcessor extends OutboundPackageProcessor implements IPackageProcessor {
    /**
     * One static join-point descriptor per recorded call or constructor site. They are static
     * final, so each is built once, when the class initializes, and then shared by every instance.
     * The numeric suffix only keeps the names distinct and does not follow source order.
     */
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_1;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_10;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_11;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_12;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_13;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_14;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_15;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_16;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_17;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_18;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_19;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_2;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_20;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_21;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_22;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_23;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_24;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_25;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_26;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_27;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_28;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_29;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_3;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_30;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_31;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_32;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_33;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_34;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_35;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_36;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_37;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_38;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_39;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_4;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_40;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_41;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_42;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_43;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_44;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_45;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_46;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_47;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_48;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_49;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_5;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_50;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_51;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_52;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_53;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_54;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_55;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_56;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_57;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_58;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_59;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_6;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_60;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_61;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_62;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_63;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_64;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_65;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_66;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_67;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_68;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_69;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_7;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_70;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_71;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_72;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_8;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_9;

    static {
        try {
            // The Factory ties every descriptor to this class and its source file name. Both must
            // match the real class, or the join points will report the wrong location.
            // Class.forName can throw a checked exception here, which is why the whole block sits
            // inside the try.
            Factory factory = new Factory("CheckoutPackageProcessor.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor"));
            // Each signature string is a dash-separated record: modifiers in hex, member name,
            // declaring type, parameter types, parameter names, declared exceptions, return type.
            // The leading "4" here is 0x4, protected; "601" elsewhere is 0x601, public abstract on
            // an interface member; "9" is 0x9, public static; "2" is private; "0" is package
            // access. The trailing number is the source line of the call in
            // CheckoutPackageProcessor.java.
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyEnterPreProcess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----void-"), 60);
            // Parameter and exception lists are colon-separated, with a trailing colon. An empty
            // field, as in "---", means no parameters. Here only DfException is declared, and the
            // return type is boolean.
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("4-allowAcceleratedProcessing-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor---com.seldevia.fc.common.DfException:-boolean-"), 66);
            // Several descriptors share one line number, here 84. Each separate call inside a
            // single statement gets its own descriptor.
            ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 84);
            ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 383);
            ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 383);
            ajc$tjp_102 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 383);
            // Array types use JVM descriptor form, for example "[Ljava.lang.Object;" for Object[].
            // Keep this form if a signature is edited, so that it still parses the same way.
            ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 383);
            ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 387);
            ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 387);
            ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 392);
            ajc$tjp_107 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 392);
            // The "constructor-call" kind uses makeConstructorSig. Its record has no member name
            // or return type, and the declaring type appears right after the modifiers. "1" is
            // public.
            ajc$tjp_108 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortCurrentProcessingException----"), 398);
            ajc$tjp_109 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortAllProcessingException----"), 400);
            ajc$tjp_11 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.ucf.common.contentregistry.IRegistryService:com.seldevia.ucf.server.transport.IServerSession:-regService:ucfSession:-com.seldevia.ucf.common.UCFException:-"), 84);
            ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 407);
            ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 412);
            ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 412);
            ajc$tjp_113 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 412);
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("601-startBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 85);
            ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("2-wasExecutionDone-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----boolean-"), 93);
            ajc$tjp_14 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.GetOSInfoRequest-com.seldevia.ucf.server.transport.IServerSession:-session:--"), 95);
            ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 95);
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 96);
            ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPreProcess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----void-"), 98);
            // The same callee may appear many times, for example getCode at lines 407 and 412.
            // Each call site keeps its own descriptor, so removing one call must not reuse
            // another's field.
            ajc$tjp_18 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 102);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCurrentState-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.impl.SessionState-"), 108);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.server.transport.IServerSession----java.io.File-"), 69);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 114);
            ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("9-isDebugMode-com.seldevia.ucf.common.util.impl.UCFUtils-com.seldevia.ucf.common.configuration.IConfigurationService:-configSrv:--boolean-"), 114);
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyEnterPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----void-"), 117);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("2-acceleratedModePostprocess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-boolean:-debugMode:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:java.io.IOException:-void-"), 123);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 124);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("601-deinitRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal-boolean:-arg0:--void-"), 124);
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----void-"), 125);
            ajc$tjp_27 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs-com.seldevia.ucf.server.transport.IServerSession:-ucfSession:-com.seldevia.ucf.common.UCFException:-"), 129);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("0-getUserDirectory-com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs----java.lang.String-"), 130);
            ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("0-getCheckoutDirectory-com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs----java.lang.String-"), 131);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 78);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----void-"), 132);
            ajc$tjp_31 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 136);
            ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 145);
            ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("4-calculateFileType-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor---com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-int-"), 155);
            ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("2-isClientPathSet-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 161);
            // A multi-parameter private method. The parameter names list matches the types in
            // order: item, reqFactory, clientPath, fileType, isDestDirectory.
            ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("2-createAcceleratedRequest-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:com.seldevia.ucf.server.transport.spi.IRequestFactory:java.lang.String:int:boolean:-item:reqFactory:clientPath:fileType:isDestDirectory:-com.seldevia.ucf.common.UCFException:-void-"), 166);
            ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 169);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 169);
            ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryInstructionService-com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService----com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-"), 169);
            ajc$tjp_39 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.ExecuteRegistryInstructionsRequest-com.seldevia.ucf.server.transport.IServerSession:com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:-session:regInstrService:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:com.seldevia.ucf.common.transport.TransportException:-"), 170);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 78);
            ajc$tjp_40 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 171);
            ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 174);
            ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("601-newLaunchApplicationRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-int:java.lang.String:-arg0:arg1:--com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest-"), 180);
            ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 180);
            ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("2-executeAcceleratedProcessRequest-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-boolean:java.util.List:-debugMode:newRequests:-com.seldevia.ucf.common.UCFException:-java.util.Map-"), 184);
            ajc$tjp_45 = factory.makeSJP("method-call", factory.makeMethodSig("2-retryLaunchWithUserAppl-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-java.util.List:-newRequests:-com.seldevia.ucf.common.UCFException:-void-"), 186);
            ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateClientFileInfo-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-java.util.Map:-objIdToClientFileName:--void-"), 187);
            ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 198);
            ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 199);
            ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 199);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSMacintosh-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 78);
            ajc$tjp_50 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 201);
            ajc$tjp_51 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 201);
            ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.common.transport.IResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 202);
            ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 206);
            ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 206);
            ajc$tjp_55 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 209);
            ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 209);
            ajc$tjp_57 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 209);
            ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 209);
            ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 213);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 82);
            ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 213);
            ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 218);
            ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 220);
            ajc$tjp_63 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 220);
            ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 220);
            ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 220);
            ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 224);
            ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 224);
            ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 236);
            ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 236);
            ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("601-initRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory----void-"), 82);
            ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 238);
            ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 239);
            ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"), 240);
            ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("2-processErrors-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-com.seldevia.ucf.server.transport.IServerResponse:-response:-com.seldevia.ucf.common.UCFException:-java.lang.String-"), 242);
            ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 246);
            ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 246);
            ajc$tjp_76 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 253);
            ajc$tjp_77 = factory.makeSJP("method-call", factory.makeMethodSig("601-newLaunchApplicationRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-[Ljava.lang.String;:[Ljava.lang.String;:-arg0:arg1:--com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest-"), 253);
            ajc$tjp_78 = factory.makeSJP("method-call", factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckoutRequest----java.lang.String-"), 263);
            ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 272);
            ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 83);
            ajc$tjp_80 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameterCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 275);
            ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 277);
            ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 277);
            ajc$tjp_83 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 278);
            ajc$tjp_84 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 278);
            // An eight-argument interface call. Its parameter names are recorded as arg0 to arg7
            // rather than real names.
            ajc$tjp_85 = factory.makeSJP("method-call", factory.makeMethodSig("601-newAcceleratedCheckoutRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.String:java.lang.String:java.lang.String:com.seldevia.operations.contentpackage.IDfServerFile:java.lang.String:int:boolean:-arg0:arg1:arg2:arg3:arg4:arg5:arg6:arg7:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 309);
            ajc$tjp_86 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 311);
            ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 328);
            ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 328);
            ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSWindows-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 328);
            ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 83);
            ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("8-concatenatePath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:java.lang.String:boolean:-parentPath:childPath:isOSWindows:--java.lang.String-"), 329);
            ajc$tjp_91 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 337);
            ajc$tjp_92 = factory.makeSJP("method-call", factory.makeMethodSig("8-concatenatePath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:java.lang.String:boolean:-parentPath:childPath:isOSWindows:--java.lang.String-"), 340);
            ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 365);
            ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 369);
            ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 369);
            ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 373);
            ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 377);
            ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 380);
            ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 380);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
