/*
 * Runs one client transport session on its own thread: a three-message handshake with the server,
 * then rounds that each read a message, pass its requests to a shared RequestProcessor and write
 * responses and attachments back over one IConnector. startSession starts the thread and waits on
 * this object's monitor until handshake or run's cleanup calls changeHandshakeStatus; main wraps
 * this as a command-line launcher. Request handlers pull attachments through the getAttachment
 * methods, which share the attachment counters and the current attachment with run's loop. A
 * broken round is recovered by asking the server to resend, up to a limit read from configuration
 * at class load.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.logging.impl.LogAggregator;
import com.seldevia.ucf.client.notification.IClientNotificationSink;
import com.seldevia.ucf.client.notification.impl.NotificationSink;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.client.transport.IResponseCollector;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.IWhiteboard;
import com.seldevia.ucf.client.transport.requesthandlers.impl.Whiteboard;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.logging.ILoggingContext;
import com.seldevia.ucf.common.logging.LoggingContexts;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.TransportError;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.AttachmentInputStream;
import com.seldevia.ucf.common.transport.impl.AttachmentProcessor;
import com.seldevia.ucf.common.transport.impl.IConnector;
import com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier;
import com.seldevia.ucf.common.transport.impl.RecoveryContext;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import com.seldevia.ucf.common.transport.impl.IStreamRecoverer;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.tracing.UCFTracer;
import com.seldevia.ucf.client.notification.response.UserResponse;
import com.seldevia.ucf.client.transport.IConnectionInfo;
import com.seldevia.ucf.client.transport.parallel.impl.ClientStreamFactory;
import com.seldevia.ucf.client.transport.spi.HttpResponseHandler;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.impl.ContinuationContext;
import com.seldevia.ucf.common.transport.parallel.IParallelStreamFactory;
import com.seldevia.ucf.common.transport.spi.BaseResponse;
import com.seldevia.ucf.common.transport.spi.StreamHelper;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.HashMap;
import java.util.Locale;

/**
 * Extends Thread so that the session lives exactly as long as the thread does. run holds the whole
 * conversation, startSession waits for its handshake result, and main joins it. Construction
 * prepares the connector, the processor and the factories through init; the first message is
 * written by handshake, on the session thread.
 */
public class ClientSession
        extends Thread
        implements IClientSession {
    /**
     * Static join-point descriptors, one per traced call site. The static initializer fills each
     * one with the call kind and the signature of the called member, and each is passed to the
     * Tracing advice together with a JoinPoint built for that call. The numbers are not contiguous
     * from group to group, so find a descriptor by its name in the static initializer rather than
     * by its position among the declarations.
     */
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
    /**
     * This group resumes at 217; the descriptors numbered 205 to 216 are declared next to the
     * handshake-status and attachment members that use them.
     */
    private static final JoinPoint.StaticPart ajc$tjp_217;
    private static final JoinPoint.StaticPart ajc$tjp_218;
    private static final JoinPoint.StaticPart ajc$tjp_219;
    private static final JoinPoint.StaticPart ajc$tjp_220;
    private static final JoinPoint.StaticPart ajc$tjp_221;
    private static final JoinPoint.StaticPart ajc$tjp_222;
    private static final JoinPoint.StaticPart ajc$tjp_223;
    private static final JoinPoint.StaticPart ajc$tjp_224;
    private static final JoinPoint.StaticPart ajc$tjp_225;
    private static final JoinPoint.StaticPart ajc$tjp_226;
    private static final JoinPoint.StaticPart ajc$tjp_227;
    private static final JoinPoint.StaticPart ajc$tjp_228;
    private static final JoinPoint.StaticPart ajc$tjp_229;
    private static final JoinPoint.StaticPart ajc$tjp_230;
    private static final JoinPoint.StaticPart ajc$tjp_231;
    private static final JoinPoint.StaticPart ajc$tjp_232;
    private static final JoinPoint.StaticPart ajc$tjp_233;
    private static final JoinPoint.StaticPart ajc$tjp_234;
    private static final JoinPoint.StaticPart ajc$tjp_235;
    private static final JoinPoint.StaticPart ajc$tjp_236;
    private static final JoinPoint.StaticPart ajc$tjp_237;
    private static final JoinPoint.StaticPart ajc$tjp_238;
    private static final JoinPoint.StaticPart ajc$tjp_239;
    private static final JoinPoint.StaticPart ajc$tjp_240;
    private static final JoinPoint.StaticPart ajc$tjp_241;
    private static final JoinPoint.StaticPart ajc$tjp_242;
    private static final JoinPoint.StaticPart ajc$tjp_243;
    private static final JoinPoint.StaticPart ajc$tjp_244;
    private static final JoinPoint.StaticPart ajc$tjp_245;
    private static final JoinPoint.StaticPart ajc$tjp_246;
    private static final JoinPoint.StaticPart ajc$tjp_247;
    private static final JoinPoint.StaticPart ajc$tjp_248;
    private static final JoinPoint.StaticPart ajc$tjp_249;
    private static final JoinPoint.StaticPart ajc$tjp_250;
    private static final JoinPoint.StaticPart ajc$tjp_251;
    private static final JoinPoint.StaticPart ajc$tjp_252;
    private static final JoinPoint.StaticPart ajc$tjp_253;
    private static final JoinPoint.StaticPart ajc$tjp_254;
    private static final JoinPoint.StaticPart ajc$tjp_255;
    private static final JoinPoint.StaticPart ajc$tjp_256;
    private static final JoinPoint.StaticPart ajc$tjp_257;
    private static final JoinPoint.StaticPart ajc$tjp_258;
    private static final JoinPoint.StaticPart ajc$tjp_259;
    private static final JoinPoint.StaticPart ajc$tjp_260;
    private static final JoinPoint.StaticPart ajc$tjp_261;
    private static final JoinPoint.StaticPart ajc$tjp_262;
    private static final JoinPoint.StaticPart ajc$tjp_263;
    private static final JoinPoint.StaticPart ajc$tjp_264;
    private static final JoinPoint.StaticPart ajc$tjp_265;
    private static final JoinPoint.StaticPart ajc$tjp_266;
    private static final JoinPoint.StaticPart ajc$tjp_267;
    private static final JoinPoint.StaticPart ajc$tjp_268;
    private static final JoinPoint.StaticPart ajc$tjp_269;
    private static final JoinPoint.StaticPart ajc$tjp_270;
    private static final JoinPoint.StaticPart ajc$tjp_271;
    private static final JoinPoint.StaticPart ajc$tjp_272;
    private static final JoinPoint.StaticPart ajc$tjp_273;
    private static final JoinPoint.StaticPart ajc$tjp_274;
    private static final JoinPoint.StaticPart ajc$tjp_275;
    private static final JoinPoint.StaticPart ajc$tjp_276;
    private static final JoinPoint.StaticPart ajc$tjp_277;
    private static final JoinPoint.StaticPart ajc$tjp_278;
    private static final JoinPoint.StaticPart ajc$tjp_279;
    private static final JoinPoint.StaticPart ajc$tjp_280;
    private static final JoinPoint.StaticPart ajc$tjp_281;
    private static final JoinPoint.StaticPart ajc$tjp_282;
    private static final JoinPoint.StaticPart ajc$tjp_283;
    private static final JoinPoint.StaticPart ajc$tjp_284;
    private static final JoinPoint.StaticPart ajc$tjp_285;
    private static final JoinPoint.StaticPart ajc$tjp_286;
    private static final JoinPoint.StaticPart ajc$tjp_287;
    private static final JoinPoint.StaticPart ajc$tjp_288;
    private static final JoinPoint.StaticPart ajc$tjp_289;
    private static final JoinPoint.StaticPart ajc$tjp_290;
    private static final JoinPoint.StaticPart ajc$tjp_291;
    private static final JoinPoint.StaticPart ajc$tjp_292;
    private static final JoinPoint.StaticPart ajc$tjp_293;
    private static final JoinPoint.StaticPart ajc$tjp_294;
    private static final JoinPoint.StaticPart ajc$tjp_295;


    /**
     * Connection parameters: host application, connection type, cookie, UID and proxy. init sets
     * this once by casting the constructor's argument, so any IConnectionInfo that is not an
     * IHttpConnectionInfo fails there with a ClassCastException. handleRedirectedException may
     * later replace the host application, and run writes the server's UID back into it after the
     * handshake.
     */
    private IHttpConnectionInfo m_connectionInfo = null;
    /**
     * The single connector that carries all traffic in both directions: the handshake, request
     * reads, response and attachment writes, recovery requests and continuations. run reads from
     * it and ends each exchange with disconnect, and the same object is reused for every round.
     */
    private IConnector m_connector;
    /**
     * Reader for the server's current message. It is replaced at the start of each round of run
     * and by sendAndGetReceiver during the handshake. prepareAttachment reads from it, so handlers
     * always take attachments from the most recent message.
     */
    private IReceiver m_receiver;
    /**
     * Turns incoming attachments into streams, files or byte-array streams and serializes outgoing
     * ones. init builds it with s_minCompressionSize, and run gives it the notification sink
     * before the first round.
     */
    private AttachmentProcessor m_attachProcessor;
    /**
     * Sink for progress, heartbeat and event notifications. It is null until run creates it after
     * the handshake, which is why every shutdown step checks it, and getNotificationSink returns
     * null before that point.
     */
    private IClientNotificationSink m_notifSink;
    /**
     * Collector for the results of one round. Each -1 round creates a new one, so responses never
     * carry over from an earlier round. It stays null until the first -1 round.
     */
    private IResponseCollector m_collector;

    /**
     * UID sent with every message. It starts as the value from the connection info, which is "-1"
     * when main runs with -suspend. handshake overwrites it with the first parameter of the
     * server's Ready answer.
     */
    private String m_uid;

    /**
     * Attachments of the current request that have not been taken yet. run sets it from the
     * request's count before the handler runs; each prepareAttachment call, made from the handler,
     * decrements it; run's skip loop then consumes whatever is left. prepareAttachment refuses to
     * take an attachment once this reaches zero.
     */
    private int m_attachmentsLeft = 0;
    /**
     * Zero-based index of the attachment being read, or -1 before the first one. It is reset at
     * the start of each round rather than each request, so a round with two requests of one
     * attachment each sees 0 and then 1.
     */
    private int m_processingAttach = -1;
    /**
     * True when init put a GAIR session on the init connector for the handshake. run then moves
     * the connector to the regular URL once the handshake is done. init clears it again when the
     * init connector could not be made.
     */
    private boolean m_isRegularConnection = false;

    /**
     * URLs found unreachable while fetching attachments, passed into every IReceiver.getAttachment
     * call. It is cleared at the start of each round, so a URL that failed in one round is tried
     * again in the next. init creates it as a HashMap<String, Boolean>, and getCurrentFaultyUrls
     * hands out this same map.
     */
    private Map m_currentFaultyUrls;

    /**
     * Recovery context of the last message read. Its status selects the branch of run's switch,
     * and the round's error messages quote it. getRecoveryContext returns null before the first
     * round.
     */
    private RecoveryContext m_recoveryContext;

    /**
     * Built in init from host application, cookie and connector, and passed to every attachment
     * fetch together with the faulty-URL map and the proxy info.
     */
    private IUnavailabilityNotifier m_unavailNotif;

    /**
     * Attachment post-processors gathered during the session. Every exit path of run invokes and
     * clears them after resetting the handshake status.
     */
    private PostProcessingCollector m_postProcessingCollector;

    /**
     * Per-thread whiteboard for request handlers. Only run stores a value, and only on the session
     * thread, so getWhiteboard returns null when called from any other thread.
     */
    private final ThreadLocal<IWhiteboard> m_whiteboard;

    /**
     * Descriptors used by run; the first calls in run use the lowest numbers of this group.
     */
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_45;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_46;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_47;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_48;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_49;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_50;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_51;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_52;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_53;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_54;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_55;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_56;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_57;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_58;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_59;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_60;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_61;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_62;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_63;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_64;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_65;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_66;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_67;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_68;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_69;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_70;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_71;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_72;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_73;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_74;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_75;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_76;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_77;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_78;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_79;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_80;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_81;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_82;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_83;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_84;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_85;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_86;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_87;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_88;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_89;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_90;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_91;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_92;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_93;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_94;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_95;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_96;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_97;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_98;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_99;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_100;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_101;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_102;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_103;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_104;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_105;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_106;

    /**
     * Body of the session thread. It runs the handshake, moves a GAIR connector to its regular
     * URL, creates the notification sink, then loops over rounds until a handled result sets a
     * stop bit. After the loop it ends the last exchange and may upload the client log.
     * IOException, TransportStreamException and TransportException escaping the body are logged
     * and rethrown as TransportError after cleanup. Any other Throwable is only logged, and run
     * returns after the same cleanup: a socket connection closed, the handshake status reset, and
     * the post-processors run.
     */
    @Override
    public void run() {
        // Breaking out of this block is the exit for a Throwable that was only logged. It skips
        // the normal-exit cleanup inside the block and lands on the same three cleanup steps
        // placed after it.
        loggedFailure: {
            // This try exists so that a TransportError thrown by the catch clauses of the inner
            // try still gets the cleanup before it leaves the thread.
            try {
                // Everything from the handshake to the optional log upload runs inside this try;
                // its catch clauses are tried in order, so TransportStreamException is matched
                // before TransportException.
                try {
                    // Pattern used for almost every call in this class: build a JoinPoint for the
                    // call, run the Tracing before-advice, make the call, pass the result to the
                    // after-returning advice, and on any Throwable run the after-throwing advice
                    // and rethrow that same object. The wrapper keeps the local result, so
                    // dropping a wrapper changes only the tracing, not what the call returns or
                    // throws.
                    JoinPoint point = Factory.makeJP(ajc$tjp_45, this, null);
                    ILogger logger;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_45, point);
                        logger = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                                ajc$tjp_45, point);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_45, point);
                        // The same Throwable is rethrown after the after-throwing advice, so it
                        // keeps its type and the catch clauses further out still select on it.
                        throw e;
                    }
                    // The start and finish messages bracket handshake, whose network exchange is
                    // what startSession is blocked on; the thread name fills {0}.
                    logger.debug(this, "Started handshake in thread {0}",
                            new String[]{Thread.currentThread().getName()}, null);
                    JoinPoint point1 = Factory.makeJP(ajc$tjp_46, this, this);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_46, point1);
                        // Sends and reads the three handshake messages and, on success, sets the
                        // status that releases startSession. handshake either returns true or
                        // throws, so the boolean only reaches the tracing advice. If it throws,
                        // none of the setup below runs and the exception goes to the inner catch
                        // clauses.
                        boolean handshake = handshake();
                        // Primitive results are boxed with Conversions because the after-returning
                        // advice takes an Object.
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                Conversions.booleanObject(handshake), ajc$tjp_46, point1);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_46, point1);
                        throw e;
                    }
                    // m_uid is read only now because handshake may have replaced it with the UID
                    // the server assigned.
                    IHttpConnectionInfo connectionInfo = this.m_connectionInfo;
                    String uid = this.m_uid;
                    JoinPoint point2 = Factory.makeJP(ajc$tjp_47, this, connectionInfo, uid);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_47, point2);
                        // The server's UID is copied into the connection info, so code reading the
                        // connection info sees the same UID as the messages this session sends.
                        connectionInfo.setUID(uid);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                ajc$tjp_47, point2);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_47, point2);
                        throw e;
                    }
                    JoinPoint point3 = Factory.makeJP(ajc$tjp_48, this, null);
                    ILogger logger1;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_48, point3);
                        logger1 = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger1,
                                ajc$tjp_48, point3);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_48, point3);
                        throw e;
                    }
                    logger1.debug(this, "Finished handshake in thread {0}",
                            new String[]{Thread.currentThread().getName()}, null);
                    // stop ends the round loop after the current round; stopNow also skips
                    // building a sender, so nothing is written back for the current round. Only
                    // the mode bits of a handled request's result set them.
                    boolean stop = false;
                    boolean stopNow = false;
                    // For a GAIR session the handshake ran on the init connector. The connector is
                    // now pointed at the regular URL. init restored the connection type to GAIR
                    // after getting the connector, so getConnectionType returns the regular type
                    // here.
                    if (m_isRegularConnection) {
                        IConnector connector = this.m_connector;
                        JoinPoint point4 = Factory.makeJP(ajc$tjp_49, this, null);
                        TransportFactory factory;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_49,
                                    point4);
                            // The shared TransportFactory builds the regular URL from the host
                            // application and the connection type read just below.
                            factory = TransportFactory.access();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(factory,
                                    ajc$tjp_49, point4);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_49, point4);
                            throw e;
                        }
                        IHttpConnectionInfo hostInfo = this.m_connectionInfo;
                        JoinPoint point5 = Factory.makeJP(ajc$tjp_50, this, hostInfo);
                        String hostApplication;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_50,
                                    point5);
                            hostApplication = hostInfo.getHostApplication();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    hostApplication, ajc$tjp_50, point5);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_50, point5);
                            throw e;
                        }
                        IHttpConnectionInfo typeInfo = this.m_connectionInfo;
                        JoinPoint point6 = Factory.makeJP(ajc$tjp_51, this, typeInfo);
                        String connectionType;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_51,
                                    point6);
                            connectionType = typeInfo.getConnectionType();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    connectionType, ajc$tjp_51, point6);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_51, point6);
                            throw e;
                        }
                        JoinPoint point7 = Factory.makeJP(ajc$tjp_52, this, factory, hostApplication, connectionType);
                        String url;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_52,
                                    point7);
                            // The URL is computed from the connection info as it stands after the
                            // handshake, so a host that a redirect during the handshake put in
                            // place is the one used here.
                            url = factory.getUrl(hostApplication, connectionType);
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(url,
                                    ajc$tjp_52, point7);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_52, point7);
                            throw e;
                        }
                        JoinPoint point8 = Factory.makeJP(ajc$tjp_53, this, connector, url);
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_53,
                                    point8);
                            // Done before the first round reads from the connector, so every round
                            // uses the regular URL rather than the one the handshake used.
                            connector.setUrl(url);
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                    ajc$tjp_53, point8);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_53, point8);
                            throw e;
                        }
                    }
                    // The notification URL is the host application followed by a fixed path: for a
                    // host application H it is H +
                    // "/com/seldevia/ucf/server/notification/impl/Notification".
                    // handleRedirectedException builds the same form when it rebuilds the sink.
                    StringBuilder builder = new StringBuilder();
                    IHttpConnectionInfo sinkHostInfo = this.m_connectionInfo;
                    JoinPoint point4 = Factory.makeJP(ajc$tjp_54, this, sinkHostInfo);
                    String hostApplication;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_54, point4);
                        hostApplication = sinkHostInfo.getHostApplication();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                hostApplication, ajc$tjp_54, point4);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_54, point4);
                        throw e;
                    }
                    String notificationUrl = builder.append(hostApplication)
                            .append("/com/seldevia/ucf/server/notification/impl/Notification").toString();
                    IHttpConnectionInfo cookieInfo = this.m_connectionInfo;
                    JoinPoint point5 = Factory.makeJP(ajc$tjp_55, this, cookieInfo);
                    String cookie;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_55, point5);
                        // The cookie read here is the same value that is used below as the logging
                        // session id and by getSessionId.
                        cookie = cookieInfo.getCookie();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(cookie,
                                ajc$tjp_55, point5);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_55, point5);
                        throw e;
                    }
                    String sinkUid = this.m_uid;
                    IConnector sinkConnector = this.m_connector;
                    Object[] sinkArgs = new Object[4];
                    sinkArgs[0] = notificationUrl;
                    sinkArgs[1] = cookie;
                    sinkArgs[2] = sinkUid;
                    sinkArgs[3] = sinkConnector;
                    JoinPoint point6 = Factory.makeJP(ajc$tjp_56, this, null, sinkArgs);
                    NotificationSink sink;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_56, point6);
                        // The sink gets the session's own cookie, UID and connector, so its
                        // notifications travel through this session's connector and identify this
                        // session.
                        sink = new NotificationSink(notificationUrl, cookie, sinkUid, sinkConnector);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(sink,
                                ajc$tjp_56, point6);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_56, point6);
                        throw e;
                    }
                    // Stored before setSink, so that getNotificationSink, the shutdown steps and
                    // the attachment processor all hold the same sink object.
                    this.m_notifSink = sink;
                    AttachmentProcessor processor = this.m_attachProcessor;
                    IClientNotificationSink notifSink = this.m_notifSink;
                    JoinPoint point7 = Factory.makeJP(ajc$tjp_57, this, processor, notifSink);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_57, point7);
                        // The attachment processor reports through this sink, so it has to be set
                        // before any round can process an attachment.
                        processor.setSink(notifSink);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                ajc$tjp_57, point7);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_57, point7);
                        throw e;
                    }
                    // Sender of the round's responses. It lives outside the loop because status 2
                    // and 3 rounds reuse the sender an earlier -1 round created. It stays null
                    // until the first -1 round reaches its sending step.
                    ClientSender sender = null;
                    // Recovery requests made since the last good -1 message.
                    // handleRecoverableError returns the new count for each IOException in a
                    // round, and each -1 round resets it to 0.
                    int currentRecoveryAttempts = 0;
                    // One aggregator entry is created per session for this connection info and
                    // connector; the same instance uploads the log after the loop, or in the fatal
                    // recovery path.
                    LogAggregator aggregator = LogAggregator.getInstance();
                    aggregator.createEntry(this.m_connectionInfo, this.m_connector);
                    // The UID and, as session id, the cookie go into this thread's logging context
                    // before the first round, so the round log lines carry both.
                    LoggingContexts.getLoggingContext().setUid(this.m_uid);
                    ILoggingContext loggingContext = LoggingContexts.getLoggingContext();
                    IHttpConnectionInfo sessionInfo = this.m_connectionInfo;
                    JoinPoint point8 = Factory.makeJP(ajc$tjp_58, this, sessionInfo);
                    String sessionId;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_58, point8);
                        sessionId = sessionInfo.getCookie();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(sessionId,
                                ajc$tjp_58, point8);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_58, point8);
                        throw e;
                    }
                    // getCookie is called again rather than reusing cookie, so the value traced
                    // and stored is the cookie as it is at this point.
                    loggingContext.setSessionId(sessionId);
                    // One iteration is one round: read a message, act on its recovery status, send
                    // what is due, then shut the sink down. The condition is tested only between
                    // rounds, so a stop bit set mid-round takes effect after that round.
                    while (!stop) {
                        // Per-round reset: the attachment index starts again at -1, and URLs that
                        // failed last round are forgotten.
                        m_processingAttach = -1;
                        this.m_currentFaultyUrls.clear();
                        JoinPoint point9 = Factory.makeJP(ajc$tjp_59, this, null);
                        ILogger roundLogger;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_59,
                                    point9);
                            roundLogger = ClientFactory.getLogger();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    roundLogger, ajc$tjp_59, point9);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_59, point9);
                            throw e;
                        }
                        String[] startParams = new String[2];
                        // Slot 0 carries the thread name and slot 1 the UID; the start and end
                        // lines of every round use this two-slot layout.
                        startParams[0] = Thread.currentThread().getName();
                        JoinPoint point10 = Factory.makeJP(ajc$tjp_60, this, this);
                        String startUid;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_60,
                                    point10);
                            startUid = getUID();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(startUid,
                                    ajc$tjp_60, point10);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_60, point10);
                            throw e;
                        }
                        startParams[1] = startUid;
                        // Logged at info once per round, paired with the end-of-round line after
                        // the round block, except on the stop-at-once path, which skips the end
                        // line.
                        roundLogger.info(this, "Started client processing in thread {0} for UID {1}", startParams, null);
                        // every way out of a round shuts the notification sink down first
                        round: {
                            // Breaking here ends a round that sent its attachments, met an unknown
                            // status, or found no sender, processor or connector. The code after
                            // this block shuts the sink down, and the loop then logs the end of
                            // the round.
                            roundFinished: {
                                // Breaking here is the stop-at-once path. The code after this
                                // block shuts the sink down and continues, which re-tests the loop
                                // condition with stop set; the loop ends and the end-of-round log
                                // line is skipped.
                                stoppedNow: {
                                    // Any Throwable from the round, including one thrown by the
                                    // recovery handling, reaches the catch below, which shuts the
                                    // sink down before passing it on.
                                    try {
                                        // An IOException from reading, handling or sending counts
                                        // as a broken exchange and goes to the recovery handling
                                        // in the matching catch.
                                        try {
                                            IConnector inputConnector = this.m_connector;
                                            JoinPoint point11 = Factory.makeJP(ajc$tjp_61, this, inputConnector);
                                            InputStream stream;
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_61,
                                                        point11);
                                                // Each round begins by reading the server's next
                                                // message from the connector.
                                                stream = inputConnector.getInputStream();
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(stream,
                                                        ajc$tjp_61, point11);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_61, point11);
                                                throw e;
                                            }
                                            JoinPoint point12 = Factory.makeJP(ajc$tjp_62, this, null, stream, this);
                                            ClientReceiver receiver;
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_62,
                                                        point12);
                                                // A new receiver for every round. It is also kept in
                                                // m_receiver because prepareAttachment, called by
                                                // handlers while they run, must read from this same
                                                // message.
                                                receiver = new ClientReceiver(stream, this);
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(receiver,
                                                        ajc$tjp_62, point12);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_62, point12);
                                                throw e;
                                            }
                                            // Assigned before getRequests, so anything reached
                                            // from getRequests that reads m_receiver sees the
                                            // receiver for this message.
                                            this.m_receiver = receiver;
                                            IReceiver requestReceiver = this.m_receiver;
                                            JoinPoint point13 = Factory.makeJP(ajc$tjp_63, this, requestReceiver, this);
                                            IClientRequest[] requests;
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_63,
                                                        point13);
                                                // Parses the message's requests; the receiver also
                                                // gets this session as an argument.
                                                requests = requestReceiver.getRequests(this);
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requests,
                                                        ajc$tjp_63, point13);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_63, point13);
                                                throw e;
                                            }
                                            IReceiver contextReceiver = this.m_receiver;
                                            JoinPoint point14 = Factory.makeJP(ajc$tjp_64, this, contextReceiver);
                                            RecoveryContext context;
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_64,
                                                        point14);
                                                // Comes from the message just read and is kept in
                                                // m_recoveryContext for getRecoveryContext and for
                                                // the error messages below.
                                                context = contextReceiver.getRecoveryContext();
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(context,
                                                        ajc$tjp_64, point14);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_64, point14);
                                                throw e;
                                            }
                                            this.m_recoveryContext = context;
                                            RecoveryContext recoveryContext = this.m_recoveryContext;
                                            JoinPoint point15 = Factory.makeJP(ajc$tjp_65, this, recoveryContext);
                                            int status;
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_65,
                                                        point15);
                                                // The status selects one of four paths in the switch
                                                // below; every value other than -1, 2 and 3 takes
                                                // the default branch.
                                                status = recoveryContext.getStatus();
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                        Conversions.intObject(status), ajc$tjp_65, point15);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_65, point15);
                                                throw e;
                                            }
                                            // -1 handles the received requests; 2 then sends responses and
                                            // attachments, 3 only the attachments
                                            responsesSent: {
                                                // Where each case continues depends on the labels
                                                // around it: after the switch for -1 and 2, after
                                                // responsesSent for 3, and after roundFinished for
                                                // anything else.
                                                switch (status) {
                                                    // A normal message: its requests are handled in
                                                    // order and the results are sent back in this round.
                                                    case -1: {
                                                        // Created the first time a -1 round runs on this
                                                        // thread and reused by every later round; because
                                                        // the field is a ThreadLocal, handlers on other
                                                        // threads do not see it.
                                                        if (this.m_whiteboard.get() == null) {
                                                            ThreadLocal<IWhiteboard> whiteboardHolder = this.m_whiteboard;
                                                            JoinPoint point16 = Factory.makeJP(ajc$tjp_66, this, null);
                                                            Whiteboard whiteboard;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_66,
                                                                        point16);
                                                                whiteboard = new Whiteboard();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(whiteboard,
                                                                        ajc$tjp_66, point16);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_66, point16);
                                                                throw e;
                                                            }
                                                            whiteboardHolder.set(whiteboard);
                                                        }
                                                        // A fresh set of requests means the previous
                                                        // exchange got through, so the recovery count starts
                                                        // over. For example, two failed rounds leave the
                                                        // count at 2, and the next -1 message brings it back
                                                        // to 0.
                                                        currentRecoveryAttempts = 0;
                                                        JoinPoint point16 = Factory.makeJP(ajc$tjp_67, this, null);
                                                        ResponseCollector collector;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_67,
                                                                    point16);
                                                            // A new collector per -1 round; handlers reach it
                                                            // through getCollector while they run.
                                                            collector = new ResponseCollector();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(collector,
                                                                    ajc$tjp_67, point16);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_67, point16);
                                                            throw e;
                                                        }
                                                        // Replaces the previous round's collector in the
                                                        // field; getCollector returns this one from here on.
                                                        this.m_collector = collector;
                                                        // Shared by the "Logging" and "Handled" lines of
                                                        // every request: slot 0 keeps the UID, and slot 1 is
                                                        // overwritten with each request's command.
                                                        String[] msgParams = new String[2];
                                                        JoinPoint point17 = Factory.makeJP(ajc$tjp_68, this, this);
                                                        String requestUid;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_68,
                                                                    point17);
                                                            requestUid = getUID();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requestUid,
                                                                    ajc$tjp_68, point17);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_68, point17);
                                                            throw e;
                                                        }
                                                        msgParams[0] = requestUid;
                                                        // Requests are handled strictly in order, and
                                                        // results enter the collector in that same order;
                                                        // the mode bits of a result can end the loop early.
                                                        for (IClientRequest request : requests) {
                                                            JoinPoint point18 = Factory.makeJP(ajc$tjp_69, this, request);
                                                            int attachmentCount;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_69,
                                                                        point18);
                                                                // Read before the handler runs, because the
                                                                // handler's getAttachment calls may take at most
                                                                // this many attachments.
                                                                attachmentCount = request.getAttachmentCount();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                                        Conversions.intObject(attachmentCount), ajc$tjp_69, point18);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_69, point18);
                                                                throw e;
                                                            }
                                                            // Reset for every request, so a count left over from
                                                            // the previous request cannot leak into this one.
                                                            m_attachmentsLeft = attachmentCount;
                                                            JoinPoint point19 = Factory.makeJP(ajc$tjp_70, this, request);
                                                            String command;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_70,
                                                                        point19);
                                                                command = request.getCommand();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command,
                                                                        ajc$tjp_70, point19);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_70, point19);
                                                                throw e;
                                                            }
                                                            msgParams[1] = command;
                                                            JoinPoint point20 = Factory.makeJP(ajc$tjp_71, this, null);
                                                            ILogger requestLogger;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_71,
                                                                        point20);
                                                                requestLogger = ClientFactory.getLogger();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requestLogger,
                                                                        ajc$tjp_71, point20);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_71, point20);
                                                                throw e;
                                                            }
                                                            // Logged before handleRequest, so a request that
                                                            // throws still shows in the log with its command.
                                                            requestLogger.info(this, "UID: {0}; Logging request: {1}",
                                                                    msgParams, null);
                                                            // The processor is static, so every session in this
                                                            // class's loader shares it.
                                                            RequestProcessor requestProcessor = ClientSession.s_requestProcessor;
                                                            JoinPoint point21 = Factory.makeJP(ajc$tjp_72, this,
                                                                    requestProcessor, request);
                                                            IResultPackage result;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_72,
                                                                        point21);
                                                                // The processor selects and runs the handler for the
                                                                // request. The handler reads attachments back
                                                                // through this session's getAttachment methods while
                                                                // this call runs, which moves m_attachmentsLeft and
                                                                // m_processingAttach.
                                                                result = requestProcessor.handleRequest(request);
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(result,
                                                                        ajc$tjp_72, point21);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_72, point21);
                                                                throw e;
                                                            }
                                                            JoinPoint point22 = Factory.makeJP(ajc$tjp_73, this, result);
                                                            int stopMode;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_73,
                                                                        point22);
                                                                // The mode is a bit set; each of the three bits
                                                                // tested in this loop is read with its own getMode
                                                                // call.
                                                                stopMode = result.getMode();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                                        Conversions.intObject(stopMode), ajc$tjp_73, point22);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_73, point22);
                                                                throw e;
                                                            }
                                                            // mode bit 1: stop after this round
                                                            if ((stopMode & 1) > 0) {
                                                                // Worked example: a mode of 3 sets bits 1 and 2. The
                                                                // loop ends after this round and the rest of this
                                                                // message's requests are skipped, yet this result is
                                                                // collected, its attachments skipped, and responses
                                                                // are still sent.
                                                                stop = true;
                                                            }
                                                            JoinPoint point23 = Factory.makeJP(ajc$tjp_74, this, result);
                                                            int stopNowMode;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_74,
                                                                        point23);
                                                                // Read again rather than reused; each read is its
                                                                // own traced call.
                                                                stopNowMode = result.getMode();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                                        Conversions.intObject(stopNowMode), ajc$tjp_74, point23);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_74, point23);
                                                                throw e;
                                                            }
                                                            // mode bit 4: stop at once, without sending anything back
                                                            if ((stopNowMode & 4) > 0) {
                                                                // With bit 4 this result is not collected and its
                                                                // unread attachments are not skipped, and the break
                                                                // leaves the request loop at once; a mode of 5, for
                                                                // example, sets both stop flags.
                                                                stop = true;
                                                                stopNow = true;
                                                                break;
                                                            }
                                                            IResponseCollector responseCollector = this.m_collector;
                                                            JoinPoint point24 = Factory.makeJP(ajc$tjp_75, this,
                                                                    responseCollector, result);
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_75,
                                                                        point24);
                                                                // Adding the result before the skip loop keeps the
                                                                // responses in request order even when bit 2 ends
                                                                // the loop right after this request.
                                                                responseCollector.addResponse(result);
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                        ajc$tjp_75, point24);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_75, point24);
                                                                throw e;
                                                            }
                                                            // Consumes the attachments the handler left unread,
                                                            // so the next request's attachments are taken from
                                                            // the right place in the message. For example, a
                                                            // request with 3 attachments whose handler read 1
                                                            // leaves 2, and this loop fetches those two.
                                                            while (m_attachmentsLeft > 0) {
                                                                // Keeps the round-wide index in step with the
                                                                // attachments consumed here, the same way
                                                                // prepareAttachment does, so getAttachmentNumb stays
                                                                // right for the next handler.
                                                                m_processingAttach++;
                                                                IReceiver attachmentReceiver = this.m_receiver;
                                                                Map faultyUrls = this.m_currentFaultyUrls;
                                                                IUnavailabilityNotifier unavailNotif = this.m_unavailNotif;
                                                                IHttpConnectionInfo proxyHolder = this.m_connectionInfo;
                                                                JoinPoint point25 = Factory.makeJP(ajc$tjp_76, this,
                                                                        proxyHolder);
                                                                IProxyInfo proxyInfo;
                                                                try {
                                                                    Tracing.aspectOf()
                                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_76,
                                                                            point25);
                                                                    // The proxy is looked up again for each attachment
                                                                    // and passed to the receiver together with the
                                                                    // faulty-URL map and the notifier.
                                                                    proxyInfo = proxyHolder.getProxyInfo();
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(proxyInfo,
                                                                            ajc$tjp_76, point25);
                                                                } catch (Throwable e) {
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                            ajc$tjp_76, point25);
                                                                    throw e;
                                                                }
                                                                Object[] attachmentArgs = new Object[3];
                                                                attachmentArgs[0] = faultyUrls;
                                                                attachmentArgs[1] = unavailNotif;
                                                                attachmentArgs[2] = proxyInfo;
                                                                JoinPoint point26 = Factory.makeJP(ajc$tjp_77, this,
                                                                        attachmentReceiver, attachmentArgs);
                                                                IAttachment attachment;
                                                                try {
                                                                    Tracing.aspectOf()
                                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_77,
                                                                            point26);
                                                                    // Same fetch call prepareAttachment makes, but
                                                                    // m_currentAttach is not touched here.
                                                                    attachment = attachmentReceiver.getAttachment(faultyUrls,
                                                                            unavailNotif, proxyInfo);
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attachment,
                                                                            ajc$tjp_77, point26);
                                                                } catch (Throwable e) {
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                            ajc$tjp_77, point26);
                                                                    throw e;
                                                                }
                                                                JoinPoint point27 = Factory.makeJP(ajc$tjp_78, this,
                                                                        attachment);
                                                                String contentLocation;
                                                                try {
                                                                    Tracing.aspectOf()
                                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_78,
                                                                            point27);
                                                                    // Only the content location decides whether the
                                                                    // attachment's bytes have to be consumed here; any
                                                                    // other value leaves the fetched attachment as it
                                                                    // is.
                                                                    contentLocation = attachment.getContentLocation();
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(contentLocation,
                                                                            ajc$tjp_78, point27);
                                                                } catch (Throwable e) {
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                            ajc$tjp_78, point27);
                                                                    throw e;
                                                                }
                                                                // data carried in the request stream itself is read past
                                                                if (contentLocation.equals("same")) {
                                                                    AttachmentProcessor streamProcessor = this.m_attachProcessor;
                                                                    JoinPoint point28 = Factory.makeJP(ajc$tjp_79, this,
                                                                            streamProcessor, attachment);
                                                                    IAttachment processed;
                                                                    try {
                                                                        Tracing.aspectOf()
                                                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_79,
                                                                                point28);
                                                                        // The result's data is expected to be an
                                                                        // AttachmentInputStream; the cast below relies on
                                                                        // that.
                                                                        processed = streamProcessor.processAsStream(attachment);
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(processed,
                                                                                ajc$tjp_79, point28);
                                                                    } catch (Throwable e) {
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                                ajc$tjp_79, point28);
                                                                        throw e;
                                                                    }
                                                                    attachment = processed;
                                                                    JoinPoint point29 = Factory.makeJP(ajc$tjp_80, this,
                                                                            attachment);
                                                                    InputStream data;
                                                                    try {
                                                                        Tracing.aspectOf()
                                                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_80,
                                                                                point29);
                                                                        data = attachment.getData();
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(data,
                                                                                ajc$tjp_80, point29);
                                                                    } catch (Throwable e) {
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                                ajc$tjp_80, point29);
                                                                        throw e;
                                                                    }
                                                                    // A failed cast would surface as a
                                                                    // ClassCastException, which the round's Throwable
                                                                    // catch passes on after shutting the sink down.
                                                                    AttachmentInputStream attachmentStream = (AttachmentInputStream) data;
                                                                    JoinPoint point30 = Factory.makeJP(ajc$tjp_81, this,
                                                                            attachmentStream);
                                                                    try {
                                                                        Tracing.aspectOf()
                                                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_81,
                                                                                point30);
                                                                        // Reads the rest of the attachment's bytes from the
                                                                        // message without keeping them.
                                                                        attachmentStream.skipAll();
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                                ajc$tjp_81, point30);
                                                                    } catch (Throwable e) {
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                                ajc$tjp_81, point30);
                                                                        throw e;
                                                                    }
                                                                }
                                                                // Counted down only after the attachment was fetched
                                                                // and, for "same", fully skipped; a failure in
                                                                // between leaves the count unchanged and ends the
                                                                // round.
                                                                m_attachmentsLeft--;
                                                            }
                                                            JoinPoint point25 = Factory.makeJP(ajc$tjp_82, this, result);
                                                            int handledMode;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_82,
                                                                        point25);
                                                                // Bit 2 is tested only after the attachments were
                                                                // skipped, so even a request that ends the loop
                                                                // leaves the message positioned correctly.
                                                                handledMode = result.getMode();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                                        Conversions.intObject(handledMode), ajc$tjp_82, point25);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_82, point25);
                                                                throw e;
                                                            }
                                                            // mode bit 2: leave the remaining requests unhandled
                                                            if ((handledMode & 2) > 0) {
                                                                // Later requests of this message get no handler and
                                                                // no response in this round; the responses collected
                                                                // so far are still sent.
                                                                break;
                                                            }
                                                            JoinPoint point26 = Factory.makeJP(ajc$tjp_83, this, null);
                                                            ILogger handledLogger;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_83,
                                                                        point26);
                                                                handledLogger = ClientFactory.getLogger();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(handledLogger,
                                                                        ajc$tjp_83, point26);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_83, point26);
                                                                throw e;
                                                            }
                                                            // Logged only when the loop goes on; a request whose
                                                            // mode holds bit 2 or bit 4 has no "Handled" line.
                                                            handledLogger.info(this, "UID: {0}; Handled request: {1}",
                                                                    msgParams, null);
                                                        }
                                                        // Leaves the round without a sender, so nothing is
                                                        // written back for this message.
                                                        if (stopNow) {
                                                            break stoppedNow;
                                                        }
                                                        String senderUid = this.m_uid;
                                                        JoinPoint point18 = Factory.makeJP(ajc$tjp_85, this, null,
                                                                senderUid, this);
                                                        ClientSender newSender;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_85,
                                                                    point18);
                                                            // A new sender per -1 round, kept in the outer
                                                            // variable so that later status 2 or 3 rounds can
                                                            // send again with it.
                                                            newSender = new ClientSender(senderUid, this);
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(newSender,
                                                                    ajc$tjp_85, point18);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_85, point18);
                                                            throw e;
                                                        }
                                                        sender = newSender;
                                                        ClientSender responseSender = sender;
                                                        IResponseCollector responseSource = this.m_collector;
                                                        JoinPoint point19 = Factory.makeJP(ajc$tjp_86, this,
                                                                responseSource);
                                                        IResponse[] responses;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_86,
                                                                    point19);
                                                            // The collector's responses, in the order the
                                                            // results were added.
                                                            responses = responseSource.getResponses();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(responses,
                                                                    ajc$tjp_86, point19);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_86, point19);
                                                            throw e;
                                                        }
                                                        // the array goes in as a single argument
                                                        JoinPoint point20 = Factory.makeJP(ajc$tjp_87,
                                                                (Object) this, (Object) responseSender,
                                                                (Object) responses);
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_87,
                                                                    point20);
                                                            // The whole array is handed over in one call.
                                                            responseSender.addResponses(responses);
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                    ajc$tjp_87, point20);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_87, point20);
                                                            throw e;
                                                        }
                                                        IResponseCollector attachmentSource = this.m_collector;
                                                        JoinPoint point21 = Factory.makeJP(ajc$tjp_88, this,
                                                                attachmentSource);
                                                        IAttachment[] attachmentsToSend;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_88,
                                                                    point21);
                                                            // Attachments the handlers queued for upload; each
                                                            // one is handed to the sender in the loop below.
                                                            attachmentsToSend = attachmentSource.getAttachments();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attachmentsToSend,
                                                                    ajc$tjp_88, point21);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_88, point21);
                                                            throw e;
                                                        }
                                                        // An empty array adds nothing; getAttachmentLength
                                                        // then reports what the sender holds.
                                                        for (IAttachment attachment : attachmentsToSend) {
                                                            ClientSender attachmentSender = sender;
                                                            JoinPoint point22 = Factory.makeJP(ajc$tjp_89, this,
                                                                    attachmentSender, attachment);
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_89,
                                                                        point22);
                                                                attachmentSender.addAttachment(attachment);
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                        ajc$tjp_89, point22);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_89, point22);
                                                                throw e;
                                                            }
                                                        }
                                                        ClientSender lengthSender = sender;
                                                        JoinPoint point22 = Factory.makeJP(ajc$tjp_90, this,
                                                                lengthSender);
                                                        long attachLen;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_90,
                                                                    point22);
                                                            // Only when the sender reports a positive attachment
                                                            // length is the sink given to the processor again
                                                            // and a transfer heartbeat started; otherwise no
                                                            // heartbeat runs for this round.
                                                            attachLen = lengthSender.getAttachmentLength();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                                    Conversions.longObject(attachLen), ajc$tjp_90, point22);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_90, point22);
                                                            throw e;
                                                        }
                                                        if (attachLen > 0L) {
                                                            AttachmentProcessor sinkProcessor = this.m_attachProcessor;
                                                            IClientNotificationSink processorSink = this.m_notifSink;
                                                            JoinPoint point23 = Factory.makeJP(ajc$tjp_91, this,
                                                                    sinkProcessor, processorSink);
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_91,
                                                                        point23);
                                                                // Sets the same sink object as before the first
                                                                // round; the call is repeated before the heartbeat
                                                                // starts.
                                                                sinkProcessor.setSink(processorSink);
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                        ajc$tjp_91, point23);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_91, point23);
                                                                throw e;
                                                            }
                                                            IClientNotificationSink heartbeatSink = this.m_notifSink;
                                                            JoinPoint point24 = Factory.makeJP(ajc$tjp_92, this,
                                                                    heartbeatSink);
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_92,
                                                                        point24);
                                                                // The heartbeat starts before anything is written;
                                                                // the sink shutdown that ends every round comes
                                                                // after the sending.
                                                                heartbeatSink.startRemoteTransferHeartbeat();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                        ajc$tjp_92, point24);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_92, point24);
                                                                throw e;
                                                            }
                                                        }
                                                        IConnector requestConnector = this.m_connector;
                                                        JoinPoint point23 = Factory.makeJP(ajc$tjp_93, this,
                                                                requestConnector);
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_93,
                                                                    point23);
                                                            // The exchange the requests arrived on is closed
                                                            // before responses are written.
                                                            requestConnector.disconnect();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                    ajc$tjp_93, point23);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_93, point23);
                                                            throw e;
                                                        }
                                                        // Leaves only the switch, so a -1 round continues
                                                        // into the shared sending code below.
                                                        break;
                                                    }
                                                    // Handles no requests; goes straight to the sending
                                                    // code below and resends with the sender kept from
                                                    // an earlier round.
                                                    case 2:
                                                        break;
                                                    // Skips the responses and goes to the attachment
                                                    // sending after the responsesSent block.
                                                    case 3:
                                                        break responsesSent;
                                                    // Sends nothing; the round ends and the loop goes
                                                    // on.
                                                    default:
                                                        break roundFinished;
                                                }
                                                IConnector statusConnector = this.m_connector;
                                                JoinPoint point16 = Factory.makeJP(ajc$tjp_94, this, statusConnector);
                                                boolean connected;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_94,
                                                            point16);
                                                    // Closes the incoming exchange if it is still open
                                                    // before writing. For a -1 round, disconnect was
                                                    // already called above.
                                                    connected = statusConnector.isConnected();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                            Conversions.booleanObject(connected), ajc$tjp_94, point16);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_94, point16);
                                                    throw e;
                                                }
                                                if (connected) {
                                                    IConnector closingConnector = this.m_connector;
                                                    JoinPoint point17 = Factory.makeJP(ajc$tjp_95, this, closingConnector);
                                                    try {
                                                        Tracing.aspectOf()
                                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_95,
                                                                point17);
                                                        closingConnector.disconnect();
                                                        Tracing.aspectOf()
                                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                ajc$tjp_95, point17);
                                                    } catch (Throwable e) {
                                                        Tracing.aspectOf()
                                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                ajc$tjp_95, point17);
                                                        throw e;
                                                    }
                                                }
                                                // sender is null in a status 2 round that comes
                                                // before any -1 round; no responses are written, and
                                                // the check below then ends the round with an error.
                                                if (sender != null) {
                                                    IConnector responseConnector = this.m_connector;
                                                    JoinPoint point17 = Factory.makeJP(ajc$tjp_96, this, sender,
                                                            responseConnector);
                                                    try {
                                                        Tracing.aspectOf()
                                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_96,
                                                                point17);
                                                        // Writes the sender's responses over the connector;
                                                        // the attachments follow in a separate call after
                                                        // this block.
                                                        sender.sendResponses(responseConnector);
                                                        Tracing.aspectOf()
                                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                ajc$tjp_96, point17);
                                                    } catch (Throwable e) {
                                                        Tracing.aspectOf()
                                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                ajc$tjp_96, point17);
                                                        throw e;
                                                    }
                                                }
                                            }
                                            // Reached by -1, 2 and 3 rounds. Without a sender
                                            // there is nothing to send attachments with.
                                            if (sender == null) {
                                                JoinPoint point16 = Factory.makeJP(ajc$tjp_97, this, null);
                                                ILogger errorLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_97,
                                                            point16);
                                                    errorLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(errorLogger,
                                                            ajc$tjp_97, point16);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_97, point16);
                                                    throw e;
                                                }
                                                // The message ends with the status, e.g. "Sender is
                                                // NULL for Recovery Mode = 3" for a status 3 round
                                                // that comes before any -1 round.
                                                StringBuilder message = new StringBuilder()
                                                        .append("Sender is NULL for Recovery Mode = ");
                                                RecoveryContext statusContext = this.m_recoveryContext;
                                                JoinPoint point17 = Factory.makeJP(ajc$tjp_98, this, statusContext);
                                                int recoveryStatus;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_98,
                                                            point17);
                                                    recoveryStatus = statusContext.getStatus();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                            Conversions.intObject(recoveryStatus), ajc$tjp_98, point17);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_98, point17);
                                                    throw e;
                                                }
                                                errorLogger.error(this, message.append(recoveryStatus).toString(), null, null);
                                                // Ends the round without an exception; the loop goes
                                                // on to read the next message.
                                                break roundFinished;
                                            }
                                            // init always creates the processor; this check ends
                                            // the round with an error instead of a
                                            // NullPointerException in sendAttachments.
                                            if (this.m_attachProcessor == null) {
                                                JoinPoint point16 = Factory.makeJP(ajc$tjp_99, this, null);
                                                ILogger errorLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_99,
                                                            point16);
                                                    errorLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(errorLogger,
                                                            ajc$tjp_99, point16);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_99, point16);
                                                    throw e;
                                                }
                                                StringBuilder message = new StringBuilder()
                                                        .append("Attachement Processor is NULL for Recovery Mode = ");
                                                RecoveryContext statusContext = this.m_recoveryContext;
                                                JoinPoint point17 = Factory.makeJP(ajc$tjp_100, this, statusContext);
                                                int recoveryStatus;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_100,
                                                            point17);
                                                    recoveryStatus = statusContext.getStatus();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                            Conversions.intObject(recoveryStatus), ajc$tjp_100, point17);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_100, point17);
                                                    throw e;
                                                }
                                                errorLogger.error(this, message.append(recoveryStatus).toString(), null, null);
                                                break roundFinished;
                                            }
                                            // Like the processor check: it turns a missing
                                            // connector into a logged error and ends the round
                                            // instead of throwing.
                                            if (this.m_connector == null) {
                                                JoinPoint point16 = Factory.makeJP(ajc$tjp_101, this, null);
                                                ILogger errorLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_101,
                                                            point16);
                                                    errorLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(errorLogger,
                                                            ajc$tjp_101, point16);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_101, point16);
                                                    throw e;
                                                }
                                                StringBuilder message = new StringBuilder()
                                                        .append("Connector is NULL for Recovery Mode = ");
                                                RecoveryContext statusContext = this.m_recoveryContext;
                                                JoinPoint point17 = Factory.makeJP(ajc$tjp_102, this, statusContext);
                                                int recoveryStatus;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_102,
                                                            point17);
                                                    recoveryStatus = statusContext.getStatus();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                            Conversions.intObject(recoveryStatus), ajc$tjp_102, point17);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_102, point17);
                                                    throw e;
                                                }
                                                errorLogger.error(this, message.append(recoveryStatus).toString(), null, null);
                                                break roundFinished;
                                            }
                                            AttachmentProcessor attachProcessor = this.m_attachProcessor;
                                            IConnector attachConnector = this.m_connector;
                                            JoinPoint point16 = Factory.makeJP(ajc$tjp_103, this, sender, attachProcessor,
                                                    attachConnector);
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_103,
                                                        point16);
                                                // Writes the sender's attachments through the
                                                // attachment processor over the connector; in a
                                                // status 3 round this is all that gets sent.
                                                sender.sendAttachments(attachProcessor, attachConnector);
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                        ajc$tjp_103, point16);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_103, point16);
                                                throw e;
                                            }
                                            // Every successful path through the round ends here.
                                            break roundFinished;
                                        } catch (IOException e) {
                                            try {
                                                int attempts = currentRecoveryAttempts;
                                                JoinPoint point11 = Factory.makeJP(ajc$tjp_105, this, this, e,
                                                        Conversions.intObject(attempts));
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_105,
                                                            point11);
                                                    // Passing the count in and taking the new count back
                                                    // keeps the count in this loop rather than in a
                                                    // field.
                                                    int recoveryAttempts = handleRecoverableError(e, attempts);
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                            Conversions.intObject(recoveryAttempts), ajc$tjp_105, point11);
                                                    // With the default limit of 3, failures in four
                                                    // rounds in a row, with no -1 round between them,
                                                    // give counts 1, 2 and 3, and then a
                                                    // TransportStreamException on the fourth.
                                                    currentRecoveryAttempts = recoveryAttempts;
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_105, point11);
                                                    throw traced;
                                                }
                                            } catch (TransportStreamException streamError) {
                                                JoinPoint point11 = Factory.makeJP(ajc$tjp_106, this, null);
                                                ILogger fatalLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_106,
                                                            point11);
                                                    fatalLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(fatalLogger,
                                                            ajc$tjp_106, point11);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_106, point11);
                                                    throw traced;
                                                }
                                                // The message is that of the original IOException,
                                                // and the limit exception is attached as the cause.
                                                fatalLogger.fatal(this, "{0}", new String[]{e.getMessage()}, streamError);
                                                LogAggregator logAggregator = LogAggregator.getInstance();
                                                JoinPoint point12 = Factory.makeJP(ajc$tjp_107, this, this);
                                                String logUid;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_107,
                                                            point12);
                                                    logUid = getUID();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logUid,
                                                            ajc$tjp_107, point12);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_107, point12);
                                                    throw traced;
                                                }
                                                IHttpConnectionInfo logInfo = this.m_connectionInfo;
                                                JoinPoint point13 = Factory.makeJP(ajc$tjp_108, this, logInfo);
                                                String logCookie;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_108,
                                                            point13);
                                                    logCookie = logInfo.getCookie();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logCookie,
                                                            ajc$tjp_108, point13);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_108, point13);
                                                    throw traced;
                                                }
                                                // The log goes to the server before the exit event,
                                                // with the cookie as its session id.
                                                logAggregator.sendLog(logUid, logCookie);
                                                JoinPoint point14 = Factory.makeJP(ajc$tjp_109, this, null);
                                                ILogger exitLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_109,
                                                            point14);
                                                    exitLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(exitLogger,
                                                            ajc$tjp_109, point14);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_109, point14);
                                                    throw traced;
                                                }
                                                exitLogger.warn(this, "Sending Exit call to the server", null, null);
                                                IClientNotificationSink exitSink = this.m_notifSink;
                                                // Arguments of the exit event. The event id has the
                                                // same value as EXIT_CODE; the option -1 and the
                                                // null extras are passed to sendEvent unchanged, and
                                                // its returned string reaches only the tracing.
                                                String[] exitArgs = {"CLIENT_EXIT"};
                                                String[] extraArgs = null;
                                                int eventOption = -1;
                                                String eventId = "100001";
                                                Object[] eventArgs = new Object[4];
                                                eventArgs[0] = eventId;
                                                eventArgs[1] = exitArgs;
                                                eventArgs[2] = Conversions.intObject(eventOption);
                                                eventArgs[3] = extraArgs;
                                                JoinPoint point15 = Factory.makeJP(ajc$tjp_110, this, exitSink, eventArgs);
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_110,
                                                            point15);
                                                    // Sent through the session's own sink, which is
                                                    // still open at this point; the Throwable catch
                                                    // below shuts it down.
                                                    String eventResult = exitSink.sendEvent(eventId, exitArgs, eventOption,
                                                            extraArgs);
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(eventResult,
                                                            ajc$tjp_110, point15);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_110, point15);
                                                    throw traced;
                                                }
                                                JoinPoint point16 = Factory.makeJP(ajc$tjp_111, this, null, streamError);
                                                TransportError error;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_111,
                                                            point16);
                                                    // Wraps the limit exception so the failure leaves
                                                    // the round as a TransportError.
                                                    error = new TransportError(streamError);
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                                                            ajc$tjp_111, point16);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_111, point16);
                                                    throw traced;
                                                }
                                                // Leaves the round; the Throwable catch below shuts
                                                // the sink down before the error goes on.
                                                throw error;
                                            } catch (IOException recoveryError) {
                                                JoinPoint point11 = Factory.makeJP(ajc$tjp_112, this, null);
                                                ILogger fatalLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_112,
                                                            point11);
                                                    fatalLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(fatalLogger,
                                                            ajc$tjp_112, point11);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_112, point11);
                                                    throw traced;
                                                }
                                                fatalLogger.fatal(this, "{0}", new String[]{e.getMessage()}, recoveryError);
                                                JoinPoint point12 = Factory.makeJP(ajc$tjp_113, this, null, recoveryError);
                                                TransportError error;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_113,
                                                            point12);
                                                    error = new TransportError(recoveryError);
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                                                            ajc$tjp_113, point12);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_113, point12);
                                                    throw traced;
                                                }
                                                throw error;
                                            }
                                        }
                                    } catch (Throwable e) {
                                        // The sink exists from before the first round, so this
                                        // check matters only if that is ever no longer true.
                                        if (this.m_notifSink != null) {
                                            IClientNotificationSink closingSink = this.m_notifSink;
                                            JoinPoint point11 = Factory.makeJP(ajc$tjp_115, this, closingSink);
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_115,
                                                        point11);
                                                closingSink.shutdown();
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                        ajc$tjp_115, point11);
                                            } catch (Throwable traced) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                        ajc$tjp_115, point11);
                                                throw traced;
                                            }
                                        }
                                        throw e;
                                    }
                                    // Reached only after a recovery request went out, because
                                    // every other path through the try above ends in a break or a
                                    // throw; the sink is shut down and the break below ends the
                                    // round.
                                    if (this.m_notifSink != null) {
                                        IClientNotificationSink closingSink = this.m_notifSink;
                                        JoinPoint point11 = Factory.makeJP(ajc$tjp_114, this, closingSink);
                                        try {
                                            Tracing.aspectOf()
                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_114,
                                                    point11);
                                            closingSink.shutdown();
                                            Tracing.aspectOf()
                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                    ajc$tjp_114, point11);
                                        } catch (Throwable e) {
                                            Tracing.aspectOf()
                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                    ajc$tjp_114, point11);
                                            throw e;
                                        }
                                    }
                                    // Skips the shutdown steps of the two outer blocks, so the
                                    // sink is shut down only once on this path.
                                    break round;
                                }
                                // Shutdown for the stop-at-once path.
                                if (this.m_notifSink != null) {
                                    IClientNotificationSink closingSink = this.m_notifSink;
                                    JoinPoint point11 = Factory.makeJP(ajc$tjp_84, this, closingSink);
                                    try {
                                        Tracing.aspectOf()
                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_84,
                                                point11);
                                        closingSink.shutdown();
                                        Tracing.aspectOf()
                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                ajc$tjp_84, point11);
                                    } catch (Throwable e) {
                                        Tracing.aspectOf()
                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                ajc$tjp_84, point11);
                                        throw e;
                                    }
                                }
                                // Jumps to the loop test; stop is already true on this path, so
                                // the loop ends without the end-of-round log line.
                                continue;
                            }
                            // Shutdown for rounds that ended through roundFinished, including ones
                            // that sent nothing.
                            if (this.m_notifSink != null) {
                                IClientNotificationSink closingSink = this.m_notifSink;
                                JoinPoint point11 = Factory.makeJP(ajc$tjp_104, this, closingSink);
                                try {
                                    Tracing.aspectOf()
                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_104,
                                            point11);
                                    closingSink.shutdown();
                                    Tracing.aspectOf()
                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                            ajc$tjp_104, point11);
                                } catch (Throwable e) {
                                    Tracing.aspectOf()
                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                            ajc$tjp_104, point11);
                                    throw e;
                                }
                            }
                        }
                        // End-of-round logging, reached after a finished round and after a
                        // recovered one.
                        JoinPoint point11 = Factory.makeJP(ajc$tjp_116, this, null);
                        ILogger endLogger;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_116,
                                    point11);
                            endLogger = ClientFactory.getLogger();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(endLogger,
                                    ajc$tjp_116, point11);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_116, point11);
                            throw e;
                        }
                        String[] endParams = new String[2];
                        endParams[0] = Thread.currentThread().getName();
                        JoinPoint point12 = Factory.makeJP(ajc$tjp_117, this, this);
                        String endUid;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_117,
                                    point12);
                            endUid = getUID();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(endUid,
                                    ajc$tjp_117, point12);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_117, point12);
                            throw e;
                        }
                        endParams[1] = endUid;
                        // Uses the same two-slot layout as the start line, with the UID read again
                        // at this point.
                        endLogger.info(this, "Finished client processing in thread {0} for UID {1}", endParams, null);
                    }
                    IConnector skipConnector = this.m_connector;
                    JoinPoint point9 = Factory.makeJP(ajc$tjp_118, this, skipConnector);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_118, point9);
                        // After the last round the pending response is skipped and then the
                        // connection is closed, in that order, before the optional log upload.
                        skipConnector.skipResponse();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                ajc$tjp_118, point9);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_118, point9);
                        throw e;
                    }
                    IConnector closeConnector = this.m_connector;
                    JoinPoint point10 = Factory.makeJP(ajc$tjp_119, this, closeConnector);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_119,
                                point10);
                        // An IOException from this final disconnect is caught by the IOException
                        // clause of the inner try and becomes a TransportError.
                        closeConnector.disconnect();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                ajc$tjp_119, point10);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_119, point10);
                        throw e;
                    }
                    JoinPoint point11 = Factory.makeJP(ajc$tjp_120, this, this);
                    boolean sendLogToServer;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_120,
                                point11);
                        // Read only now, after the loop, so setSendLogToServer takes effect
                        // whenever it is called before the last round ends.
                        sendLogToServer = isSendLogToServer();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                Conversions.booleanObject(sendLogToServer), ajc$tjp_120, point11);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_120, point11);
                        throw e;
                    }
                    // A failed upload is logged at info and does not fail the session.
                    if (sendLogToServer) {
                        try {
                            JoinPoint point12 = Factory.makeJP(ajc$tjp_121, this, this);
                            String logUid;
                            try {
                                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_121,
                                        point12);
                                logUid = getUID();
                                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logUid,
                                        ajc$tjp_121, point12);
                            } catch (Throwable e) {
                                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                        ajc$tjp_121, point12);
                                throw e;
                            }
                            IHttpConnectionInfo logInfo = this.m_connectionInfo;
                            JoinPoint point13 = Factory.makeJP(ajc$tjp_122, this, logInfo);
                            String logCookie;
                            try {
                                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_122,
                                        point13);
                                logCookie = logInfo.getCookie();
                                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                        logCookie, ajc$tjp_122, point13);
                            } catch (Throwable e) {
                                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                        ajc$tjp_122, point13);
                                throw e;
                            }
                            aggregator.sendLog(logUid, logCookie);
                        } catch (IOException e) {
                            JoinPoint point12 = Factory.makeJP(ajc$tjp_123, this, null);
                            ILogger failLogger;
                            try {
                                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_123,
                                        point12);
                                failLogger = ClientFactory.getLogger();
                                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                        failLogger, ajc$tjp_123, point12);
                            } catch (Throwable traced) {
                                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                        ajc$tjp_123, point12);
                                throw traced;
                            }
                            // The exception is attached so the cause appears in the log.
                            failLogger.info(this, "Failed sending log  to server", null, e);
                        }
                    }
                } catch (IOException e) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_126, this, null);
                    ILogger logger;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_126, point);
                        logger = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                                ajc$tjp_126, point);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_126, point);
                        throw traced;
                    }
                    logger.fatal(this, "{0}", new String[]{e.getMessage()}, e);
                    JoinPoint point1 = Factory.makeJP(ajc$tjp_127, this, null, e);
                    TransportError error;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_127, point1);
                        error = new TransportError(e);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                                ajc$tjp_127, point1);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_127, point1);
                        throw traced;
                    }
                    throw error;
                } catch (TransportStreamException e) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_128, this, null);
                    ILogger logger;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_128, point);
                        logger = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                                ajc$tjp_128, point);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_128, point);
                        throw traced;
                    }
                    String[] params = new String[1];
                    JoinPoint point1 = Factory.makeJP(ajc$tjp_129, this, e);
                    String message;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_129, point1);
                        message = e.getMessage();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(message,
                                ajc$tjp_129, point1);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_129, point1);
                        throw traced;
                    }
                    params[0] = message;
                    logger.fatal(this, "{0}", params, e);
                    JoinPoint point2 = Factory.makeJP(ajc$tjp_130, this, null, e);
                    TransportError error;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_130, point2);
                        error = new TransportError(e);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                                ajc$tjp_130, point2);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_130, point2);
                        throw traced;
                    }
                    throw error;
                } catch (TransportException e) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_131, this, null);
                    ILogger logger;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_131, point);
                        logger = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                                ajc$tjp_131, point);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_131, point);
                        throw traced;
                    }
                    String[] params = new String[1];
                    JoinPoint point1 = Factory.makeJP(ajc$tjp_132, this, e);
                    String message;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_132, point1);
                        message = e.getMessage();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(message,
                                ajc$tjp_132, point1);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_132, point1);
                        throw traced;
                    }
                    params[0] = message;
                    logger.fatal(this, "{0}", params, e);
                    JoinPoint point2 = Factory.makeJP(ajc$tjp_133, this, null, e);
                    TransportError error;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_133, point2);
                        error = new TransportError(e);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                                ajc$tjp_133, point2);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_133, point2);
                        throw traced;
                    }
                    throw error;
                } catch (Throwable e) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_134, this, null);
                    ILogger logger;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_134, point);
                        logger = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                                ajc$tjp_134, point);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_134, point);
                        throw traced;
                    }
                    logger.fatal(this, "{0}", new String[]{e.getMessage()}, e);
                    // Jumps past both the outer catch and the normal-exit cleanup to the third
                    // copy of the cleanup.
                    break loggedFailure;
                }
            } catch (Throwable e) {
                // Closed first, so a socket connector's output is closed whatever happens in the
                // steps that follow.
                closeSocketConnection();
                int closedStatus = -1;
                JoinPoint point = Factory.makeJP(ajc$tjp_137, this, this, Conversions.intObject(closedStatus));
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_137, point);
                    // Setting the status to the started value and notifying wakes a startSession
                    // that is still waiting. Because the value equals HANDSHAKE_STARTED, that loop
                    // does not leave on its status test; it leaves through its isAlive check once
                    // this thread has ended, and getHandshakeStatus then reports false.
                    changeHandshakeStatus(closedStatus);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                            ajc$tjp_137, point);
                } catch (Throwable traced) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                            ajc$tjp_137, point);
                    throw traced;
                }
                PostProcessingCollector postProcessing = this.m_postProcessingCollector;
                JoinPoint point1 = Factory.makeJP(ajc$tjp_138, this, postProcessing);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_138, point1);
                    // Runs and clears the collected post-processors even when the session failed.
                    postProcessing.invokeAndClearAttachmentPostProcessors();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                            ajc$tjp_138, point1);
                } catch (Throwable traced) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                            ajc$tjp_138, point1);
                    throw traced;
                }
                throw e;
            }
            // Cleanup for a run that got through the loop and the optional log upload without an
            // exception.
            closeSocketConnection();
            int closedStatus = -1;
            JoinPoint point = Factory.makeJP(ajc$tjp_124, this, this, Conversions.intObject(closedStatus));
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_124, point);
                changeHandshakeStatus(closedStatus);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                        ajc$tjp_124, point);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                        ajc$tjp_124, point);
                throw e;
            }
            PostProcessingCollector postProcessing = this.m_postProcessingCollector;
            JoinPoint point1 = Factory.makeJP(ajc$tjp_125, this, postProcessing);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_125, point1);
                postProcessing.invokeAndClearAttachmentPostProcessors();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                        ajc$tjp_125, point1);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                        ajc$tjp_125, point1);
                throw e;
            }
            // Returns here so the normal path does not run the cleanup after the loggedFailure
            // block a second time.
            return;
        }
        // Cleanup for the logged-failure path; same three steps, in the same order, as the other
        // two copies.
        closeSocketConnection();
        int closedStatus = -1;
        JoinPoint point = Factory.makeJP(ajc$tjp_135, this, this, Conversions.intObject(closedStatus));
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_135, point);
            changeHandshakeStatus(closedStatus);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                    ajc$tjp_135, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                    ajc$tjp_135, point);
            throw e;
        }
        PostProcessingCollector postProcessing = this.m_postProcessingCollector;
        JoinPoint point1 = Factory.makeJP(ajc$tjp_136, this, postProcessing);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_136, point1);
            postProcessing.invokeAndClearAttachmentPostProcessors();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                    ajc$tjp_136, point1);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                    ajc$tjp_136, point1);
            throw e;
        }
    }



  /**
   * Values of m_handshakeStatus: -1 while no result is known, 0 after a successful handshake.
   * getHandshakeStatus reads every value other than 0 as failure.
   */
  private static final int HANDSHAKE_STARTED = -1;
  private static final int HANDSHAKE_SUCCEEDED = 0;

  /**
   * Longest single wait in startSession, in milliseconds, as Object.wait takes it.
   */
  private static final long CONNECTION_TIMEOUT = 5000;
  /**
   * Wake-ups startSession tolerates without a result. Since the check comes before the increment,
   * the error is thrown on the 502nd return from wait; with no notifications at all that is 502
   * waits of 5 s, a little under 42 minutes.
   */
  private static final long MAX_CONNECTION_ATTEMPTS = 500;

  /**
   * Attachment last handed to a handler. prepareAttachment finishes it before reading the next
   * header, and getAttachmentAsStream builds its recoverer from it.
   */
  private IAttachment m_currentAttach = null;

  // we have to maintain this state since user thread has to wait for this thread to complete
  private int m_handshakeStatus = HANDSHAKE_STARTED;

  /**
   * Copy of the processor's chunking setting, updated only after the processor accepted it; false
   * until first set.
   */
  private boolean m_isChunkingAllowed;
  /**
   * Descriptors for the handshake-status wait, chunking and stream-attachment members declared
   * below.
   */
  private static final JoinPoint.StaticPart ajc$tjp_205;
  private static final JoinPoint.StaticPart ajc$tjp_206;
  private static final JoinPoint.StaticPart ajc$tjp_207;
  private static final JoinPoint.StaticPart ajc$tjp_208;
  private static final JoinPoint.StaticPart ajc$tjp_209;
  private static final JoinPoint.StaticPart ajc$tjp_210;
  private static final JoinPoint.StaticPart ajc$tjp_211;
  private static final JoinPoint.StaticPart ajc$tjp_212;
  private static final JoinPoint.StaticPart ajc$tjp_213;
  private static final JoinPoint.StaticPart ajc$tjp_214;
  private static final JoinPoint.StaticPart ajc$tjp_215;
  private static final JoinPoint.StaticPart ajc$tjp_216;

  /**
   * Returns the last value setIsChunkingAllowed recorded, not a value read back from the
   * processor.
   */
  public boolean isChunkingAllowed() {
    return m_isChunkingAllowed;
  }

  /**
   * Passes the setting to the attachment processor first and records it here only if that call
   * returns, so after an exception isChunkingAllowed still reports the old value. The processor
   * must already exist, which init ensures.
   */
  public void setIsChunkingAllowed(boolean isChunkingAllowed) {
    AttachmentProcessor attachProcessor = m_attachProcessor;
    boolean allowed = isChunkingAllowed;
    AttachmentProcessor processor = attachProcessor;
    JoinPoint point = Factory.makeJP(ajc$tjp_205, this, processor,
        Conversions.booleanObject(allowed));
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_205, point);
      // The processor applies the setting to the attachments it handles from now on.
      processor.setIsChunkingAllowed(allowed);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_205,
          point);
    }
    catch(Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable,
          ajc$tjp_205, point);
      throw throwable;
    }
    // Recorded last, so the field never claims a setting the processor did not accept.
    m_isChunkingAllowed = isChunkingAllowed;
  }

  /**
   * Over a socket the session's one connection ends with the session, however its loop ended:
   * closing it lets the server, which reads on, see the end instead of waiting on it.
   */
  private void closeSocketConnection() {
    // Other connector types close nothing here; an IOException from closing is swallowed, since
    // this runs only while the session ends.
    if (m_connector instanceof ClientSocketConnector) {
      try {
        // The output stream is closed, not the connector itself, which stays set in m_connector.
        m_connector.getOutputStream().close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Starts the session thread and blocks the caller until the handshake result is known, the
   * thread has died, or the wait limit is hit; it returns true only for a successful handshake. It
   * is synchronized because wait needs this object's monitor, which wait releases so that
   * changeHandshakeStatus can publish and notify. Call it once: Thread.start throws
   * IllegalThreadStateException on a second call.
   */
  public synchronized boolean startSession() {
    // let's fire separate thread
    ClientSession session = this;
    JoinPoint startPoint = Factory.makeJP(ajc$tjp_206, this, session);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_206, startPoint);
      // From here run executes on the new thread, while this thread goes on to wait for its
      // result.
      session.start();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_206,
          startPoint);
    }
    catch(Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_206,
          startPoint);
      throw throwable;
    }
    // attempts counts returns from wait; interrupted remembers an interrupt until the loop ends.
    int attempts = 0;
    boolean interrupted = false;
    // wait for background thread to complete
    do
    {
      // Tested before every wait, under the same monitor changeHandshakeStatus uses, so a
      // handshake that finished before the first wait is not missed.
      if(m_handshakeStatus != HANDSHAKE_STARTED)
        break;
      // if client thread became interrupted, just proceed with waiting
      try
      {
        // Returns on notifyAll, on the timeout, or spuriously; each return counts toward the
        // limit.
        wait(CONNECTION_TIMEOUT);
        // Worked number: attempts is 0 after the first return, so the error comes on the 502nd
        // return, when attempts is 501.
        if(attempts > MAX_CONNECTION_ATTEMPTS)
        {
          JoinPoint errorPoint = Factory.makeJP(ajc$tjp_207, this, null);
          TransportError error;
          try
          {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_207, errorPoint);
            // Thrown while holding the monitor; it reaches the caller of startSession and leaves
            // the session thread running.
            error = new TransportError();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                ajc$tjp_207, errorPoint);
          }
          catch(Throwable throwable1)
          {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1,
                ajc$tjp_207, errorPoint);
            throw throwable1;
          }
          throw error;
        }
        // Counted only when wait returned normally; an interrupted wait does not count toward the
        // limit.
        attempts++;
        ClientSession aliveSession = this;
        JoinPoint alivePoint = Factory.makeJP(ajc$tjp_208, this, aliveSession);
        boolean alive;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_208, alivePoint);
          // A thread that has died can no longer publish a result, so waiting ends and the status
          // read below decides the return value.
          alive = aliveSession.isAlive();
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
              Conversions.booleanObject(alive), ajc$tjp_208, alivePoint);
        }
        catch(Throwable throwable2)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable2,
              ajc$tjp_208, alivePoint);
          throw throwable2;
        }
        // stop waiting once the background thread has died
        if(!alive)
          break;
      }
      catch(InterruptedException ex)
      {
        // The interrupt is remembered and waiting goes on; the flag is restored once the loop
        // ends, so later waits still pause and release the monitor.
        interrupted = true;
      }
    } while(true);
    // Restored only after the loop, as the comment above explains.
    if(interrupted)
      Thread.currentThread().interrupt();
    ClientSession statusSession = this;
    JoinPoint statusPoint = Factory.makeJP(ajc$tjp_209, this, statusSession);
    boolean status;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_209, statusPoint);
      // True only if the status is HANDSHAKE_SUCCEEDED at this moment.
      boolean succeeded = statusSession.getHandshakeStatus();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
          Conversions.booleanObject(succeeded), ajc$tjp_209, statusPoint);
      status = succeeded;
    }
    catch(Throwable throwable1)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1,
          ajc$tjp_209, statusPoint);
      throw throwable1;
    }
    // false covers a handshake failure, a session thread that died, and a status reset to -1 by
    // run's cleanup.
    return status;
  }

  /**
   * Synchronized, so a status written by the session thread is seen by callers on other threads.
   */
  private synchronized boolean getHandshakeStatus() {
    return m_handshakeStatus == HANDSHAKE_SUCCEEDED;
  }

  /**
   * Writes the status and wakes every thread waiting on this session's monitor, which is how
   * startSession learns of it; handshake sets 0 and every exit of run sets -1.
   */
  private synchronized void changeHandshakeStatus(int pStatus) {
    m_handshakeStatus = pStatus;
    notifyAll();
  }

  /**
   * Takes the next attachment of the current request and returns it wrapped for reading as a
   * stream, with a recoverer for resuming a broken transfer. A remote transfer heartbeat runs on
   * the attachment from just after it is prepared until processing ends, and is stopped on every
   * exit that got as far as having an attachment. An IOException becomes a
   * TransportStreamException with code UCF_E_CANNOT_SKIP_ATTMNT; when no attachment is left,
   * prepareAttachment's TransportError passes through.
   */
  public IAttachment getAttachmentAsStream() throws TransportException {
    IAttachment attachment = null;
    IAttachment result;
    try
    {
      try
      {
        IAttachment currentAttach = m_currentAttach;
        ClientSession session = this;
        JoinPoint recovererPoint = Factory.makeJP(ajc$tjp_210, this, null, session, currentAttach);
        IStreamRecoverer recoverer;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_210, recovererPoint);
          // Built from m_currentAttach before prepareAttachment replaces it, so it receives the
          // attachment returned before this one, or null if none was taken yet.
          recoverer = ClientRecovererFactory.createRecoverer(session, currentAttach);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(recoverer,
              ajc$tjp_210, recovererPoint);
        }
        catch(Throwable throwable)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable,
              ajc$tjp_210, recovererPoint);
          throw throwable;
        }
        IStreamRecoverer streamRecoverer = recoverer;
        ClientSession prepareSession = this;
        JoinPoint preparePoint = Factory.makeJP(ajc$tjp_211, this, prepareSession);
        IAttachment prepared;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_211,
              preparePoint);
          // Finishes the previous attachment, updates the counters and reads the next attachment's
          // header from m_receiver.
          prepared = prepareSession.prepareAttachment();
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
              prepared, ajc$tjp_211, preparePoint);
        }
        catch(Throwable throwable1)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1,
              ajc$tjp_211, preparePoint);
          throw throwable1;
        }
        // Stays null if prepareAttachment fails, and the catch below then skips stopping a
        // heartbeat that was never started.
        attachment = prepared;
        IClientNotificationSink notifSink = m_notifSink;
        IAttachment startAttachment = attachment;
        JoinPoint startPoint = Factory.makeJP(ajc$tjp_212, this, startAttachment, notifSink);
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_212, startPoint);
          // Started before processing, so the server receives heartbeats while processAsStream
          // runs.
          startAttachment.startRemoteTransferHeartbeat(notifSink);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_212,
              startPoint);
        }
        catch(Throwable throwable2)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable2,
              ajc$tjp_212, startPoint);
          throw throwable2;
        }
        AttachmentProcessor attachProcessor = m_attachProcessor;
        IStreamRecoverer processRecoverer = streamRecoverer;
        IAttachment processAttachment = attachment;
        AttachmentProcessor processor = attachProcessor;
        JoinPoint processPoint = Factory.makeJP(ajc$tjp_213, this, processor, processAttachment,
            processRecoverer);
        IAttachment processed;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_213, processPoint);
          // The recoverer is passed along so the processor can resume the stream.
          processed = processor.processAsStream(processAttachment, processRecoverer);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(processed,
              ajc$tjp_213, processPoint);
        }
        catch(Throwable throwable3)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable3,
              ajc$tjp_213, processPoint);
          throw throwable3;
        }
        // The processed wrapper becomes the current attachment, so the next prepareAttachment
        // finishes this object.
        m_currentAttach = processed;
        result = m_currentAttach;
      }
      catch(IOException ioException)
      {
        Object[] msgParams = null;
        // Error code of the exception; it carries no message arguments and has the IOException as
        // its cause.
        String msgId = "UCF_E_CANNOT_SKIP_ATTMNT";
        JoinPoint.StaticPart staticPart = ajc$tjp_215;
        Object[] args = new Object[3];
        args[0] = msgId;
        args[1] = msgParams;
        args[2] = ioException;
        JoinPoint exceptionPoint = Factory.makeJP(staticPart, this, null, args);
        TransportStreamException exception;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_215,
              exceptionPoint);
          // Thrown inside the outer try, so the catch below still stops the heartbeat before the
          // exception leaves.
          exception = new TransportStreamException(msgId, msgParams, ioException);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(exception,
              ajc$tjp_215, exceptionPoint);
        }
        catch(Throwable throwable4)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable4,
              ajc$tjp_215, exceptionPoint);
          throw throwable4;
        }
        throw exception;
      }
    }
    catch(Throwable throwable)
    {
      // stop the heartbeat before passing the failure on
      if(attachment != null)
      {
        IClientNotificationSink notifSink = m_notifSink;
        IAttachment stopAttachment = attachment;
        JoinPoint stopPoint = Factory.makeJP(ajc$tjp_216, this, stopAttachment, notifSink);
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_216, stopPoint);
          stopAttachment.stopRemoteTransferHeartbeat(notifSink);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_216,
              stopPoint);
        }
        catch(Throwable throwable5)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable5,
              ajc$tjp_216, stopPoint);
          throw throwable5;
        }
      }
      throw throwable;
    }
    // Success path: the heartbeat is stopped before the stream is returned to the caller.
    if(attachment != null)
    {
      IClientNotificationSink notifSink = m_notifSink;
      IAttachment stopAttachment = attachment;
      JoinPoint stopPoint = Factory.makeJP(ajc$tjp_214, this, stopAttachment, notifSink);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_214, stopPoint);
        stopAttachment.stopRemoteTransferHeartbeat(notifSink);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_214,
            stopPoint);
      }
      catch(Throwable throwable6)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable6,
            ajc$tjp_214, stopPoint);
        throw throwable6;
      }
    }
    // Same object as m_currentAttach.
    return result;
  }


	/**
	 * Default of single.thread.throughput: 128 × 1024 = 131072.
	 */
	private static final long DEFAULUT_SINGLE_THREAD_THROUGHPUT = 128 * 1024L;
	/**
	 * Default of parallel.scheduler.time.interval.
	 */
	private static final long DEFAULUT_PARALLEL_SCHEDULER_TIME_INTERVAL = 5000L;
	/**
	 * Same value as the event id that run sends with CLIENT_EXIT when the recovery limit is
	 * exceeded.
	 */
	private static final String EXIT_CODE = "100001";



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
     * Descriptors for main, the constructors and init, and for the configuration and redirect
     * members.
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

    static {
        // Class setup, run once per class load: the join-point descriptors first, then the
        // defaults, the shared RequestProcessor and the limits taken from configuration. A
        // ConfigurationException is kept in s_initializationError instead of failing class
        // loading, so the class still loads and every later constructor fails in init with that
        // cause. Any other Throwable leaves through rethrow$; the JVM reports one that is not an
        // Error, thrown from a static initializer, as an ExceptionInInitializerError.
        try {
            // The factory ties every descriptor to this class's source file name and Class object.
            Factory factory = new Factory("ClientSession.java",
                    Class.forName("com.seldevia.ucf.client.transport.impl.ClientSession"));
            // Each descriptor records the kind of join point and the signature of the called
            // member or constructor. They are created in the order their names sort as strings, so
            // ajc$tjp_10 follows ajc$tjp_1.
            ajc$tjp_0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-checkParameters-com.seldevia.ucf.client.transport.impl.ClientSession-[Ljava.lang.String;:-args:--void-"),
                    73);
            ajc$tjp_1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-findArgIndex-com.seldevia.ucf.client.transport.impl.ClientSession-[Ljava.lang.String;:java.lang.String:-args:argName:--int-"),
                    75);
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
            // Descriptors 104, 114, 115 and 84 all describe the sink shutdown call; run uses a
            // different one on each of the four paths that shut the sink down, so the trace tells
            // the paths apart.
            ajc$tjp_104 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-shutdown-com.seldevia.ucf.client.notification.IClientNotificationSink----void-"),
                    437);
            // Descriptor for run's call of handleRecoverableError, whose JoinPoint carries the
            // IOException and the current count.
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
            // Descriptors 124, 135 and 137 all describe changeHandshakeStatus, one for each
            // cleanup path of run: normal exit, logged failure, and rethrown failure. Descriptors
            // 125, 136 and 138 do the same for the post-processors.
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
            // Descriptor for the processor call in setIsChunkingAllowed.
            ajc$tjp_205 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-setIsChunkingAllowed-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-boolean:-isChunkingAllowed:--void-"),
                    729);
            // Descriptor for the Thread.start call in startSession.
            ajc$tjp_206 = factory.makeSJP("method-call",
                    factory.makeMethodSig("21-start-com.seldevia.ucf.client.transport.impl.ClientSession----void-"),
                    736);
            // Descriptor for the TransportError startSession throws when the wait limit is
            // exceeded.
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
            // Descriptor for the recoverer creation in getAttachmentAsStream.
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
            // Descriptor for the TransportStreamException getAttachmentAsStream throws for an
            // IOException.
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
            // Descriptor for the RequestProcessor created later in this block; it is built with
            // null target and arguments, because the call happens in static code.
            ajc$tjp_290 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.RequestProcessor----"),
                    1161);
            ajc$tjp_291 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.client.ClientFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.common.configuration.IClientConfigurationService-"),
                    1164);
            ajc$tjp_292 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    1165);
            // Descriptors 293 to 295 cover the three configuration setters called at the end of
            // this block.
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
            // First descriptor used in run: the logger lookup before the handshake.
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
            // Defaults that are in force before configuration is read, and that stay in force when
            // reading fails, though init then refuses to create sessions. The recovery limit
            // starts at 0 here, and setRecoveryAttemptsFromConfiguration makes it 3 when the
            // option is missing.
            s_initializationError = null;
            s_minCompressionSize = 0L;
            s_optimalUploadChunkSize = 32120;
            s_maxRecoveryRepetitionAttempts = 0;
            JoinPoint longInitJP = Factory.makeJP(ajc$tjp_290, null, null);
            RequestProcessor processor;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_290, longInitJP);
                // Created before any configuration is read, so s_requestProcessor exists even on
                // the ConfigurationException path.
                processor = new RequestProcessor();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(processor, ajc$tjp_290, longInitJP);
            } catch (Throwable th) {
                // An ExceptionInInitializerError is rethrown as it is, without the after-throwing
                // advice; every other Throwable gets the advice first.
                if (th instanceof ExceptionInInitializerError) {
                    throw (ExceptionInInitializerError) th;
                }
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_290, longInitJP);
                throw th;
            }
            // Shared by every session; run calls handleRequest on it for each request.
            s_requestProcessor = processor;
            try {
                JoinPoint longInitJP2 = Factory.makeJP(ajc$tjp_291, null, null);
                IClientConfigurationService service;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_291, longInitJP2);
                    // If this throws ConfigurationException, s_configSrv stays null and the
                    // remaining steps of this try are skipped.
                    service = ClientFactory.getConfigurationService();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(service, ajc$tjp_291, longInitJP2);
                } catch (Throwable th) {
                    if (th instanceof ExceptionInInitializerError) {
                        throw (ExceptionInInitializerError) th;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_291, longInitJP2);
                    throw th;
                }
                s_configSrv = service;
                IClientConfigurationService shortInitP1 = s_configSrv;
                JoinPoint longInitJP3 = Factory.makeJP(ajc$tjp_292, null, null);
                ILogger logger;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_292, longInitJP3);
                    logger = ClientFactory.getLogger();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger, ajc$tjp_292, longInitJP3);
                } catch (Throwable th) {
                    if (th instanceof ExceptionInInitializerError) {
                        throw (ExceptionInInitializerError) th;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_292, longInitJP3);
                    throw th;
                }
                // Tracing is set up with the configuration service and the logger before the
                // options are read.
                UCFTracer.init(shortInitP1, logger);
                IClientConfigurationService shortInitP12 = s_configSrv;
                JoinPoint longInitJP4 = Factory.makeJP(ajc$tjp_293, null, null, shortInitP12);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_293, longInitJP4);
                    // All three setters read from s_configSrv and run in sequence; an exception
                    // from one skips the ones after it.
                    setMinimumSizeForCompressionFromConfiguration(shortInitP12);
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
                // Recorded rather than thrown: the class stays usable for reading the error, and
                // init turns it into a TransportStreamException for every constructor call.
                s_initializationError = e;
            }
        } catch (Throwable t) {
            // Passes any other Throwable on unchanged; see rethrow$.
            throw rethrow$(t);
        }
    }




    //==================== handshake messages ==================

    /** Command of the client's first handshake message and of the server's answer. */
    private static final String HANDSHAKE_READY = "Ready";

    /** Command of the response that confirms the negotiated features. */
    private static final String HANDSHAKE_OK = "OK";

    /** Command of the response that tells the server the client locale. */
    private static final String HANDSHAKE_LOCALE = "Locale";

    /** Version of the message protocol this client speaks, sent in the first handshake message. */
    private static final long CLIENT_PROTOCOL_VERSION = 1L;

    /** How many redirects one handshake message may follow. */
    private static final int MAX_REDIRECTS = 5;

    /** Recovery attempts when max.recovery.attempts is not configured. */
    private static final int DEFAULT_RECOVERY_ATTEMPTS = 3;

    /**
     * Name of the configuration every option of this class is read from.
     */
    private static final String CONFIG_NAME = "com.seldevia.ucf";

    /** Upgrade information the server sent in the handshake. */
    private String m_upgrades;

    /**
     * Off by default; run uploads the client log after the round loop only when this is set.
     */
    private boolean m_sendLogToServer = false;

    /**
     * Created on the first getUserResponse call and reused after that.
     */
    private UserResponse m_userResponse;

    /**
     * Parallel download factory built in init from the configuration; getAttachmentAsFile uses it
     * for remote attachments.
     */
    private IParallelStreamFactory m_streamFactory;

    /**
     * Command-line entry: {@code ClientSession [uid] <serverHostAppl> <connectionType> <cookie> [-suspend]}.
     * Waits for the launcher's start line, connects and prints {@code DCTM_UCF_UID=<uid>;<upgrades>},
     * then lives as long as the session thread.
     */
    public static void main(String[] args) {
        // checkParameters ends the JVM with status 1 unless exactly four arguments are given, so
        // both launch forms have four: a UID first, or -suspend anywhere among them.
        try {
            checkParameters(args);
            // -1 when -suspend is absent, which selects the positional form.
            int indOfSuspend = findArgIndex(args, "-suspend");
            // Construction can fail here, with a TransportStreamException, before anything is
            // printed.
            ClientSession session = checkArgsAndGetSession(args, indOfSuspend);
            // the launcher writes "Start" once it listens to our output
            readLine();
            // Blocks until the handshake result is known. On failure the printed UID is -1, and
            // the process still waits for the thread in join.
            if (session.startSession()) {
                String upgrades = session.getUpgrades();
                // The UID printed is the one the server assigned in handshake; null upgrades print
                // nothing after the semicolon.
                System.out.println("DCTM_UCF_UID=" + session.getUID() + ";" + (upgrades == null ? "" : upgrades));
            } else {
                // The failure line keeps the same prefix, so whatever reads standard output can
                // parse both outcomes the same way.
                System.out.println("DCTM_UCF_UID=-1;");
            }
            // Flushed before blocking in join, so the result line is not held in the output buffer
            // for the session's whole lifetime.
            System.out.flush();
            // Keeps the process alive for as long as the session thread runs.
            session.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and main returns.
            Thread.currentThread().interrupt();
        } catch (TransportStreamException e) {
            // Construction failures, such as a failed class configuration or no connector for the
            // type, are printed here and main returns without printing the UID line.
            e.printStackTrace();
        } catch (TransportException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both usage forms have exactly four arguments; any other count, or a null array, prints the
     * usage to standard error and ends the JVM with status 1 instead of returning.
     */
    private static void checkParameters(String[] args) {
        // The null check comes first, so args.length is never read on a null array.
        if (args == null || args.length != 4) {
            System.err.println("usage: ClientSession <uid> <serverHostAppl> <connectionType> <cookie>");
            System.err.println("   or: ClientSession <serverHostAppl> <connectionType> <cookie> -suspend");
            System.exit(1);
        }
    }

    /**
     * Linear search that returns the first index whose entry equals argName, or -1; calling equals
     * on argName lets null entries in args simply not match.
     */
    private static int findArgIndex(String[] args, String argName) {
        for (int i = 0; i < args.length; i++) {
            if (argName.equals(args[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the session from the arguments. With -suspend, the other three arguments, in their
     * original order, become host application, connection type and cookie, and the UID is "-1";
     * both "H T C -suspend" and "-suspend H T C" give H, T, C. Without -suspend the four arguments
     * are taken by position.
     */
    private static ClientSession checkArgsAndGetSession(String[] args, int indOfSuspend)
            throws TransportStreamException {
        if (indOfSuspend >= 0) {
            // no uid yet: the server assigns one in the handshake
            String[] rest = new String[3];
            int n = 0;
            // Stops after three copies; with exactly four arguments that is every argument except
            // -suspend.
            for (int i = 0; i < args.length && n < 3; i++) {
                if (i != indOfSuspend) {
                    rest[n++] = args[i];
                }
            }
            // "-1" is the placeholder UID until handshake stores the server's.
            return new ClientSession("-1", rest[0], rest[1], rest[2]);
        }
        // Positional form: UID, host application, connection type, cookie.
        return new ClientSession(args[0], args[1], args[2], args[3]);
    }

    /**
     * Waits for one line on standard input and returns it, or null at end of input or on an
     * IOException; main uses it only to block.
     */
    private static String readLine() {
        try {
            // Each call wraps System.in in a new reader.
            BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Builds an HttpConnectionInfo from the four strings and runs the shared init, which throws
     * when class configuration failed or when no connector exists for the connection type.
     */
    public ClientSession(String uid, String serverHostAppl, String connectionType, String cookie)
            throws TransportStreamException {
        // The final ThreadLocal must be assigned in each constructor before init runs.
        m_whiteboard = new ThreadLocal<IWhiteboard>();
        // All four values are set before init, which reads the connection type, host application,
        // cookie and UID.
        IHttpConnectionInfo connectionInfo = new HttpConnectionInfo();
        connectionInfo.setUID(uid);
        connectionInfo.setHostApplication(serverHostAppl);
        connectionInfo.setConnectionType(connectionType);
        connectionInfo.setCookie(cookie);
        // Everything else is set up in init.
        init(connectionInfo);
    }

    /**
     * The argument must be an IHttpConnectionInfo, because init casts it.
     */
    public ClientSession(IConnectionInfo connectionInfo) throws TransportStreamException {
        m_whiteboard = new ThreadLocal<IWhiteboard>();
        init(connectionInfo);
    }

    /**
     * Builds m_streamFactory from five configuration options and the connection's cookie set. init
     * calls it last, after m_connectionInfo is set. Without a configuration service it fails with
     * a UCFRuntimeException that carries the recorded initialization error.
     */
    private void instantiateClientStreamFactory() {
        IClientConfigurationService configSrv = s_configSrv;
        // s_configSrv is null only when the static setup failed to get the configuration service.
        if (configSrv == null) {
            throw new UCFRuntimeException(s_initializationError);
        }
        int streams = getNumberOfStreams(configSrv);
        long minSegment = getMinimumParallelSegmentSize(configSrv);
        long interval = getMeasurementTimeInterval(configSrv);
        long throughput = getDefaultSingleThreadThroughput(configSrv);
        long schedulerInterval = getParallelSchedulerTimeInterval(configSrv);
        // The cookie set comes from the connection info, so parallel downloads use the session's
        // cookies.
        m_streamFactory = new ClientStreamFactory(streams, minSegment, interval, throughput,
                schedulerInterval, m_connectionInfo.getCookieSet());
    }

    /**
     * Shared constructor logic, in this order: refuse if class configuration failed; pick the
     * connector (init connector for GAIR, otherwise the regular one, otherwise fail with
     * UCF_E_UNKNOWN_CONNECTOR); apply the proxy to the JVM; then create the processor, the
     * notifier, the post-processing collector and the stream factory, which depend on the
     * connector and the connection info.
     */
    private void init(IConnectionInfo connectionInfo) throws TransportStreamException {
        // Any ConfigurationException from class setup makes every construction fail, with that
        // exception as the cause.
        if (s_initializationError != null) {
            throw new TransportStreamException(s_initializationError);
        }
        // Throws ClassCastException for any other IConnectionInfo implementation.
        m_connectionInfo = (IHttpConnectionInfo) connectionInfo;
        // Created empty here; run clears it at the start of every round.
        m_currentFaultyUrls = new HashMap<String, Boolean>();
        String connectionType = m_connectionInfo.getConnectionType();
        // a regular GAIR session starts with the handshake on the init connector
        if (TransportFactory.GAIR_CONNECTION.equals(connectionType)) {
            // Only the exact GAIR type is switched; every other type is handed to getConnector
            // unchanged.
            m_connectionInfo.setConnectionType(TransportFactory.INIT_GAIR_CONNECTION);
            m_isRegularConnection = true;
        }
        m_connector = TransportFactory.access().getConnector(m_connectionInfo, this);
        if (m_isRegularConnection) {
            // Restored right after getConnector, so outside init the connection info always holds
            // GAIR for such a session; run builds the regular URL from it.
            m_connectionInfo.setConnectionType(TransportFactory.GAIR_CONNECTION);
        }
        if (m_connector == null) {
            // the init connector could not be made: talk to the regular connector from the start
            m_isRegularConnection = false;
            // The connection type is GAIR again here, so the regular connector is requested.
            m_connector = TransportFactory.access().getConnector(m_connectionInfo, this);
            if (m_connector == null) {
                // Both requests returned null.
                throw new TransportStreamException("UCF_E_UNKNOWN_CONNECTOR", (Object[]) null);
            }
        }
        // Applied before any connection is opened, because the proxy goes into JVM-wide system
        // properties and the default Authenticator.
        setProxyInfo();
        // The launch UID, or "-1"; handshake replaces it with the server's.
        m_uid = m_connectionInfo.getUID();
        // s_minCompressionSize is set only during class setup, so every session uses the value
        // read at class load.
        m_attachProcessor = new AttachmentProcessor(s_minCompressionSize);
        // The notifier is given the host application as it is at construction time.
        m_unavailNotif = new UnavailabilityNotifier(m_connectionInfo.getHostApplication(),
                m_connectionInfo.getCookie(), m_connector);
        // Filled during the session and emptied by run's cleanup.
        m_postProcessingCollector = new PostProcessingCollector();
        // Last step, because it needs s_configSrv and the connection's cookie set.
        instantiateClientStreamFactory();
    }

    /**
     * Counts one more recovery of a broken round; past the configured limit the error becomes
     * fatal. Otherwise asks the server to send its last message again.
     */
    private int handleRecoverableError(IOException e, int currentRecoveryAttempts)
            throws TransportStreamException, IOException {
        // Every broken exchange is logged at warn together with its exception, including the one
        // that exceeds the limit.
        ClientFactory.getLogger().warn(this, "Recoverable transport error: {0}",
                new String[]{e.getMessage()}, e);
        // Counting starts at 1: with s_maxRecoveryRepetitionAttempts 3, calls with 0, 1 and 2
        // return 1, 2 and 3, and a call with 3 throws. A configured limit of 0 makes the first
        // error fatal.
        int attempts = currentRecoveryAttempts + 1;
        if (attempts > s_maxRecoveryRepetitionAttempts) {
            ClientFactory.getLogger().error(this, "Maximum number of recovery attempts ({0}) exceeded",
                    new String[]{String.valueOf(s_maxRecoveryRepetitionAttempts)}, e);
            // run turns this into a log upload, a CLIENT_EXIT event and a TransportError.
            throw new TransportStreamException(e);
        }
        ClientFactory.getLogger().info(this, "Recovery attempt {0} of {1}",
                new String[]{String.valueOf(attempts), String.valueOf(s_maxRecoveryRepetitionAttempts)}, null);
        // Sent before the new count is returned; if sending fails, the IOException propagates and
        // run treats it as fatal.
        sendRecoveryRequest();
        return attempts;
    }

    /**
     * Writes {@code "Recovery", uid, INT REQUEST_BROKEN}: the server answers with its last
     * message again.
     */
    private void sendRecoveryRequest() throws IOException {
        try {
            // Any open exchange is closed first, because the request goes out as a new message; a
            // TransportStreamException from disconnect is only logged at debug.
            if (m_connector.isConnected()) {
                m_connector.disconnect();
            }
        } catch (TransportStreamException e) {
            ClientFactory.getLogger().debug(this, "Disconnect before recovery failed", null, e);
        }
        try {
            // Framing: sendProlog, the three fields, flush, sendEpilog. askClientRecovery uses the
            // same order but writes a serialized context where this writes the fixed
            // REQUEST_BROKEN int.
            m_connector.sendProlog();
            OutputStream out = m_connector.getOutputStream();
            StreamHelper.writeString(out, RecoveryContext.RECOVERY_HEADER);
            StreamHelper.writeString(out, m_uid);
            // A fixed code rather than a context, so the server resends its whole last message.
            StreamHelper.writeInt(out, RecoveryContext.REQUEST_BROKEN);
            out.flush();
            m_connector.sendEpilog();
        } catch (IOException e) {
            // Logged at error before being rethrown to handleRecoverableError and then to run.
            ClientFactory.getLogger().error(this, "Failed to send recovery request", null, e);
            throw e;
        }
    }

    /**
     * Called by the connector when an alternative-chunked message reached its buffer limit: reads
     * the server's "Continue", opens the next segment and starts it with the continuation header.
     */
    public void handleContinuation() throws IOException {
        try {
            // A new receiver reads the server's reply from the current input stream; the requests
            // are parsed only so the continuation context is filled, and are not handled.
            IReceiver receiver = new ClientReceiver(m_connector.getInputStream(), this);
            receiver.getRequests(this);
            ContinuationContext context = receiver.getContinuationContext();
            // Without a context there is no sequence to continue, so the continuation fails as an
            // IOException.
            if (context == null) {
                throw new IOException("Server did not confirm the continuation");
            }
            // The next segment of the outgoing message is opened through the connector's
            // continuation controller.
            OutputStream out = m_connector.getOutputContinuationController().openContinuation();
            // Incremented before the header is written, so the header carries the new segment's
            // sequence number.
            context.incrementSequence();
            ClientSender.sendContinuationHeader(out, context, m_uid);
        } catch (TransportException e) {
            ClientFactory.getLogger().error(this, "Continuation failed: {0}", new String[]{e.toString()}, e);
            // TransportException is turned into an IOException with the original as its cause,
            // because this method declares only IOException.
            IOException io = new IOException(e.getMessage());
            io.initCause(e);
            throw io;
        }
    }

    /**
     * Sends the sender's messages and, on success, replaces m_receiver with a reader on the
     * connector's input stream. A RedirectedException moves the connector to the new location and
     * sends again. For example, two redirects and then success means three sends; a sixth redirect
     * in a row makes handleRedirectedException throw.
     */
    private void sendAndGetReceiver(ClientSender sender, Object sendArg) throws IOException, TransportException {
        int redirectCount = 0;
        while (true) {
            try {
                // sendArg is the connector-specific handshake argument supplied by handshake.
                sender.send(m_attachProcessor, m_connector, sendArg);
                // The receiver is created only after send returns normally, so a redirect never
                // leaves a receiver for the redirected exchange.
                m_receiver = new ClientReceiver(m_connector.getInputStream(), this);
                return;
            } catch (RedirectedException re) {
                // The count is incremented before the call, so the first redirect is number 1.
                handleRedirectedException(re, ++redirectCount, false);
            }
        }
    }

    /**
     * Follows a redirect. It checks that the new location is a UCF server location and that
     * MAX_REDIRECTS is not exceeded, and otherwise throws an IOException whose message comes from
     * HttpResponseHandler and whose cause is the redirect. On success the host application becomes
     * the redirected host and the connector URL the full new location; the sink is rebuilt for the
     * new host only when asked and when one exists.
     */
    private void handleRedirectedException(RedirectedException re, int redirectCount,
            boolean resetNotificationSink) throws IOException {
        String newLocation = re.getNewLocation();
        ClientFactory.getLogger().info(this, "Server redirected {0} to {1}",
                new String[]{re.getRequestedLocation(), newLocation}, null);
        // A missing location gives a null host, and so takes the error path below.
        String newHost = newLocation == null ? null
                : TransportFactory.access().getRedirectedServerHost(newLocation);
        String reason = null;
        if (newHost == null) {
            ClientFactory.getLogger().error(this, "Redirect location {0} is not a UCF server location",
                    new String[]{newLocation}, null);
            reason = "not a UCF server location";
        } else if (redirectCount > MAX_REDIRECTS) {
            ClientFactory.getLogger().error(this, "Too many redirects ({0})",
                    new String[]{String.valueOf(redirectCount)}, null);
            reason = "too many redirects";
        }
        if (reason != null) {
            // The error message comes from the HttpResponseHandler result; the IOException created
            // here only carries the reason into it.
            HttpResponseHandler.Result result = HttpResponseHandler.createCannotRedirectResult(newLocation,
                    new IOException(reason));
            IOException io = new IOException(result.getErrorMessage());
            io.initCause(re);
            throw io;
        }
        // Later URL building and notification URLs use this host.
        m_connectionInfo.setHostApplication(newHost);
        try {
            // The connector gets the full location, not the host alone.
            m_connector.setUrl(newLocation);
        } catch (TransportException e) {
            IOException io = new IOException(e.getMessage());
            io.initCause(e);
            throw io;
        }
        // The old sink is shut down before the new one is made, and the new one is handed to the
        // processor, so progress goes to the new host.
        if (resetNotificationSink && m_notifSink != null) {
            m_notifSink.shutdown();
            m_notifSink = new NotificationSink(newHost + "/com/seldevia/ucf/server/notification/impl/Notification",
                    m_connectionInfo.getCookie(), m_uid, m_connector);
            m_attachProcessor.setSink(m_notifSink);
        }
    }

    /**
     * Tries the handshake; when it fails once, tries again with the features a failed handshake
     * falls back to (see ClientFeatureNegotiator).
     */
    private boolean handshake() throws TransportException {
        try {
            return handshake(false);
        } catch (TransportException e) {
            // Retried exactly once; a second failure is not caught and reaches run's
            // TransportException handler.
            ClientFactory.getLogger().warn(this, "Handshake failed, retrying", null, e);
            // true tells negotiateFeatures that the previous attempt failed.
            return handshake(true);
        }
    }

    /**
     * Handshake (client side):
     * 1. C->S "Message", uid, 1, Response{"Ready", [LONG protocol version, UTF client features or ""]}
     * 2. S->C "Message", 1, Request{"Ready", [UTF uid, UTF server features or "", UTF server version, UTF upgrades]}
     * 3. C->S "Message", uid, 2, Response{"OK", [UTF accepted features or ""]},
     *                            Response{"Locale", [UTF language, UTF country, UTF variant]}
     * The server's answer to message 3 is its first batch of requests, read by run().
     */
    private boolean handshake(boolean lastHandshakeFailed) throws TransportException {
        try {
            // Message 1: "Ready" with a LONG version of 1 and the client's features.
            // negotiateFeatures is asked with no server features yet.
            BaseResponse ready = new BaseResponse(HANDSHAKE_READY);
            ready.addParameter(CLIENT_PROTOCOL_VERSION);
            // The same connector negotiates again below, once the server's features are known.
            String clientFeatures = m_connector.negotiateFeatures(HANDSHAKE_READY, null, lastHandshakeFailed);
            // writeUTF cannot carry null: "no features" is sent as an empty string
            ready.addParameter(clientFeatures == null ? "" : clientFeatures);
            // The sender stamps the message with m_uid, which is still the launch UID at this
            // point.
            ClientSender sender = new ClientSender(m_uid, this);
            sender.addResponses(new IResponse[]{ready});
            // getHandshakeArg supplies the connector's argument for this first send;
            // sendAndGetReceiver follows redirects and sets m_receiver to the server's answer.
            sendAndGetReceiver(sender, m_connector.getHandshakeArg());
            // Reads message 2 from the receiver that sendAndGetReceiver just set.
            IClientRequest[] requests = m_receiver.getRequests(this);
            // An empty answer counts as a failed server handshake; like every check here it throws
            // a TransportException, which triggers the single retry in handshake().
            if (requests == null || requests.length == 0) {
                throw new TransportException("UCF_E_HANDSHAKE_FAILED_SERVER", (Object[]) null);
            }
            IClientRequest answer = requests[0];
            IParameter[] params = answer.getParameters();
            // At least the UID and the server features are required; the version and the upgrades
            // are optional.
            if (params == null || params.length < 2) {
                throw new TransportException("UCF_E_HANDSHAKE_FAILED_SERVER", (Object[]) null);
            }
            // The UID is taken from the server here; a session launched with -suspend gets its
            // real UID at this point.
            m_uid = (String) params[0].getValue();
            String serverFeatures = (String) params[1].getValue();
            // An empty string is the wire form of "no features" and is turned back into null
            // before negotiation.
            if (serverFeatures != null && serverFeatures.length() == 0) {
                serverFeatures = null;
            }
            // The server version is only logged.
            if (params.length > 2) {
                ClientFactory.getLogger().info(this, "Connected to UCF server version {0}",
                        new String[]{String.valueOf(params[2].getValue())}, null);
            }
            if (params.length > 3) {
                // Kept for getUpgrades, which main prints after the UID.
                m_upgrades = (String) params[3].getValue();
            }
            // The answer must be "Ready"; any other command fails the handshake.
            if (!HANDSHAKE_READY.equals(answer.getCommand())) {
                throw new TransportException("UCF_E_HANDSHAKE_FAILED_SERVER", (Object[]) null);
            }
            // The features sent in message 3 result from the client and server features together.
            String acceptedFeatures = m_connector.negotiateFeatures(answer.getCommand(), serverFeatures,
                    lastHandshakeFailed);
            // The first exchange is closed before message 3 goes out as a new one.
            m_connector.disconnect();
            BaseResponse ok = new BaseResponse(HANDSHAKE_OK);
            ok.addParameter(acceptedFeatures == null ? "" : acceptedFeatures);
            // With a default locale of en_US, language "en", country "US" and an empty variant are
            // sent.
            Locale locale = Locale.getDefault();
            BaseResponse localeResponse = new BaseResponse(HANDSHAKE_LOCALE);
            localeResponse.addParameter(locale.getLanguage());
            localeResponse.addParameter(locale.getCountry());
            localeResponse.addParameter(locale.getVariant());
            ClientSender okSender = new ClientSender(m_uid, this);
            okSender.addResponses(new IResponse[]{ok, localeResponse});
            // Message 3 is sent without waiting for an answer here; that answer is the first batch
            // of requests, which run reads in its first round.
            okSender.send(m_attachProcessor, m_connector);
            // Published only after message 3 was sent, so startSession returns true only once the
            // whole handshake has gone out.
            changeHandshakeStatus(HANDSHAKE_SUCCEEDED);
            return true;
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    /**
     * Reads the next attachment of the current request as a file in {@code dir}.
     */
    public IAttachment getAttachmentAsFile(String dir) throws TransportException {
        IAttachment attachment;
        try {
            // Takes the next attachment and writes it as a file in dir. The progress notification
            // is set up for dir with the attachment's length as its total; progress and heartbeat
            // run during the transfer and are stopped in the finally block, on failure as well.
            attachment = prepareAttachment();
        } catch (IOException e) {
            // Nothing is started yet when preparation fails, so there is nothing to stop.
            throw new TransportStreamException("UCF_E_CANNOT_PROCESS_ATTMNT_AS_FILE", (Object[]) null, e);
        }
        // Progress is set up only after the attachment's header was read, because the total size
        // comes from it.
        m_notifSink.setDownloadProgressNotification(dir);
        // The attachment's length is the total the progress refers to.
        m_notifSink.getProgressNotificationType().setTotalSize(attachment.getLength());
        m_notifSink.startProgress();
        m_notifSink.startRemoteTransferHeartbeat();
        IAttachment result;
        try {
            // Built from the attachment just prepared.
            IStreamRecoverer recoverer = ClientRecovererFactory.createRecoverer(this, attachment);
            // Remote attachments go to the parallel stream factory when one exists; all others,
            // and remote ones without a factory, take the serial path with the recoverer.
            if ("remote".equals(attachment.getContentLocation()) && getStreamFactory() != null) {
                result = m_attachProcessor.processAsFile(attachment, dir, getStreamFactory(), ClientFactory.getLogger());
            } else {
                result = m_attachProcessor.processAsFile(attachment, dir, recoverer);
            }
        } catch (RuntimeException e) {
            throw new TransportStreamException("UCF_E_CANNOT_PROCESS_ATTMNT_AS_FILE", (Object[]) null, e);
        } finally {
            // Stopped on every path once started, before the result or the exception leaves.
            m_notifSink.stopRemoteTransferHeartbeat();
            m_notifSink.stopProgress();
        }
        // Becomes the current attachment, so the next prepareAttachment finishes it.
        m_currentAttach = result;
        return result;
    }

    /**
     * Asks the server to resend a broken part: {@code "Recovery", uid, RecoveryContext}.
     */
    public void askClientRecovery(RecoveryContext context) throws IOException {
        // getHandshakeStatus is false until the handshake succeeds and false again after run's
        // cleanup, so recovery is refused outside that window.
        if (!getHandshakeStatus()) {
            throw new IOException("Recovery is not possible before the handshake has finished");
        }
        try {
            // A failed disconnect is printed to standard error and does not stop the request.
            m_connector.disconnect();
        } catch (TransportStreamException e) {
            e.printStackTrace();
        }
        // Framing: prolog, header, UID, serialized context, flush, epilog.
        m_connector.sendProlog();
        OutputStream out = m_connector.getOutputStream();
        StreamHelper.writeString(out, RecoveryContext.RECOVERY_HEADER);
        StreamHelper.writeString(out, m_uid);
        // Unlike sendRecoveryRequest, the context says which part to resend.
        context.serialize(out);
        out.flush();
        m_connector.sendEpilog();
    }

    /** The next attachment of the current request as it came, its content not read (a remote one's URLs). */
    public IAttachment getAttachmentUnread() throws IOException, TransportException {
        // Same bookkeeping as the other getters, without processing; m_currentAttach becomes this
        // attachment, so the next prepareAttachment finishes it.
        m_currentAttach = prepareAttachment();
        return m_currentAttach;
    }

    /**
     * Takes the next attachment and returns it as a byte-array stream. An IOException from
     * preparation becomes a TransportStreamException with code
     * UCF_E_CANNOT_PROCESS_ATTMNT_AS_BYTE, while TransportExceptions pass through. No heartbeat or
     * progress runs here, unlike the stream and file variants.
     */
    public IAttachment getAttachmentAsByteArrayStream() throws TransportException {
        try {
            IAttachment attachment = prepareAttachment();
            // The processed result becomes the current attachment.
            IAttachment result = m_attachProcessor.processAsByteArrayStream(attachment);
            m_currentAttach = result;
            return result;
        } catch (IOException e) {
            throw new TransportStreamException("UCF_E_CANNOT_PROCESS_ATTMNT_AS_BYTE", (Object[]) null, e);
        }
    }

    /**
     * The server's UID after the handshake; before it, the launch UID or "-1".
     */
    public String getUID() {
        return m_uid;
    }

    /**
     * The cookie doubles as session id, as it does for run's logging context.
     */
    public String getSessionId() {
        return m_connectionInfo.getCookie();
    }

    /**
     * null until the first -1 round, then replaced by every -1 round.
     */
    public IResponseCollector getCollector() {
        return m_collector;
    }

    /**
     * null until run creates the sink after the handshake.
     */
    public IClientNotificationSink getNotificationSink() {
        return m_notifSink;
    }

    /**
     * null unless the server's Ready answer carried a fourth parameter.
     */
    public String getUpgrades() {
        return m_upgrades;
    }

    /**
     * The live map, not a copy; run clears it at the start of every round.
     */
    public Map<String, Boolean> getCurrentFaultyUrls() {
        return m_currentFaultyUrls;
    }

    public IUnavailabilityNotifier getUnavailNotif() {
        return m_unavailNotif;
    }

    /**
     * Read from the connection info on every call.
     */
    public IProxyInfo getProxyInfo() {
        return m_connectionInfo.getProxyInfo();
    }

    /**
     * Only the session thread gets a value; any other thread gets null.
     */
    public IWhiteboard getWhiteboard() {
        return m_whiteboard.get();
    }

    /**
     * Read by run after its loop ends.
     */
    public boolean isSendLogToServer() {
        return m_sendLogToServer;
    }

    public void setSendLogToServer(boolean val) {
        m_sendLogToServer = val;
    }

    /**
     * null before the first round; afterwards, the context of the last message read.
     */
    public RecoveryContext getRecoveryContext() {
        return m_recoveryContext;
    }

    public PostProcessingCollector getPostProcessingCollector() {
        return m_postProcessingCollector;
    }

    /**
     * Set in init, so it is non-null for every constructed session.
     */
    public IParallelStreamFactory getStreamFactory() {
        return m_streamFactory;
    }

    /**
     * Static, so every session reports the same value read during class setup.
     */
    public int getOptimalUploadChunkSize() {
        return s_optimalUploadChunkSize;
    }

    /** Index of the attachment being read within the current message. */
    public int getAttachmentNumb() {
        // For example: -1 at the start of a round, 0 after the first attachment is taken, and 1
        // after the second, even when the second belongs to another request of the same message.
        return m_processingAttach;
    }

    /** Directory for temporary files: option temp.working.dir, else user.dir, else java.io.tmpdir. */
    public File getTempWorkingDir() {
        String dir;
        try {
            // A ConfigurationException from either lookup becomes an unchecked
            // UCFRuntimeException.
            IConfiguration config = ClientFactory.getConfigurationService().getConfiguration(CONFIG_NAME);
            dir = config.getOptionValue("temp.working.dir");
        } catch (ConfigurationException e) {
            throw new UCFRuntimeException(e);
        }
        // A blank or whitespace-only value counts as unset, so "  " falls through to the next
        // source.
        if (dir == null || dir.trim().length() == 0) {
            try {
                IConfiguration config = ClientFactory.getConfigurationService().getConfiguration(CONFIG_NAME);
                // This is the option "user.dir" of the UCF configuration, not the Java system
                // property of the same name.
                dir = config.getOptionValue("user.dir");
            } catch (ConfigurationException e) {
                throw new UCFRuntimeException(e);
            }
        }
        if (dir == null || dir.trim().length() == 0) {
            // java.io.tmpdir is a standard system property and is the last fallback.
            dir = System.getProperty("java.io.tmpdir");
        }
        File file = new File(dir);
        // Missing parent directories are created too; the File is returned whether or not creation
        // succeeded.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Stream the server's messages are read from (used by the receiver after a recovery request).
     */
    public InputStream getInputStream() throws IOException {
        // Opens or returns the connector's input stream on each call.
        return m_connector.getInputStream();
    }

    /**
     * Finishes the previous attachment and reads the header of the next one of the current request.
     */
    private IAttachment prepareAttachment() throws IOException, TransportException {
        // Looked up before the checks, on every call.
        IProxyInfo proxyInfo = m_connectionInfo.getProxyInfo();
        // Checked before the previous attachment is finished, so a request past the last
        // attachment leaves m_currentAttach untouched.
        if (m_attachmentsLeft <= 0) {
            // the handler asked for more attachments than the request carries
            throw new TransportError();
        }
        // The previous attachment is finished and cleared before the next header is read; if
        // finish throws, the counters stay unchanged.
        if (m_currentAttach != null) {
            m_currentAttach.finish();
            m_currentAttach = null;
        }
        // Worked example: a request with 2 attachments at index -1 goes to 1 left and index 0 on
        // the first call, 0 left and index 1 on the second, and throws TransportError on the
        // third.
        m_attachmentsLeft--;
        m_processingAttach++;
        // Reads from the current message's receiver with the round's faulty-URL map, the notifier
        // and the proxy.
        return m_receiver.getAttachment(m_currentFaultyUrls, m_unavailNotif, proxyInfo);
    }

    /**
     * Applies the proxy of the connection info to the JVM (system properties and authenticator).
     */
    private void setProxyInfo() {
        IProxyInfo proxyInfo = m_connectionInfo.getProxyInfo();
        // Without a proxy host, no JVM setting is changed.
        if (proxyInfo == null || proxyInfo.getProxyHost() == null) {
            return;
        }
        String hostApplication = m_connectionInfo.getHostApplication();
        // The scheme check ignores case: a host application starting with "HTTPS" sets
        // https.proxyHost and https.proxyPort, anything else sets the http properties.
        String prefix = hostApplication != null && hostApplication.toLowerCase().startsWith("https") ? "https" : "http";
        // These are JVM-wide system properties, so they affect every connection in the process
        // that reads them.
        System.setProperty(prefix + ".proxyHost", proxyInfo.getProxyHost());
        System.setProperty(prefix + ".proxyPort", String.valueOf(proxyInfo.getProxyPort()));
        ClientFactory.getLogger().debug(this, "Using proxy {0}:{1}",
                new String[]{proxyInfo.getProxyHost(), String.valueOf(proxyInfo.getProxyPort())}, null);
        String user = proxyInfo.getProxyUser();
        // Credentials are installed only for a non-empty proxy user.
        if (user != null && user.length() > 0) {
            // Replaces the JVM-wide default Authenticator.
            Authenticator.setDefault(new ClientAuthenticator(user, proxyInfo.getProxyPassword()));
        }
    }

    public UserResponse getUserResponse() {
        // Created once and then reused.
        if (m_userResponse == null) {
            m_userResponse = new UserResponse();
        }
        return m_userResponse;
    }

    /**
     * Reads one option of the CONFIG_NAME configuration; returns null when the configuration or
     * the option is missing, and callers turn that into a default through parseLong.
     */
    private static String getOption(IClientConfigurationService configSrv, String name) {
        // No ConfigurationException is handled here; getConfiguration on the service is called
        // directly.
        IConfiguration config = configSrv.getConfiguration(CONFIG_NAME);
        return config == null ? null : config.getOptionValue(name);
    }

    /**
     * Parses a trimmed long, or returns the default for null, blank or unparsable text: " 8192 "
     * gives 8192, "8k" or "" gives the default. Negative numbers are accepted as they are.
     */
    private static long parseLong(String value, long defaultValue) {
        // A trim is applied both to the emptiness test and to the parse.
        if (value == null || value.trim().length() == 0) {
            return defaultValue;
        }
        try {
            // Long.parseLong accepts an optional sign and decimal digits only.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The default passed is the current value, so a missing option keeps 0.
     */
    private static void setMinimumSizeForCompressionFromConfiguration(IClientConfigurationService configSrv) {
        s_minCompressionSize = parseLong(getOption(configSrv, "min.compression.size"), s_minCompressionSize);
    }

    /**
     * The int cast keeps only the low 32 bits of the parsed long, so a value above
     * Integer.MAX_VALUE wraps.
     */
    private static void setOptimalChunkSizeFromConfiguration(IClientConfigurationService configSrv) {
        int size = (int) parseLong(getOption(configSrv, "optimal.chunk.size"), s_optimalUploadChunkSize);
        // The adjustment is applied to the configured value and to the default alike.
        s_optimalUploadChunkSize = WorkaroundSunChunkBug.sunBugWorkaround(size);
    }

    /**
     * The default is DEFAULT_RECOVERY_ATTEMPTS, not the current value of 0.
     */
    private static void setRecoveryAttemptsFromConfiguration(IClientConfigurationService configSrv) {
        s_maxRecoveryRepetitionAttempts = (int) parseLong(getOption(configSrv, "max.recovery.attempts"),
                DEFAULT_RECOVERY_ATTEMPTS);
    }

    /**
     * Defaults to 1 stream.
     */
    private static int getNumberOfStreams(IClientConfigurationService configSrv) {
        return (int) parseLong(getOption(configSrv, "max.parallel.download.streams"), 1L);
    }

    /**
     * Defaults to 1024 × 1024 = 1048576.
     */
    private static long getMinimumParallelSegmentSize(IClientConfigurationService configSrv) {
        return parseLong(getOption(configSrv, "min.parallel.segment.size"), 1024L * 1024L);
    }

    /**
     * Defaults to 1000.
     */
    private static long getMeasurementTimeInterval(IClientConfigurationService configSrv) {
        return parseLong(getOption(configSrv, "measurement.time.interval"), 1000L);
    }

    /**
     * Defaults to DEFAULUT_SINGLE_THREAD_THROUGHPUT, 131072.
     */
    private static long getDefaultSingleThreadThroughput(IClientConfigurationService configSrv) {
        return parseLong(getOption(configSrv, "single.thread.throughput"), DEFAULUT_SINGLE_THREAD_THROUGHPUT);
    }

    /**
     * Defaults to DEFAULUT_PARALLEL_SCHEDULER_TIME_INTERVAL, 5000.
     */
    private static long getParallelSchedulerTimeInterval(IClientConfigurationService configSrv) {
        return parseLong(getOption(configSrv, "parallel.scheduler.time.interval"),
                DEFAULUT_PARALLEL_SCHEDULER_TIME_INTERVAL);
    }

    /** Answers proxy authentication challenges with the configured proxy account. */
    static class ClientAuthenticator extends Authenticator {
        /**
         * The proxy account's user name.
         */
        private final String m_user;
        /**
         * Stored as a char array, the type PasswordAuthentication takes.
         */
        private final char[] m_password;

        /**
         * A null password becomes an empty array, so PasswordAuthentication never receives null.
         */
        ClientAuthenticator(String strProxyUser, String strProxyPassword) {
            m_user = strProxyUser;
            m_password = strProxyPassword == null ? new char[0] : strProxyPassword.toCharArray();
        }

        /**
         * Answers only proxy challenges; for a server's own challenge it returns null, which
         * supplies no credentials.
         */
        @Override
        protected PasswordAuthentication getPasswordAuthentication() {
            // getRequestorType tells proxy challenges apart from those of the target server.
            if (getRequestorType() == RequestorType.PROXY) {
                return new PasswordAuthentication(m_user, m_password);
            }
            return null;
        }
    }

    /**
     * Throws t unchanged, checked or not, without wrapping it: the cast to T is unchecked, so no
     * check happens at run time, and the declared RuntimeException return lets a call site write
     * throw rethrow$(t) as a statement that ends the block.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }

}
