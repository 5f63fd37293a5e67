package com.seldevia.ucf.client.install;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * A client installed by TestInstall from the folder the build serves, and its engine started as
 * the launcher starts it: what the tests of the engine and of sessions with it start from.
 */
public class InstalledClient {
    /**
     * Relative to the working directory, the project folder the build runs tests in.
     */
    public static final Path SERVED = Paths.get("target", "contentXfer");
    public final HttpServer server;
    public final String config;
    public final File home;

    public InstalledClient(File home) throws Exception {
        this.home = home;
        server = serve();
        config = "http://127.0.0.1:" + server.getAddress().getPort() + "/ucf.installer.config.xml";
        // The installer runs in its own JVM with user.home set to home, so everything it installs
        // lands under home.
        Process install = new ProcessBuilder(java(), "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
                TestInstall.class.getName(), config, "").inheritIO().start();
        // A nonzero exit code from the installer fails the set-up.
        if (install.waitFor() != 0)
            throw new IllegalStateException("install failed");
    }

    /** Serves SERVED over HTTP on this machine, as a web server serves it to the installer. */
    public static HttpServer serve() throws IOException {
        // Loopback only, and port 0 lets the system pick a free port. The chosen port is read back
        // from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The leading '/' is cut so resolve treats the request path as relative to SERVED.
            Path file = SERVED.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String java() {
        return Paths.get(System.getProperty("java.home"), "bin", "java").toString();
    }

    public File appDir() {
        // The host folder's name is not known in advance. The first folder under ucf with
        // shared/bin is taken.
        for (File host : new File(home, "ucf").listFiles(File::isDirectory))
            if (new File(host, "shared/bin").isDirectory())
                return new File(host, "shared");
        throw new IllegalStateException("not installed");
    }

    /** The engine as a user starts it by hand, on the installed jars and logging set-up. */
    public Process engine(String name) throws IOException {
        List<String> jars = new ArrayList<String>();
        for (File jar : new File(appDir(), "bin/1.0.0.1").listFiles())
            jars.add(jar.getPath());
        return new ProcessBuilder(java(), "-Duser.home=" + home, "-Ducf.home=" + new File(home, "ucf"),
                "-Djava.util.logging.config.class=com.seldevia.ucf.client.logging.impl.ConfigureLogger",
                "-cp", String.join(File.pathSeparator, jars), "com.seldevia.ucf.client.transport.impl.ClientEngine",
                name, "singleInstantiation").start();
    }

    /** The engine's root folder, from the line it prints first. */
    public static File root(Process engine) throws IOException {
        String line = new BufferedReader(new InputStreamReader(engine.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (line == null || !line.startsWith("DCTM_UCF_ROOT_DIR="))
            throw new IllegalStateException("engine printed " + line);
        return new File(line.substring("DCTM_UCF_ROOT_DIR=".length()));
    }

    /** Writes a command file and waits for its result file ("" once a shutdown removed it). */
    public static String command(File root, String name, String text) throws Exception {
        // The command text is fully written before its .finish marker is created, so the marker
        // only ever marks a complete file.
        Files.write(new File(root, "in/" + name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        new File(root, "in/" + name + ".finish").createNewFile();
        File result = new File(root, "out/" + name);
        // Waits up to 400 × 50 ms = 20 s. It stops early once the result's .finish marker appears,
        // or once root is gone after a shutdown.
        for (int i = 0; i < 400 && !new File(root, "out/" + name + ".finish").exists() && root.exists(); i++)
            Thread.sleep(50);
        return result.exists() ? new String(Files.readAllBytes(result.toPath()), StandardCharsets.UTF_8) : "";
    }
}
