package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.install.LauncherFactory;
import com.seldevia.ucf.client.install.TestInstall;
import com.seldevia.ucf.client.install.launcher.IUCFRuntime;
import com.seldevia.ucf.client.install.launcher.impl.LauncherContext;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/**
 * The client engine as the installer leaves it: installed by TestInstall from the folder the
 * build serves, then started by hand and by the launcher, and driven through command files.
 */
public class ClientEngineTest {
    private static final Path SERVED = Paths.get("target", "contentXfer");
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static HttpServer server;
    private static File home;
    private static String config;

    @BeforeClass
    public static void install() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Path file = SERVED.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        config = "http://127.0.0.1:" + server.getAddress().getPort() + "/ucf.installer.config.xml";
        home = tmp.newFolder();
        Process install = new ProcessBuilder(java(), "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
                TestInstall.class.getName(), config, "").inheritIO().start();
        assertEquals(0, install.waitFor());
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static String java() {
        return Paths.get(System.getProperty("java.home"), "bin", "java").toString();
    }

    /** The engine as a user starts it by hand, on the installed jars and logging set-up. */
    private static Process engine(String name) throws Exception {
        File bin = new File(appDir(), "bin/1.0.0.1");
        List<String> jars = new ArrayList<String>();
        for (File jar : bin.listFiles())
            jars.add(jar.getPath());
        return new ProcessBuilder(java(), "-Duser.home=" + home, "-Ducf.home=" + new File(home, "ucf"),
                "-Djava.util.logging.config.class=com.seldevia.ucf.client.logging.impl.ConfigureLogger",
                "-cp", String.join(File.pathSeparator, jars), ClientEngine.class.getName(), name, "singleInstantiation").start();
    }

    private static File appDir() {
        for (File host : new File(home, "ucf").listFiles(File::isDirectory))
            if (new File(host, "shared/bin").isDirectory())
                return new File(host, "shared");
        throw new AssertionError("not installed");
    }

    private static File command(File root, String name, String text) throws Exception {
        Files.write(new File(root, "in/" + name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        new File(root, "in/" + name + ".finish").createNewFile();
        File result = new File(root, "out/" + name);
        for (int i = 0; i < 200 && !new File(root, "out/" + name + ".finish").exists(); i++)
            Thread.sleep(50);
        return result;
    }

    @Test
    public void startedByHandAnswersCommandsAndShutsDown() throws Exception {
        Process engine = engine("byhand");
        BufferedReader out = new BufferedReader(new InputStreamReader(engine.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        assertEquals(0, engine.getErrorStream().available());
        assertTrue(line, line.startsWith("DCTM_UCF_ROOT_DIR="));
        File root = new File(line.substring("DCTM_UCF_ROOT_DIR=".length()));
        assertEquals(new File(appDir(), "system/byhand").getCanonicalFile(), root.getCanonicalFile());

        // A second engine for the same name does not get the lock and exits.
        Process second = engine("byhand");
        assertTrue(second.waitFor(20, TimeUnit.SECONDS));
        assertEquals(-1, second.getInputStream().read());

        String unknown = new String(Files.readAllBytes(command(root, "c1", "command=noSuchCommand\ncommandVersion=5.3.0\n").toPath()), StandardCharsets.UTF_8);
        assertTrue(unknown, unknown.contains("errorMessage") && unknown.contains("noSuchCommand"));
        String newer = new String(Files.readAllBytes(command(root, "c2", "command=getNewUID\ncommandVersion=9.0\n").toPath()), StandardCharsets.UTF_8);
        assertTrue(newer, newer.contains("errorMessage") && newer.contains("9.0"));

        command(root, "c3", "command=shutdown\ncommandVersion=5.3.0\n");
        assertTrue(engine.waitFor(20, TimeUnit.SECONDS));
        assertFalse(root.exists());
    }

    @Test
    public void theLauncherStartsTheInstalledEngineAndEndsIt() throws Exception {
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getPath());
        try {
            LauncherContext context = (LauncherContext) LauncherFactory.newLauncherContext(2);
            context.setFileName("launcher");
            IUCFRuntime runtime = LauncherFactory.newLauncherService(LauncherFactory.newInstallerService(new URL(config)), context).launchRuntime();
            File root = new File(context.getRootDir());
            assertEquals(new File(appDir(), "system/1.0.0.1").getCanonicalFile(), root.getCanonicalFile());
            assertTrue(new File(root, "in").isDirectory());
            assertTrue(runtime.endConnection());
            for (int i = 0; i < 200 && root.exists(); i++)
                Thread.sleep(50);
            assertFalse(root.exists());
        } finally {
            System.setProperty("user.home", userHome);
        }
    }
}
