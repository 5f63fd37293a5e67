/*
 * Runs FileSelectorJar's request handler in this JVM and drives the Swing windows it opens, found
 * through Window.getWindows. It checks two outputs: the file lists posted to
 * FileSelectorResultServlet, and the replies written to stdout, which class setup redirects into
 * an in-memory buffer. Each reply is framed as a 4-byte little-endian length followed by that many
 * bytes of UTF-8 JSON; reply() reads them in turn from the offset repliesRead, which each test
 * first moves to the buffer's end. Posts pile up in the servlet across tests, so each test counts
 * from the number already received. The class is skipped without a display.
 */
package com.seldevia.wdk.extnnative;

import com.seldevia.wdk.extnnative.handlers.FileSelectorJar;
import com.seldevia.wdk.extnnative.util.JSONWrapper;
import com.seldevia.web.applet.fileselector.swing.FileSelectorPanel;
import com.seldevia.web.form.control.fileselector.FileSelectorResultServlet;
import com.seldevia.web.form.control.fileselector.IFile;
import com.seldevia.web.util.Base64;
import org.eclipse.jetty.server.Server;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

/**
 * FileSelectorJar in this JVM on a display (Xvfb): the panel posts the selection to the
 * result servlet stand-in, a file over the size limit is left out, the folder picker, and the
 * file chooser dialog, approved and cancelled. The replies the host would write are read from
 * stdout.
 */
public class FileSelectorJarTest {
    private static Server sink;
    private static PrintStream stdout;
    /**
     * Static and autoflushed, so every reply the handler prints lands here for reply() to read.
     */
    private static final ByteArrayOutputStream replies = new ByteArrayOutputStream();
    /**
     * Byte offset in replies of the first reply not yet read.
     */
    private static int repliesRead;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        // An assumption failing in @BeforeClass skips the whole class; sink then stays null, which
        // is why stop() checks it.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        sink = FileSelectorResultServlet.start(0);
        stdout = System.out;
        System.setOut(new PrintStream(replies, true));
    }

    @AfterClass
    public static void stop() throws Exception {
        if (sink != null) {
            System.setOut(stdout);
            sink.stop();
        }
    }

    private static String b64(String s) {
        return Base64.encode(s);
    }

    private JSONObject request(String code) {
        // Builds the request a page would send, aimed at the servlet's actual port. The size limit
        // of 1 is one the 3-byte file stays under and the 2 MiB file goes over.
        JSONObject r = new JSONObject().put("archive", "fileselector.jar").put("code", code).put("tabId", "7")
                .put("extncontext", "http://127.0.0.1:" + sink.getURI().getPort() + "/")
                .put("EXTENSION_HTTPS_HOST_VALIDATION", "true").put("CLIENT_COOKIE", "c=1")
                .put("RSLT_SRVLT", "/fileselector/result").put("RSLT_KEY", "key1")
                .put("ON_SLCT_HNDLR_NM", "onSelect").put("hndlr_id", "form1").put("LANG_DIR", "ltr")
                .put("CFG_ADD_FILES_ON", "true").put("CFG_ADD_FLDRS_ON", "true").put("CFG_BUTTIN_PNL_ON", "true")
                .put("CFG_MLTSLCT_ON", "true").put("INLINE_STYLE_INFO", b64("STYLE_DIALOG_BG_COLOR=#FFFFFF\n"))
                .put("filesizelimitenabled", "true").put("filesizelimit", "1");
        // Each message key's value is the Base64 of its own name in lower case.
        for (String key : new String[] {"MSG_PNL_ADD_FILES_BUTTON", "MSG_PNL_ADD_FOLDERS_BUTTON", "MSG_PNL_REMOVE_FILES_BUTTON",
                "MSG_PNL_CLOSE_BUTTON", "MSG_DLG_FILE_TITLE", "MSG_DLG_FILES_TITLE", "MSG_DLG_FOLDER_TITLE",
                "MSG_DLG_FOLDERS_TITLE", "MSG_DLG_OK_BUTTON", "MSG_FILE_SELECTION_ERROR", "MSG_FOLDER_SELECTION_ERROR"})
            r.put(key, b64(key.toLowerCase()));
        return r;
    }

    /** The data of the next reply written to stdout, waiting for it. */
    private static JSONObject reply() throws Exception {
        // Waits up to 200 × 50 ms = 10 s. For example, with repliesRead 0 and a length prefix of
        // 30, the reply is parsed once 34 bytes are there, and the offset moves to 34.
        for (int i = 0; i < 200; i++) {
            byte[] out = replies.toByteArray();
            if (out.length >= repliesRead + 4) {
                int n = ByteBuffer.wrap(out, repliesRead, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                if (out.length >= repliesRead + 4 + n) {
                    JSONObject reply = new JSONObject(new String(out, repliesRead + 4, n, StandardCharsets.UTF_8));
                    repliesRead += 4 + n;
                    // tabId must match the "7" sent in request().
                    assertEquals(7, reply.getInt("tabId"));
                    return reply.getJSONObject("data");
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no reply");
    }

    private static <T extends Component> T find(Class<T> type) throws Exception {
        // Polls the showing windows for up to 10 s, searching each one's component tree depth
        // first.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                T c = w.isShowing() ? find(w, type) : null;
                if (c != null)
                    return c;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static <T extends Component> T find(Component c, Class<T> type) {
        if (type.isInstance(c))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The files of the last post to the result servlet, after count posts. */
    private static Vector<?> posted(int count) throws Exception {
        // Waits until count posts have arrived, then requires exactly count; the last post's first
        // element is the result key and its second the vector of files.
        for (int i = 0; i < 200 && FileSelectorResultServlet.received().size() < count; i++)
            Thread.sleep(50);
        List<Object[]> received = FileSelectorResultServlet.received();
        assertEquals(count, received.size());
        assertEquals("key1", received.get(count - 1)[0]);
        return (Vector<?>) received.get(count - 1)[1];
    }

    /** Replies of an earlier test are not this test's. */
    @Before
    public void skipEarlierReplies() {
        repliesRead = replies.size();
    }

    /** As the host runs a request: wrapped, so a missing key reads as null. */
    private static void handle(JSONObject request) {
        new FileSelectorJar().handleRequest(new JSONWrapper(request));
    }

    private static Thread background(Runnable r) {
        // Used for calls that block until a modal dialog or chooser is closed, so the test thread
        // stays free to find and close it.
        Thread t = new Thread(r);
        t.start();
        return t;
    }

    @Test(timeout = 120000)
    public void panelPostsSelectionAndLeavesOutFilesOverTheLimit() throws Exception {
        // The servlet's received list is static, so posts from earlier tests are counted out.
        int posts = FileSelectorResultServlet.received().size();
        handle(request("com.seldevia.web.applet.fileselector.FileSelectorApplet.class"));
        // The first reply asks the page to freeze while the selector is open.
        assertEquals("true", reply().getString("freeze"));
        FileSelectorPanel panel = find(FileSelectorPanel.class);

        File small = tmp.newFile("small.txt");
        Files.write(small.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        panel.setSelectedFiles(new File[] {small});
        Vector<?> files = posted(++posts);
        assertEquals(1, files.size());
        assertEquals(small.getAbsolutePath(), ((IFile) files.get(0)).getPath());

        File big = tmp.newFile("big.bin");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // setLength gives a 2 MiB file without writing its bytes.
            f.setLength(2L * 1024 * 1024);
        }
        // The warning is modal and shown on the thread that adds the file.
        background(() -> panel.setSelectedFiles(new File[] {big}));
        JOptionPane warning = find(JOptionPane.class);
        assertTrue(String.valueOf(warning.getMessage()).contains("big.bin"));
        ((JDialog) javax.swing.SwingUtilities.getWindowAncestor(warning)).dispose();
        assertEquals(0, posted(++posts).size());

        // Cancelling the chooser tells the page's handler.
        background(panel::openAddFiles);
        find(JFileChooser.class);
        // The cancel button is clicked on the event thread, as Swing requires.
        javax.swing.SwingUtilities.invokeAndWait(panel::clickFileChooserCancelButton);
        JSONObject cancelled = reply();
        assertEquals("option_cancel", cancelled.getString("selectOption"));
        assertEquals("onSelect", cancelled.getString("on_slct_hndlr_nm"));

        panel.closeFileSelectorWindow();
        // Closing the selector window sends the matching unfreeze reply.
        assertEquals("true", reply().getString("unfreeze"));
    }

    @Test(timeout = 120000)
    public void folderPicker() throws Exception {
        int posts = FileSelectorResultServlet.received().size();
        File folder = tmp.newFolder("picked");
        File inner = new File(folder, "inner.txt");
        Files.write(inner.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        // cfg_launch_on_start opens the folder chooser as soon as the request is handled, and
        // handle blocks until it closes, so it runs in the background and is joined after
        // approval.
        Thread job = background(() -> handle(
                request("com.seldevia.web.applet.fileselector.FileSelectorApplet.class").put("cfg_launch_on_start", "selectFolders")));
        JFileChooser chooser = find(JFileChooser.class);
        assertEquals(JFileChooser.DIRECTORIES_ONLY, chooser.getFileSelectionMode());
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFiles(new File[] {folder});
            chooser.approveSelection();
        });
        job.join();
        Vector<?> files = posted(++posts);
        // A folder adds the files in it (CFG_ADD_FLDR_MODE unset).
        assertEquals(1, files.size());
        assertEquals(inner.getAbsolutePath(), ((IFile) files.get(0)).getPath());
        assertEquals("option_ok", reply().getString("selectOption"));
    }

    @Test(timeout = 120000)
    public void chooserDialogApprovedAndCancelled() throws Exception {
        File file = tmp.newFile("chosen.txt");
        // The same request runs twice, approved first and then cancelled; each round waits for the
        // handler to return before reading its reply.
        for (boolean approve : new boolean[] {true, false}) {
            Thread job = background(() -> handle(
                    request("com.seldevia.web.applet.fileselector.FileChooserApplet").put("filechooseraction", "showDialog")
                            .put("mode", "0").put("filefilter", "*.txt").put("allowmultiple", "false").put("onselect", "picked")
                            .put("appletid", "a1").put("formid", "f1").put("filebrowsetextid", "t1")));
            JFileChooser chooser = find(JFileChooser.class);
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                if (approve) {
                    chooser.setSelectedFile(file);
                    chooser.approveSelection();
                } else {
                    chooser.cancelSelection();
                }
            });
            job.join();
            JSONObject data = reply();
            // The chosen path comes back Base64 encoded, and it is empty after a cancel.
            assertEquals(approve ? file.getAbsolutePath() : "", Base64.decode(data.getString("chosenfilepath")));
            assertEquals("t1", data.getString("filebrowsetextid"));
            assertEquals("picked", data.getString("onselect"));
        }
    }
}
