/*
 * Runs server sessions over the HTTP transport against a Jetty host, with engines started from one
 * installed client. engine() rewrites the client configuration before each start, so every engine
 * has its own option set, and tests that start an engine send it the shutdown command at the end.
 * The first tests go through the real client: the install check, put/get round trips with chunked
 * and unchunked settings, and finishing and exiting a session. The rest write protocol messages by
 * hand with StreamHelper and post them to the init and main connectors, checking the error replies
 * and the resending of a lost round.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.client.install.InstalledClient;
import com.seldevia.ucf.client.install.TestInstall;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.RecoveryContext;
import com.seldevia.ucf.common.transport.spi.BaseRequest;
import com.seldevia.ucf.common.transport.spi.BaseResponse;
import com.seldevia.ucf.common.transport.spi.StreamHelper;
import com.seldevia.ucf.example.ExampleHost;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;

/**
 * A server session over HTTP ("GAIR"), as the launcher connects the client: the server's servlets
 * in Jetty, the installed engine given getNewUID commands with connectionType=Gair and the cookie
 * of the example's HTTP session; the protocol's error paths by hand.
 */
public class GairSessionTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Shared by all tests; engine() overwrites its client configuration file each time it is
     * called.
     */
    private static InstalledClient client;
    private static Server jetty;

    @BeforeClass
    public static void start() throws Exception {
        client = new InstalledClient(tmp.newFolder());
        // Port 0 makes Jetty choose a free port, which host() reads back.
        jetty = ExampleHost.start(0, InstalledClient.SERVED);
    }

    @AfterClass
    public static void stop() throws Exception {
        jetty.stop();
        client.server.stop(0);
    }

    private static String host() {
        // The URL is built from the first connector's actual port, and all paths used here sit
        // under /ucf.
        return "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/ucf";
    }

    private static String cookie() throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(host() + "/example?request=Cookie").openConnection();
        // The trimmed response body is sent back unchanged as the value of a Cookie header.
        return new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    }

    /** The engine, its client configuration holding the given options (name, value, ...). */
    private static File engine(String name, String... options) throws Exception {
        // Options come in name and value pairs: ("chunked.encoding.mode", "none") gives one option
        // element. An odd count would read past the end of the array.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?dctm fileVersion=\"5.3.0.1\" compatibilityVersion=\"5.3.0.1\"?>\n"
                + "<configurations>\n<configuration name=\"com.seldevia.ucf\" configVersion=\"1.0\">\n");
        for (int i = 0; i < options.length; i += 2)
            xml.append("<option name=\"").append(options[i]).append("\"><value>").append(options[i + 1]).append("</value></option>\n");
        // The file is written before the engine starts, so that engine runs with exactly these
        // options and no others.
        Files.write(new File(client.appDir(), "config/ucf.client.config.xml").toPath(),
                xml.append("</configuration>\n</configurations>\n").toString().getBytes(StandardCharsets.UTF_8));
        return InstalledClient.root(client.engine(name));
    }

    private static void shutdown(File root) throws Exception {
        InstalledClient.command(root, "end", "command=shutdown\ncommandVersion=5.3.0\n");
    }

    private static IServerSession connect(File root) throws Exception {
        // A fresh cookie is fetched for every connection, and Gair is passed as the connection
        // type.
        return Sessions.connect(root, host(), "Gair", cookie());
    }

    private static IServerResponse run(IServerSession session, IRequest request) throws TransportException {
        return Sessions.run(session, request);
    }

    private File file(int length) throws Exception {
        byte[] data = new byte[length];
        // Seeding the generator with the length makes a given length always produce the same
        // bytes; each call still writes a new temp file.
        new Random(length).nextBytes(data);
        File file = tmp.newFile();
        Files.write(file.toPath(), data);
        return file;
    }

    private void putsAndGets(IServerSession session, int length) throws Exception {
        File source = file(length);
        // The client-side and returned copies take their names from the source, which is a new
        // temp file each time, so repeated calls never collide.
        File onClient = new File(tmp.getRoot(), "client-" + source.getName());
        // A put must report zero errors before the two copies are compared byte for byte.
        assertEquals(0, run(session, session.getRequestFactory().newPutFileRequest(source.getPath(), onClient.getPath())).getErrorCount());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(onClient.toPath()));
        File back = new File(tmp.getRoot(), "back-" + source.getName());
        // The get response's attachment is saved to a second path, and the round trip must
        // reproduce the source exactly.
        run(session, session.getRequestFactory().newGetFileRequest(onClient.getPath())).getAttachmentAsFile(back.getPath());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(back.toPath()));
    }

    @Test(timeout = 120000)
    public void testInstallConnects() throws Exception {
        File home = tmp.newFolder();
        // TestInstall runs in its own JVM with user.home set to a new folder, so the launcher
        // installs under that folder's ucf directory; stderr is merged into stdout so that all
        // output becomes the assertion text.
        Process run = new ProcessBuilder(InstalledClient.java(), "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
                TestInstall.class.getName(), host(), "/ucf.installer.config.xml", "testconnection").redirectErrorStream(true).start();
        // The output is read to its end before waitFor, so the child process cannot block on a
        // full pipe.
        String output = new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, run.waitFor());
        // The uid printed by the launcher is looked up below through the session manager.
        Matcher uid = Pattern.compile("connected, uid: (\\w+)").matcher(output);
        assertTrue(output, uid.find() && output.contains("Connection successful"));
        IServerSession session = new UCFCommManager().getSession(uid.group(1));
        assertEquals(Boolean.TRUE, run(session, session.getRequestFactory().newIsPathAbsoluteRequest("/tmp")).getParameters()[0].getValue());
        // the launcher's options, expanded as the client uses them, reach the server's copy
        assertEquals(new File(home, "Export").getPath(), session.getClientProxyFactory().getClientConfigurationService()
                .getConfiguration("com.seldevia.ucf").getOptionValue("export.dir"));
        // After this the engines the launcher started are found under home/ucf, in roots below
        // shared/system that contain an "in" folder. listFiles is checked for null, so an app
        // without that folder is skipped.
        new UCFCommManager().finishSession(session);
        // the engine the launcher started
        for (File app : new File(home, "ucf").listFiles(File::isDirectory))
            for (File root : new File(app, "shared/system").listFiles(r -> new File(r, "in").isDirectory()) == null
                    ? new File[0] : new File(app, "shared/system").listFiles(r -> new File(r, "in").isDirectory()))
                shutdown(root);
    }

    @Test(timeout = 120000)
    public void putGetAndExit() throws Exception {
        File root = engine("gair");
        try {
            IServerSession session = connect(root);
            // With no options set, chunking is allowed.
            assertTrue(((ServerSession) session).isChunkingAllowed());
            // zipped above the minimum compression size, plain below
            putsAndGets(session, 300000);
            putsAndGets(session, 1000);
            // getRequest holds the most recent HTTP request, which arrived with a chunked body.
            assertEquals("chunked", ((ServerSession) session).getRequest().getHeader("Transfer-Encoding"));
            new UCFCommManager().finishSession(session);
            // Once the session is finished, an exit request fails, and its first error code is the
            // session-invalidated one.
            assertEquals("UCF_E_SESSION_INVALIDATED", run(session, session.getRequestFactory().newExitRequest()).getErrors()[0].getCode());
            // the engine stays up for the next session
            assertNotEquals(session.getUID(), connect(root).getUID());
        } finally {
            // Runs whether or not the assertions pass, so the engine does not outlive the test.
            shutdown(root);
        }
    }

    @Test(timeout = 120000)
    public void unchunkedAsNegotiated() throws Exception {
        // No chunked attachments, no HTTP/1.1 chunked bodies: the client's messages go with a
        // length, those longer than the buffer in segments ("[Continued]", "Continue").
        File root = engine("unchunked", "chunked.encoding.mode", "none", "http11.chunked.transfer.encoding", "disabled",
                "alternative.chunking.buffer.size", "65536");
        try {
            IServerSession session = connect(root);
            putsAndGets(session, 300000);
            putsAndGets(session, 1000);
            // read after a run: the uid is out before the handshake has the client's OK
            assertFalse(((ServerSession) session).isChunkingAllowed());
            javax.servlet.http.HttpServletRequest post = ((ServerSession) session).getRequest();
            assertNull(post.getHeader("Transfer-Encoding"));
            // Each post declares a length, and the check bounds it by the configured buffer size
            // plus 100.
            assertTrue(post.getContentLength() > 0 && post.getContentLength() <= 65536 + 100);
            new UCFCommManager().finishSession(session);
        } finally {
            shutdown(root);
        }
    }

    // ------------------------------------------------------------------ the protocol by hand

    private static byte[] message(String type, String uid, BaseResponse... responses) throws Exception {
        // Frames a client message as the type, then the uid, then the response count, then each
        // response serialized in order; "-1" is the uid used below when no session exists yet.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamHelper.writeString(out, type);
        StreamHelper.writeString(out, uid);
        StreamHelper.writeInt(out, responses.length);
        for (BaseResponse response : responses)
            response.serialize(out);
        return out.toByteArray();
    }

    private static InputStream post(String connector, String cookie, byte[] body) throws Exception {
        // The connector is addressed by the servlet's package path plus its name.
        HttpURLConnection call = (HttpURLConnection) new URL(host() + "/com/seldevia/ucf/server/transport/impl/" + connector).openConnection();
        call.setDoOutput(true);
        if (cookie != null)
            call.setRequestProperty("Cookie", cookie);
        call.getOutputStream().write(body);
        // Protocol errors still arrive with HTTP 200 and are reported inside the body, so only the
        // body tells success from failure.
        assertEquals(200, call.getResponseCode());
        return call.getInputStream();
    }

    /** Reads "Message", n and the n requests of a server message. */
    private static BaseRequest[] requests(InputStream in) throws Exception {
        // The server frames its reply as "Message", then a count, then that many "Request"
        // markers, each followed by its request.
        assertEquals("Message", StreamHelper.readString(in));
        BaseRequest[] requests = new BaseRequest[StreamHelper.readInt(in)];
        for (int i = 0; i < requests.length; i++) {
            assertEquals("Request", StreamHelper.readString(in));
            requests[i] = new BaseRequest(in);
        }
        return requests;
    }

    @Test
    public void noHttpSessionAndUnknownSession() throws Exception {
        BaseResponse ready = new BaseResponse("Ready");
        ready.addParameter(1L);
        ready.addParameter("");
        // Without a cookie the init connector refuses, replying with UnrecoverableError and a
        // non-empty reason, both read as modified UTF-8 strings.
        DataInputStream in = new DataInputStream(post("InitGAIRConnector", null, message("Message", "-1", ready)));
        assertEquals("UnrecoverableError", in.readUTF());
        assertTrue(in.readUTF().length() > 0);

        in = new DataInputStream(post("GAIRConnector", cookie(), message("Message", "nosuch", new BaseResponse("OK"))));
        assertEquals("UnrecoverableError", in.readUTF());
        // An unknown uid is refused, and the reason names that uid.
        assertTrue(in.readUTF().contains("nosuch"));
        // a new session opens only through the init connector
        in = new DataInputStream(post("GAIRConnector", cookie(), message("Message", "-1", ready)));
        assertEquals("UnrecoverableError", in.readUTF());
    }

    @Test(timeout = 60000)
    public void aBrokenRoundIsSentAgain() throws Exception {
        // The client that lost the server's message asks for it again ("Recovery", uid,
        // REQUEST_BROKEN) and gets it once more; its answer then ends the round.
        String cookie = cookie();
        BaseResponse ready = new BaseResponse("Ready");
        ready.addParameter(1L);
        ready.addParameter("");
        // Posting Ready with uid -1 to the init connector opens a session, and the first request
        // it sends carries the new uid as its first parameter.
        String uid = (String) requests(post("InitGAIRConnector", cookie, message("Message", "-1", ready)))[0].getParameters()[0].getValue();
        final IServerSession session = new UCFCommManager().getSession(uid);
        ExecutorService app = Executors.newSingleThreadExecutor();
        try {
            // The application thread blocks in run() until the client answers, so it is submitted
            // before the client messages are posted by hand.
            Future<IServerResponse> answered = app.submit(new Callable<IServerResponse>() {
                public IServerResponse call() throws Exception {
                    return run(session, session.getRequestFactory().newIsPathAbsoluteRequest("/tmp"));
                }
            });
            BaseResponse ok = new BaseResponse("OK");
            ok.addParameter("");
            BaseResponse locale = new BaseResponse("Locale");
            locale.addParameter("en");
            locale.addParameter("");
            locale.addParameter("");
            // The OK and Locale replies end the handshake, and the server answers with the request
            // waiting on the application thread.
            assertEquals("IsPathAbsolute", requests(post("InitGAIRConnector", cookie, message("Message", uid, ok, locale)))[0].getCommand());

            ByteArrayOutputStream recovery = new ByteArrayOutputStream();
            StreamHelper.writeString(recovery, "Recovery");
            StreamHelper.writeString(recovery, uid);
            // A recovery message has no response count; the RecoveryContext is written straight
            // after the uid.
            new RecoveryContext(RecoveryContext.REQUEST_BROKEN).serialize(recovery);
            // The same IsPathAbsolute request comes back, sent again because the round was
            // reported broken.
            assertEquals("IsPathAbsolute", requests(post("GAIRConnector", cookie, recovery.toByteArray()))[0].getCommand());

            BaseResponse absolute = new BaseResponse("IsPathAbsolute");
            absolute.addParameter(true);
            final InputStream[] next = new InputStream[1];
            // This post runs on its own thread because its HTTP response waits for the server's
            // next message and returns only when the session ends.
            Thread poster = new Thread(() -> {
                try {
                    next[0] = post("GAIRConnector", cookie, message("Message", uid, absolute));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            poster.start();
            // The application thread receives the client's true, which ends the round.
            assertEquals(Boolean.TRUE, answered.get().getParameters()[0].getValue());
            // The uid is released and the session finished, so the waiting post returns an empty
            // body, as read() returning -1 shows.
            new UCFCommManager().release(uid);
            ((ServerSession) session).finish(null);
            poster.join();
            assertEquals(-1, next[0].read());
        } finally {
            // shutdownNow interrupts the application thread if the round never completed.
            app.shutdownNow();
        }
    }
}
