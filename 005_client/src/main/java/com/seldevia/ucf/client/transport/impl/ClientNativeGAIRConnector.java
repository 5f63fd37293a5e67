/*
 * Carries client messages to a server as HTTP POST requests over HttpURLConnection. sendProlog
 * opens a connection, applies headers through one of three header generators and picks the body
 * stream: a fixed-length buffered stream, a ContinuationOutputStream that splits a long body over
 * several requests, or the raw connection stream. Callers write the body to getOutputStream, then
 * getInputStream completes the body with sendEpilog, reads the response status through a static
 * map of HttpResponseHandlers and returns the response stream. The static initializer fills that
 * map and the shared negotiator factory from configuration before any instance exists. Per-request
 * state (m_urlConnection, m_out, m_connected, m_epilogSent) is reset by sendProlog, reopen and
 * disconnect, so one instance carries one request at a time.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiator;
import com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiatorFactory;
import com.seldevia.ucf.client.transport.spi.HttpResponseHandler;
import com.seldevia.ucf.common.transport.impl.ConnectInfo;
import com.seldevia.ucf.common.transport.spi.HeaderInfo;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import javax.net.ssl.SSLSocketFactory;
import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.logging.ILogger;
import java.util.TreeMap;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.TransportStreamException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import com.seldevia.ucf.common.transport.impl.IOutputContinuationController;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.BufferedFixedContentLengthOutputStream;
import com.seldevia.ucf.common.transport.impl.ContinuationOutputStream;
import com.seldevia.ucf.common.transport.impl.HttpClientUtils;
import com.seldevia.ucf.common.transport.impl.IUCFOutputStream;
import com.seldevia.ucf.common.transport.spi.StreamHelper;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import javax.net.ssl.HttpsURLConnection;

/**
 * Holds the state of a single request at a time: each sendProlog or reopen replaces
 * m_urlConnection, and the stream fields follow it, so calls on one instance have to be serialized
 * by the caller.
 */
public class ClientNativeGAIRConnector implements IClientGAIRConnector {
    /**
     * Static join point descriptors: each records the kind, signature and source position of one
     * traced call site and is built once in the static initializer, then handed to the Tracing
     * aspect's advice around that call.
     */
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

    /**
     * Target of every POST opened by openUrlConnection; setUrl replaces it, and the change takes
     * effect at the next sendProlog or reopen.
     */
    private URL m_url;
    /**
     * Source of the proxy settings, the cookie and the extra request headers; all of them are read
     * again each time a request is opened or its headers are built.
     */
    private IHttpConnectionInfo m_connectionInfo;
    /**
     * Built from m_url and the proxy info; supplies host and port for the host header, parses
     * response headers and is kept in step with m_url by setUrl.
     */
    private ConnectInfo m_connectInfo;
    /**
     * Shared by every connector; assigned only by setNegotiatorFactory during class
     * initialization, and each constructor calls create() on it.
     */
    private static ClientFeatureNegotiatorFactory s_negotiatorFactory;
    /**
     * Stays null when the constructor got no ClientSession; that null is then what the
     * ContinuationOutputStream receives as its controller.
     */
    private OutputContinuationControllerFacade m_contController = null;
    /**
     * Starts at DEFAULT_ALT_CHUNKING_BUFFER_SIZE (2 MB).
     */
    private int m_altChunkingBufferSize = DEFAULT_ALT_CHUNKING_BUFFER_SIZE;
    /**
     * Fallback for getAltChunkingBufferSize when the configured size is zero or negative; 2097152
     * is 2 × 1024 × 1024.
     */
    private static final int DEFAULT_ALT_CHUNKING_BUFFER_SIZE = 2097152;
    /**
     * Created per connector from the shared factory; negotiateFeatures hands each negotiation to
     * it together with this connector.
     */
    private ClientFeatureNegotiator m_featureNegotiator;
    /**
     * Chunk size for chunked streaming mode, taken from the session or set to 32120 without one;
     * ChunkedEncodingHeaderGenerator replaces a value of zero or less with 32120 again.
     */
    private int m_optimalUploadChunkSize;
    /**
     * Used only to describe the response length in the debug output of skipHeaders.
     */
    private static final String LENGTH_HEADER = "Content-Length";
    private static final String TRANSFER_ENCODING_HEADER = "Transfer-Encoding";

    /**
     * The session given to the constructor, possibly null; getClientSession returns this field,
     * not the copy kept by the facade.
     */
    private ClientSession m_clientSession;
    /**
     * Read by the no-argument sendProlog and by sendProlog(Object) when its argument is not a
     * Boolean.
     */
    private boolean m_disableHttp11Chunking;
    /**
     * Set by handleHttpStatus before the handler runs, so it also holds the headers of a response
     * that was then rejected; disconnect and reopen clear it.
     */
    private HeaderInfo m_currentHeaders = null;
    /**
     * Null until the first sendProlog and again after disconnect, which calls disconnect() on it
     * without a check, so disconnect needs an open connection.
     */
    private HttpURLConnection m_urlConnection = null;
    /**
     * Set by getInputStream before the status check, so handleHttpStatus reads an error body from
     * it rather than from the error stream when it is present.
     */
    private InputStream m_socketInputStream = null;
    /**
     * Set true only at the end of sendProlog and reopen, after the body stream exists, and false
     * by disconnect.
     */
    private boolean m_connected = false;
    /**
     * The connection's own output stream; null in fixed-length mode, where m_out writes to the
     * connection by itself.
     */
    private OutputStream m_socketOutputStream = null;
    /**
     * Lazily filled cache for getContinuedHeader; once built, the same array is returned to every
     * caller.
     */
    private static byte[] s_continuedHeaderByteArray;
    /**
     * Generators are created on first use and then reused for every request of this connector;
     * they hold no fields of their own.
     */
    private DefaultHeaderGenerator m_noChunkingHeaderGenerator;
    private DefaultHeaderGenerator m_chunkedEncodingHeaderGenerator;
    /**
     * The stream handed to callers; depending on the mode it is the connection stream itself or a
     * wrapper around it.
     */
    private OutputStream m_out;
    private static final String POST = "POST";
    /**
     * When true, every body is buffered and sent with a fixed length; only negotiateFeatures
     * changes it.
     */
    private boolean m_disableProxyAuthentication;
    private DefaultHeaderGenerator m_defaultHeaderGenerator;
    /**
     * Set only for https URLs; openUrlConnection applies it to https connections and leaves plain
     * http on the platform default.
     */
    private SSLSocketFactory m_socketFactory;



    /**
     * Static and shared by every connector; keys are the class bounds 199 to 599 plus any exact
     * status codes from configuration, and lookups go by exact key only, so TreeMap ordering does
     * not affect which handler is chosen.
     */
    private static Map<Integer, HttpResponseHandler>    s_mapHttpResponseHandlers;

    // keys of the handler map: the highest status code of each status class
    private static final Integer                        STATUS_1XX = 199;

    private static final Integer                        STATUS_2XX = 299;

    private static final Integer                        STATUS_3XX = 399;

    private static final Integer                        STATUS_4XX = 499;

    /**
     * 599 is the highest class bound; a status of 600 or more finds neither an exact nor a class
     * key, so getResponseHandler falls back to the default error handler.
     */
    private static final Integer                        STATUS_5XX = 599;

    /**
     * Descriptors for the remaining traced call sites; ajc$tjp_81 to ajc$tjp_85 are the ones this
     * static initializer itself uses.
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

    /**
     * Order matters: the descriptors are built first because the traced calls below need them, and
     * the handler map gets its class defaults before the configuration is read, so configured
     * exact codes are added on top of the defaults rather than replaced by them.
     */
    static
    {
        try
        {
            // The Factory binds every descriptor it makes to this class and its source file name.
            Factory factory = new Factory("ClientNativeGAIRConnector.java",
                    Class.forName("com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector"));
            // Each makeSJP call pairs a join point kind and an encoded signature with a source
            // line number, which the Tracing advice can report.
            ajc$tjp_0 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.SSLCustomSocketFactory-java.lang.String:-protocol:-com.seldevia.ucf.common.configuration.ConfigurationException:java.io.IOException:java.security.GeneralSecurityException:-"),
                    41);
            ajc$tjp_1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getConnectFactory-com.seldevia.ucf.client.transport.impl.SSLCustomSocketFactory----javax.net.ssl.SSLSocketFactory-"),
                    42);
            ajc$tjp_10 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-skipHeaders-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector---java.io.IOException:-int-"),
                    87);
            ajc$tjp_11 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-sendProlog-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector-java.lang.Object:-arg:-java.io.IOException:-void-"),
                    112);
            ajc$tjp_12 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isConnected-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector----boolean-"),
                    120);
            ajc$tjp_13 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-disconnect-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector---com.seldevia.ucf.common.transport.TransportStreamException:java.io.IOException:-void-"),
                    124);
            ajc$tjp_14 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    129);
            ajc$tjp_15 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyInfo-com.seldevia.ucf.client.transport.IHttpConnectionInfo----com.seldevia.ucf.common.transport.IProxyInfo-"),
                    135);
            ajc$tjp_16 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyHost-com.seldevia.ucf.common.transport.IProxyInfo----java.lang.String-"),
                    138);
            ajc$tjp_17 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyHost-com.seldevia.ucf.common.transport.IProxyInfo----java.lang.String-"),
                    141);
            ajc$tjp_18 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyPort-com.seldevia.ucf.common.transport.IProxyInfo----int-"),
                    141);
            ajc$tjp_19 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getSocketReadTimeOut-com.seldevia.ucf.client.transport.impl.TransportFactory----int-"),
                    153);
            ajc$tjp_2 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProxyInfo-com.seldevia.ucf.client.transport.IHttpConnectionInfo----com.seldevia.ucf.common.transport.IProxyInfo-"),
                    45);
            ajc$tjp_20 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    165);
            ajc$tjp_21 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    168);
            ajc$tjp_22 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-sendHeaders-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector-boolean:-disableChunking:--void-"),
                    171);
            ajc$tjp_23 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isProxyAuthenticationDisabled-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector----boolean-"),
                    174);
            ajc$tjp_24 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.BufferedFixedContentLengthOutputStream-java.net.HttpURLConnection:-connection:--"),
                    176);
            ajc$tjp_25 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getAltChunkingBufferSize-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector---java.io.IOException:-int-"),
                    182);
            ajc$tjp_26 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.ContinuationOutputStream-java.io.OutputStream:int:com.seldevia.ucf.common.transport.impl.IOutputContinuationController:-os:size:continuationController:--"),
                    182);
            ajc$tjp_27 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-finish-com.seldevia.ucf.common.transport.impl.IUCFOutputStream---java.io.IOException:-void-"),
                    202);
            ajc$tjp_28 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2a-getContinuedHeader-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector---java.io.IOException:-[B-"),
                    231);
            ajc$tjp_29 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-updateUrl-com.seldevia.ucf.common.transport.impl.ConnectInfo-java.net.URL:-url:--void-"),
                    251);
            ajc$tjp_3 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    45);
            ajc$tjp_30 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"),
                    255);
            ajc$tjp_31 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"),
                    264);
            ajc$tjp_32 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getInputStream-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector---java.io.IOException:-java.io.InputStream-"),
                    279);
            ajc$tjp_33 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    284);
            ajc$tjp_34 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-setProxyAuthenticationDisabled-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector-boolean:-b:--void-"),
                    308);
            ajc$tjp_35 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isProxyAuthenticationDisabled-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector----boolean-"),
                    314);
            ajc$tjp_36 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-setProxyAuthenticationDisabled-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector-boolean:-b:--void-"),
                    321);
            ajc$tjp_37 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-negotiateFeatures-com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiator-java.lang.String:java.lang.String:boolean:com.seldevia.ucf.client.transport.impl.IClientGAIRConnector:-command:features:lastHandshakeFailed:connector:-com.seldevia.ucf.common.transport.TransportException:-java.lang.String-"),
                    325);
            ajc$tjp_38 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isProxyAuthenticationDisabled-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector----boolean-"),
                    332);
            ajc$tjp_39 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getDefaultHeaderGenerator-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector----com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector$DefaultHeaderGenerator-"),
                    333);
            ajc$tjp_4 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.ConnectInfo-java.net.URL:com.seldevia.ucf.common.transport.IProxyInfo:com.seldevia.ucf.common.logging.ILogger:-url:proxyInfo:logger:--"),
                    45);
            ajc$tjp_40 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getNoChunkingHeaderGenerator-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector----com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector$DefaultHeaderGenerator-"),
                    335);
            ajc$tjp_41 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getChunkedEncodingHeaderGenerator-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector----com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector$DefaultHeaderGenerator-"),
                    337);
            ajc$tjp_42 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-generateHeaders-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector$DefaultHeaderGenerator-java.lang.Object:-arg:--void-"),
                    339);
            ajc$tjp_43 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("0--com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector$DefaultHeaderGenerator-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector:-arg0:--"),
                    346);
            ajc$tjp_44 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("0--com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector$NoChunkingHeaderGenerator-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector:-arg0:--"),
                    355);
            ajc$tjp_45 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("0--com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector$ChunkedEncodingHeaderGenerator-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector:-arg0:--"),
                    364);
            ajc$tjp_46 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isConnected-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector----boolean-"),
                    373);
            ajc$tjp_47 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getSocketReadTimeOut-com.seldevia.ucf.client.transport.impl.TransportFactory----int-"),
                    383);
            ajc$tjp_48 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-sendHeaders-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector-boolean:-disableChunking:--void-"),
                    392);
            ajc$tjp_49 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-setOutputStream-com.seldevia.ucf.common.transport.impl.ContinuationOutputStream-java.io.OutputStream:-out:--void-"),
                    397);
            ajc$tjp_5 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector$OutputContinuationControllerFacade-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector:com.seldevia.ucf.client.transport.impl.ClientSession:-arg0:session:--"),
                    49);
            ajc$tjp_50 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getBufferedStream-com.seldevia.ucf.common.transport.impl.ContinuationOutputStream----java.io.OutputStream-"),
                    399);
            ajc$tjp_51 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getOptionValues-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.util.Iterator-"),
                    404);
            ajc$tjp_52 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    437);
            ajc$tjp_53 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    444);
            ajc$tjp_54 = factory.makeSJP("method-call",
                    factory.makeMethodSig("29-getInstance-com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiatorFactory-com.seldevia.ucf.common.configuration.IConfiguration:-conf:--com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiatorFactory-"),
                    456);
            ajc$tjp_55 = factory.makeSJP("method-call",
                    factory.makeMethodSig("29-getInstance-com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiatorFactory-com.seldevia.ucf.common.configuration.IConfiguration:-conf:--com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiatorFactory-"),
                    462);
            ajc$tjp_56 = factory.makeSJP("method-call",
                    factory.makeMethodSig("29-getInstance-com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiatorFactory-com.seldevia.ucf.common.configuration.IConfiguration:-conf:--com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiatorFactory-"),
                    462);
            ajc$tjp_57 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-handleHttpStatus-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector---java.io.IOException:-com.seldevia.ucf.common.transport.spi.HeaderInfo-"),
                    476);
            ajc$tjp_58 = factory.makeSJP("method-call",
                    factory.makeMethodSig("8-updateCookiesFromResponse-com.seldevia.ucf.client.transport.impl.CookieUtils-com.seldevia.ucf.common.transport.spi.HeaderInfo:com.seldevia.ucf.common.transport.impl.IConnectInfo:com.seldevia.ucf.client.transport.IHttpConnectionInfo:-currentHeaders:connectInfo:connectionInfo:-java.io.IOException:-void-"),
                    478);
            ajc$tjp_59 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-containsHeader-com.seldevia.ucf.common.transport.spi.HeaderInfo-java.lang.String:-strName:--boolean-"),
                    480);
            ajc$tjp_6 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getOptimalUploadChunkSize-com.seldevia.ucf.client.transport.impl.ClientSession----int-"),
                    50);
            ajc$tjp_60 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-containsHeader-com.seldevia.ucf.common.transport.spi.HeaderInfo-java.lang.String:-strName:--boolean-"),
                    484);
            ajc$tjp_61 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getHeaderValue-com.seldevia.ucf.common.transport.spi.HeaderInfo-java.lang.String:-strName:--java.lang.String-"),
                    486);
            ajc$tjp_62 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    494);
            ajc$tjp_63 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    501);
            ajc$tjp_64 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getHeaders-com.seldevia.ucf.common.transport.spi.HeaderInfo----com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderIterator-"),
                    501);
            ajc$tjp_65 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-extractHeaderInfo-com.seldevia.ucf.common.transport.impl.ConnectInfo-java.net.HttpURLConnection:-urlConnection:-java.io.IOException:-com.seldevia.ucf.common.transport.spi.HeaderInfo-"),
                    511);
            ajc$tjp_66 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-makeHttpStatusClassKey-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector-int:-httpStatus:--java.lang.Integer-"),
                    520);
            ajc$tjp_67 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    525);
            ajc$tjp_68 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-extractHeaderInfo-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector---java.io.IOException:-com.seldevia.ucf.common.transport.spi.HeaderInfo-"),
                    564);
            ajc$tjp_69 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getHttpStatus-com.seldevia.ucf.common.transport.spi.HeaderInfo----int-"),
                    565);
            ajc$tjp_7 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-create-com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiatorFactory----com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiator-"),
                    55);
            ajc$tjp_70 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-getResponseHandler-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector-int:-httpStatus:--com.seldevia.ucf.client.transport.spi.HttpResponseHandler-"),
                    565);
            ajc$tjp_71 = factory.makeSJP("method-call",
                    factory.makeMethodSig("401-handleResponse-com.seldevia.ucf.client.transport.spi.HttpResponseHandler-com.seldevia.ucf.common.transport.spi.HeaderInfo:-arg0:--com.seldevia.ucf.client.transport.spi.HttpResponseHandler$Result-"),
                    566);
            ajc$tjp_72 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getAction-com.seldevia.ucf.client.transport.spi.HttpResponseHandler$Result----int-"),
                    568);
            ajc$tjp_73 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getRedirectLocation-com.seldevia.ucf.client.transport.spi.HttpResponseHandler$Result----java.lang.String-"),
                    576);
            ajc$tjp_74 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.impl.RedirectedException-java.lang.String:java.lang.String:-newLocation:requestedLocation:--"),
                    579);
            ajc$tjp_75 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-readResponseBody-com.seldevia.ucf.common.transport.impl.HttpClientUtils-java.io.InputStream:-is:--java.lang.String-"),
                    581);
            ajc$tjp_76 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getHttpStatusLine-com.seldevia.ucf.common.transport.spi.HeaderInfo----java.lang.String-"),
                    582);
            ajc$tjp_77 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"),
                    587);
            ajc$tjp_78 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getMessage-com.seldevia.ucf.common.UCFException----java.lang.String-"),
                    589);
            ajc$tjp_79 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getNoChunkingHeaderGenerator-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector----com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector$DefaultHeaderGenerator-"),
                    31);
            ajc$tjp_8 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-sendEpilog-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector---java.io.IOException:-void-"),
                    61);
            ajc$tjp_80 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-reopen-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector---java.io.IOException:-java.io.OutputStream-"),
                    31);
            ajc$tjp_81 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.client.ClientFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.common.configuration.IClientConfigurationService-"),
                    632);
            ajc$tjp_82 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"),
                    633);
            ajc$tjp_83 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-addConfiguredAutoRedirects-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector-com.seldevia.ucf.common.configuration.IConfiguration:-config:--void-"),
                    634);
            ajc$tjp_84 = factory.makeSJP("method-call",
                    factory.makeMethodSig("a-setNegotiatorFactory-com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector-com.seldevia.ucf.common.configuration.IConfiguration:-config:--void-"),
                    635);
            ajc$tjp_85 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    639);
            ajc$tjp_9 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"),
                    80);

            // Created before configuration is read; addConfiguredAutoRedirects writes into this
            // same map.
            s_mapHttpResponseHandlers = new TreeMap<Integer, HttpResponseHandler>();

            // default handler for each HTTP status class
            s_mapHttpResponseHandlers.put(STATUS_1XX,
                    HttpResponseHandler.DEFAULT_CONT_HANDLER);
            s_mapHttpResponseHandlers.put(STATUS_2XX,
                    HttpResponseHandler.DEFAULT_2XX_HANDLER);
            // The 3xx class shares the handler of 4xx and 5xx; a specific code only gets different
            // treatment when configuration adds an exact entry for it.
            s_mapHttpResponseHandlers.put(STATUS_3XX,
                    HttpResponseHandler.DEFAULT_ERROR_HANDLER);
            s_mapHttpResponseHandlers.put(STATUS_4XX,
                    HttpResponseHandler.DEFAULT_ERROR_HANDLER);
            s_mapHttpResponseHandlers.put(STATUS_5XX,
                    HttpResponseHandler.DEFAULT_ERROR_HANDLER);

            // each call below is wrapped in the Tracing aspect's before/after advice
            try
            {
                // A static call has neither a this nor a target object, hence the two nulls.
                JoinPoint configServiceJp = Factory.makeJP(ajc$tjp_81, null, null);
                IClientConfigurationService dmConfigSvr;
                try
                {
                    // Each traced call follows the same pattern: before advice, the call itself,
                    // then after-returning advice with the result, or after-throwing advice on
                    // failure.
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_81,
                            configServiceJp);
                    dmConfigSvr = ClientFactory.getConfigurationService();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(dmConfigSvr,
                            ajc$tjp_81, configServiceJp);
                }
                catch (Throwable e)
                {
                    // An ExceptionInInitializerError is passed on without the after-throwing
                    // advice.
                    if (e instanceof ExceptionInInitializerError)
                    {
                        throw (ExceptionInInitializerError) e;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                            ajc$tjp_81, configServiceJp);
                    // Rethrown unchanged: a ConfigurationException reaches the handler that logs
                    // it, and any other Throwable reaches the outer handler that lets class
                    // initialization fail.
                    throw e;
                }

                // The name under which the client configuration service is asked for this
                // connector's settings.
                String configName = "com.seldevia.ucf";
                // The join point carries the service as its target and configName as its single
                // argument.
                JoinPoint configJp = Factory.makeJP(ajc$tjp_82, null, dmConfigSvr, configName);
                IConfiguration config;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_82,
                            configJp);
                    config = dmConfigSvr.getConfiguration(configName);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(config,
                            ajc$tjp_82, configJp);
                }
                catch (Throwable e)
                {
                    if (e instanceof ExceptionInInitializerError)
                    {
                        throw (ExceptionInInitializerError) e;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                            ajc$tjp_82, configJp);
                    throw e;
                }

                JoinPoint redirectsJp = Factory.makeJP(ajc$tjp_83, null, null, config);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_83,
                            redirectsJp);
                    // Must run after the map holds the class defaults, because it only adds exact
                    // entries; a configured code ending in 99 overwrites the default of its whole
                    // class.
                    addConfiguredAutoRedirects(config);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                            ajc$tjp_83, redirectsJp);
                }
                catch (Throwable e)
                {
                    if (e instanceof ExceptionInInitializerError)
                    {
                        throw (ExceptionInInitializerError) e;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                            ajc$tjp_83, redirectsJp);
                    throw e;
                }

                JoinPoint negotiatorJp = Factory.makeJP(ajc$tjp_84, null, null, config);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_84,
                            negotiatorJp);
                    // Reached only when the three steps before it succeeded; it is the only
                    // assignment of s_negotiatorFactory, which every constructor calls create()
                    // on.
                    setNegotiatorFactory(config);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                            ajc$tjp_84, negotiatorJp);
                }
                catch (Throwable e)
                {
                    if (e instanceof ExceptionInInitializerError)
                    {
                        throw (ExceptionInInitializerError) e;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                            ajc$tjp_84, negotiatorJp);
                    throw e;
                }
            }
            catch (ConfigurationException ce)
            {
                // The logger lookup is traced like the configuration calls.
                JoinPoint loggerJp = Factory.makeJP(ajc$tjp_85, null, null);
                ILogger logger;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_85,
                            loggerJp);
                    logger = ClientFactory.getLogger();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                            ajc$tjp_85, loggerJp);
                }
                catch (Throwable e)
                {
                    if (e instanceof ExceptionInInitializerError)
                    {
                        throw (ExceptionInInitializerError) e;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                            ajc$tjp_85, loggerJp);
                    throw e;
                }
                // The ConfigurationException is logged and not rethrown, so the class still
                // initializes with the default handler map, but whatever step came after the
                // failing one did not run.
                logger.error(
                        ClientNativeGAIRConnector.class,
                        "ClientGAIRConnector unable to properly configure itself",
                        null, ce);
            }
        }
        catch (Throwable undeclared$)
        {
            // Rethrows any other Throwable as it is; a static initializer cannot declare checked
            // exceptions, and the JVM wraps a non-Error here in an ExceptionInInitializerError.
            throw rethrow$(undeclared$);
        }
    }



	/**
	 * URL corresponding to server location
	 */

	/**
	 * Connection parameters
	 */

	/**
	 * Current HTTP headers
	 */

	/**
	 * JDK specific connection object
	 */

	/**
	 * InputStream obtained from HttpURLConnection which will be accessed via
	 * getInputStream()
	 */

	/**
	 * True if connection is established
	 */

	/**
	 * JDK specific output stream.
	 */

	/**
	 * Output stream handed out to callers.
	 */

	/**
	 * SSL socket factory.
	 */

	/**
	 * Creates a connector for the given server URL.
	 *
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	public ClientNativeGAIRConnector(String serverUrl, IHttpConnectionInfo connectionInfo, ClientSession clientSession)
			throws IOException, ConfigurationException, GeneralSecurityException {
		// Stored first, since the continuation controller and the chunk size below are derived
		// from it.
		m_clientSession = clientSession;
		// A malformed serverUrl fails here with MalformedURLException, an IOException, before any
		// other field is set.
		m_url = new URL(serverUrl);
		// detect if secure socket connection is used
		if(m_url.getProtocol().equalsIgnoreCase("https")) {
			// The factory receives the protocol as written in the URL, for example "https" or
			// "HTTPS".
			SSLCustomSocketFactory factory = new SSLCustomSocketFactory(m_url.getProtocol());
			m_socketFactory = factory.getConnectFactory();
		}
		m_connectionInfo = connectionInfo;
		// Proxy info is read once here for ConnectInfo; openUrlConnection asks the connection info
		// again for every request.
		final IProxyInfo proxyInfo = m_connectionInfo.getProxyInfo();
		final ILogger logger = ClientFactory.getLogger();
		m_connectInfo = new ConnectInfo(m_url, proxyInfo, logger);

		// With a session the facade forwards continuations to it and its optimal chunk size is
		// used for chunked streaming.
		if (clientSession != null) {
			m_contController = new OutputContinuationControllerFacade(clientSession);
			m_optimalUploadChunkSize = clientSession.getOptimalUploadChunkSize();
		}

		else {
			// default chunk size when no session is available
			m_optimalUploadChunkSize = 32120;
		}
		// The shared factory must be set by the static initializer by now; each connector gets its
		// own negotiator from it.
		m_featureNegotiator = s_negotiatorFactory.create();
	}

	/**
	 * Sends the epilog, then returns the connection's input stream positioned
	 * after the response headers.
	 */
	public InputStream getInputStream() throws IOException {
		// The body must be complete before the response is read; the m_epilogSent check makes a
		// repeated call here do nothing.
		sendEpilog();
		try {
			// HttpURLConnection throws IOException here for an error status, so such responses
			// take the catch path and never reach the status handlers.
			m_socketInputStream = m_urlConnection.getInputStream();
		} catch (IOException e) {
			// The error body, when there is one, is read only to be logged.
			final InputStream errorStream = m_urlConnection.getErrorStream();
			if (null != errorStream) {
				final BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream));
				// Lines are joined without separators; 1000 is just the initial capacity and the
				// buffer grows as needed.
				final StringBuffer buff = new StringBuffer(1000);
				String oneLine = errorReader.readLine();
				while (oneLine != null) {
					buff.append(oneLine);
					oneLine = errorReader.readLine();
				}
				ClientFactory.getLogger().error(this, "Error obtaining inputstream from connection: \n" + buff.toString(), new String[] {}, e);

				errorReader.close();
			}
			// The original exception is rethrown after logging, so the caller sees the failure and
			// m_socketInputStream keeps its old value.
			throw e;
		}
		// Checks the status and takes the cookies; it throws for a redirect or an error, and its
		// returned status code is not used here.
		skipHeaders();
		// HttpURLConnection has already consumed the status line and headers, so this stream
		// starts at the response body.
		return m_socketInputStream;
	}

	/**
	 * Returns the current output stream.
	 */
	public OutputStream getOutputStream() throws IOException {
		// Null before the first sendProlog and after disconnect; sendProlog and reopen decide
		// which stream it is.
		return m_out;
	}

	/**
	 * Drops all stream references and disconnects the underlying connection.
	 *
	 * @throws IOException
	 * @throws TransportStreamException
	 */
	public void disconnect() throws TransportStreamException, IOException {
		// Fields are reset before the connection is dropped; m_epilogSent is left as it is, but
		// sendEpilog returns early anyway because m_out is now null.
		m_connected = false;
		m_currentHeaders = null;
		m_out = null;
		m_socketOutputStream = null;
		m_socketInputStream = null;
		// Releases the underlying connection; the next sendProlog opens a fresh one.
		m_urlConnection.disconnect();
		m_urlConnection = null;
	}

	/**
	 * Sends the prolog using the configured HTTP/1.1 chunking setting.
	 */
	public void sendProlog() throws IOException {
		// Boxing the flag makes sendProlog(Object) take its Boolean branch instead of reading the
		// field again.
		sendProlog(m_disableHttp11Chunking ? Boolean.TRUE : Boolean.FALSE);
	}



    /**
     * Builds the HTTP request headers for the connection: user agent, host, cookie,
     * content type and any extra headers from the connection info.
     */
    class DefaultHeaderGenerator
    {

        /**
         * Sets four fixed headers, then copies every extra header from the connection info, and
         * finally lets a subclass add its length handling; must run before the connection is
         * opened, because HttpURLConnection rejects request properties once connected.
         */
        public void generateHeaders(Object arg)
        {
            m_urlConnection.setRequestProperty("user-agent", "ucf");
            // Built from ConnectInfo, so it follows setUrl; for host h and port 8443 the value is
            // "h:8443".
            m_urlConnection.setRequestProperty("host", (new StringBuilder()).append(m_connectInfo.getHost()).append(":").append(Integer.toString(m_connectInfo.getPort())).toString());
            m_urlConnection.setRequestProperty("Cookie", m_connectionInfo.getCookie());
            m_urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
            // Extra header names are read fresh for each request, so changes in the connection
            // info reach the next request.
            for(Iterator headerNames = m_connectionInfo.getHeaderNames(); headerNames.hasNext();)
            {
                String headerName = (String)headerNames.next();
                Iterator headerValues = m_connectionInfo.getHeaderValues(headerName);
                while(headerValues.hasNext()) 
                {
                    // Several values for one header are joined with commas
                    String headerValue = m_urlConnection.getRequestProperty(headerName);
                    // Values are appended to whatever the connection already holds, including the
                    // fixed headers: values "a" then "b" for an unset header give "a" then "a,b",
                    // and an extra Content-Type value "x" gives "application/octet-stream,x".
                    if(headerValue != null)
                        headerValue = (new StringBuilder()).append(headerValue).append(",").append(headerValues.next()).toString();
                    else
                        headerValue = (String)headerValues.next();
                    m_urlConnection.setRequestProperty(headerName, headerValue);
                }
            }

            // Called last, so a subclass sees all other headers already set.
            appendLengthHeader(arg);
        }

        /**
         * No length handling here; this base generator is used in fixed-length mode, where the
         * body goes through BufferedFixedContentLengthOutputStream.
         */
        protected void appendLengthHeader(Object arg)
        {
        }

        /**
         * Writes nothing by default; only NoChunkingHeaderGenerator puts bytes in front of the
         * body.
         */
        protected void prefixOutput(OutputStream out, Object arg)
            throws IOException
        {
        }
    }



    /** Forwards continuation handling, header sending and stream opening to the enclosing connector. */
    class OutputContinuationControllerFacade implements IOutputContinuationController
    {
        /**
         * Sets the facade's own session field, which shadows the connector's m_clientSession of
         * the same name.
         */
        public OutputContinuationControllerFacade(ClientSession clientSession)
        {
            m_clientSession = clientSession; 
        }

        /* (non-Javadoc)
         * @see com.seldevia.ucf.common.transport.impl.IOutputContinuationController#handleContinuation()
         */
        public void handleContinuation()
            throws IOException
        {
            // Continuation handling is left entirely to the session.
            m_clientSession.handleContinuation();
        }

        /* (non-Javadoc)
         * @see com.seldevia.ucf.common.transport.impl.IOutputContinuationController#sendHeaderInfo(boolean)
         */
        public void sendHeaderInfo(boolean sendPostMessage)
            throws IOException
        {
            // Always uses the no-chunking generator, whatever mode the connector is in, since
            // continuations only occur in the no-chunking path.
            DefaultHeaderGenerator generator = ClientNativeGAIRConnector.this.getNoChunkingHeaderGenerator();
            // Writes to the connection stream directly, bypassing m_out; the continued token is
            // written only when sendPostMessage is true.
            generator.prefixOutput(ClientNativeGAIRConnector.this.m_socketOutputStream,
                    sendPostMessage ? Boolean.TRUE : Boolean.FALSE);
        }

        public OutputStream openContinuation() throws IOException {
			// Opening the next request of a continued message is done by the connector, which owns
			// the connection.
			return ClientNativeGAIRConnector.this.reopen();
		}

        /**
         * Independent of the connector's field; it is set once in the constructor.
         */
        private ClientSession m_clientSession;
    }







    /** Token that opens a message segment after which more segments of the same message follow. */
    private static final String CONTINUED_TOKEN = "[Continued]";

    /** True once the body of the current request has been completed. */
    private boolean m_epilogSent = false;

    /**
     * Opens a new POST to the current URL. {@code arg} is a Boolean telling whether HTTP/1.1
     * chunked transfer encoding must be avoided (the handshake and sendProlog() pass one).
     */
    public void sendProlog(Object arg) throws IOException {
        // Any non-Boolean argument, null included, falls back to m_disableHttp11Chunking.
        boolean disableChunking = (arg instanceof Boolean) ? ((Boolean) arg).booleanValue() : m_disableHttp11Chunking;
        // A previous request is closed first; a TransportStreamException is only logged, while an
        // IOException from disconnect propagates.
        if (isConnected()) {
            try {
                disconnect();
            } catch (TransportStreamException e) {
                ClientFactory.getLogger().warn(this, "Failed to close previous connection", null, e);
            }
        }
        // Proxy settings are applied to every request opened here.
        openUrlConnection(true);
        ClientFactory.getLogger().debug(this, "Opened connection to {0} (chunking disabled: {1})",
                new String[] {m_url.toString(), String.valueOf(disableChunking)}, null);
        // Headers, including chunked streaming mode, must be set before getOutputStream connects;
        // HttpURLConnection refuses them afterwards.
        sendHeaders(disableChunking);
        // Fixed-length mode wins over the chunking flag; sendHeaders applies the same order of
        // precedence.
        if (isProxyAuthenticationDisabled()) {
            // the whole body is buffered and sent with a fixed length in one go
            m_socketOutputStream = null;
            m_out = new BufferedFixedContentLengthOutputStream(m_urlConnection);
        } else if (disableChunking) {
            // alternative chunking: at most getAltChunkingBufferSize() bytes per HTTP request, the
            // rest follows in continuation requests
            m_socketOutputStream = m_urlConnection.getOutputStream();
            // The buffer size is read at prolog time, so setAltChunkingBufferSize affects only
            // later prologs.
            m_out = new ContinuationOutputStream(m_socketOutputStream, getAltChunkingBufferSize(), m_contController);
        } else {
            m_socketOutputStream = m_urlConnection.getOutputStream();
            // Plain streaming; the body is chunked here only because
            // ChunkedEncodingHeaderGenerator set chunked streaming mode.
            m_out = m_socketOutputStream;
        }
        // The flags are set last, so a failure while opening leaves m_connected false and the
        // prolog can simply be retried.
        m_epilogSent = false;
        m_connected = true;
    }

    /**
     * With useProxyInfo false the connection goes direct; every caller in this class passes true.
     */
    private void openUrlConnection(boolean useProxyInfo) throws IOException {
        Proxy proxy = Proxy.NO_PROXY;
        IProxyInfo proxyInfo = useProxyInfo ? m_connectionInfo.getProxyInfo() : null;
        // An absent or empty proxy host yields Proxy.NO_PROXY, which also bypasses the system
        // proxy selector.
        if (proxyInfo != null && proxyInfo.getProxyHost() != null && proxyInfo.getProxyHost().length() > 0) {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyInfo.getProxyHost(), proxyInfo.getProxyPort()));
        }
        m_urlConnection = (HttpURLConnection) m_url.openConnection(proxy);
        // The custom factory only applies to https connections; it is null for any other URL
        // anyway.
        if (m_socketFactory != null && m_urlConnection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) m_urlConnection).setSSLSocketFactory(m_socketFactory);
        }
        m_urlConnection.setDoOutput(true);
        m_urlConnection.setDoInput(true);
        m_urlConnection.setUseCaches(false);
        // Redirects are not followed by the connection, so a 3xx reaches the status handlers,
        // which decide whether it means an error or a RedirectedException.
        m_urlConnection.setInstanceFollowRedirects(false);
        m_urlConnection.setRequestMethod(POST);
        // The read timeout is looked up again for each request.
        m_urlConnection.setReadTimeout(TransportFactory.getSocketReadTimeOut());
    }

    /** Completes the request body; the response can be read afterwards. Calling it twice is harmless. */
    public void sendEpilog() throws IOException {
        // With no stream, before the first prolog or after disconnect, there is nothing to
        // complete.
        if (m_epilogSent || m_out == null) {
            return;
        }
        // Set before finishing, so a finish that throws is not repeated by a later call.
        m_epilogSent = true;
        // Streams of the IUCFOutputStream kind get finish(), which lets them send what they
        // buffered; any other stream is flushed but not closed.
        if (m_out instanceof IUCFOutputStream) {
            ((IUCFOutputStream) m_out).finish();
        } else {
            m_out.flush();
        }
    }

    /** Bytes of the "[Continued]" token as StreamHelper writes it. */
    private static synchronized byte[] getContinuedHeader() throws IOException {
        // Synchronized so that concurrent first calls build the array only once; callers share the
        // returned array and must not change it.
        if (s_continuedHeaderByteArray == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamHelper.writeString(out, CONTINUED_TOKEN);
            s_continuedHeaderByteArray = out.toByteArray();
        }
        return s_continuedHeaderByteArray;
    }

    public void setUrl(String url) throws TransportException {
        try {
            // new URL throws before anything is assigned, so on a malformed URL both m_url and
            // m_connectInfo keep their old values.
            m_url = new URL(url);
            m_connectInfo.updateUrl(m_url);
        } catch (MalformedURLException e) {
            // The bad URL is passed as a message argument and the parse error is kept as the
            // cause.
            throw new TransportException("UCF_E_REMOTE_URL_FAILED", new Object[] {url}, e);
        }
    }

    /** Reads and drops whatever is left of the current response. */
    public void skipResponse() {
        try {
            InputStream in = m_socketInputStream;
            // If the response has not been opened yet, getInputStream does so, which also sends
            // the epilog and checks the status.
            if (in == null && m_urlConnection != null && m_connected) {
                in = getInputStream();
            }
            if (in != null) {
                // Reads in 4096-byte blocks until read returns -1; the stream is not closed
                // afterwards.
                byte[] buf = new byte[4096];
                while (in.read(buf) >= 0) {
                    // drop
                }
            }
        } catch (IOException e) {
            // Any IOException ends the skip and is logged at debug level rather than thrown.
            ClientFactory.getLogger().debug(this, "Nothing left to skip in the response", null, e);
        }
    }

    public boolean isConnected() {
        return m_connected;
    }

    public SSLSocketFactory getConnectFactory() {
        return m_socketFactory;
    }

    /** The handshake goes out without HTTP/1.1 chunking: nothing has been negotiated yet. */
    public Object getHandshakeArg() {
        // sendProlog(TRUE) then uses the no-chunking path, unless fixed-length mode is already on.
        return Boolean.TRUE;
    }

    public IOutputContinuationController getOutputContinuationController() {
        // Null when the connector was built without a session.
        return m_contController;
    }

    /**
     * After a failed handshake the client stops streaming request bodies (a proxy that asks for
     * authentication cannot replay a streamed body) and sends every message whole.
     */
    public String negotiateFeatures(String command, String features, boolean lastHandshakeFailed)
            throws TransportException {
        // Sticky: once a handshake failed the flag is set, and nothing in this class sets it back
        // to false while it is true; a later call with lastHandshakeFailed false keeps
        // fixed-length mode.
        if (lastHandshakeFailed) {
            setProxyAuthenticationDisabled(true);
        }
        if (isProxyAuthenticationDisabled()) {
            ClientFactory.getLogger().debug(this, "Request bodies are sent with a fixed length", null, null);
        } else {
            setProxyAuthenticationDisabled(false);
        }
        // The negotiator receives this connector so it can drive the handshake requests through
        // it.
        return m_featureNegotiator.negotiateFeatures(command, features, lastHandshakeFailed, this);
    }

    public HeaderInfo getCurrentHeaderInfo() {
        return m_currentHeaders;
    }

    public void setHttp11ChunkingDisabled(boolean disabled) {
        // Read only by the no-argument sendProlog and by sendProlog(Object) for a non-Boolean
        // argument.
        m_disableHttp11Chunking = disabled;
    }

    public void setAltChunkingBufferSize(int bufferSize) {
        // Zero or negative values are stored as given; getAltChunkingBufferSize substitutes the
        // default when it reads them.
        m_altChunkingBufferSize = bufferSize;
    }

    public ClientSession getClientSession() {
        return m_clientSession;
    }

    public int getAltChunkingBufferSize() throws IOException {
        // 0 or -5 gives 2097152, and 65536 gives 65536.
        return m_altChunkingBufferSize > 0 ? m_altChunkingBufferSize : DEFAULT_ALT_CHUNKING_BUFFER_SIZE;
    }

    public boolean isProxyAuthenticationDisabled() {
        return m_disableProxyAuthentication;
    }

    private void setProxyAuthenticationDisabled(boolean b) {
        // Private so that only negotiateFeatures decides the body mode.
        m_disableProxyAuthentication = b;
    }

    /**
     * Precedence is fixed length, then no chunking, then chunked, which matches how sendProlog
     * picks the body stream.
     */
    private void sendHeaders(boolean disableChunking) {
        DefaultHeaderGenerator generator;
        if (isProxyAuthenticationDisabled()) {
            generator = getDefaultHeaderGenerator();
        } else if (disableChunking) {
            generator = getNoChunkingHeaderGenerator();
        } else {
            generator = getChunkedEncodingHeaderGenerator();
        }
        // The Boolean reaches appendLengthHeader, but none of the overrides shown here read it.
        generator.generateHeaders(disableChunking ? Boolean.TRUE : Boolean.FALSE);
    }

    private DefaultHeaderGenerator getDefaultHeaderGenerator() {
        if (m_defaultHeaderGenerator == null) {
            // One instance is created on first use and reused for every later request of this
            // connector.
            m_defaultHeaderGenerator = new DefaultHeaderGenerator();
        }
        return m_defaultHeaderGenerator;
    }

    private DefaultHeaderGenerator getNoChunkingHeaderGenerator() {
        if (m_noChunkingHeaderGenerator == null) {
            // Typed as DefaultHeaderGenerator so sendHeaders can treat all three generators alike.
            m_noChunkingHeaderGenerator = new NoChunkingHeaderGenerator();
        }
        return m_noChunkingHeaderGenerator;
    }

    private DefaultHeaderGenerator getChunkedEncodingHeaderGenerator() {
        if (m_chunkedEncodingHeaderGenerator == null) {
            // Lazily created like the other two generators.
            m_chunkedEncodingHeaderGenerator = new ChunkedEncodingHeaderGenerator();
        }
        return m_chunkedEncodingHeaderGenerator;
    }

    /**
     * The body is buffered by the connection and sent with its Content-Length; a segment that
     * continues in another request starts with the "[Continued]" token.
     */
    class NoChunkingHeaderGenerator extends DefaultHeaderGenerator {
        @Override
        protected void appendLengthHeader(Object arg) {
            // HttpURLConnection computes LENGTH_HEADER itself for a buffered body
        }

        @Override
        protected void prefixOutput(OutputStream out, Object arg) throws IOException {
            // Only a Boolean TRUE writes the token; FALSE, null or any other value write nothing.
            if (Boolean.TRUE.equals(arg)) {
                // The cached token bytes go straight onto the connection stream, ahead of the
                // segment's body.
                out.write(getContinuedHeader());
            }
        }
    }

    /** The body is streamed with Transfer-Encoding: chunked (TRANSFER_ENCODING_HEADER). */
    class ChunkedEncodingHeaderGenerator extends DefaultHeaderGenerator {
        @Override
        protected void appendLengthHeader(Object arg) {
            // Applied while headers are built, before sendProlog opens the stream; a chunk size of
            // zero or less becomes 32120.
            m_urlConnection.setChunkedStreamingMode(m_optimalUploadChunkSize > 0 ? m_optimalUploadChunkSize : 32120);
        }
    }

    /**
     * Opens the next request of a continued message and points the continuation stream to it;
     * returns the stream the continuation header is written to.
     */
    private OutputStream reopen() throws IOException {
        // The previous request is dropped but m_out is kept, because the continuation stream
        // carries on into the new request.
        if (isConnected() && m_urlConnection != null) {
            m_urlConnection.disconnect();
        }
        m_socketInputStream = null;
        m_currentHeaders = null;
        // Proxy settings apply to continuation requests as well.
        openUrlConnection(true);
        // True selects the no-chunking headers, unless fixed-length mode is on, in which case the
        // default headers are used.
        sendHeaders(true);
        m_socketOutputStream = m_urlConnection.getOutputStream();
        // Precondition: m_out is the ContinuationOutputStream created in sendProlog's no-chunking
        // branch; any other stream fails this cast.
        ContinuationOutputStream contStream = (ContinuationOutputStream) m_out;
        // From here on the continuation stream writes to the new request.
        contStream.setOutputStream(m_socketOutputStream);
        m_epilogSent = false;
        m_connected = true;
        // The caller writes the continuation header into this buffered stream.
        return contStream.getBufferedStream();
    }

    /** Codes of option auto.redirect.http.status.codes are followed as redirects. */
    private static void addConfiguredAutoRedirects(IConfiguration config) {
        // A null iterator means the option is not set, and the defaults stay in place.
        Iterator values = config.getOptionValues("auto.redirect.http.status.codes");
        if (values == null) {
            return;
        }
        while (values.hasNext()) {
            // Values are trimmed and blank ones skipped, so " 307 " counts as 307.
            String value = String.valueOf(values.next()).trim();
            if (value.length() == 0) {
                continue;
            }
            try {
                int code = Integer.parseInt(value);
                // "307" adds an exact entry, "399" replaces the handler of the whole 3xx class,
                // "700" is logged and skipped; a repeated code just stores the same handler again.
                if (code < 100 || code > 599) {
                    ClientFactory.getLogger().warn(ClientNativeGAIRConnector.class,
                            "Ignoring auto redirect status code out of range: {0}", new String[] {value}, null);
                    continue;
                }
                s_mapHttpResponseHandlers.put(Integer.valueOf(code), HttpResponseHandler.AUTO_REDIRECT_HANDLER);
            } catch (NumberFormatException e) {
                ClientFactory.getLogger().warn(ClientNativeGAIRConnector.class,
                        "Ignoring invalid auto redirect status code: {0}", new String[] {value}, null);
            }
        }
    }

    private static void setNegotiatorFactory(IConfiguration config) {
        // The factory comes from the same configuration object as the redirect codes.
        s_negotiatorFactory = ClientFeatureNegotiatorFactory.getInstance(config);
    }

    /**
     * Checks the response status and picks up its cookies; returns the status code.
     */
    private int skipHeaders() throws IOException {
        // handleHttpStatus throws for redirects and errors, so the lines below run only for
        // responses the handler lets through.
        HeaderInfo headers = handleHttpStatus();
        // m_currentHeaders is the same object as headers here, since handleHttpStatus just set it.
        CookieUtils.updateCookiesFromResponse(m_currentHeaders, m_connectInfo, m_connectionInfo);
        String transfer = "unknown length";
        // Content-Length is preferred when both headers are present; with neither, the log says
        // "unknown length".
        if (headers.containsHeader(LENGTH_HEADER)) {
            transfer = LENGTH_HEADER + ": " + headers.getHeaderValue(LENGTH_HEADER);
        } else if (headers.containsHeader(TRANSFER_ENCODING_HEADER)) {
            transfer = TRANSFER_ENCODING_HEADER + ": " + headers.getHeaderValue(TRANSFER_ENCODING_HEADER);
        }
        ClientFactory.getLogger().debug(this, "Response {0} ({1})",
                new String[] {headers.getHttpStatusLine(), transfer}, null);
        StringBuilder dump = new StringBuilder();
        // Every response header goes into the debug log, one per line.
        for (HeaderInfo.HeaderIterator it = headers.getHeaders(); it.hasNext();) {
            dump.append(it.next()).append('\n');
        }
        ClientFactory.getLogger().debug(this, "Response headers:\n{0}", new String[] {dump.toString()}, null);
        // The status code as parsed by ConnectInfo.
        return headers.getHttpStatus();
    }

    private HeaderInfo extractHeaderInfo() throws IOException {
        // Response headers are read from the current connection through ConnectInfo.
        return m_connectInfo.extractHeaderInfo(m_urlConnection);
    }

    private static HttpResponseHandler getResponseHandler(int httpStatus) {
        Integer key = makeHttpStatusClassKey(httpStatus);
        HttpResponseHandler handler = key == null ? null : s_mapHttpResponseHandlers.get(key);
        // Never returns null: a status with no key falls back to the default error handler.
        return handler == null ? HttpResponseHandler.DEFAULT_ERROR_HANDLER : handler;
    }

    /**
     * Key of the handler for a status: the status itself when configured on its own, else the
     * upper bound of its status class (199..599).
     */
    private static Integer makeHttpStatusClassKey(int httpStatus) {
        Integer exact = Integer.valueOf(httpStatus);
        // Exact keys that end in 99 are skipped here because they double as class keys; they end
        // up at the same entry through the class key below anyway.
        if (s_mapHttpResponseHandlers.containsKey(exact) && exact.intValue() % 100 != 99) {
            return exact;
        }
        // For 404 the class key is 4 × 100 + 99 = 499; for 42 it is 99 and for 700 it is 799,
        // neither of which is in the map, so both return null.
        Integer classKey = Integer.valueOf((httpStatus / 100) * 100 + 99);
        return s_mapHttpResponseHandlers.containsKey(classKey) ? classKey : null;
    }

    private HeaderInfo handleHttpStatus() throws IOException {
        HeaderInfo headers = extractHeaderInfo();
        // Stored before the handler runs, so getCurrentHeaderInfo also shows the headers of a
        // rejected response.
        m_currentHeaders = headers;
        HttpResponseHandler handler = getResponseHandler(headers.getHttpStatus());
        HttpResponseHandler.Result result = handler.handleResponse(headers);
        switch (result.getAction()) {
            case HttpResponseHandler.ACTION_CONTINUE:
                return headers;
            case HttpResponseHandler.ACTION_REDIRECT:
                // Carries the new location and the URL that was requested, so the caller can
                // decide where to send the next request.
                throw new RedirectedException(result.getRedirectLocation(), m_url.toString());
            default:
                // On the success path m_socketInputStream is already set and the body is read from
                // it; otherwise the error stream is used.
                InputStream body = m_socketInputStream != null ? m_socketInputStream : m_urlConnection.getErrorStream();
                // Without any body stream the text is empty.
                String text = body == null ? "" : HttpClientUtils.readResponseBody(body);
                // The UCFException is built only for its formatted message and is never thrown
                // itself.
                UCFException error = new UCFException("UCF_E_UNEXPECTED_HTTP_RESPONSE",
                        new Object[] {headers.getHttpStatusLine(), result.getErrorMessage(), text}, null);
                String message = error.getMessage();
                // When formatting gives an empty message, the handler's error message and the body
                // text are used instead.
                throw new IOException(message != null && message.length() > 0 ? message
                        : result.getErrorMessage() + " " + text);
        }
    }

    /**
     * The cast to T is erased, so t is thrown as it is, checked or not; the RuntimeException
     * return type lets callers write "throw rethrow$(t)" and end their block for the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }

}
