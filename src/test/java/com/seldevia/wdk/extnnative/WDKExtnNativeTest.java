/*
 * Runs the native host through NativeHost and checks its replies. talk sends handshake and version
 * requests for tab 3 and an exit request for tab 4 in one write. It reads three replies in order
 * and expects exit status 0 without closing stdin. talk runs once per framing.
 * unknownArchiveIsSkipped sends an unknown archive for tab 5, then a handshake for tab 6.
 */
package com.seldevia.wdk.extnnative;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.seldevia.wdk.extnnative.NativeHost.message;
import static org.junit.Assert.*;

/**
 * Handshake, version and exit, several messages in one write, in both framings; a
 * message whose archive has no handler gets no reply and the host goes on.
 */
public class WDKExtnNativeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void talk(boolean firefox) throws Exception {
        NativeHost host = new NativeHost(tmp.newFolder(), firefox);
        host.send(message("handshakenative", "true", 3), message("versionrequest", "true", 3),
                message("nativeexitrequest", "true", 4));
        JSONObject reply = host.read();
        assertEquals(3, reply.getInt("tabId"));
        assertEquals("messagefromnative", reply.getString("eventID"));
        assertEquals("true", reply.getJSONObject("data").getString("handshakedone"));
        // Only the version value is checked here, not this reply's tabId.
        assertEquals("1.0.0.1", host.read().getJSONObject("data").getString("nativeversion"));
        reply = host.read();
        assertEquals(4, reply.getInt("tabId"));
        assertEquals("true", reply.getJSONObject("data").getString("nativeexitdone"));
        // stdin stays open, so only the exit request can end the process.
        assertEquals(0, host.process.waitFor());
    }

    @Test(timeout = 60000)
    public void chromeFrames() throws Exception {
        talk(false);
    }

    @Test(timeout = 60000)
    public void firefoxLines() throws Exception {
        talk(true);
    }

    @Test(timeout = 60000)
    public void unknownArchiveIsSkipped() throws Exception {
        NativeHost host = new NativeHost(tmp.newFolder(), false);
        host.send(message("archive", "nosuch.jar", 5), message("handshakenative", "true", 6));
        // The first reply belongs to tab 6, which shows tab 5's message got none and the host kept
        // reading.
        assertEquals(6, host.read().getInt("tabId"));
        host.process.getOutputStream().close();
        assertEquals(0, host.process.waitFor());
    }
}
