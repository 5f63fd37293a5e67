package com.seldevia.ucf.server.transport.impl;

import com.seldevia.acs.standin.ContentTransferServer;
import com.seldevia.fc.client.DfClient;
import com.seldevia.fc.client.acs.DfAcsRequest;
import com.seldevia.ucf.client.install.InstalledClient;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.example.ExampleHost;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;
import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.*;

/**
 * Remote (accelerated) content transfer: the server sends URL lists, the installed engine moves the
 * bytes from and to the content-transfer server stand-in.
 */
public class RemoteTransferTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static InstalledClient client;
    private static Server jetty;
    private static File root;
    private static int commands;
    private static ContentTransferServer acs;

    @BeforeClass
    public static void start() throws Exception {
        client = new InstalledClient(tmp.newFolder());
        jetty = ExampleHost.start(0);
        acs = new ContentTransferServer();
        // The config file is written before the engine is started on the next line, so the engine
        // reads these parallel-download options: four streams at most and segments of at least
        // 65536 bytes.
        Files.write(new File(client.appDir(), "config/ucf.client.config.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<?dctm fileVersion=\"5.3.0.1\" compatibilityVersion=\"5.3.0.1\"?>\n<configurations>\n"
                + "<configuration name=\"com.seldevia.ucf\" configVersion=\"1.0\">\n"
                + "<option name=\"max.parallel.download.streams\"><value>4</value></option>\n"
                + "<option name=\"min.parallel.segment.size\"><value>65536</value></option>\n"
                + "<option name=\"single.thread.throughput\"><value>1000000000000</value></option>\n"
                + "<option name=\"measurement.time.interval\"><value>20</value></option>\n"
                + "<option name=\"parallel.scheduler.time.interval\"><value>20</value></option>\n"
                + "</configuration>\n</configurations>\n").getBytes(StandardCharsets.UTF_8));
        root = InstalledClient.root(client.engine("remote"));
    }

    @AfterClass
    public static void stop() throws Exception {
        // The engine is told to shut down first, while the servers it talks to are still up.
        InstalledClient.command(root, "end", "command=shutdown\ncommandVersion=5.3.0\n");
        jetty.stop();
        acs.stop();
        client.server.stop(0);
    }

    private static IServerSession connect() throws Exception {
        return Sessions.connect(root, Sessions.host(jetty), "Socket", "");
    }

    private static IServerResponse run(IServerSession session, IRequest request) throws TransportException {
        return Sessions.run(session, request);
    }

    private static String errors(IServerResponse response) {
        StringBuilder text = new StringBuilder();
        for (com.seldevia.ucf.common.transport.IResponseError error : response.getErrors())
            text.append(error.getCode()).append(": ").append(error.getMessage()).append("; ");
        return text.toString();
    }

    /**
     * The length doubles as the seed, so equal lengths give equal data.
     */
    private static byte[] data(int length) {
        byte[] data = new byte[length];
        new Random(length).nextBytes(data);
        return data;
    }

    /** A PutFile whose content is at the given URLs (the first is the owner's, the others its alternatives). */
    private static IRequest remotePut(IServerSession session, File target, long length, String... urls) throws TransportException {
        // The empty braces make an anonymous subclass. The four parameters follow PutFile's order,
        // with the target path first.
        ServerBaseRequest put = new ServerBaseRequest(session, "PutFile") {};
        put.addParameter(target.getPath());
        put.addParameter(0);
        put.addParameter(false);
        put.addParameter("");
        // The first URL creates the attachment, and each further URL is added as an alternative of
        // the same length. Calling register ties the URL list to this request in the session.
        BaseUrlAttachmentBuilder builder = new BaseUrlAttachmentBuilder(new DfAcsRequest(urls[0], null, false, length, null));
        for (int i = 1; i < urls.length; i++)
            builder.addAcsRequest(new DfAcsRequest(urls[i], null, false, length, null));
        builder.register(session, put);
        return put;
    }

    private static void assertDownloads(IServerSession session, byte[] data, String... urls) throws Exception {
        // The counter gives each download its own target file, so a leftover file from an earlier
        // call cannot pass the byte comparison.
        File target = new File(tmp.getRoot(), "down-" + ++commands);
        IServerResponse response = run(session, remotePut(session, target, data.length, urls));
        assertEquals(errors(response), 0, response.getErrorCount());
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
    }

    @Test(timeout = 60000)
    public void downloadsFromTheUrlsAndFailsOver() throws Exception {
        IServerSession session = connect();
        byte[] data = data(5000);
        acs.put("small", data);
        assertDownloads(session, data, acs.url("small"));
        // Port 1 on loopback normally has no listener, so this URL fails and the engine must move
        // on to the second URL.
        String dead = "http://127.0.0.1:1/dead";
        File target = new File(tmp.getRoot(), "failed-over");
        IServerResponse response = run(session, remotePut(session, target, data.length, dead, acs.url("small")));
        // the content arrives; the response names the dead URL
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
        assertEquals(errors(response), "UCF_E_REMOTE_URL_FAILED: " + dead + "; ", errors(response));
        // The dead URL is also recorded in the local client's list of unavailable servers.
        assertTrue(DfClient.getLocalClient().getUnavailableAcsServers().toString(), DfClient.getLocalClient().isAcsServerUnavailable(dead));
    }

    @Test(timeout = 120000)
    public void downloadsInParallelSegments() throws Exception {
        IServerSession session = connect();
        // That is 3 MiB plus 17 bytes, far above the 65536-byte minimum segment, so the engine can
        // split it; the extra 17 bytes leave an uneven last segment.
        byte[] data = data(3 * 1024 * 1024 + 17);
        acs.put("large", data);
        acs.log.clear();
        acs.pauseMillis = 5;
        try {
            assertDownloads(session, data, acs.url("large"));
        } finally {
            acs.pauseMillis = 0;
        }
        // More than one ranged GET for this content shows it arrived in segments rather than as
        // one stream.
        assertTrue(acs.log.toString(), acs.log.stream().filter(l -> l.startsWith("GET /large bytes=")).count() > 1);
    }

    @Test(timeout = 60000)
    public void uploadsToAUrl() throws Exception {
        IServerSession session = connect();
        byte[] data = data(200000);
        File source = tmp.newFile();
        Files.write(source.toPath(), data);
        acs.log.clear();
        // GetFile with the file's full length, offset 0, file type 0 and a single upload URL.
        IServerResponse response = run(session, session.getRequestFactory().newGetFileRequest(source.getPath(), data.length, 0, 0,
                Arrays.asList(new RemoteUrlEntry("http", acs.url("up")))));
        assertEquals(errors(response), 0, response.getErrorCount());
        assertEquals("uploaded remotely", response.getParameters()[0].getValue());
        File receipt = tmp.newFile();
        response.getAttachmentAsFile(receipt.getPath());
        // the client uploads as the server reads the response's attachment: the stand-in's receipt
        assertEquals("stored /up " + data.length, new String(Files.readAllBytes(receipt.toPath()), StandardCharsets.UTF_8));
        assertArrayEquals(data, acs.get("up"));
        assertEquals("[POST /up chunked]", acs.log.toString());
        // a range of the file: the bytes from the offset
        response = run(session, session.getRequestFactory().newGetFileRequest(source.getPath(), 1000, 500, 0,
                Arrays.asList(new RemoteUrlEntry("http", acs.url("range")))));
        assertEquals(errors(response), 0, response.getErrorCount());
        response.getAttachmentAsFile(receipt.getPath());
        assertArrayEquals(Arrays.copyOfRange(data, 500, 1500), acs.get("range"));
    }

    @Test(timeout = 60000)
    public void errors() throws Exception {
        IServerSession session = connect();
        File target = new File(tmp.getRoot(), "never");
        IServerResponse allDead = run(session, remotePut(session, target, 10, "http://127.0.0.1:1/a", acs.url("missing")));
        assertTrue(allDead.getErrorCount() > 0);
        // The error texts are only printed; the test asserts nothing beyond there being at least
        // one error.
        System.out.println("all dead: " + errors(allDead));
        IServerSession other = connect();
        // A new session sends a URL that cannot be parsed at all.
        IServerResponse bad = run(other, remotePut(other, target, 10, "no such url"));
        assertTrue(bad.getErrorCount() > 0);
        System.out.println("bad url: " + errors(bad));
        byte[] data = data(2 * 1024 * 1024);
        acs.put("broken", data);
        // Only the next GET of this content is broken, so a retry can succeed and the download
        // must still match byte for byte.
        acs.breakNextGet("broken");
        acs.log.clear();
        assertDownloads(connect(), data, acs.url("broken"));
        // the broken segment was fetched again, from where it broke
        assertTrue(acs.log.toString(), acs.log.stream().filter(l -> l.startsWith("GET /broken")).count() > 1);
    }
}
