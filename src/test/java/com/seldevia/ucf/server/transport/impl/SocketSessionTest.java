/*
 * Runs server sessions over a socket against the real client engine process and checks each result
 * on disk, which works because client and server share this machine. Class setup installs the
 * client, starts Jetty and the engine in socket mode, and finds the engine's root folder. Each
 * test opens its own session through Sessions.connect and runs requests on it through
 * Sessions.run. The installed client, Jetty, the engine and the temporary folder are static and
 * shared by every test, so files a test leaves stay until the class ends. Teardown sends shutdown
 * to the engine, then stops Jetty and the client's server.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.client.appledouble.impl.MacForkGenerator;
import com.seldevia.ucf.client.install.InstalledClient;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.example.ExampleHost;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;
import com.seldevia.ucf.common.transport.LogSendingMode;
import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.Random;

import static org.junit.Assert.*;

/**
 * A server session over a socket with the real client engine: the server's servlets in Jetty,
 * the installed engine given getNewUID commands, the requests run on the session.
 */
public class SocketSessionTest {
    /**
     * A class rule, so one folder lasts for the whole class; it holds the client install, the
     * server-side source files and the paths the client writes to.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static InstalledClient client;
    private static Server jetty;
    private static Process engine;
    private static File root;
    /**
     * Numbers getRegistryInfo commands so each gets its own id ("info1", "info2" and so on); it is
     * apart from the counter in Sessions, whose ids start with "uid".
     */
    private static int commands;

    @BeforeClass
    public static void start() throws Exception {
        // Order matters: the client must be installed before its engine can start, and the root
        // can only be read from the running engine.
        client = new InstalledClient(tmp.newFolder());
        // Port 0 lets Jetty take any free port; host() reads the real one back from the first
        // connector.
        jetty = ExampleHost.start(0);
        engine = client.engine("socket");
        // The folder that InstalledClient.command drops commands into for this engine.
        root = InstalledClient.root(engine);
    }

    @AfterClass
    public static void stop() throws Exception {
        // The engine is shut down while Jetty is still up, then Jetty, then the installed client's
        // own server.
        InstalledClient.command(root, "end", "command=shutdown\ncommandVersion=5.3.0\n");
        jetty.stop();
        client.server.stop(0);
    }

    /** What the launcher asks the engine for: a session with the server, by socket. */
    private static IServerSession connect() throws Exception {
        // An empty cookie gives the session no web-application HTTP session, unlike
        // progressReachesTheSessionsMonitor.
        return connect("");
    }

    private static String host() {
        return Sessions.host(jetty);
    }

    private static IServerSession connect(String cookie) throws Exception {
        return Sessions.connect(root, host(), "Socket", cookie);
    }

    private static IServerResponse run(IServerSession session, IRequest request) throws TransportException {
        return Sessions.run(session, request);
    }

    private File file(int length) throws Exception {
        byte[] data = new byte[length];
        // Seeded with the length, so a file's bytes depend only on its size: two 1000-byte files
        // hold the same data, and a failing run repeats exactly.
        new Random(length).nextBytes(data);
        File file = tmp.newFile();
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void connects() throws Exception {
        IServerSession session = connect();
        assertNotEquals("-1", session.getUID());
        // A fresh comm manager returns the very same object for the UID, so sessions are looked up
        // in state every manager shares.
        assertSame(session, new UCFCommManager().getSession(session.getUID()));
    }

    @Test
    public void putsAndGetsFiles() throws Exception {
        IServerSession session = connect();
        // Above the minimum compression size the data goes zipped, below it plain.
        for (File source : new File[] {file(300000), file(1000)}) {
            // Each size round-trips: put to a client path and compared, then fetched back as an
            // attachment into a third file and compared with the source.
            File onClient = new File(tmp.getRoot(), "client-" + source.getName());
            assertEquals(0, run(session, session.getRequestFactory().newPutFileRequest(source.getPath(), onClient.getPath())).getErrorCount());
            assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(onClient.toPath()));

            File back = new File(tmp.getRoot(), "back-" + source.getName());
            run(session, session.getRequestFactory().newGetFileRequest(onClient.getPath())).getAttachmentAsFile(back.getPath());
            assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(back.toPath()));
        }
        // A missing file comes back as an error code in the response, not as an exception.
        IServerResponse missing = run(session, session.getRequestFactory().newGetFileRequest(new File(tmp.getRoot(), "none").getPath()));
        assertEquals("UCF_E_FILE_NOT_FOUND", missing.getErrors()[0].getCode());
        // A put after that error still succeeds, so the failed get did not end the session.
        File after = file(10);
        File onClient = new File(tmp.getRoot(), "after");
        assertEquals(0, run(session, session.getRequestFactory().newPutFileRequest(after.getPath(), onClient.getPath())).getErrorCount());
        assertTrue(onClient.isFile());
    }

    /**
     * The timeout stops the test if a broken session hangs instead of failing.
     */
    @Test(timeout = 60000)
    public void protocolErrorsEndOnlyTheirSession() throws Exception {
        // A command the client has no handler for, a request version its handler refuses, and an
        // attachment whose file is gone when it is sent: each ends its session, not the engine.
        IServerSession unknown = connect();
        IServerSession newer = connect();
        // Overriding getVersion makes the request claim version 9.9, which the IsPathAbsolute
        // handler refuses.
        ServerBaseRequest version = new ServerBaseRequest(newer, "IsPathAbsolute") {
            public String getVersion() {
                return "9.9";
            }
        };
        version.addParameter("/tmp");
        IServerSession broken = connect();
        File gone = file(1000);
        IRequest put = broken.getRequestFactory().newPutFileRequest(gone.getPath(), new File(tmp.getRoot(), "gone").getPath());
        // Deleted only after the request is built, so the file exists when the put is made but is
        // gone when the attachment is sent.
        gone.delete();
        IRequest[] requests = {new ServerBaseRequest(unknown, "NoSuchCommand"), version, put};
        IServerSession[] sessions = {unknown, newer, broken};
        // Each request is run on its own session and must throw; a response of any kind fails the
        // test.
        for (int i = 0; i < requests.length; i++) {
            try {
                run(sessions[i], requests[i]);
                fail(requests[i].getCommand() + " was answered");
            } catch (TransportException expected) {
            }
        }
        // A new session can still be made, so the engine outlived the three ended sessions.
        assertNotNull(connect().getUID());
    }

    @Test
    public void fileSystemRequests() throws Exception {
        IServerSession session = connect();
        IRequestFactory requests = session.getRequestFactory();
        File dir = new File(tmp.getRoot(), "fs");
        // The first response parameter is the made folder's canonical path.
        assertEquals(dir.getCanonicalPath(), run(session, requests.newMakeDirectoryRequest(dir.getPath())).getParameters()[0].getValue());
        File source = file(100);
        // a folder under a file can't be made, and the client says so
        IServerResponse notMade = run(session, requests.newMakeDirectoryRequest(new File(source, "sub").getPath()));
        assertEquals("UCF_I_INVALID_FILE_NAME", notMade.getErrors()[0].getCode());
        File copy = new File(dir, "copy");
        File renamed = new File(dir, "renamed");
        assertEquals(0, run(session, requests.newCopyFileRequest(source.getPath(), copy.getPath())).getErrorCount());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(0, run(session, requests.newRenameFileRequest(copy.getPath(), renamed.getPath())).getErrorCount());
        assertTrue(renamed.isFile() && !copy.exists());
        assertEquals(0, run(session, requests.newDeleteFileRequest(renamed.getPath())).getErrorCount());
        assertFalse(renamed.exists());
        // Copying from a missing source fails with an error that names the missing path.
        IServerResponse missing = run(session, requests.newCopyFileRequest(new File(dir, "none").getPath(), copy.getPath()));
        assertEquals("UCF_E_COPY_FILE_FAILED", missing.getErrors()[0].getCode());
        assertTrue(missing.getErrors()[0].getMessage().contains("none"));

        File taken = new File(tmp.getRoot(), "taken");
        // The file comes back at once, but the client deletes it only when the session ends; after
        // finishSession the test polls up to 100 × 50 ms = 5 s.
        run(session, requests.newGetFileAndDeleteRequest(source.getPath())).getAttachmentAsFile(taken.getPath());
        assertEquals(100, taken.length());
        new UCFCommManager().finishSession(session);
        // the client deletes what it sent when its session ends
        for (int i = 0; i < 100 && source.exists(); i++)
            Thread.sleep(50);
        assertFalse(source.exists());
    }

    @Test
    public void pathAndMetadataRequests() throws Exception {
        IServerSession session = connect();
        IRequestFactory requests = session.getRequestFactory();
        File file = file(1234);
        // The first response parameter is a Boolean, not a string.
        assertEquals(Boolean.TRUE, run(session, requests.newIsPathAbsoluteRequest(file.getPath())).getParameters()[0].getValue());
        assertEquals(Boolean.FALSE, run(session, requests.newIsPathAbsoluteRequest("relative/path")).getParameters()[0].getValue());
        assertEquals(file.getParent(), run(session, requests.newGetParentPathRequest(file.getPath())).getParameters()[0].getValue());
        String dotted = file.getParent() + "/./" + file.getName();
        // The "/./" segment is dropped, and the result equals the path Java itself canonicalizes.
        assertEquals(file.getCanonicalPath(), run(session, requests.newGetCanonicalPathRequest(dotted)).getParameters()[0].getValue());
        IServerResponse metadata = run(session, requests.newGetFileMetadataRequest(file.getPath(), false, 0));
        // The third metadata parameter holds the size as a Long: 1234 here, the length given to
        // file().
        assertEquals(1234L, metadata.getParameters()[2].getValue());
    }

    @Test
    public void desktopAndClientFacts() throws Exception {
        IServerSession session = connect();
        IRequestFactory requests = session.getRequestFactory();
        File launched = new File(tmp.getRoot(), "launched");
        // Runs "touch" with the path as its argument; the launch returns before touch finishes, so
        // the file's appearance is polled for up to 5 s.
        IServerResponse launch = run(session, requests.newLaunchApplicationRequest(new String[] {"touch"}, new String[] {launched.getPath()}));
        assertEquals(0, launch.getErrorCount());
        for (int i = 0; i < 100 && !launched.exists(); i++)
            Thread.sleep(50);
        assertTrue(launched.exists());
        // Only checks that listing the applications for "txt" raises no error.
        assertEquals(0, run(session, requests.newApplicationListRequest("txt")).getErrorCount());

        // client and server run on this machine
        assertEquals(System.getProperty("os.name"), session.getClientProxyFactory().getOSInfoService().getOSName());
        // the client's default, which its configuration file does not hold
        assertEquals(client.home.getPath(), session.getClientProxyFactory().getClientConfigurationService()
                .getConfiguration("com.seldevia.ucf").getOptionValue("user.dir"));
    }

    @Test
    public void theClientsLogReachesTheServerLog() throws Exception {
        final StringBuilder logged = new StringBuilder();
        // Collects each rendered message that reaches the root logger, the server-side log the
        // client's log is written into.
        org.apache.log4j.AppenderSkeleton appender = new org.apache.log4j.AppenderSkeleton() {
            protected void append(org.apache.log4j.spi.LoggingEvent event) {
                synchronized (logged) {
                    logged.append(event.getRenderedMessage()).append('\n');
                }
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        // Removed again in the finally block, so later tests do not feed this buffer.
        org.apache.log4j.Logger.getRootLogger().addAppender(appender);
        try {
            IServerSession session = connect();
            assertEquals(0, run(session, session.getRequestFactory().newSendClientLogRequest(LogSendingMode.IMMEDIATE)).getErrorCount());
            // The client log reaches the server after the response, so its message is polled for
            // up to 5 s.
            for (int i = 0; i < 100 && logged.indexOf("Client log received") < 0; i++)
                Thread.sleep(50);
            assertTrue(logged.toString(), logged.indexOf("Client log received") >= 0);

            // Exit now: the client stops at once and answers nothing.
            IServerSession now = connect();
            now.addRequest(now.getRequestFactory().newExitNowRequest());
            // ExitNow yields no request/response pair at all.
            assertFalse(now.execute().hasNext());
        } finally {
            org.apache.log4j.Logger.getRootLogger().removeAppender(appender);
        }
    }

    @Test
    public void progressReachesTheSessionsMonitor() throws Exception {
        // The web application's HTTP session holds the comm manager; the client is given its cookie.
        java.net.HttpURLConnection cookieCall = (java.net.HttpURLConnection) new java.net.URL(host() + "/example?request=Cookie").openConnection();
        String cookie = new String(cookieCall.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).trim();
        // Given that cookie, the engine's session is tied to the web application's HTTP session
        // and its monitor.
        IServerSession session = connect(cookie);
        final StringBuilder seen = new StringBuilder();
        session.setNotificationMonitor(new com.seldevia.ucf.common.notification.BaseNotificationMonitor() {
            // Records each status with its work done; returning 0 lets the transfer go on.
            public int notifyProgress(String filename, String status, int totalWorkDone, long totalSize) {
                synchronized (seen) {
                    seen.append(status).append(' ').append(totalWorkDone).append('\n');
                }
                return 0;
            }
        });
        // 40,000,000 bytes, so the transfer lasts past at least one progress period; deleteOnExit
        // also clears the large file if the folder rule fails.
        File big = file(40000000);
        big.deleteOnExit();
        run(session, session.getRequestFactory().newPutFileRequest(big.getPath(), new File(tmp.getRoot(), "big").getPath()));
        // The client reports progress every period of a transfer that lasts longer than one.
        assertTrue(seen.toString(), seen.indexOf("UCF_I_DOWNLOAD_PROGRESS") >= 0);
    }

    @Test
    public void exitEndsTheSessionAndTheEngineStaysUp() throws Exception {
        IServerSession session = connect();
        // The session is finished from the server side first; the exit request after it still gets
        // a response, one carrying an error rather than an exception.
        new UCFCommManager().finishSession(session);
        IServerResponse late = run(session, session.getRequestFactory().newExitRequest());
        assertEquals("UCF_E_SESSION_INVALIDATED", late.getErrors()[0].getCode());
        try {
            // A finished session can no longer be found by its UID.
            new UCFCommManager().getSession(session.getUID());
            fail("the session goes on");
        } catch (TransportException expected) {
        }
        // A new session gets a new UID, so the engine stayed up and does not reuse the old one.
        assertNotEquals(session.getUID(), connect().getUID());
    }

    private static final String VIEWED = RegistryConstants.CATEGORY_VIEWED_FILES;
    private static final String WORKING = RegistryConstants.CATEGORY_WORKING_FILES;

    /** The engine's registry file: registry.ini in the client's configuration folder. */
    private static String clientRegistry() throws Exception {
        // Searches the whole client home tree and takes the first registry.ini; get() throws if
        // there is none.
        try (Stream<Path> files = Files.walk(client.home.toPath())) {
            Path ini = files.filter(p -> p.getFileName().toString().equals("registry.ini")).findFirst().get();
            return new String(Files.readAllBytes(ini));
        }
    }

    /**
     * Adds a viewed and a checked-out item through the session's proxy of the client registry;
     * their files are on the client, as after a PutFile.
     */
    private static void addItems(IServerSession session, String viewedId, String workingId) throws Exception {
        // The items' files are made first so the paths saved in the registry exist on the client.
        tmp.newFile(viewedId + ".txt");
        tmp.newFile(workingId + ".doc");
        IClientProxyFactory proxies = session.getClientProxyFactory();
        // The registry proxy must be initialized before it is used and deinitialized after, as
        // each test here does.
        proxies.initRegistryService();
        RegistryService registry = (RegistryService) proxies.getRegistryService();
        // Saves go between startBatchUpdates and endBatchUpdates; the tests read registry.ini
        // right after deinit and expect both items in it.
        registry.startBatchUpdates();
        IRegistryContentItem viewed = registry.createViewedItem(viewedId);
        viewed.setObjectName("viewed " + viewedId);
        viewed.setFilePath(new File(tmp.getRoot(), viewedId + ".txt").getPath());
        // The stamp 4 and the values r1, r2 are what getRegistryInfoReturnsAnItemsValues looks for
        // in the engine's answer.
        viewed.setVStamp(4);
        viewed.setRepeatingProperty(RegistryConstants.VALUE_NAME_REFERENCE_OBJECT_ID, new String[] {"r1", "r2"});
        registry.saveRegistryItem(viewed);
        IRegistryContentItem working = registry.createWorkingItem(workingId);
        working.setFilePath(new File(tmp.getRoot(), workingId + ".doc").getPath());
        registry.saveRegistryItem(working);
        registry.endBatchUpdates();
        proxies.deinitRegistryService();
    }

    @Test
    public void serverReadsAndChangesTheClientRegistry() throws Exception {
        IServerSession session = connect();
        addItems(session, "0900000180000e01", "0900000180000e02");
        String ini = clientRegistry();
        assertTrue(ini, ini.contains("0900000180000e01") && ini.contains("0900000180000e02"));

        IClientProxyFactory proxies = session.getClientProxyFactory();
        proxies.initRegistryService();
        IRegistryService registry = proxies.getRegistryService();
        assertEquals("viewed 0900000180000e01", registry.getRegistryItem(VIEWED, "0900000180000e01").getObjectName());
        assertNotNull(registry.getRegistryItem(WORKING, "0900000180000e02"));
        registry.startBatchUpdates();
        // Only the viewed item is deleted, so the file must then lack its id and still hold the
        // working item's id.
        registry.deleteRegistryItem(VIEWED, "0900000180000e01");
        registry.endBatchUpdates();
        proxies.deinitRegistryService();
        ini = clientRegistry();
        assertFalse(ini, ini.contains("0900000180000e01"));
        assertTrue(ini, ini.contains("0900000180000e02"));
    }

    @Test
    public void getRegistryInfoReturnsAnItemsValues() throws Exception {
        // Different ids from the other registry test, since the registry file persists across
        // tests and both sets may be in it.
        addItems(connect(), "0900000180000f01", "0900000180000f02");
        // Sent straight to the engine as a command, not through a session.
        String info = InstalledClient.command(root, "info" + ++commands, "command=getRegistryInfo\ncommandVersion=5.3.0\ncategory="
                + VIEWED + "\nobjectId=0900000180000f01\n");
        assertTrue(info, info.contains("<value>viewed 0900000180000f01</value>"));
        assertTrue(info, info.contains("<value>4</value>"));
        assertTrue(info, info.matches("(?s).*<value>r1</value>\\s*<value>r2</value>.*"));
        // by the item's file instead of its object id; a file no item has gives no values
        assertEquals(info, InstalledClient.command(root, "info" + ++commands, "command=getRegistryInfo\ncommandVersion=5.3.0\ncategory="
                + VIEWED + "\nfilePath=" + new File(tmp.getRoot(), "0900000180000f01.txt") + "\n"));
        assertFalse(InstalledClient.command(root, "info" + ++commands, "command=getRegistryInfo\ncommandVersion=5.3.0\ncategory="
                + VIEWED + "\nfilePath=" + new File(tmp.getRoot(), "none.txt") + "\n").contains("<attr"));
    }

    @Test
    public void macFileGoesAsAnAppleDoublePair() throws Exception {
        IServerSession session = connect();
        File data = file(5000);
        File fork = new File(data.getPath() + ".adp");
        // Writes the fork for data into a ".adp" file beside it.
        new MacForkGenerator().generateMacFork("TEXT", "ttxt", data, fork, true);
        File onClient = new File(tmp.getRoot(), "mac-client.txt");
        IRequestFactory requests = session.getRequestFactory();
        // With MAC_FILE the client stores the data under the given name and the fork beside it as
        // "._" plus that name.
        assertEquals(0, run(session, requests.newPutFileRequest(data.getPath(), onClient.getPath(), IRequestFactory.MAC_FILE)).getErrorCount());
        assertArrayEquals(Files.readAllBytes(data.toPath()), Files.readAllBytes(onClient.toPath()));
        assertArrayEquals(Files.readAllBytes(fork.toPath()), Files.readAllBytes(new File(tmp.getRoot(), "._mac-client.txt").toPath()));

        IServerResponse got = run(session, requests.newGetFileRequest(onClient.getPath(), IRequestFactory.MAC_FILE));
        File back = new File(tmp.getRoot(), "mac-back.txt");
        File backFork = new File(tmp.getRoot(), "mac-back.txt.adp");
        // The response carries two attachments; the first read gives the data and the second the
        // fork, so the order of these two calls matters.
        got.getAttachmentAsFile(back.getPath());
        got.getAttachmentAsFile(backFork.getPath());
        assertArrayEquals(Files.readAllBytes(data.toPath()), Files.readAllBytes(back.toPath()));
        assertArrayEquals(Files.readAllBytes(fork.toPath()), Files.readAllBytes(backFork.toPath()));
    }
}
