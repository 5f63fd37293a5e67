package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.spi.HeaderInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Describes the target of an HTTP connection: the requested URL and, when a proxy is used, the
 * proxy that the connection actually goes to.
 */
public class ConnectInfo implements IConnectInfo {
    private URL m_url;
    private final IProxyInfo m_proxyInfo;
    private final ILogger m_logger;

    /**
     * @param url requested URL
     * @param proxyInfo proxy, or null (or a proxy without host) for a direct connection
     * @param logger logger
     */
    public ConnectInfo(URL url, IProxyInfo proxyInfo, ILogger logger) {
        m_url = url;
        m_proxyInfo = proxyInfo;
        m_logger = logger;
    }

    /**
     * Points this description at another URL, e.g. after a redirection; the proxy is kept.
     */
    public void updateUrl(URL url) {
        m_url = url;
    }

    public boolean isProxied() {
        // A proxy with a null or empty host counts as a direct connection.
        return m_proxyInfo != null && m_proxyInfo.getProxyHost() != null && m_proxyInfo.getProxyHost().length() > 0;
    }

    public String getProtocol() throws IOException {
        return m_url.getProtocol();
    }

    public String getRequestHost() {
        return m_url.getHost();
    }

    public int getRequestPort() {
        return getPort(m_url);
    }

    /**
     * Path and query of the requested URL, "/" when it has none.
     */
    public String getRequestPath() {
        String file = m_url.getFile();
        return (file == null || file.length() == 0) ? "/" : file;
    }

    /**
     * The host the connection is made to: the proxy when there is one, else the requested host.
     */
    public String getHost() {
        return isProxied() ? m_proxyInfo.getProxyHost() : getRequestHost();
    }

    public int getPort() {
        // The proxy port is used as given, with no default port applied.
        return isProxied() ? m_proxyInfo.getProxyPort() : getRequestPort();
    }

    /**
     * Reads a raw HTTP response head from the stream: the status line, then header lines up to the
     * empty line. The stream is left at the start of the body.
     */
    public HeaderInfo extractHeaderInfo(InputStream in) throws IOException {
        String statusLine = HttpClientUtils.readLine(in, m_logger);
        int status = HttpClientUtils.getServerResponseStatus(statusLine);
        HeaderInfo headerInfo = new HeaderInfo(status, statusLine);
        // The loop ends at the first empty line. Lines that parseHeaderLine cannot split are
        // dropped.
        for (String line = HttpClientUtils.readLine(in, m_logger); line.length() > 0; line = HttpClientUtils.readLine(in, m_logger)) {
            String[] nameValue = HttpClientUtils.parseHeaderLine(line, m_logger);
            if (nameValue != null) {
                headerInfo.addHeader(nameValue[0], nameValue[1]);
            }
        }
        return headerInfo;
    }

    /**
     * Takes the status and the headers of a response already read by the connection.
     */
    public HeaderInfo extractHeaderInfo(HttpURLConnection urlConnection) throws IOException {
        // getResponseCode comes first because it makes the connection read the response before the
        // headers are queried.
        int status = urlConnection.getResponseCode();
        String statusLine = urlConnection.getHeaderField(0);
        HeaderInfo headerInfo = new HeaderInfo(status, statusLine);
        // A header with several values is added once per value.
        for (Map.Entry<String, List<String>> header : urlConnection.getHeaderFields().entrySet()) {
            // the status line is listed under the null key
            if (header.getKey() == null) {
                continue;
            }
            for (String value : header.getValue()) {
                headerInfo.addHeader(header.getKey(), value);
            }
        }
        return headerInfo;
    }

    /**
     * "protocol://host:port" of a URL, with the protocol's default port when none is given.
     */
    public static String getServerAddress(URL url) {
        return url.getProtocol().toLowerCase() + "://" + url.getHost().toLowerCase() + ":" + getPort(url);
    }

    private static int getPort(URL url) {
        int port = url.getPort();
        return (port == -1) ? url.getDefaultPort() : port;
    }
}
