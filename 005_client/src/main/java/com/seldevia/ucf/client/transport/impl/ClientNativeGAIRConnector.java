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

/**
 * HTTP connector that talks to the server through java.net.HttpURLConnection; holds one connection
 * and its socket streams per instance, while negotiator factory and response handlers are static
 * and shared by all instances.
 */
public class ClientNativeGAIRConnector implements IClientGAIRConnector {
    private URL m_url;
    private IHttpConnectionInfo m_connectionInfo;
    private ConnectInfo m_connectInfo;
    private static ClientFeatureNegotiatorFactory s_negotiatorFactory;
    private static Map<Integer, HttpResponseHandler> s_mapHttpResponseHandlers;
    private OutputContinuationControllerFacade m_contController = null;
    /**
     * Starts at 2097152 bytes (2 MB), equal to DEFAULT_ALT_CHUNKING_BUFFER_SIZE; keep the two in
     * step if either changes.
     */
    private int m_altChunkingBufferSize = 2097152;
    private static final int DEFAULT_ALT_CHUNKING_BUFFER_SIZE = 2097152;
    private ClientFeatureNegotiator m_featureNegotiator;
    private int m_optimalUploadChunkSize;
    private static final String LENGTH_HEADER = "Content-Length";
    /**
     * Holds the Transfer-Encoding header name, the counterpart of Content-Length when a body is
     * sent chunked.
     */
    private static final String PERFECT_HEADER = "Transfer-Encoding";
    /**
     * Boxed Integer keys, presumably for looking up handlers in s_mapHttpResponseHandlers by
     * status class.
     */
    private static final Integer STATUS_1XX;

    private static final Integer STATUS_2XX;

    private static final Integer STATUS_3XX;

    private static final Integer STATUS_4XX;

    private static final Integer STATUS_5XX;

    private ClientSession m_clientSession;
    private boolean m_disableHttp11Chunking;
    private HeaderInfo m_currentHeaders = null;
    private HttpURLConnection m_urlConnection = null;
    private InputStream m_socketInputStream = null;
    /**
     * False until a connection is opened; the socket stream fields start null alongside it.
     */
    private boolean m_connected = false;
    private OutputStream m_socketOutputStream = null;
    private static byte[] s_continuedHeaderByteArray;
    private DefaultHeaderGenerator m_noChunkingHeaderGenerator;
    private DefaultHeaderGenerator m_chunkedEncodingHeaderGenerator;
    private OutputStream m_out;
    private static final String POST = "POST";
    private boolean m_disableProxyAuthentication;
    private DefaultHeaderGenerator m_defaultHeaderGenerator;
    private SSLSocketFactory m_socketFactory;

}
