package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.spi.HttpResponseHandler;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.logging.ILogger;
import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Sends HTTP requests through a native connection and picks a response handler by HTTP status
 * class. Every outgoing call listed in the static block is traced by the Tracing aspect.
 */
public class ClientNativeGAIRConnector implements IClientGAIRConnector
{
    /**
     * Holds one handler per status class, keyed by that class's highest code. It is filled once in
     * the static initializer and shared by all instances. A TreeMap keeps the keys in ascending
     * order, 199 up to 599.
     */
    private static Map<Integer, HttpResponseHandler>    s_mapHttpResponseHandlers;

    // keys of the handler map: the highest status code of each status class
    private static final Integer                        STATUS_1XX = 199;

    /**
     * An upper-bound key lets a status be matched by rounding it up to the next key. For example,
     * 204 rounds up to 299.
     */
    private static final Integer                        STATUS_2XX = 299;

    private static final Integer                        STATUS_3XX = 399;

    /**
     * 404 and 451 both round up to 499, so they share the same handler.
     */
    private static final Integer                        STATUS_4XX = 499;

    /**
     * 599 is the largest key. A status above 599 has no key at or above it in this map.
     */
    private static final Integer                        STATUS_5XX = 599;

    /**
     * These are static join-point descriptors, one per traced call site. Each records the call's
     * signature and the source line at which it is reported to the Tracing aspect. They must all
     * be set before any traced call runs, which is why they are assigned first in the static
     * block.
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
     * The order in this block matters. The join-point descriptors are built first, then the
     * default handlers, and only then is configuration read. This way a configuration failure
     * still leaves every status class from 1xx to 5xx with a handler.
     */
    static
    {
        try
        {
            // The source file name and the class passed here are what the tracing output uses to
            // identify these join points. Class.forName names this class itself, so it cannot fail
            // for a missing class.
            Factory factory = new Factory("ClientNativeGAIRConnector.java",
                    Class.forName("com.seldevia.ucf.client.transport.impl.ClientNativeGAIRConnector"));
            // The trailing number is the source line reported for the call site, not a status code
            // or a size.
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

            // The map is created here, before any configuration is read. Code called from this
            // block that adds entries therefore finds the map already present.
            s_mapHttpResponseHandlers = new TreeMap<Integer, HttpResponseHandler>();

            // default handler for each HTTP status class
            s_mapHttpResponseHandlers.put(STATUS_1XX,
                    HttpResponseHandler.DEFAULT_CONT_HANDLER);
            s_mapHttpResponseHandlers.put(STATUS_2XX,
                    HttpResponseHandler.DEFAULT_2XX_HANDLER);
            s_mapHttpResponseHandlers.put(STATUS_3XX,
                    HttpResponseHandler.DEFAULT_ERROR_HANDLER);
            s_mapHttpResponseHandlers.put(STATUS_4XX,
                    HttpResponseHandler.DEFAULT_ERROR_HANDLER);
            s_mapHttpResponseHandlers.put(STATUS_5XX,
                    HttpResponseHandler.DEFAULT_ERROR_HANDLER);

            // each call below is wrapped in the Tracing aspect's before/after advice
            try
            {
                // The first null is the missing "this", because this is a static context. The
                // second null is the missing target, because getConfigurationService is static.
                JoinPoint configServiceJp = Factory.makeJP(ajc$tjp_81, null, null);
                IClientConfigurationService dmConfigSvr;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_81,
                            configServiceJp);
                    dmConfigSvr = ClientFactory.getConfigurationService();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(dmConfigSvr,
                            ajc$tjp_81, configServiceJp);
                }
                catch (Throwable e)
                {
                    // An ExceptionInInitializerError is passed straight up without the
                    // after-throwing advice. That way it reaches the caller as is and is not
                    // reported a second time as an ordinary failure of this call.
                    if (e instanceof ExceptionInInitializerError)
                    {
                        throw (ExceptionInInitializerError) e;
                    }
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                            ajc$tjp_81, configServiceJp);
                    // The original throwable is rethrown, so a ConfigurationException still
                    // reaches the outer catch below.
                    throw e;
                }

                // This name selects which configuration set is read. Both the auto-redirect setup
                // and the negotiator factory below are taken from this one configuration.
                String configName = "com.seldevia.ucf";
                // The target is the service instance and the single argument is the configuration
                // name. The tracing advice sees both.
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

                // The target is null because addConfiguredAutoRedirects is static. The
                // configuration is passed along as the only argument.
                JoinPoint redirectsJp = Factory.makeJP(ajc$tjp_83, null, null, config);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_83,
                            redirectsJp);
                    // This runs after the default handlers are in the map and before the
                    // negotiator factory is set. If it throws, the negotiator factory step is
                    // skipped.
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

                // Same pattern as the previous call. This is a static call that takes the
                // configuration as its only argument.
                JoinPoint negotiatorJp = Factory.makeJP(ajc$tjp_84, null, null, config);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_84,
                            negotiatorJp);
                    // This is reached only if the configuration and the redirect setup both
                    // succeeded.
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
                // Getting the logger is itself traced, just like the calls in the try block above.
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
                // The ConfigurationException is passed as the cause, so its stack trace appears in
                // the log. The null fills the message-arguments slot, because the text has no
                // placeholders.
                logger.error(
                        ClientNativeGAIRConnector.class,
                        "ClientGAIRConnector unable to properly configure itself",
                        null, ce);
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }
}
