/*
 * Holds the tuning values that a parallel-download scheduler reads through the getters, and opens
 * one HTTP GET per download segment. createInputStream picks a URL from the attachment and routes
 * through its HTTP proxy when one is named. For HTTPS it installs a custom SSL socket factory. It
 * then sends the cookies and a Range header and returns a stream positioned at the requested
 * offset, whether the server answered 206 or 200. The caller owns the returned stream and must
 * close it.
 */
package com.seldevia.ucf.client.transport.parallel.impl;

import com.seldevia.ucf.client.transport.impl.SSLCustomSocketFactory;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.IRemoteAttachment;
import com.seldevia.ucf.common.transport.impl.CurrentCookieSet;
import com.seldevia.ucf.common.transport.parallel.BaseParallelStreamFactory;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.List;
import javax.net.ssl.HttpsURLConnection;

/**
 * Opens byte ranges of remote content for parallel downloads: one HTTP GET with a Range header
 * per segment, carrying the session cookies.
 */
public class ClientStreamFactory extends BaseParallelStreamFactory
{
    private final int m_maxNumberParallelDownloadStreams;
    private final long m_minDownloadSegmentSize;
    private final long m_measurementTimeInterval;
    private final long m_singleThreadThroughput;
    private final long m_parallelSchedulerTimeInterval;
    /**
     * May be null, in which case no Cookie header is sent. The cookies are read again on every
     * request, so cookies added later are included.
     */
    private final CurrentCookieSet m_cookieSet;

    public ClientStreamFactory(int maxNumberParallelDownloadStreams, long minDownloadSegmentSize,
            long measurementTimeInterval, long singleThreadThroughput, long parallelSchedulerTimeInterval,
            CurrentCookieSet cookieSet)
    {
        m_maxNumberParallelDownloadStreams = maxNumberParallelDownloadStreams;
        m_minDownloadSegmentSize = minDownloadSegmentSize;
        m_measurementTimeInterval = measurementTimeInterval;
        m_singleThreadThroughput = singleThreadThroughput;
        m_parallelSchedulerTimeInterval = parallelSchedulerTimeInterval;
        m_cookieSet = cookieSet;
    }

    public int getMaxNumberParallelDownloadStreams()
    {
        return m_maxNumberParallelDownloadStreams;
    }

    public long getMinDownloadSegmentSize()
    {
        return m_minDownloadSegmentSize;
    }

    public long getMeasurementTimeInterval()
    {
        return m_measurementTimeInterval;
    }

    public long getSingleThreadThroughput()
    {
        return m_singleThreadThroughput;
    }

    public long getParallelSchedulerTimeInterval()
    {
        return m_parallelSchedulerTimeInterval;
    }

    /**
     * Opens {@code length} bytes (all remaining bytes when length is negative) starting at
     * {@code offset} of the content behind URL number {@code activeUrlIndex}.
     */
    public InputStream createInputStream(IRemoteAttachment ra, long offset, long length, int activeUrlIndex)
            throws IOException
    {
        List<String> urls = ra.getUrls();
        // A missing URL list or an out-of-range index fails before any connection is opened.
        if (urls == null || activeUrlIndex < 0 || activeUrlIndex >= urls.size())
        {
            throw new IOException("No content URL number " + activeUrlIndex);
        }
        URL url = new URL(urls.get(activeUrlIndex));
        Proxy proxy = Proxy.NO_PROXY;
        IProxyInfo proxyInfo = ra.getProxyInfo();
        // A null or empty proxy host means a direct connection. The port is used exactly as the
        // proxy info gives it.
        if (proxyInfo != null && proxyInfo.getProxyHost() != null && proxyInfo.getProxyHost().length() > 0)
        {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyInfo.getProxyHost(), proxyInfo.getProxyPort()));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
        // Plain http connections keep the platform's default socket handling.
        if (connection instanceof HttpsURLConnection)
        {
            try
            {
                ((HttpsURLConnection) connection).setSSLSocketFactory(
                        new SSLCustomSocketFactory(url.getProtocol()).getConnectFactory());
            }
            catch (ConfigurationException e)
            {
                // Configuration and security failures are wrapped so that the caller sees only the
                // declared IOException.
                throw new IOException(e);
            }
            catch (GeneralSecurityException e)
            {
                throw new IOException(e);
            }
        }
        connection.setRequestMethod("GET");
        connection.setUseCaches(false);
        connection.setRequestProperty("user-agent", "ucf");
        String cookies = m_cookieSet == null ? null : m_cookieSet.toString();
        if (cookies != null && cookies.length() > 0)
        {
            connection.setRequestProperty("Cookie", cookies);
        }
        // Offset 100 and length 50 give bytes=100-149, since the end is inclusive. Any negative
        // length gives the open-ended bytes=100-.
        String range = "bytes=" + offset + "-" + (length >= 0 ? String.valueOf(offset + length - 1) : "");
        connection.setRequestProperty("Range", range);
        // getResponseCode sends the request. For error statuses, HttpURLConnection's
        // getInputStream on the next line throws an IOException before the checks below run.
        int status = connection.getResponseCode();
        InputStream in = connection.getInputStream();
        // With 206 the body already starts at the requested offset.
        if (status == HttpURLConnection.HTTP_PARTIAL)
        {
            return in;
        }
        // With 200 only the start is moved forward. The stream then runs to the end of the content
        // rather than stopping after length bytes.
        if (status == HttpURLConnection.HTTP_OK)
        {
            // the server ignored the range: skip to the offset ourselves
            for (long left = offset; left > 0;)
            {
                long skipped = in.skip(left);
                // skip may return 0 even when the stream has not ended. A single read tells end of
                // stream apart from a stalled skip, and on success it advances by one byte.
                if (skipped <= 0)
                {
                    if (in.read() < 0)
                    {
                        in.close();
                        throw new IOException("Content of " + url + " ends before offset " + offset);
                    }
                    skipped = 1;
                }
                left -= skipped;
            }
            return in;
        }
        // Any other status closes the stream and fails, with the range included in the message.
        in.close();
        throw new IOException("Unexpected HTTP status " + status + " for " + url + " (" + range + ")");
    }
}
