/*
 * Starts the native host main class in a child JVM and exchanges JSON messages with it over its
 * stdin and stdout. In Chrome mode each UTF-8 body follows a 4-byte little-endian length; with
 * firefox the extra "firefox" argument is passed and each message is one line. send batches every
 * message into a single write, and read takes the next reply in the same framing. The in and lines
 * fields both wrap the same stdout, and each instance reads through only the one that matches its
 * mode.
 */
package com.seldevia.wdk.extnnative;

import com.seldevia.ucf.client.install.InstalledClient;
import com.seldevia.wdk.extnnative.main.WDKExtnNative;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The native host started as a browser starts it, talking Chrome frames or, with firefox, lines.
 */
public class NativeHost {
    /**
     * Public so tests can close the host's stdin and wait for its exit code.
     */
    public final Process process;
    private final boolean firefox;
    private final DataInputStream in;
    private final BufferedReader lines;

    public NativeHost(File home, boolean firefox) throws IOException {
        this.firefox = firefox;
        // user.home points the child at the test's folder so whatever it writes under the home
        // stays there; headless avoids needing a display, and the classpath is this JVM's own.
        ProcessBuilder builder = new ProcessBuilder(InstalledClient.java(), "-Djava.awt.headless=true", "-Duser.home=" + home,
                "-cp", System.getProperty("java.class.path"), WDKExtnNative.class.getName());
        if (firefox)
            builder.command().add("firefox");
        process = builder.redirectError(ProcessBuilder.Redirect.INHERIT).start();
        in = new DataInputStream(process.getInputStream());
        // BufferedReader reads ahead, so it is only used in firefox mode; in Chrome mode only in
        // reads the stream.
        lines = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    /** Sends the messages in one write. */
    public void send(JSONObject... messages) throws IOException {
        StringBuilder text = new StringBuilder();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        for (JSONObject message : messages) {
            byte[] body = message.toString().getBytes(StandardCharsets.UTF_8);
            if (firefox) {
                bytes.write(body);
                bytes.write('\n');
            } else {
                // A 17-byte body, for example, is preceded by the bytes 11 00 00 00.
                bytes.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(body.length).array());
                bytes.write(body);
            }
        }
        OutputStream out = process.getOutputStream();
        // One write carries all messages, so the host must split several messages that arrive
        // together.
        out.write(bytes.toByteArray());
        out.flush();
    }

    /** The next reply. */
    public JSONObject read() throws IOException {
        if (firefox)
            return new JSONObject(lines.readLine());
        byte[] length = new byte[4];
        in.readFully(length);
        // The prefix is decoded little-endian, as send writes it; readFully throws EOFException if
        // the host closes before the whole body arrives.
        byte[] body = new byte[ByteBuffer.wrap(length).order(ByteOrder.LITTLE_ENDIAN).getInt()];
        in.readFully(body);
        return new JSONObject(new String(body, StandardCharsets.UTF_8));
    }

    public static JSONObject message(String key, String value, int tabId) {
        // tabId is put as a string, like the browser's messages; the tests read it back from
        // replies with getInt.
        return new JSONObject().put(key, value).put("tabId", String.valueOf(tabId));
    }
}
