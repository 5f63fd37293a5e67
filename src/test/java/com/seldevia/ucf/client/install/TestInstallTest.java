/*
 * Runs TestInstall in a separate JVM for each install, with user.home set to a fresh temporary
 * folder, and checks the exit code and the files left under home/ucf. One loopback HTTP server on
 * a free port serves SERVED for the whole class, and tests write their own variant configurations
 * into that folder. errorsAreReported instead calls the installer in this JVM, swapping the
 * user.home property and restoring it afterwards.
 */
package com.seldevia.ucf.client.install;

import com.seldevia.ucf.common.install.InstallException;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.*;

/**
 * The client installer, run as its users run it: TestInstall against an HTTP server that serves
 * the folder the build makes (target/contentXfer).
 */
public class TestInstallTest {
    private static final Path SERVED = InstalledClient.SERVED;
    private static final String CONFIG = "/ucf.installer.config.xml";
    private static HttpServer server;
    private static String host;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Serves SERVED, where the tests also put their own configurations and files. */
    @BeforeClass
    public static void serve() throws Exception {
        server = InstalledClient.serve();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /**
     * Builds "java -Duser.home=<home> -cp <this class path> TestInstall <args>" and returns the
     * child's exit code; inheritIO sends its output to the build log.
     */
    private int testInstall(File home, String... args) throws Exception {
        String[] command = new String[5 + args.length];
        command[0] = InstalledClient.java();
        command[1] = "-Duser.home=" + home;
        command[2] = "-cp";
        command[3] = System.getProperty("java.class.path");
        command[4] = TestInstall.class.getName();
        System.arraycopy(args, 0, command, 5, args.length);
        return new ProcessBuilder(command).inheritIO().start().waitFor();
    }

    private static String config(String version) throws Exception {
        String name = "/test-" + version + ".xml";
        String text = new String(Files.readAllBytes(SERVED.resolve(CONFIG.substring(1))), StandardCharsets.UTF_8);
        Files.write(SERVED.resolve(name.substring(1)), text.replace("1.0.0.1\"", version + "\"").getBytes(StandardCharsets.UTF_8));
        return name;
    }

    /**
     * Returns the shared folder of the first host folder that has one; if no host folder has one,
     * it throws AssertionError.
     */
    private static File appDir(File home) {
        File[] hosts = new File(home, "ucf").listFiles(File::isDirectory);
        for (File h : hosts)
            if (new File(h, "shared").isDirectory())
                return new File(h, "shared");
        throw new AssertionError("no app folder under " + home);
    }

    @Test
    public void installsReinstallsAndUpgrades() throws Exception {
        File home = tmp.newFolder();
        assertEquals(0, testInstall(home, host, CONFIG));
        File app = appDir(home);
        assertArrayEquals(Files.readAllBytes(SERVED.resolve("ucf-client.jar")),
                Files.readAllBytes(new File(app, "bin/1.0.0.1/ucf-client.jar").toPath()));
        for (String written : new String[] {"ucf.client.config.template.xml", "ucf.client.logging.template.properties", "ucf.whitelist.xml"})
            assertTrue(written, new File(app, "config/" + written).isFile());
        String installs = new String(Files.readAllBytes(new File(home, "ucf/config/ucf.installs.config.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(installs, installs.contains("version=\"1.0.0.1\"") && installs.contains("exePath=\""));
        assertTrue(new File(home, "ucf/config/ucf.launcher.config.xml").isFile());

        assertEquals(0, testInstall(home, host, CONFIG));
        assertEquals(0, testInstall(home, host, config("1.0.0.2")));
        installs = new String(Files.readAllBytes(new File(home, "ucf/config/ucf.installs.config.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(installs, installs.contains("version=\"1.0.0.2\"") && installs.contains("bin/1.0.0.2/ucf-client.jar"));
        String toDelete = new String(Files.readAllBytes(new File(app, "config/files.to.delete.properties").toPath()), StandardCharsets.UTF_8);
        assertTrue(toDelete, toDelete.contains("1.0.0.1"));
    }

    @Test
    public void aFileCodebaseInstallsAgain() throws Exception {
        // A file: URL has an empty host, which the whitelist records and must read back.
        File home = tmp.newFolder();
        // A file: URL of the served folder is used as the codebase; installing twice checks that
        // the second run reads back what the first recorded.
        String folder = SERVED.toUri().toURL().toExternalForm();
        assertEquals(0, testInstall(home, folder, CONFIG));
        assertEquals(0, testInstall(home, folder, CONFIG));
    }

    @Test
    public void aFailedConnectionTestFailsTheRun() throws Exception {
        // This server sets no session cookie, so the connection test cannot start.
        assertEquals(255, testInstall(tmp.newFolder(), host, CONFIG, "testconnection"));
    }

    /**
     * The installer finds its home through the user.home property, so it is pointed at a fresh
     * folder and restored in finally. The AssertionError from fail is not an InstallException, so
     * it passes through the catch.
     */
    private InstallException installError(String config) throws Exception {
        String home = System.getProperty("user.home");
        System.setProperty("user.home", tmp.newFolder().getPath());
        try {
            LauncherFactory.newInstallerService(new URL(host + config)).install();
            fail("installed from " + config);
            return null;
        } catch (InstallException e) {
            return e;
        } finally {
            System.setProperty("user.home", home);
        }
    }

    @Test
    public void errorsAreReported() throws Exception {
        // The server answers 404 for a missing file, which HttpURLConnection reports as
        // FileNotFoundException; the installer's exception carries it in its stack trace.
        assertTrue(installError("/missing.xml").getStackTraceAsString().contains("java.io.FileNotFoundException"));

        String text = new String(Files.readAllBytes(SERVED.resolve(CONFIG.substring(1))), StandardCharsets.UTF_8);
        // Replacing the platform marked all/all leaves the configuration with no platform for all;
        // lowering the required Java version to 1.4 leaves no runtime that matches.
        Files.write(SERVED.resolve("test-noall.xml"), text.replace("os=\"all\" arch=\"all\"", "os=\"solaris\" arch=\"sparc\"").getBytes(StandardCharsets.UTF_8));
        assertEquals("UCF_E_PLATFORM_ALL_MISSING", installError("/test-noall.xml").getErrorCode());
        Files.write(SERVED.resolve("test-oldjava.xml"), text.replace("type=\"java\" version=\"1.5\"", "type=\"java\" version=\"1.4\"").getBytes(StandardCharsets.UTF_8));
        assertEquals("UCF_E_NO_RUNTIME_FOR_JAVA", installError("/test-oldjava.xml").getErrorCode());

        // The bad folder gets the same configuration and copies of every served jar, and then
        // ucf-client.jar is overwritten with text, so its checksum no longer matches the
        // configuration. The error code is matched as the installer spells it.
        Files.createDirectories(SERVED.resolve("bad"));
        Files.write(SERVED.resolve("bad/ucf.installer.config.xml"), text.getBytes(StandardCharsets.UTF_8));
        try (java.nio.file.DirectoryStream<Path> jars = Files.newDirectoryStream(SERVED, "*.jar")) {
            for (Path jar : jars)
                Files.copy(jar, SERVED.resolve("bad").resolve(jar.getFileName()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        Files.write(SERVED.resolve("bad/ucf-client.jar"), "not the jar that was built".getBytes(StandardCharsets.UTF_8));
        assertEquals("UCF_E_INVALID_CHEKSUM", installError("/bad/ucf.installer.config.xml").getErrorCode());
    }
}
