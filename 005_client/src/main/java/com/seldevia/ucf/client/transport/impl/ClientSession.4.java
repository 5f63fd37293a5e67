package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.tracing.UCFTracer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Runs a client transport session on its own thread. All shared settings and the request processor
 * are static, so every session in the JVM uses the same configuration once the class has been
 * initialized.
 */
public class ClientSession extends Thread implements IClientSession {

    /** Holds an exception that prevents session from working properly */
    private static Throwable s_initializationError;

    /**
     * The request processor
     */
    private static RequestProcessor s_requestProcessor;

    /**
     * The configuration service
     */
    private static IClientConfigurationService s_configSrv;

    //==================== the following values are configurable ==================

    /**
     * long value of the default minimum size for compression of the
     * outgoing attachment
     */
    private static long s_minCompressionSize;

    /**
     * The optimal chunk size for the data transferred
     */
    private static int s_optimalUploadChunkSize;

    /**
     * The maximum number of attempts to recover the same error.
     */
    private static int s_maxRecoveryRepetitionAttempts;

    /**
     * Each AspectJ join point static part describes one traced call site: its kind, its signature
     * and its source line. The Tracing aspect receives these so its before, after-returning and
     * after-throwing advice can report which call ran. All are final and are assigned exactly
     * once, inside the static initializer.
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

    static {
        // Everything in the initializer runs inside one try. Any Throwable that is not handled
        // inside is passed to rethrow$, so checked exceptions can still leave a static
        // initializer.
        try {
            // The factory is tied to this class and source file name. Every static part it makes
            // records them together with the line number given as the last argument.
            Factory factory = new Factory("ClientSession.java",
                    Class.forName("com.seldevia.ucf.client.transport.impl.ClientSession"));
            // The signature strings use the AspectJ encoding, with fields separated by '-' and
            // parameter lists separated by ':'. The leading hex field is the modifier bitmask from
            // java.lang.reflect.Modifier: "1" is public, "2" is private, "9" is public static
            // (1|8) and "a" is private static (2|8). Changing a traced method's parameters or
            // modifiers without updating its string makes the trace report a signature that no
            // longer matches.
            ajc$tjp_0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-checkParameters-com.seldevia.ucf.client.transport.impl.ClientSession-[Ljava.lang.String;:-args:--void-"),
                    73);
            ajc$tjp_1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-findArgIndex-com.seldevia.ucf.client.transport.impl.ClientSession-[Ljava.lang.String;:java.lang.String:-args:argName:--int-"),
                    75);
            // Two static parts can share one signature and differ only in line number, here 131
            // and 141. Each marks a separate call site of the same constructor, so they must not
            // be merged.
            ajc$tjp_10 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.ClientSession-java.lang.String:java.lang.String:java.lang.String:java.lang.String:-uid:serverHostAppl:connectionType:cookie:-com.seldevia.ucf.common.transport.TransportStreamException:-"),
                    131);
            ajc$tjp_100 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getStatus-com.seldevia.ucf.common.transport.impl.RecoveryContext----int-"),
                    399);
            ajc$tjp_101 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    401);
            ajc$tjp_102 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getStatus-com.seldevia.ucf.common.transport.impl.RecoveryContext----int-"),
                    401);
            ajc$tjp_103 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-sendAttachments-com.seldevia.ucf.client.transport.impl.ClientSender-com.seldevia.ucf.common.transport.IDataSerializer:com.seldevia.ucf.common.transport.impl.IConnector:-serializer:connector:-java.io.IOException:com.seldevia.ucf.common.transport.TransportException:-void-"),
                    404);
            // The same call at the same line can have several static parts, as with shutdown at
            // 437 here and further on. Each one belongs to a separate path through the code that
            // reaches that call.
            ajc$tjp_104 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-shutdown-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    437);
            ajc$tjp_105 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-handleRecoverableError-com.seldevia.ucf.client.transport.impl.ClientSession-java.io.IOException:int:-e:currentRecoveryAttempts:-com.seldevia.ucf.common.transport.TransportStreamException:java.io.IOException:-int-"),
                    414);
            ajc$tjp_106 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    418);
            ajc$tjp_107 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getUID-com.seldevia.ucf.client.transport.impl.ClientSession----java.lang.String-"),
                    421);
            ajc$tjp_108 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCookie-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    421);
            ajc$tjp_109 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    424);
            ajc$tjp_11 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.ClientSession-java.lang.String:java.lang.String:java.lang.String:java.lang.String:-uid:serverHostAppl:connectionType:cookie:-com.seldevia.ucf.common.transport.TransportStreamException:-"),
                    141);
            ajc$tjp_110 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-sendEvent-com.seldevia.ucf.client.notification.IClientNotificationSink-java.lang.String:[Ljava.lang.Object;:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"),
                    425);
            ajc$tjp_111 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportError-java.lang.Throwable:-rootCause:--"),
                    426);
            ajc$tjp_112 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    430);
            ajc$tjp_113 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportError-java.lang.Throwable:-rootCause:--"),
                    431);
            ajc$tjp_114 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-shutdown-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    437);
            ajc$tjp_115 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-shutdown-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    437);
            ajc$tjp_116 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    440);
            ajc$tjp_117 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getUID-com.seldevia.ucf.client.transport.impl.ClientSession----java.lang.String-"),
                    440);
            ajc$tjp_118 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-skipResponse-com.seldevia.ucf.common.transport.impl.IConnector----void-"),
                    444);
            ajc$tjp_119 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-disconnect-com.seldevia.ucf.common.transport.impl.IConnector---com.seldevia.ucf.common.transport.TransportStreamException:java.io.IOException:-void-"),
                    445);
            // ClientSession$1 is the first anonymous inner class. It receives the enclosing
            // session as its only constructor argument.
            ajc$tjp_12 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("0--com.seldevia.ucf.client.transport.impl.ClientSession$1-com.seldevia.ucf.client.transport.impl.ClientSession:-arg0:--"),
                    1111);
            ajc$tjp_120 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isSendLogToServer-com.seldevia.ucf.client.transport.impl.ClientSession----boolean-"),
                    448);
            ajc$tjp_121 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getUID-com.seldevia.ucf.client.transport.impl.ClientSession----java.lang.String-"),
                    452);
            ajc$tjp_122 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCookie-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    452);
            ajc$tjp_123 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    456);
            ajc$tjp_124 = factory.makeSJP("method-call",
                    factory.makeMethodSig("22-changeHandshakeStatus-com.seldevia.ucf.client.transport.impl.ClientSession-int:-newStatus:--void-"),
                    481);
            ajc$tjp_125 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-invokeAndClearAttachmentPostProcessors-com.seldevia.ucf.client.transport.impl.PostProcessingCollector----void-"),
                    482);
            ajc$tjp_126 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    462);
            ajc$tjp_127 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportError-java.lang.Throwable:-rootCause:--"),
                    463);
            ajc$tjp_128 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    467);
            ajc$tjp_129 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getMessage-com.seldevia.ucf.common.transport.TransportStreamException----java.lang.String-"),
                    467);
            ajc$tjp_13 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.HttpConnectionInfo----"),
                    195);
            ajc$tjp_130 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportError-java.lang.Throwable:-rootCause:--"),
                    468);
            ajc$tjp_131 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    472);
            ajc$tjp_132 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getMessage-com.seldevia.ucf.common.transport.TransportException----java.lang.String-"),
                    472);
            ajc$tjp_133 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportError-java.lang.Throwable:-rootCause:--"),
                    473);
            ajc$tjp_134 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    477);
            ajc$tjp_135 = factory.makeSJP("method-call",
                    factory.makeMethodSig("22-changeHandshakeStatus-com.seldevia.ucf.client.transport.impl.ClientSession-int:-newStatus:--void-"),
                    481);
            ajc$tjp_136 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-invokeAndClearAttachmentPostProcessors-com.seldevia.ucf.client.transport.impl.PostProcessingCollector----void-"),
                    482);
            ajc$tjp_137 = factory.makeSJP("method-call",
                    factory.makeMethodSig("22-changeHandshakeStatus-com.seldevia.ucf.client.transport.impl.ClientSession-int:-newStatus:--void-"),
                    481);
            ajc$tjp_138 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-invokeAndClearAttachmentPostProcessors-com.seldevia.ucf.client.transport.impl.PostProcessingCollector----void-"),
                    482);
            ajc$tjp_139 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    499);
            ajc$tjp_14 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setUID-com.seldevia.ucf.client.transport.IHttpConnectionInfo-java.lang.String:-arg0:--void-"),
                    196);
            ajc$tjp_140 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    504);
            ajc$tjp_141 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.Throwable:-rootCause:--"),
                    506);
            ajc$tjp_142 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    511);
            ajc$tjp_143 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-sendProlog-com.seldevia.ucf.common.transport.impl.IConnector---java.io.IOException:-void-"),
                    526);
            ajc$tjp_144 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOutputStream-com.seldevia.ucf.common.transport.impl.IConnector---java.io.IOException:-java.io.OutputStream-"),
                    527);
            ajc$tjp_145 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"),
                    529);
            ajc$tjp_146 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"),
                    530);
            ajc$tjp_147 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"),
                    531);
            ajc$tjp_148 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-sendEpilog-com.seldevia.ucf.common.transport.impl.IConnector---java.io.IOException:-void-"),
                    534);
            ajc$tjp_149 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    539);
            ajc$tjp_15 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setHostApplication-com.seldevia.ucf.client.transport.IHttpConnectionInfo-java.lang.String:-arg0:--void-"),
                    197);
            ajc$tjp_150 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getInputStream-com.seldevia.ucf.common.transport.impl.IConnector---java.io.IOException:-java.io.InputStream-"),
                    556);
            ajc$tjp_151 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.ClientReceiver-java.io.InputStream:com.seldevia.ucf.client.transport.impl.ClientSession:-inp:sess:--"),
                    556);
            ajc$tjp_152 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRequests-com.seldevia.ucf.client.transport.impl.IReceiver-com.seldevia.ucf.client.transport.impl.ClientSession:-arg0:-com.seldevia.ucf.common.transport.TransportStreamException:-[Lcom.seldevia.ucf.client.transport.IClientRequest;-"),
                    557);
            ajc$tjp_153 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getContinuationContext-com.seldevia.ucf.client.transport.impl.IReceiver----com.seldevia.ucf.common.transport.impl.ContinuationContext-"),
                    559);
            ajc$tjp_154 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOutputContinuationController-com.seldevia.ucf.common.transport.impl.IConnector----com.seldevia.ucf.common.transport.impl.IOutputContinuationController-"),
                    564);
            ajc$tjp_155 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-openContinuation-com.seldevia.ucf.common.transport.impl.IOutputContinuationController---java.io.IOException:-java.io.OutputStream-"),
                    564);
            ajc$tjp_156 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-incrementSequence-com.seldevia.ucf.common.transport.impl.ContinuationContext----void-"),
                    566);
            ajc$tjp_157 = factory.makeSJP("method-call",
                    factory.makeMethodSig("8-sendContinuationHeader-com.seldevia.ucf.client.transport.impl.ClientSender-java.io.OutputStream:com.seldevia.ucf.common.transport.impl.ContinuationContext:java.lang.String:-out:context:uid:-java.io.IOException:-void-"),
                    567);
            ajc$tjp_158 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    571);
            ajc$tjp_159 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-toString-com.seldevia.ucf.common.transport.TransportException----java.lang.String-"),
                    573);
            ajc$tjp_16 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setConnectionType-com.seldevia.ucf.client.transport.IHttpConnectionInfo-java.lang.String:-arg0:--void-"),
                    198);
            ajc$tjp_160 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-send-com.seldevia.ucf.client.transport.impl.ClientSender-com.seldevia.ucf.common.transport.IDataSerializer:com.seldevia.ucf.common.transport.impl.IConnector:java.lang.Object:-serializer:connector:sendArg:-java.io.IOException:com.seldevia.ucf.common.transport.TransportException:-void-"),
                    590);
            ajc$tjp_161 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getInputStream-com.seldevia.ucf.common.transport.impl.IConnector---java.io.IOException:-java.io.InputStream-"),
                    591);
            ajc$tjp_162 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.ClientReceiver-java.io.InputStream:com.seldevia.ucf.client.transport.impl.ClientSession:-inp:sess:--"),
                    591);
            ajc$tjp_163 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-handleRedirectedException-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.client.transport.impl.RedirectedException:int:boolean:-re:redirectCount:resetNotificationSink:-java.io.IOException:-void-"),
                    595);
            ajc$tjp_164 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getNewLocation-com.seldevia.ucf.client.transport.impl.RedirectedException----java.lang.String-"),
                    607);
            ajc$tjp_165 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    608);
            ajc$tjp_166 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getRequestedLocation-com.seldevia.ucf.client.transport.impl.RedirectedException----java.lang.String-"),
                    608);
            ajc$tjp_167 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-access-com.seldevia.ucf.client.transport.impl.TransportFactory----com.seldevia.ucf.client.transport.impl.TransportFactory-"),
                    612);
            ajc$tjp_168 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getRedirectedServerHost-com.seldevia.ucf.client.transport.impl.TransportFactory-java.lang.String:-strNewLocation:--java.lang.String-"),
                    612);
            ajc$tjp_169 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    613);
            ajc$tjp_17 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setCookie-com.seldevia.ucf.client.transport.IHttpConnectionInfo-java.lang.String:-arg0:--void-"),
                    199);
            ajc$tjp_170 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    618);
            ajc$tjp_171 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-createCannotRedirectResult-com.seldevia.ucf.client.transport.spi.HttpResponseHandler-java.lang.String:java.lang.Throwable:-redirectLocation:t:--com.seldevia.ucf.client.transport.spi.HttpResponseHandler$Result-"),
                    621);
            ajc$tjp_172 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getErrorMessage-com.seldevia.ucf.client.transport.spi.HttpResponseHandler$Result----java.lang.String-"),
                    623);
            ajc$tjp_173 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setHostApplication-com.seldevia.ucf.client.transport.IHttpConnectionInfo-java.lang.String:-arg0:--void-"),
                    627);
            ajc$tjp_174 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-handshake-com.seldevia.ucf.client.transport.impl.ClientSession-boolean:-lastHandshakeFailed:-com.seldevia.ucf.common.transport.TransportException:-boolean-"),
                    649);
            ajc$tjp_175 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-handshake-com.seldevia.ucf.client.transport.impl.ClientSession-boolean:-lastHandshakeFailed:-com.seldevia.ucf.common.transport.TransportException:-boolean-"),
                    653);
            ajc$tjp_176 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.spi.BaseResponse-java.lang.String:-command:--"),
                    660);
            ajc$tjp_177 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addParameter-com.seldevia.ucf.common.transport.spi.BaseResponse-long:-val:--void-"),
                    661);
            ajc$tjp_178 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-negotiateFeatures-com.seldevia.ucf.common.transport.impl.IConnector-java.lang.String:java.lang.String:boolean:-arg0:arg1:arg2:-com.seldevia.ucf.common.transport.TransportException:-java.lang.String-"),
                    664);
            ajc$tjp_179 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addParameter-com.seldevia.ucf.common.transport.spi.BaseResponse-java.lang.String:-val:--void-"),
                    668);
            ajc$tjp_18 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-init-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.client.transport.IConnectionInfo:-connectionInfo:-com.seldevia.ucf.common.transport.TransportStreamException:-void-"),
                    201);
            ajc$tjp_180 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.ClientSender-java.lang.String:com.seldevia.ucf.client.transport.impl.ClientSession:-uid:sess:--"),
                    670);
            ajc$tjp_181 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addResponses-com.seldevia.ucf.client.transport.impl.ClientSender-[Lcom.seldevia.ucf.common.transport.IResponse;:-responses:--void-"),
                    671);
            ajc$tjp_182 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getHandshakeArg-com.seldevia.ucf.common.transport.impl.IConnector----java.lang.Object-"),
                    675);
            ajc$tjp_183 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-sendAndGetReceiver-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.client.transport.impl.ClientSender:java.lang.Object:-sender:sendArg:-java.io.IOException:com.seldevia.ucf.common.transport.TransportException:-void-"),
                    675);
            ajc$tjp_184 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRequests-com.seldevia.ucf.client.transport.impl.IReceiver-com.seldevia.ucf.client.transport.impl.ClientSession:-arg0:-com.seldevia.ucf.common.transport.TransportStreamException:-[Lcom.seldevia.ucf.client.transport.IClientRequest;-"),
                    676);
            ajc$tjp_185 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getParameters-com.seldevia.ucf.client.transport.IClientRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"),
                    678);
            ajc$tjp_186 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
                    680);
            ajc$tjp_187 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
                    681);
            ajc$tjp_188 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
                    687);
            ajc$tjp_189 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
                    691);
            ajc$tjp_19 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("0--com.seldevia.ucf.client.transport.impl.ClientSession$1-com.seldevia.ucf.client.transport.impl.ClientSession:-arg0:--"),
                    1111);
            ajc$tjp_190 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCommand-com.seldevia.ucf.client.transport.IClientRequest----java.lang.String-"),
                    695);
            ajc$tjp_191 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-negotiateFeatures-com.seldevia.ucf.common.transport.impl.IConnector-java.lang.String:java.lang.String:boolean:-arg0:arg1:arg2:-com.seldevia.ucf.common.transport.TransportException:-java.lang.String-"),
                    695);
            ajc$tjp_192 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-disconnect-com.seldevia.ucf.common.transport.impl.IConnector---com.seldevia.ucf.common.transport.TransportStreamException:java.io.IOException:-void-"),
                    696);
            ajc$tjp_193 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.spi.BaseResponse-java.lang.String:-command:--"),
                    698);
            ajc$tjp_194 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addParameter-com.seldevia.ucf.common.transport.spi.BaseResponse-java.lang.String:-val:--void-"),
                    701);
            ajc$tjp_195 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.spi.BaseResponse-java.lang.String:-command:--"),
                    704);
            ajc$tjp_196 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addParameter-com.seldevia.ucf.common.transport.spi.BaseResponse-java.lang.String:-val:--void-"),
                    705);
            ajc$tjp_197 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addParameter-com.seldevia.ucf.common.transport.spi.BaseResponse-java.lang.String:-val:--void-"),
                    706);
            ajc$tjp_198 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addParameter-com.seldevia.ucf.common.transport.spi.BaseResponse-java.lang.String:-val:--void-"),
                    707);
            ajc$tjp_199 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.ClientSender-java.lang.String:com.seldevia.ucf.client.transport.impl.ClientSession:-uid:sess:--"),
                    709);
            ajc$tjp_2 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-checkArgsAndGetSession-com.seldevia.ucf.client.transport.impl.ClientSession-[Ljava.lang.String;:int:-args:indOfSuspend:-com.seldevia.ucf.common.transport.TransportStreamException:-com.seldevia.ucf.client.transport.impl.ClientSession-"),
                    76);
            ajc$tjp_20 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-init-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.client.transport.IConnectionInfo:-connectionInfo:-com.seldevia.ucf.common.transport.TransportStreamException:-void-"),
                    207);
            ajc$tjp_200 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addResponses-com.seldevia.ucf.client.transport.impl.ClientSender-[Lcom.seldevia.ucf.common.transport.IResponse;:-responses:--void-"),
                    710);
            ajc$tjp_201 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-send-com.seldevia.ucf.client.transport.impl.ClientSender-com.seldevia.ucf.common.transport.IDataSerializer:com.seldevia.ucf.common.transport.impl.IConnector:-serializer:connector:-java.io.IOException:com.seldevia.ucf.common.transport.TransportException:-void-"),
                    711);
            ajc$tjp_202 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
                    713);
            ajc$tjp_203 = factory.makeSJP("method-call",
                    factory.makeMethodSig("22-changeHandshakeStatus-com.seldevia.ucf.client.transport.impl.ClientSession-int:-newStatus:--void-"),
                    713);
            ajc$tjp_204 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportException-java.lang.Throwable:-rootCause:--"),
                    717);
            ajc$tjp_205 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-setIsChunkingAllowed-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-boolean:-isChunkingAllowed:--void-"),
                    729);
            ajc$tjp_206 = factory.makeSJP("method-call",
                    factory.makeMethodSig("21-start-com.seldevia.ucf.client.transport.impl.ClientSession----void-"),
                    736);
            // A constructor signature with no parameter names, "----", describes the no-argument
            // TransportError constructor.
            ajc$tjp_207 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportError----"), 746);
            ajc$tjp_208 = factory.makeSJP("method-call",
                    factory.makeMethodSig("111-isAlive-com.seldevia.ucf.client.transport.impl.ClientSession----boolean-"),
                    749);
            ajc$tjp_209 = factory.makeSJP("method-call",
                    factory.makeMethodSig("22-getHandshakeStatus-com.seldevia.ucf.client.transport.impl.ClientSession----boolean-"),
                    757);
            ajc$tjp_21 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-getNumberOfStreams-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.common.configuration.IClientConfigurationService:-configSrv:--int-"),
                    212);
            ajc$tjp_210 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-createRecoverer-com.seldevia.ucf.client.transport.impl.ClientRecovererFactory-com.seldevia.ucf.client.transport.impl.ClientSession:com.seldevia.ucf.common.transport.IAttachment:-session:attachment:--com.seldevia.ucf.common.transport.impl.IStreamRecoverer-"),
                    776);
            ajc$tjp_211 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-prepareAttachment-com.seldevia.ucf.client.transport.impl.ClientSession---java.io.IOException:com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    777);
            ajc$tjp_212 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-startRemoteTransferHeartbeat-com.seldevia.ucf.common.transport.IAttachment-com.seldevia.ucf.common.notification.impl.INotificationSink:-arg0:--void-"),
                    778);
            ajc$tjp_213 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-processAsStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:-attachment:recoverer:-com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    779);
            ajc$tjp_214 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-stopRemoteTransferHeartbeat-com.seldevia.ucf.common.transport.IAttachment-com.seldevia.ucf.common.notification.impl.INotificationSink:-arg0:--void-"),
                    790);
            ajc$tjp_215 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"),
                    785);
            ajc$tjp_216 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-stopRemoteTransferHeartbeat-com.seldevia.ucf.common.transport.IAttachment-com.seldevia.ucf.common.notification.impl.INotificationSink:-arg0:--void-"),
                    790);
            ajc$tjp_217 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-prepareAttachment-com.seldevia.ucf.client.transport.impl.ClientSession---java.io.IOException:com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    798);
            ajc$tjp_218 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setDownloadProgressNotification-com.seldevia.ucf.client.notification.IClientNotificationSink-java.lang.String:-arg0:--void-"),
                    802);
            ajc$tjp_219 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProgressNotificationType-com.seldevia.ucf.client.notification.IClientNotificationSink----com.seldevia.ucf.common.notification.IProgressNotificationCommand-"),
                    803);
            ajc$tjp_22 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-getMinimumParallelSegmentSize-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.common.configuration.IClientConfigurationService:-configSrv:--long-"),
                    213);
            ajc$tjp_220 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"),
                    803);
            ajc$tjp_221 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setTotalSize-com.seldevia.ucf.common.notification.IProgressNotificationCommand-long:-arg0:--void-"),
                    803);
            ajc$tjp_222 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-startProgress-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    804);
            ajc$tjp_223 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-startRemoteTransferHeartbeat-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    805);
            ajc$tjp_224 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-createRecoverer-com.seldevia.ucf.client.transport.impl.ClientRecovererFactory-com.seldevia.ucf.client.transport.impl.ClientSession:com.seldevia.ucf.common.transport.IAttachment:-session:attachment:--com.seldevia.ucf.common.transport.impl.IStreamRecoverer-"),
                    808);
            ajc$tjp_225 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getStreamFactory-com.seldevia.ucf.client.transport.impl.ClientSession----com.seldevia.ucf.common.transport.parallel.IParallelStreamFactory-"),
                    812);
            ajc$tjp_226 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    812);
            ajc$tjp_227 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-processAsFile-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:java.lang.String:com.seldevia.ucf.common.transport.parallel.IParallelStreamFactory:com.seldevia.ucf.common.logging.ILogger:-attachment:fileName:factory:logger:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    812);
            ajc$tjp_228 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-processAsFile-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:java.lang.String:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:-attachment:fileName:recoverer:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    816);
            ajc$tjp_229 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-stopRemoteTransferHeartbeat-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    828);
            ajc$tjp_23 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-getMeasurementTimeInterval-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.common.configuration.IClientConfigurationService:-configSrv:--long-"),
                    214);
            ajc$tjp_230 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-stopProgress-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    829);
            ajc$tjp_231 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"),
                    822);
            ajc$tjp_232 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-stopRemoteTransferHeartbeat-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    828);
            ajc$tjp_233 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-stopProgress-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    829);
            ajc$tjp_234 = factory.makeSJP("method-call",
                    factory.makeMethodSig("22-getHandshakeStatus-com.seldevia.ucf.client.transport.impl.ClientSession----boolean-"),
                    837);
            ajc$tjp_235 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-disconnect-com.seldevia.ucf.common.transport.impl.IConnector---com.seldevia.ucf.common.transport.TransportStreamException:java.io.IOException:-void-"),
                    846);
            ajc$tjp_236 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-printStackTrace-com.seldevia.ucf.common.transport.TransportStreamException----void-"),
                    850);
            ajc$tjp_237 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-sendProlog-com.seldevia.ucf.common.transport.impl.IConnector---java.io.IOException:-void-"),
                    853);
            ajc$tjp_238 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOutputStream-com.seldevia.ucf.common.transport.impl.IConnector---java.io.IOException:-java.io.OutputStream-"),
                    855);
            ajc$tjp_239 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"),
                    857);
            ajc$tjp_24 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-getDefaultSingleThreadThroughput-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.common.configuration.IClientConfigurationService:-configSrv:--long-"),
                    215);
            ajc$tjp_240 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"),
                    858);
            ajc$tjp_241 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-serialize-com.seldevia.ucf.common.transport.impl.RecoveryContext-java.io.OutputStream:-out:-java.io.IOException:-void-"),
                    859);
            ajc$tjp_242 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-sendEpilog-com.seldevia.ucf.common.transport.impl.IConnector---java.io.IOException:-void-"),
                    860);
            ajc$tjp_243 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-prepareAttachment-com.seldevia.ucf.client.transport.impl.ClientSession---java.io.IOException:com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    885);
            ajc$tjp_244 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-processAsByteArrayStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:-attachment:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    887);
            ajc$tjp_245 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"),
                    893);
            ajc$tjp_246 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCookie-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    904);
            ajc$tjp_247 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.client.ClientFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.common.configuration.IClientConfigurationService-"),
                    951);
            ajc$tjp_248 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    951);
            ajc$tjp_249 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"),
                    952);
            ajc$tjp_25 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-getParallelSchedulerTimeInterval-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.common.configuration.IClientConfigurationService:-configSrv:--long-"),
                    216);
            ajc$tjp_250 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFRuntimeException-java.lang.Throwable:-cause:--"),
                    956);
            ajc$tjp_251 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.client.ClientFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.common.configuration.IClientConfigurationService-"),
                    962);
            ajc$tjp_252 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    962);
            ajc$tjp_253 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"),
                    963);
            ajc$tjp_254 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFRuntimeException-java.lang.Throwable:-cause:--"),
                    968);
            ajc$tjp_255 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-disconnect-com.seldevia.ucf.common.transport.impl.IConnector---com.seldevia.ucf.common.transport.TransportStreamException:java.io.IOException:-void-"),
                    987);
            ajc$tjp_256 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getInputStream-com.seldevia.ucf.common.transport.impl.IConnector---java.io.IOException:-java.io.InputStream-"),
                    992);
            ajc$tjp_257 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyInfo-com.seldevia.ucf.client.transport.IHttpConnectionInfo----com.seldevia.ucf.common.transport.IProxyInfo-"),
                    1012);
            ajc$tjp_258 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportError----"), 1026);
            ajc$tjp_259 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-finish-com.seldevia.ucf.common.transport.IAttachment---java.io.IOException:-void-"),
                    1029);
            ajc$tjp_26 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCookieSet-com.seldevia.ucf.client.transport.IHttpConnectionInfo----com.seldevia.ucf.common.transport.impl.CurrentCookieSet-"),
                    218);
            ajc$tjp_260 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyInfo-com.seldevia.ucf.client.transport.IHttpConnectionInfo----com.seldevia.ucf.common.transport.IProxyInfo-"),
                    1032);
            ajc$tjp_261 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getAttachment-com.seldevia.ucf.client.transport.impl.IReceiver-java.util.Map:com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier:com.seldevia.ucf.common.transport.IProxyInfo:-arg0:arg1:arg2:-com.seldevia.ucf.common.transport.TransportStreamException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    1032);
            ajc$tjp_262 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyInfo-com.seldevia.ucf.client.transport.IHttpConnectionInfo----com.seldevia.ucf.common.transport.IProxyInfo-"),
                    1043);
            ajc$tjp_263 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getHostApplication-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    1049);
            ajc$tjp_264 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyHost-com.seldevia.ucf.common.transport.IProxyInfo----java.lang.String-"),
                    1052);
            ajc$tjp_265 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyPort-com.seldevia.ucf.common.transport.IProxyInfo----int-"),
                    1053);
            ajc$tjp_266 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyHost-com.seldevia.ucf.common.transport.IProxyInfo----java.lang.String-"),
                    1057);
            ajc$tjp_267 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyPort-com.seldevia.ucf.common.transport.IProxyInfo----int-"),
                    1058);
            ajc$tjp_268 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    1063);
            ajc$tjp_269 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyUser-com.seldevia.ucf.common.transport.IProxyInfo----java.lang.String-"),
                    1068);
            ajc$tjp_27 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.parallel.impl.ClientStreamFactory-int:long:long:long:long:com.seldevia.ucf.common.transport.impl.CurrentCookieSet:-maxNumberParallelDownloadStreams:minDownloadSegmentSize:measurementTimeInterval:singleThreadThroughput:parallelSchedulerTimeInterval:cookieSet:--"),
                    218);
            ajc$tjp_270 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyPassword-com.seldevia.ucf.common.transport.IProxyInfo----java.lang.String-"),
                    1069);
            // ClientSession$ClientAuthenticator is a nested class with modifier 0
            // (package-private). It is built from a proxy user name and password.
            ajc$tjp_271 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("0--com.seldevia.ucf.client.transport.impl.ClientSession$ClientAuthenticator-java.lang.String:java.lang.String:-strProxyUser:strProxyPassword:--"),
                    1073);
            ajc$tjp_272 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.notification.response.UserResponse----"),
                    1082);
            ajc$tjp_273 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    1180);
            ajc$tjp_274 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"),
                    1180);
            ajc$tjp_275 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    1190);
            ajc$tjp_276 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"),
                    1190);
            // The number passed here is the original chunk size.
            // WorkaroundSunChunkBug.sunBugWorkaround returns the size that is actually used.
            ajc$tjp_277 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-sunBugWorkaround-com.seldevia.ucf.client.transport.impl.WorkaroundSunChunkBug-int:-originalChunkSize:--int-"),
                    1194);
            ajc$tjp_278 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    1199);
            ajc$tjp_279 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"),
                    1199);
            ajc$tjp_28 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFRuntimeException-java.lang.Throwable:-cause:--"),
                    230);
            ajc$tjp_280 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    1210);
            ajc$tjp_281 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"),
                    1210);
            ajc$tjp_282 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    1220);
            ajc$tjp_283 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"),
                    1220);
            ajc$tjp_284 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    1230);
            ajc$tjp_285 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"),
                    1230);
            ajc$tjp_286 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    1240);
            ajc$tjp_287 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"),
                    1240);
            ajc$tjp_288 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    1250);
            ajc$tjp_289 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"),
                    1250);
            ajc$tjp_29 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConnectionType-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    233);
            // This static part and the four after it trace the calls the initializer itself makes.
            // They must be assigned before the code below, which passes them to Factory.makeJP.
            ajc$tjp_290 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.RequestProcessor----"),
                    1161);
            ajc$tjp_291 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.client.ClientFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.common.configuration.IClientConfigurationService-"),
                    1164);
            ajc$tjp_292 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    1165);
            ajc$tjp_293 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-setMinimumSizeForCompressionFromConfiguration-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.common.configuration.IClientConfigurationService:-configSrv:--void-"),
                    1167);
            ajc$tjp_294 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-setOptimalChunkSizeFromConfiguration-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.common.configuration.IClientConfigurationService:-configSrv:--void-"),
                    1168);
            ajc$tjp_295 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-setRecoveryAttemptsFromConfiguration-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.common.configuration.IClientConfigurationService:-configSrv:--void-"),
                    1170);
            ajc$tjp_3 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-readLine-com.seldevia.ucf.client.transport.impl.ClientSession----java.lang.String-"),
                    81);
            ajc$tjp_30 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setConnectionType-com.seldevia.ucf.client.transport.IHttpConnectionInfo-java.lang.String:-arg0:--void-"),
                    235);
            ajc$tjp_31 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-access-com.seldevia.ucf.client.transport.impl.TransportFactory----com.seldevia.ucf.client.transport.impl.TransportFactory-"),
                    238);
            ajc$tjp_32 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getConnector-com.seldevia.ucf.client.transport.impl.TransportFactory-com.seldevia.ucf.client.transport.IHttpConnectionInfo:com.seldevia.ucf.client.transport.impl.ClientSession:-connectionInfo:clientSession:-com.seldevia.ucf.common.transport.TransportStreamException:-com.seldevia.ucf.common.transport.impl.IConnector-"),
                    238);
            ajc$tjp_33 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setConnectionType-com.seldevia.ucf.client.transport.IHttpConnectionInfo-java.lang.String:-arg0:--void-"),
                    242);
            ajc$tjp_34 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setConnectionType-com.seldevia.ucf.client.transport.IHttpConnectionInfo-java.lang.String:-arg0:--void-"),
                    242);
            ajc$tjp_35 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-access-com.seldevia.ucf.client.transport.impl.TransportFactory----com.seldevia.ucf.client.transport.impl.TransportFactory-"),
                    248);
            ajc$tjp_36 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getConnector-com.seldevia.ucf.client.transport.impl.TransportFactory-com.seldevia.ucf.client.transport.IHttpConnectionInfo:com.seldevia.ucf.client.transport.impl.ClientSession:-connectionInfo:clientSession:-com.seldevia.ucf.common.transport.TransportStreamException:-com.seldevia.ucf.common.transport.impl.IConnector-"),
                    248);
            ajc$tjp_37 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-setProxyInfo-com.seldevia.ucf.client.transport.impl.ClientSession----void-"),
                    251);
            ajc$tjp_38 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getUID-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    253);
            ajc$tjp_39 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.AttachmentProcessor-long:-minCompressionSize:--"),
                    254);
            ajc$tjp_4 = factory.makeSJP("method-call",
                    factory.makeMethodSig("21-startSession-com.seldevia.ucf.client.transport.impl.ClientSession----boolean-"),
                    85);
            ajc$tjp_40 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getHostApplication-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    256);
            ajc$tjp_41 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCookie-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    256);
            ajc$tjp_42 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.UnavailabilityNotifier-java.lang.String:java.lang.String:com.seldevia.ucf.common.transport.impl.IConnector:-serverURL:cookie:connector:--"),
                    256);
            ajc$tjp_43 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.PostProcessingCollector----"),
                    258);
            ajc$tjp_44 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-instantiateClientStreamFactory-com.seldevia.ucf.client.transport.impl.ClientSession----void-"),
                    260);
            ajc$tjp_45 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    267);
            ajc$tjp_46 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-handshake-com.seldevia.ucf.client.transport.impl.ClientSession---com.seldevia.ucf.common.transport.TransportException:-boolean-"),
                    270);
            ajc$tjp_47 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setUID-com.seldevia.ucf.client.transport.IHttpConnectionInfo-java.lang.String:-arg0:--void-"),
                    272);
            ajc$tjp_48 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    274);
            ajc$tjp_49 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-access-com.seldevia.ucf.client.transport.impl.TransportFactory----com.seldevia.ucf.client.transport.impl.TransportFactory-"),
                    281);
            ajc$tjp_5 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getUID-com.seldevia.ucf.client.transport.impl.ClientSession----java.lang.String-"),
                    88);
            ajc$tjp_50 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getHostApplication-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    281);
            ajc$tjp_51 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConnectionType-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    281);
            ajc$tjp_52 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getUrl-com.seldevia.ucf.client.transport.impl.TransportFactory-java.lang.String:java.lang.String:-serverHost:connectorType:-com.seldevia.ucf.common.transport.TransportStreamException:-java.lang.String-"),
                    281);
            ajc$tjp_53 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setUrl-com.seldevia.ucf.common.transport.impl.IConnector-java.lang.String:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"),
                    281);
            ajc$tjp_54 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getHostApplication-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    283);
            ajc$tjp_55 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCookie-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    283);
            ajc$tjp_56 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.notification.impl.NotificationSink-java.lang.String:java.lang.String:java.lang.String:com.seldevia.ucf.common.transport.impl.IConnector:-serverUrl:cookie:uid:connector:--"),
                    283);
            ajc$tjp_57 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-setSink-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.notification.impl.INotificationSink:-sink:--void-"),
                    286);
            ajc$tjp_58 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCookie-com.seldevia.ucf.client.transport.IHttpConnectionInfo----java.lang.String-"),
                    297);
            ajc$tjp_59 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    308);
            ajc$tjp_6 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getUpgrades-com.seldevia.ucf.client.transport.impl.ClientSession----java.lang.String-"),
                    88);
            ajc$tjp_60 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getUID-com.seldevia.ucf.client.transport.impl.ClientSession----java.lang.String-"),
                    308);
            ajc$tjp_61 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getInputStream-com.seldevia.ucf.common.transport.impl.IConnector---java.io.IOException:-java.io.InputStream-"),
                    312);
            ajc$tjp_62 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.ClientReceiver-java.io.InputStream:com.seldevia.ucf.client.transport.impl.ClientSession:-inp:sess:--"),
                    312);
            ajc$tjp_63 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRequests-com.seldevia.ucf.client.transport.impl.IReceiver-com.seldevia.ucf.client.transport.impl.ClientSession:-arg0:-com.seldevia.ucf.common.transport.TransportStreamException:-[Lcom.seldevia.ucf.client.transport.IClientRequest;-"),
                    314);
            ajc$tjp_64 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRecoveryContext-com.seldevia.ucf.client.transport.impl.IReceiver----com.seldevia.ucf.common.transport.impl.RecoveryContext-"),
                    316);
            ajc$tjp_65 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getStatus-com.seldevia.ucf.common.transport.impl.RecoveryContext----int-"),
                    318);
            ajc$tjp_66 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.requesthandlers.impl.Whiteboard----"),
                    324);
            ajc$tjp_67 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.ResponseCollector----"),
                    327);
            ajc$tjp_68 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getUID-com.seldevia.ucf.client.transport.impl.ClientSession----java.lang.String-"),
                    329);
            ajc$tjp_69 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getAttachmentCount-com.seldevia.ucf.client.transport.IClientRequest----int-"),
                    332);
            ajc$tjp_7 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-join-com.seldevia.ucf.client.transport.impl.ClientSession---java.lang.InterruptedException:-void-"),
                    92);
            ajc$tjp_70 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCommand-com.seldevia.ucf.client.transport.IClientRequest----java.lang.String-"),
                    333);
            ajc$tjp_71 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    334);
            ajc$tjp_72 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-handleRequest-com.seldevia.ucf.client.transport.impl.RequestProcessor-com.seldevia.ucf.client.transport.IClientRequest:-request:-com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException:-com.seldevia.ucf.client.transport.IResultPackage-"),
                    335);
            ajc$tjp_73 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getMode-com.seldevia.ucf.client.transport.IResultPackage----int-"),
                    336);
            ajc$tjp_74 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getMode-com.seldevia.ucf.client.transport.IResultPackage----int-"),
                    340);
            ajc$tjp_75 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-addResponse-com.seldevia.ucf.client.transport.IResponseCollector-com.seldevia.ucf.client.transport.IResultPackage:-arg0:--void-"),
                    346);
            ajc$tjp_76 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyInfo-com.seldevia.ucf.client.transport.IHttpConnectionInfo----com.seldevia.ucf.common.transport.IProxyInfo-"),
                    351);
            ajc$tjp_77 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getAttachment-com.seldevia.ucf.client.transport.impl.IReceiver-java.util.Map:com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier:com.seldevia.ucf.common.transport.IProxyInfo:-arg0:arg1:arg2:-com.seldevia.ucf.common.transport.TransportStreamException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    351);
            ajc$tjp_78 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getContentLocation-com.seldevia.ucf.common.transport.IAttachment----java.lang.String-"),
                    352);
            ajc$tjp_79 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-processAsStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:-attachment:-com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    354);
            ajc$tjp_8 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-printStackTrace-com.seldevia.ucf.common.transport.TransportStreamException----void-"),
                    98);
            ajc$tjp_80 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getData-com.seldevia.ucf.common.transport.IAttachment---com.seldevia.ucf.common.transport.TransportException:-java.io.InputStream-"),
                    355);
            ajc$tjp_81 = factory.makeSJP("method-call",
                    factory.makeMethodSig("401-skipAll-com.seldevia.ucf.common.transport.impl.AttachmentInputStream---java.io.IOException:-void-"),
                    355);
            ajc$tjp_82 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getMode-com.seldevia.ucf.client.transport.IResultPackage----int-"),
                    359);
            ajc$tjp_83 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    362);
            ajc$tjp_84 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-shutdown-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    437);
            ajc$tjp_85 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.ClientSender-java.lang.String:com.seldevia.ucf.client.transport.impl.ClientSession:-uid:sess:--"),
                    368);
            ajc$tjp_86 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getResponses-com.seldevia.ucf.client.transport.IResponseCollector----[Lcom.seldevia.ucf.common.transport.IResponse;-"),
                    369);
            ajc$tjp_87 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addResponses-com.seldevia.ucf.client.transport.impl.ClientSender-[Lcom.seldevia.ucf.common.transport.IResponse;:-responses:--void-"),
                    369);
            ajc$tjp_88 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getAttachments-com.seldevia.ucf.client.transport.IResponseCollector----[Lcom.seldevia.ucf.common.transport.IAttachment;-"),
                    371);
            ajc$tjp_89 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addAttachment-com.seldevia.ucf.client.transport.impl.ClientSender-com.seldevia.ucf.common.transport.IAttachment:-attachment:--void-"),
                    374);
            ajc$tjp_9 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-printStackTrace-com.seldevia.ucf.common.transport.TransportException----void-"),
                    103);
            ajc$tjp_90 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getAttachmentLength-com.seldevia.ucf.client.transport.impl.ClientSender----long-"),
                    376);
            ajc$tjp_91 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-setSink-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.notification.impl.INotificationSink:-sink:--void-"),
                    380);
            ajc$tjp_92 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-startRemoteTransferHeartbeat-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    381);
            ajc$tjp_93 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-disconnect-com.seldevia.ucf.common.transport.impl.IConnector---com.seldevia.ucf.common.transport.TransportStreamException:java.io.IOException:-void-"),
                    384);
            ajc$tjp_94 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-isConnected-com.seldevia.ucf.common.transport.impl.IConnector----boolean-"),
                    388);
            ajc$tjp_95 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-disconnect-com.seldevia.ucf.common.transport.impl.IConnector---com.seldevia.ucf.common.transport.TransportStreamException:java.io.IOException:-void-"),
                    389);
            ajc$tjp_96 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-sendResponses-com.seldevia.ucf.client.transport.impl.ClientSender-com.seldevia.ucf.common.transport.impl.IConnector:-connector:-java.io.IOException:com.seldevia.ucf.common.transport.TransportStreamException:-void-"),
                    392);
            ajc$tjp_97 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    397);
            ajc$tjp_98 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getStatus-com.seldevia.ucf.common.transport.impl.RecoveryContext----int-"),
                    397);
            ajc$tjp_99 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    399);
            // Defaults are set only after every static part exists and before any configuration is
            // read. If a later configuration step fails, these values stay in effect.
            s_initializationError = null;
            s_minCompressionSize = 0L;
            // Default upload chunk size in bytes, used when the configuration does not supply one.
            s_optimalUploadChunkSize = 32120;
            // 0 is the default limit on repeated recovery of the same error.
            s_maxRecoveryRepetitionAttempts = 0;
            // Each traced call follows the same pattern. Build a JoinPoint with no this, no target
            // and the call's arguments, then run the before advice, make the call, and run the
            // after-returning advice with its result. On failure, run the after-throwing advice
            // and rethrow.
            JoinPoint longInitJP = Factory.makeJP(ajc$tjp_290, null, null);
            RequestProcessor processor;
            try {
                // The before advice runs ahead of the constructor, so a trace entry exists even if
                // the constructor throws.
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_290, longInitJP);
                processor = new RequestProcessor();
                // The new processor is passed as the return value so the trace can record the
                // object that was created.
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(processor, ajc$tjp_290, longInitJP);
            } catch (Throwable th) {
                // An ExceptionInInitializerError from initializing another class is rethrown
                // as-is, without after-throwing advice, so the advice does not record the same
                // initialization failure twice.
                if (th instanceof ExceptionInInitializerError) {
                    throw (ExceptionInInitializerError) th;
                }
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_290, longInitJP);
                // Any other failure is rethrown after tracing. It is not a ConfigurationException
                // handled below, so it leaves the class uninitialized.
                throw th;
            }
            // Assigned only after construction succeeded, so s_requestProcessor is never left
            // half-set by a constructor failure.
            s_requestProcessor = processor;
            // Only ConfigurationException is caught at this level. The steps below are ordered so
            // that whatever ran before a failure stays applied.
            try {
                JoinPoint longInitJP2 = Factory.makeJP(ajc$tjp_291, null, null);
                IClientConfigurationService service;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_291, longInitJP2);
                    // Declared to throw ConfigurationException. If it does, s_configSrv stays
                    // null, tracing is not initialized and every setting keeps its default.
                    service = ClientFactory.getConfigurationService();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(service, ajc$tjp_291, longInitJP2);
                } catch (Throwable th) {
                    if (th instanceof ExceptionInInitializerError) {
                        throw (ExceptionInInitializerError) th;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_291, longInitJP2);
                    throw th;
                }
                // The service is stored before it is used, and each later step reads it back from
                // the field into its own local.
                s_configSrv = service;
                // Captured before the logger lookup so UCFTracer.init gets the same service
                // reference that was just stored.
                IClientConfigurationService shortInitP1 = s_configSrv;
                JoinPoint longInitJP3 = Factory.makeJP(ajc$tjp_292, null, null);
                ILogger logger;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_292, longInitJP3);
                    // The logger is fetched after the configuration service. UCFTracer.init needs
                    // both and is not reached if either lookup fails.
                    logger = ClientFactory.getLogger();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger, ajc$tjp_292, longInitJP3);
                } catch (Throwable th) {
                    if (th instanceof ExceptionInInitializerError) {
                        throw (ExceptionInInitializerError) th;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_292, longInitJP3);
                    throw th;
                }
                // This call is not wrapped in tracing advice. Tracing is being set up by it.
                UCFTracer.init(shortInitP1, logger);
                // The service is copied into a local before the JoinPoint is built, so the
                // argument recorded in the trace is the same object passed to the setter.
                IClientConfigurationService shortInitP12 = s_configSrv;
                // Unlike the earlier join points, this one carries the configuration service as
                // its argument, because the setter takes one.
                JoinPoint longInitJP4 = Factory.makeJP(ajc$tjp_293, null, null, shortInitP12);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_293, longInitJP4);
                    // Runs before the chunk-size and recovery settings. If it throws
                    // ConfigurationException, those two keep their defaults.
                    setMinimumSizeForCompressionFromConfiguration(shortInitP12);
                    // The setter returns void, so null is reported as the result.
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_293, longInitJP4);
                } catch (Throwable th) {
                    if (th instanceof ExceptionInInitializerError) {
                        throw (ExceptionInInitializerError) th;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_293, longInitJP4);
                    throw th;
                }
                IClientConfigurationService shortInitP13 = s_configSrv;
                JoinPoint longInitJP5 = Factory.makeJP(ajc$tjp_294, null, null, shortInitP13);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_294, longInitJP5);
                    // Reached only if the compression setting was read without a
                    // ConfigurationException. A failure here leaves s_optimalUploadChunkSize at
                    // 32120 while the compression size already read stays applied.
                    setOptimalChunkSizeFromConfiguration(shortInitP13);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_294, longInitJP5);
                } catch (Throwable th) {
                    if (th instanceof ExceptionInInitializerError) {
                        throw (ExceptionInInitializerError) th;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_294, longInitJP5);
                    throw th;
                }
                IClientConfigurationService shortInitP14 = s_configSrv;
                JoinPoint longInitJP6 = Factory.makeJP(ajc$tjp_295, null, null, shortInitP14);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_295, longInitJP6);
                    // Last configuration step. A failure here keeps
                    // s_maxRecoveryRepetitionAttempts at 0 and keeps the settings already applied
                    // above.
                    setRecoveryAttemptsFromConfiguration(shortInitP14);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_295, longInitJP6);
                } catch (Throwable th) {
                    if (th instanceof ExceptionInInitializerError) {
                        throw (ExceptionInInitializerError) th;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_295, longInitJP6);
                    throw th;
                }
            } catch (ConfigurationException e) {
                // Recording the error instead of rethrowing lets the class finish loading. Code
                // that uses a session can then report s_initializationError, rather than every
                // later access failing with NoClassDefFoundError.
                s_initializationError = e;
            }
        } catch (Throwable t) {
            // Any Throwable not handled above, including the ExceptionInInitializerError rethrown
            // by the inner blocks, is passed to rethrow$ and thrown from here. The class then
            // fails to initialize.
            throw rethrow$(t);
        }
    }
}
