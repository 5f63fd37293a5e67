/*
 * Tests remote attachments without a client session. One test checks that skipping beyond the data
 * raises EOFException. The other serializes an attachment holding two URLs, reads the header and
 * URL list back as the client would, builds the client-side attachment with a factory that hands
 * out HTTPRemoteContentNativeConnector instances, and downloads the bytes. A local HTTP server
 * records each Range header and always answers 200 with the whole content. The first URL points at
 * a port with no listener, so the test also checks how that failure reaches the attachment, the
 * notifier and the faulty-server map.
 */
package com.seldevia.ucf.common.transport.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.remote.impl.CacheFileHandler;
import com.seldevia.ucf.common.transport.remote.impl.FileTopologyHandler;
import com.seldevia.ucf.common.transport.remote.impl.ProxyInfoEntry;
import com.seldevia.ucf.common.transport.remote.impl.ProxyInfoMgr;
import com.seldevia.ucf.common.transport.remote.impl.RemoteNetworkConfigPrefs;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.common.transport.spi.StreamHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A remote attachment goes from the server to the client as its URL list only; the client then
 * downloads the content itself, skipping a URL that cannot be reached.
 */
public class RemoteAttachmentTest {

    /**
     * The size is 102407 bytes, 25 × 4096 plus 7, so the content does not end on a buffer boundary
     * and the last 4096-byte read returns only 7 bytes.
     */
    private static final byte[] CONTENT = new byte[100 * 1024 + 7];
    static {
        // A fixed seed gives the same content on every run.
        new Random(7).nextBytes(CONTENT);
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The timeout keeps a skip that loops without making progress from hanging the build.
     */
    @Test(timeout = 5000, expected = java.io.EOFException.class)
    public void skippingPastTheEndOfTheContentFails() throws Exception {
        // The declared length and the data are both 3 bytes, so a skip of 10 runs out of data and
        // must fail.
        RemoteAttachment attachment = new RemoteAttachment("NONE", 3, new ArrayList<RemoteUrlEntry>());
        attachment.setData(new ByteArrayInputStream(new byte[3]));
        attachment.skipOffset(10);
    }

    @Test
    public void urlListSurvivesTheWireAndDownloadFailsOverToTheNextUrl() throws Exception {
        // Port 0 lets the system pick a free port, and the server listens on loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        List<String> ranges = new ArrayList<String>();
        // The handler ignores any Range and always sends the full content with 200, which drives
        // the connector onto its own skip path; each request's Range header, or null, is recorded.
        server.createContext("/content", exchange -> {
            ranges.add(exchange.getRequestHeaders().getFirst("Range"));
            exchange.sendResponseHeaders(200, CONTENT.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(CONTENT);
            }
        });
        server.start();
        try {
            int deadPort;
            // The socket is bound and closed at once, leaving a port that most likely has no
            // listener, so connecting to the first URL is refused quickly.
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                deadPort = socket.getLocalPort();
            }
            String deadUrl = "http://127.0.0.1:" + deadPort + "/content?id=1";
            String liveUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/content?id=1";

            // server side: the attachment is written to the session stream
            RemoteAttachment sent = new RemoteAttachment("NONE", CONTENT.length,
                    Arrays.asList(new RemoteUrlEntry("http", deadUrl), new RemoteUrlEntry("http", liveUrl)));
            ByteArrayOutputStream session = new ByteArrayOutputStream();
            sent.serialize(session, null);

            // client side: the header is read as AttachmentFactory does, then the URL list; the
            // session's proxy names no host, so the connection is direct
            InputStream in = new ByteArrayInputStream(session.toByteArray());
            // The header fields come in a fixed order: marker, compression, length and type. Only
            // after them does the URL list start, and that list is left in the stream for the
            // builder.
            assertEquals("Attachment", StreamHelper.readString(in));
            String compression = StreamHelper.readString(in);
            long length = StreamHelper.readLong(in);
            assertEquals("remote", StreamHelper.readString(in));
            AttachmentSettings settings = new AttachmentSettings(compression, length, "remote", in);

            // Boolean methods return false and all others null, because a proxy must not hand back
            // null for a primitive return type.
            ILogger logger = (ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(), new Class<?>[] {ILogger.class},
                    (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
            // Undefined chunking defers to the topology file; the proxy cache and topology files
            // live in the temporary folder, so nothing leaks between runs.
            RemoteNetworkConfigPrefs prefs = new RemoteNetworkConfigPrefs(IRemoteContentConnector.PreferredChunking.UNDEFINED,
                    new ProxyInfoMgr(new CacheFileHandler<ProxyInfoEntry>(tmp.newFile("proxy_cache.conf"), logger), 10000L), 49152);
            FileTopologyHandler topology = new FileTopologyHandler(new File(tmp.getRoot(), "remote_topology.conf"), logger);
            // Each protocol gets a new native HTTP connector with no socket factory and no
            // cookies, which is enough for plain HTTP.
            IProtocolFactory factory = new BaseProtocolFactory() {
                public IRemoteContentConnector getRemoteContentConnector(String protocol) throws TransportStreamException {
                    return new HTTPRemoteContentNativeConnector(topology, logger, null, prefs, null);
                }
            };
            Map<String, Boolean> faultyServers = new HashMap<String, Boolean>();
            List<String> notified = new ArrayList<String>();

            // The session proxy's empty host names no proxy, so the connector falls back to the
            // proxy cache and then to the JVM's ProxySelector.
            RemoteAttachment received = RemoteAttachmentBuilder.buildRemoteAttahcment(settings, factory, faultyServers,
                    notified::add, logger, new ProxyInfo("", 0));

            // The builder consumed exactly the URL list and nothing after it.
            assertEquals(-1, in.read());
            assertEquals("NONE", received.getCompression());
            assertEquals(CONTENT.length, received.getLength());
            assertEquals(Arrays.asList(deadUrl, liveUrl), received.getUrls());
            assertEquals(Arrays.asList("http", "http"), received.getProtocols());

            ByteArrayOutputStream downloaded = new ByteArrayOutputStream();
            try (InputStream data = received.getData()) {
                byte[] buffer = new byte[4096];
                for (int n = data.read(buffer, 0, buffer.length); n != -1; n = data.read(buffer, 0, buffer.length)) {
                    downloaded.write(buffer, 0, n);
                }
            }
            assertArrayEquals(CONTENT, downloaded.toByteArray());
            // Exactly one request reached the live server, and it carried no Range header; the
            // connector adds one only for a nonzero offset or a positive length.
            assertEquals(Arrays.asList((String) null), ranges);
            assertEquals(Arrays.asList(deadUrl), received.getFaultyUrls());
            assertEquals(Arrays.asList(deadUrl), notified);
            // The faulty-server map is keyed by scheme, host and port, without the path.
            assertTrue(faultyServers.containsKey("http://127.0.0.1:" + deadPort));
        } finally {
            server.stop(0);
        }
    }
}
