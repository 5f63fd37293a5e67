package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.remote.impl.FileTopologyHandler;
import com.seldevia.ucf.common.transport.remote.impl.ProxyInfoMgr;
import com.seldevia.ucf.common.transport.remote.impl.RemoteNetworkConfigPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * Remote content connector for HTTP and HTTPS URLs, over java.net.HttpURLConnection ("native"
 * mode: for HTTPS the socket factory only supplies the SSLSocketFactory, see
 * IClientSocketFactory.getConnectFactory).
 *
 * <ul>
 * <li>Download: a GET, with a Range header when reading starts past the first byte or is limited
 * in length.</li>
 * <li>Upload: a POST. Its framing follows the configured PreferredChunking: CHUNKED streams the
 * body with chunked transfer encoding (the configured chunk size); ALTERNATIVE sends it in
 * buffers of known length, one POST per buffer, each carrying a Content-Range with its place in
 * the content. UNDEFINED asks the topology file what the server accepts; for a server not known
 * there the upload is chunked and its outcome recorded: accepted, or refused with 411 (Length
 * Required) or 501 (Not Implemented).</li>
 * <li>Every request carries the session cookies, if any, and goes through the proxy given with
 * the URL or else the one found for the server (cached by the ProxyInfoMgr).</li>
 * </ul>
 */
public class HTTPRemoteContentNativeConnector extends RemoteContentConnector {
    private static final String GET = "GET";
    private static final String POST = "POST";
    private static final String CONTENT_TYPE = "application/octet-stream";

    private final FileTopologyHandler m_topologyHandler;
    private final ILogger m_logger;
    private final IClientSocketFactory m_socketFactory;
    private final RemoteNetworkConfigPrefs m_prefs;
    private final CurrentCookieSet m_cookies;

    private URL m_url;
    private IProxyInfo m_proxyInfo;
    /** connection of the latest request */
    private HttpURLConnection m_connection;
    /** true while a chunked upload to a server of unknown topology is in progress */
    private boolean m_probingChunking;
    /** bytes sent by writeBuffer since the upload started */
    private long m_uploadOffset;

    /**
     * @param topologyHandler what is known of the servers' chunking support
     * @param logger logger
     * @param socketFactory gives the SSLSocketFactory for HTTPS (may be null for HTTP only)
     * @param prefs configured chunking, proxy cache and chunk size
     * @param cookies cookies to send, may be null
     */
    public HTTPRemoteContentNativeConnector(FileTopologyHandler topologyHandler, ILogger logger, IClientSocketFactory socketFactory, RemoteNetworkConfigPrefs prefs, CurrentCookieSet cookies) {
        m_topologyHandler = topologyHandler;
        m_logger = logger;
        m_socketFactory = socketFactory;
        m_prefs = prefs;
        m_cookies = cookies;
    }

    public void setUrl(String url, IProxyInfo proxyInfo) throws MalformedURLException {
        disconnect();
        m_url = new URL(url);
        m_proxyInfo = proxyInfo;
        m_uploadOffset = 0;
    }

    public String getUrl() {
        return (m_url == null) ? null : m_url.toString();
    }

    public InputStream getInputStream(long offset, long length) throws IOException {
        HttpURLConnection connection = openConnection();
        connection.setRequestMethod(GET);
        if (offset > 0 || length > 0) {
            String last = (length > 0) ? String.valueOf(offset + length - 1) : "";
            connection.setRequestProperty("Range", "bytes=" + offset + "-" + last);
        }
        m_connection = connection;
        int status = connection.getResponseCode();
        if (status == HttpURLConnection.HTTP_PARTIAL) {
            return connection.getInputStream();
        }
        if (status == HttpURLConnection.HTTP_OK) {
            InputStream in = connection.getInputStream();
            // the server sent the whole content: skip to the offset
            for (long left = offset; left > 0;) {
                long skipped = in.skip(left);
                if (skipped <= 0) {
                    if (in.read() == -1) {
                        throw new IOException("Remote content ends before offset " + offset);
                    }
                    skipped = 1;
                }
                left -= skipped;
            }
            return in;
        }
        throw failure(connection, status);
    }

    public RemoteOutputStream getOutputStream() throws IOException {
        m_uploadOffset = 0;
        m_probingChunking = false;
        boolean chunked;
        switch (m_prefs.getPreferredChunking()) {
        case CHUNKED:
            chunked = true;
            break;
        case ALTERNATIVE:
            chunked = false;
            break;
        case UNDEFINED:
        default:
            switch (m_topologyHandler.getTransferMode(ConnectInfo.getServerAddress(m_url))) {
            case CHUNKED:
                chunked = true;
                break;
            case NON_CHUNKED:
                chunked = false;
                break;
            case UNKNOWN:
            default:
                chunked = true;
                m_probingChunking = true;
                break;
            }
            break;
        }

        if (!chunked) {
            return new FixedBufferOutputStream(this, m_logger);
        }
        HttpURLConnection connection = openConnection();
        connection.setRequestMethod(POST);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", CONTENT_TYPE);
        connection.setChunkedStreamingMode(m_prefs.getChunkSize());
        m_connection = connection;
        return new DirectRemoteOutputStream(this, connection.getOutputStream());
    }

    public InputStream writeBuffer(byte[] buffer, int offset, int length) throws IOException {
        HttpURLConnection connection = openConnection();
        connection.setRequestMethod(POST);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", CONTENT_TYPE);
        connection.setRequestProperty("Content-Range", "bytes " + m_uploadOffset + "-" + (m_uploadOffset + length - 1) + "/*");
        connection.setFixedLengthStreamingMode(length);
        m_connection = connection;
        OutputStream out = connection.getOutputStream();
        out.write(buffer, offset, length);
        out.close();
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            throw failure(connection, status);
        }
        m_uploadOffset += length;
        return connection.getInputStream();
    }

    public InputStream getOutputResponse() throws IOException {
        HttpURLConnection connection = m_connection;
        int status = connection.getResponseCode();
        if (m_probingChunking) {
            m_probingChunking = false;
            String server = ConnectInfo.getServerAddress(m_url);
            if (status / 100 == 2) {
                m_topologyHandler.addEntry(server, true);
            } else if (status == HttpURLConnection.HTTP_LENGTH_REQUIRED || status == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {
                m_logger.info(this, "Remote server {0} refuses chunked uploads", new String[] {server}, null);
                m_topologyHandler.addEntry(server, false);
            }
        }
        if (status / 100 != 2) {
            throw failure(connection, status);
        }
        return connection.getInputStream();
    }

    public void disconnect() {
        if (m_connection != null) {
            m_connection.disconnect();
            m_connection = null;
        }
    }

    private HttpURLConnection openConnection() throws IOException {
        IProxyInfo proxyInfo = getProxy();
        Proxy proxy = Proxy.NO_PROXY;
        if (proxyInfo.getProxyHost() != null) {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyInfo.getProxyHost(), proxyInfo.getProxyPort()));
        }
        HttpURLConnection connection = (HttpURLConnection) m_url.openConnection(proxy);
        if (connection instanceof HttpsURLConnection && m_socketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(m_socketFactory.getConnectFactory());
        }
        connection.setUseCaches(false);
        connection.setRequestProperty("User-Agent", "ucf");
        if (m_cookies != null && m_cookies.toString() != null) {
            connection.setRequestProperty("Cookie", m_cookies.toString());
        }
        if (proxyInfo.getProxyHost() != null && proxyInfo.getProxyUser() != null) {
            String password = (proxyInfo.getProxyPassword() == null) ? "" : proxyInfo.getProxyPassword();
            String credentials = proxyInfo.getProxyUser() + ":" + password;
            connection.setRequestProperty("Proxy-Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        return connection;
    }

    /**
     * The proxy given with the URL if it names a host (an empty host names none); otherwise the one
     * cached for the server, or else the one the JVM's ProxySelector chooses, which is then cached.
     * Never null: ProxyInfo.DIRECT_PROXY stands for a direct connection.
     */
    private IProxyInfo getProxy() {
        if (m_proxyInfo != null && m_proxyInfo.getProxyHost() != null && m_proxyInfo.getProxyHost().length() > 0) {
            return m_proxyInfo;
        }
        String server = ConnectInfo.getServerAddress(m_url);
        ProxyInfoMgr proxyInfoMgr = m_prefs.getProxyInfoMgr();
        IProxyInfo proxyInfo = (proxyInfoMgr == null) ? null : proxyInfoMgr.getProxyInfo(server);
        if (proxyInfo == null) {
            proxyInfo = selectProxy();
            if (proxyInfoMgr != null) {
                proxyInfoMgr.putProxyInfo(server, proxyInfo);
            }
        }
        return proxyInfo;
    }

    private IProxyInfo selectProxy() {
        ProxySelector selector = ProxySelector.getDefault();
        if (selector != null) {
            try {
                List<Proxy> proxies = selector.select(m_url.toURI());
                for (Proxy proxy : proxies) {
                    if (proxy.type() == Proxy.Type.HTTP && proxy.address() instanceof InetSocketAddress) {
                        InetSocketAddress address = (InetSocketAddress) proxy.address();
                        return new ProxyInfo(address.getHostString(), address.getPort());
                    }
                }
            } catch (URISyntaxException e) {
                m_logger.debug(this, "Cannot look up proxy for {0}", new String[] {m_url.toString()}, e);
            }
        }
        return ProxyInfo.DIRECT_PROXY;
    }

    /**
     * The error for an unexpected status; the response body is logged.
     */
    private IOException failure(HttpURLConnection connection, int status) throws IOException {
        InputStream errorStream = connection.getErrorStream();
        if (errorStream != null) {
            m_logger.debug(this, "Remote server response: {0}", new String[] {HttpClientUtils.readResponseBody(errorStream)}, null);
            errorStream.close();
        }
        String message = "Remote content request to " + m_url + " failed with HTTP " + status + " " + connection.getResponseMessage();
        int remoteStatus = mapStatus(status);
        if (remoteStatus != 0) {
            message += " (remote status " + remoteStatus + ")";
        }
        return new IOException(message);
    }
}
