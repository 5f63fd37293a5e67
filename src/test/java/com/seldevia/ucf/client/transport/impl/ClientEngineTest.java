/*
 * Installs one client once for the class through InstalledClient, and both tests share it. The
 * first test starts the engine by hand and checks its root folder, its single-instance lock, its
 * error replies and its shutdown. The second test runs the launcher in this JVM with user.home
 * pointed at the install. The served HTTP server is stopped after the last test.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.install.InstalledClient;
import com.seldevia.ucf.client.install.LauncherFactory;
import com.seldevia.ucf.client.install.launcher.IUCFRuntime;
import com.seldevia.ucf.client.install.launcher.impl.LauncherContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/**
 * The client engine as the installer leaves it, started by hand and by the launcher, and driven
 * through command files.
 */
public class ClientEngineTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static InstalledClient client;

    @BeforeClass
    public static void install() throws Exception {
        client = new InstalledClient(tmp.newFolder());
    }

    @AfterClass
    public static void stop() {
        client.server.stop(0);
    }

    @Test
    public void startedByHandAnswersCommandsAndShutsDown() throws Exception {
        Process engine = client.engine("byhand");
        File root = InstalledClient.root(engine);
        // Nothing may have been written to standard error by the time the root line has been read.
        assertEquals(0, engine.getErrorStream().available());
        assertEquals(new File(client.appDir(), "system/byhand").getCanonicalFile(), root.getCanonicalFile());

        // A second engine for the same name does not get the lock and exits.
        Process second = client.engine("byhand");
        assertTrue(second.waitFor(20, TimeUnit.SECONDS));
        assertEquals(-1, second.getInputStream().read());

        // An unknown command is answered with an error naming it, and a command version newer than
        // the engine's is answered with an error naming that version.
        String unknown = InstalledClient.command(root, "c1", "command=noSuchCommand\ncommandVersion=5.3.0\n");
        assertTrue(unknown, unknown.contains("errorMessage") && unknown.contains("noSuchCommand"));
        String newer = InstalledClient.command(root, "c2", "command=getNewUID\ncommandVersion=9.0\n");
        assertTrue(newer, newer.contains("errorMessage") && newer.contains("9.0"));

        InstalledClient.command(root, "c3", "command=shutdown\ncommandVersion=5.3.0\n");
        // The shutdown command ends the process and removes its root folder.
        assertTrue(engine.waitFor(20, TimeUnit.SECONDS));
        assertFalse(root.exists());
    }

    @Test
    public void theLauncherStartsTheInstalledEngineAndEndsIt() throws Exception {
        String userHome = System.getProperty("user.home");
        // The launcher and installer locate the install through user.home, which is restored in
        // finally.
        System.setProperty("user.home", client.home.getPath());
        try {
            LauncherContext context = (LauncherContext) LauncherFactory.newLauncherContext(2);
            context.setFileName("launcher");
            IUCFRuntime runtime = LauncherFactory.newLauncherService(LauncherFactory.newInstallerService(new URL(client.config)), context).launchRuntime();
            File root = new File(context.getRootDir());
            assertEquals(new File(client.appDir(), "system/1.0.0.1").getCanonicalFile(), root.getCanonicalFile());
            assertTrue(new File(root, "in").isDirectory());
            assertTrue(runtime.endConnection());
            // Polls for up to 200 × 50 ms, that is ten seconds, for the engine to remove its root
            // after the connection ends.
            for (int i = 0; i < 200 && root.exists(); i++)
                Thread.sleep(50);
            assertFalse(root.exists());
        } finally {
            System.setProperty("user.home", userHome);
        }
    }
}
