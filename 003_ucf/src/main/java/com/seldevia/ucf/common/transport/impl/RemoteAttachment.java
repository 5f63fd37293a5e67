package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.notification.InterruptTransmitionException;
import com.seldevia.ucf.common.notification.impl.INotificationSink;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IDataSerializer;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.IRemoteAttachment;
import com.seldevia.ucf.common.transport.RequestFormatException;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.spi.IAttachmentPostProcessor;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Attachment whose content is not in the session stream but on remote content servers: the
 * server sends a list of (protocol, URL) entries that all hold the same content, and the client
 * downloads from (or uploads to) the first one that works.
 *
 * <p>Wire format, after the header that every attachment has ("Attachment", compression, length,
 * "remote"): the number of entries as an int, then for each entry its protocol and its URL as
 * strings (StreamHelper encoding).
 *
 * <p>On the client, URLs are used in list order. A URL that fails is marked as failed: it is added
 * to this attachment's faulty URL list, the unavailability notifier is told, and its server
 * address ("protocol://host:port") goes into the session's map of faulty servers, so that later
 * URLs on the same server are skipped.
 */
public class RemoteAttachment implements IRemoteAttachment, IConnectorProvider {
    private String m_compression;
    private long m_length;
    /**
     * m_protocols and m_urls are parallel: entry i is the protocol and URL at index i, and
     * writeUrls and advance rely on both lists having the same length.
     */
    private final List<String> m_protocols = new ArrayList<String>();
    private final List<String> m_urls = new ArrayList<String>();

    private IProtocolFactory m_protocolFactory;
    /**
     * Shared by the session and keyed by server address; null on the server side, where no server
     * is ever treated as faulty.
     */
    private Map<String, Boolean> m_currentFaultyUrls;
    private IUnavailabilityNotifier m_unavailabilityNotifier;
    private ILogger m_logger;
    private IProxyInfo m_proxyInfo;

    /** URLs of this attachment that failed or were skipped, in that order */
    private final List<String> m_faultyUrls = new ArrayList<String>();
    /** index of the URL in use; -1 before the first, the list size once all are used up */
    private int m_currentUrlIndex = -1;
    private IRemoteContentConnector m_currentConnector;
    private InputStream m_data;

    /**
     * Server side: an attachment to send with the given URLs. The entries are copied, so entries
     * added to the list later are not part of this attachment.
     */
    public RemoteAttachment(String compression, long len, List<RemoteUrlEntry> urlEntries) {
        m_compression = compression;
        m_length = len;
        for (RemoteUrlEntry entry : urlEntries) {
            m_protocols.add(entry.getProtocol());
            m_urls.add(entry.getUrl());
        }
    }

    /**
     * Client side: an attachment received from the server, whose header is in the settings. The
     * URL list is read afterwards by initAttachment.
     */
    public RemoteAttachment(AttachmentSettings settings, IProtocolFactory protocolFactory, Map<String, Boolean> currentFaultyUrls, IUnavailabilityNotifier unavailabilityNotifier, ILogger logger, IProxyInfo proxyInfo) {
        m_compression = settings.getCompression();
        m_length = settings.getContentLength();
        m_protocolFactory = protocolFactory;
        m_currentFaultyUrls = currentFaultyUrls;
        m_unavailabilityNotifier = unavailabilityNotifier;
        m_logger = logger;
        m_proxyInfo = proxyInfo;
    }

    /**
     * Reads the URL list that follows the attachment header.
     */
    public void initAttachment(InputStream is) throws IOException {
        int count = StreamHelper.readInt(is);
        // A negative count is rejected; zero is accepted and leaves no URL, so getData then fails
        // with FaultyUrlException.
        if (count < 0) {
            throw new RequestFormatException("{0}", new String[] {"Invalid number of remote URLs: " + count});
        }
        for (int i = 0; i < count; i++) {
            m_protocols.add(StreamHelper.readString(is));
            m_urls.add(StreamHelper.readString(is));
        }
    }

    public void serialize(OutputStream os, IDataSerializer serializer) throws IOException, TransportException, InterruptTransmitionException {
        // The order must match what the client reads: header, compression, length and location
        // first, then the URL list read by initAttachment.
        StreamHelper.writeString(os, ATTACHMENT_HEADER);
        StreamHelper.writeString(os, m_compression);
        StreamHelper.writeLong(os, m_length);
        StreamHelper.writeString(os, CONTENT_LOCATION_REMOTE);
        writeUrls(os);
    }

    /**
     * Writes the URL list as {@link #initAttachment(InputStream)} reads it.
     */
    public void writeUrls(OutputStream os) throws IOException {
        StreamHelper.writeInt(os, m_urls.size());
        for (int i = 0; i < m_urls.size(); i++) {
            StreamHelper.writeString(os, m_protocols.get(i));
            StreamHelper.writeString(os, m_urls.get(i));
        }
    }

    protected ILogger getLogger() {
        // Falls back to the global logger because the server-side constructor sets no logger.
        return (m_logger != null) ? m_logger : LoggerFactory.getLogger();
    }

    public String getCompression() {
        return m_compression;
    }

    public long getLength() {
        return m_length;
    }

    public String getContentLocation() {
        return CONTENT_LOCATION_REMOTE;
    }

    /**
     * The protocols of the entries, in the order of getUrls.
     */
    public List<String> getProtocols() {
        return m_protocols;
    }

    /**
     * The URL list itself, not a copy: changes made to it are the URLs used.
     */
    public List<String> getUrls() {
        return m_urls;
    }

    public IProxyInfo getProxyInfo() {
        return m_proxyInfo;
    }

    public List getFaultyUrls() {
        return m_faultyUrls;
    }

    /**
     * No post-processor: a remote attachment has no local file to process.
     */
    public IAttachmentPostProcessor getPostProcessor() {
        return null;
    }

    public String getLocation() {
        return ATTACHMENT_LOCATION_TRANSIENT;
    }

    public boolean isUsable() {
        return true;
    }

    /**
     * Where an upload restarts on a new connector: 0 (from the first byte) while the content can be
     * read again, -1 when it cannot, so the upload cannot be resumed.
     */
    public long getRecoverySkip() {
        // isUsable always returns true here, so this is always 0.
        return isUsable() ? 0L : -1L;
    }

    /**
     * The content, downloaded from the current URL (the first working one on the first call). The
     * stream reopens the content where it broke off if reading fails, on the same URL or on the
     * next ones.
     *
     * @throws FaultyUrlException when no URL could be opened
     */
    public InputStream getData() throws TransportException {
        if (m_data == null) {
            try {
                // Offset 0 and length -1 ask for the whole content.
                InputStream in = openContent(0L, -1L);
                if (in == null) {
                    // null means every URL failed or was skipped, and each of them is then in
                    // m_faultyUrls.
                    throw new FaultyUrlException(m_faultyUrls);
                }
                // a zipped content's length is its inflated length, not the number of bytes sent
                long expected = COMPRESS_ZIP.equals(m_compression) ? -1L : m_length;
                // The recoverer reopens from the offset where reading broke off, on the current
                // URL first, then on the following ones.
                m_data = new ControllingRemoteContentInputStream(in, new ContentRecoverer(), expected);
            } catch (MalformedURLException e) {
                throw new TransportStreamException(e);
            }
        }
        return m_data;
    }

    public void setData(InputStream inputStream) {
        m_data = inputStream;
    }

    /**
     * Closes the content stream, so that the next getData opens the content again.
     */
    public void reset() {
        closeData();
    }

    /**
     * Releases the content stream and the connection.
     */
    public void finish() throws IOException {
        closeData();
        if (m_currentConnector != null) {
            m_currentConnector.disconnect();
        }
    }

    public void skipOffset() throws TransportException, IOException {
        // the content is read from its first byte: nothing to skip
    }

    public void skipOffset(long skipLen) throws TransportException, IOException {
        // Zero or a negative length skips nothing; otherwise the content is opened if needed and
        // read through.
        if (skipLen > 0L) {
            StreamHelper.skipFully(getData(), skipLen);
        }
    }

    public void startRemoteTransferHeartbeat(INotificationSink sink) {
        sink.startRemoteTransferHeartbeat();
    }

    public void stopRemoteTransferHeartbeat(INotificationSink sink) {
        sink.stopRemoteTransferHeartbeat();
    }

    /**
     * The connector of the current URL; with retry, or when no URL is in use yet, the connector of
     * the next usable URL (see getNextConnector).
     */
    public IRemoteContentConnector reconnect(boolean retry) throws TransportStreamException, MalformedURLException {
        // Before the first URL the index is -1, so getNextConnector marks nothing as failed and
        // starts at the first URL.
        if (retry || m_currentConnector == null) {
            return getNextConnector();
        }
        return m_currentConnector;
    }

    /**
     * Gives up the current URL, marking it as failed, and returns a connector for the next usable
     * URL, or null when there is none left. The content stream is closed, so the next getData
     * downloads from the new URL.
     */
    public IRemoteContentConnector getNextConnector() throws TransportStreamException, MalformedURLException {
        // The open stream belongs to the URL being given up, so it is closed before moving on.
        closeData();
        return advance();
    }

    /**
     * True if a URL after the current one may still be tried.
     */
    public boolean hasMoreConnectors() {
        for (int i = m_currentUrlIndex + 1; i < m_urls.size(); i++) {
            // Only the server map is checked: a later URL counts unless its host and port are
            // already known to be faulty.
            if (!isOnFaultyServer(m_urls.get(i))) {
                return true;
            }
        }
        return false;
    }

    public void markCurrentUrlAsFailed() {
        // Index -1 (no URL yet) and the list size (all used up) mark nothing.
        if (m_currentUrlIndex >= 0 && m_currentUrlIndex < m_urls.size()) {
            try {
                markUrlAsFailed(m_currentUrlIndex);
            } catch (MalformedURLException e) {
                // By now the URL is already in the faulty list and the notifier has been told;
                // only the server map lacks it.
                getLogger().info(this, "Invalid remote URL {0}", new String[] {m_urls.get(m_currentUrlIndex)}, e);
            }
        }
    }

    /**
     * Marks a URL as failed: it is added to the faulty URLs, the server is told, and its server
     * address is recorded as faulty for the session. A URL is marked only once.
     */
    public void markUrlAsFailed(int idx) throws MalformedURLException {
        String url = m_urls.get(idx);
        // Keeps the notifier from being told twice about the same URL.
        if (m_faultyUrls.contains(url)) {
            return;
        }
        m_faultyUrls.add(url);
        if (m_unavailabilityNotifier != null) {
            m_unavailabilityNotifier.sendUnavailable(url);
        }
        if (m_currentFaultyUrls != null) {
            m_currentFaultyUrls.put(ConnectInfo.getServerAddress(new URL(url)), Boolean.TRUE);
        }
    }

    /**
     * Opens the content from the current URL, then from the following ones.
     *
     * @return the stream, or null when no URL is left
     */
    private InputStream openContent(long offset, long length) throws TransportStreamException, MalformedURLException {
        // Reuses the current connector, so a recovery tries the URL that broke first.
        IRemoteContentConnector connector = reconnect(false);
        while (connector != null) {
            try {
                return connector.getInputStream(offset, length);
            } catch (IOException e) {
                getLogger().info(this, "Failed remote content download from {0}", new String[] {connector.getUrl()}, e);
                // advance marks this URL as failed; the loop ends when it returns null.
                connector = advance();
            }
        }
        return null;
    }

    /**
     * Marks the current URL as failed and moves to the next URL whose server is not known to be
     * faulty; URLs passed over are added to the faulty URLs.
     */
    private IRemoteContentConnector advance() throws TransportStreamException, MalformedURLException {
        markCurrentUrlAsFailed();
        if (m_currentConnector != null) {
            m_currentConnector.disconnect();
            m_currentConnector = null;
        }
        // Once past the last URL the index stays there; the list is never tried again from the
        // start.
        if (m_currentUrlIndex >= m_urls.size()) {
            return null;
        }
        int next = m_currentUrlIndex + 1;
        // URLs on servers already known to be faulty are skipped without a request and recorded as
        // faulty, but the notifier is not told about them.
        while (next < m_urls.size() && isOnFaultyServer(m_urls.get(next))) {
            if (!m_faultyUrls.contains(m_urls.get(next))) {
                m_faultyUrls.add(m_urls.get(next));
            }
            next++;
        }
        m_currentUrlIndex = next;
        // The index is left at the list size, the "all used up" value.
        if (next >= m_urls.size()) {
            return null;
        }
        IRemoteContentConnector connector = m_protocolFactory.getRemoteContentConnector(m_protocols.get(next));
        connector.setUrl(m_urls.get(next), m_proxyInfo);
        m_currentConnector = connector;
        return connector;
    }

    private boolean isOnFaultyServer(String url) {
        if (m_currentFaultyUrls == null) {
            return false;
        }
        try {
            return Boolean.TRUE.equals(m_currentFaultyUrls.get(ConnectInfo.getServerAddress(new URL(url))));
        } catch (MalformedURLException e) {
            // An unparsable URL is not skipped here; advance hands it to setUrl as it is.
            return false;
        }
    }

    private void closeData() {
        if (m_data != null) {
            try {
                m_data.close();
            } catch (IOException e) {
                getLogger().debug(this, "Failed closing remote content stream", null, e);
            }
            // Cleared even when close fails, so the next getData opens the content again.
            m_data = null;
        }
    }

    /**
     * Reopens the content where reading broke off, on the current URL first.
     */
    private class ContentRecoverer implements IRemoteConnectionRecoverer {
        public InputStream recover(long offset, long remaining) throws IOException {
            try {
                // A null result, when no URL is left, is passed back as it is.
                return openContent(offset, remaining);
            } catch (TransportStreamException e) {
                // recover may only throw IOException, so the transport exception is wrapped.
                throw new IOException(e);
            }
        }
    }
}
