/*
 * Drives the native host end to end through a client install. installsAndLaunches serves the
 * installer files over a local HTTP server. It sends a ucfinit.jar message with the base64
 * installer config, then expects a success reply for tab 8. It checks the installed jar and the
 * running engine under the temporary home, then shuts that engine down. aFailedInstallIsReported
 * calls UCFRuntime directly with an unreachable URL and a non-installer config.
 * installsLaunchesAndConnects starts an example Jetty host and passes its session cookie on. It
 * then finishes the server session named by the reply's uid and shuts down any engines.
 */
package com.seldevia.wdk.extnnative;

import com.seldevia.ucf.client.install.InstalledClient;
import com.seldevia.web.util.Base64;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.*;

/**
 * UCFInitJar installs the client from the configuration in the message, served by a local
 * HTTP server, and launches its engine.
 */
public class UCFInitJarTest {
    /**
     * A fresh folder per test serves as the child's user.home, so installs land there.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 120000)
    public void installsAndLaunches() throws Exception {
        // serve returns a started server; it is stopped in the finally block so a failed assertion
        // does not leave it listening.
        HttpServer server = InstalledClient.serve();
        File home = tmp.newFolder();
        try {
            // The config file the server offers is base64-encoded into ucf_launcher_config below.
            String config = new String(Files.readAllBytes(InstalledClient.SERVED.resolve("ucf.installer.config.xml")), StandardCharsets.UTF_8);
            NativeHost host = new NativeHost(home, false);
            // tabId goes out as the string "8" and is compared as the int 8 in the reply.
            host.send(new JSONObject().put("archive", "ucfinit.jar").put("tabId", "8")
                    .put("code", "com.seldevia.web.applet.ucfinvoker.ResidentLaunchRuntime.class")
                    .put("extncontext", "http://127.0.0.1:" + server.getAddress().getPort())
                    .put("clickonce_rel_path", "/").put("ucf_launcher_config", Base64.encode(config))
                    .put("EXTENSION_HTTPS_HOST_VALIDATION", "true").put("CLIENT_COOKIE", "").put("JSESSN_ID", "s1"));
            JSONObject reply = host.read();
            assertEquals(8, reply.getInt("tabId"));
            assertEquals("success", reply.getJSONObject("data").getString("ucfinvoked"));
            // Closing the host's stdin is what this test relies on to let the host exit, with
            // status 0.
            host.process.getOutputStream().close();
            assertEquals(0, host.process.waitFor());

            File shared = null;
            // The install folder under home/ucf has a name the test does not know, so it picks the
            // one containing shared/bin.
            for (File h : new File(home, "ucf").listFiles(File::isDirectory))
                if (new File(h, "shared/bin").isDirectory())
                    shared = new File(h, "shared");
            assertNotNull("installed", shared);
            // The installed jar must be byte-identical to the served one, under the version folder
            // 1.0.0.1.
            assertArrayEquals(Files.readAllBytes(InstalledClient.SERVED.resolve("ucf-client.jar")),
                    Files.readAllBytes(new File(shared, "bin/1.0.0.1/ucf-client.jar").toPath()));
            File[] engines = new File(shared, "system").listFiles(File::isDirectory);
            // Exactly one engine folder with an "in" subfolder counts as a running engine.
            assertTrue("an engine runs", engines != null && engines.length == 1 && new File(engines[0], "in").isDirectory());
            // Sends the shutdown command and expects an empty answer; this also keeps the engine
            // from outliving the test.
            assertEquals("", InstalledClient.command(engines[0], "end", "command=shutdown\ncommandVersion=5.3.0\n"));
        } finally {
            server.stop(0);
        }
    }

    /** A failed install is reported to the caller, so no launch follows on a broken install. */
    @Test(expected = com.seldevia.ucf.common.install.InstallException.class)
    public void aFailedInstallIsReported() throws Exception {
        // Port 9 with a config that is not an installer; the test passes only if InstallException
        // is thrown.
        new com.seldevia.wdk.extnnative.ucf.UCFRuntime().installUcfRuntime("http://localhost:9/", "<notAnInstaller/>", "");
    }

    @Test(timeout = 120000)
    public void installsLaunchesAndConnects() throws Exception {
        // Port 0 lets Jetty choose a free port, read back from its first connector below.
        org.eclipse.jetty.server.Server jetty = com.seldevia.ucf.example.ExampleHost.start(0, InstalledClient.SERVED);
        try {
            String context = "http://127.0.0.1:" + ((org.eclipse.jetty.server.ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/ucf";
            // The page's HTTP session, whose cookie the extension hands on.
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(context + "/").openConnection();
            // For example "JSESSIONID=abc; Path=/" becomes "JSESSIONID=abc", and JSESSN_ID then
            // gets "abc".
            String cookie = page.getHeaderField("Set-Cookie").split(";")[0];
            String config = new String(Files.readAllBytes(InstalledClient.SERVED.resolve("ucf.installer.config.xml")), StandardCharsets.UTF_8);
            File home = tmp.newFolder();
            NativeHost host = new NativeHost(home, false);
            host.send(new JSONObject().put("archive", "ucfinit.jar").put("tabId", "9")
                    .put("code", "com.seldevia.web.applet.ucfinvoker.LaunchRuntime.class")
                    .put("extncontext", context).put("clickonce_rel_path", "/").put("ucf_launcher_config", Base64.encode(config))
                    .put("EXTENSION_HTTPS_HOST_VALIDATION", "true").put("CLIENT_COOKIE", cookie).put("JSESSN_ID", cookie.split("=")[1])
                    .put("ucf_req_key_value", "key").put("hndlr_id", "form").put("on_connect_hndlr_nm", "handler"));
            // The reply's data echoes hndlr_id and carries the uid of the new server session.
            JSONObject data = host.read().getJSONObject("data");
            assertEquals("form", data.getString("hndlr_id"));
            com.seldevia.ucf.server.transport.IServerSession session =
                    new com.seldevia.ucf.server.transport.impl.UCFCommManager().getSession(data.getString("uid"));
            new com.seldevia.ucf.server.transport.impl.UCFCommManager().finishSession(session);
            host.process.getOutputStream().close();
            assertEquals(0, host.process.waitFor());
            // Engines under every install folder are shut down without assertions; the loop
            // tolerates a folder with no shared/system.
            for (File h : new File(home, "ucf").listFiles(File::isDirectory)) {
                File[] engines = new File(h, "shared/system").listFiles(File::isDirectory);
                for (int i = 0; engines != null && i < engines.length; i++)
                    InstalledClient.command(engines[i], "end", "command=shutdown\ncommandVersion=5.3.0\n");
            }
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            jetty.stop();
        }
    }
}
