package com.seldevia.web.applet.fileselector.test;

import com.seldevia.web.applet.fileselector.FileSelectorDelegate;
import com.seldevia.web.applet.fileselector.awt.FileSelectorPanel;
import org.junit.Test;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

/**
 * The AWT file selector test program opens its window with the panel, on a display (Xvfb).
 */
public class TestAWTFileselectorTest {
    @Test(timeout = 60000)
    public void opensItsWindow() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // The managers are process-wide; the program sets them up from its test sources.
        new FileSelectorDelegate().destroy();
        new TestAWTFileselector().go();
        Frame shown = null;
        // Polls up to 100 times at 50 ms, about 5 s in all, because the window may show only after
        // go() returns.
        for (int i = 0; i < 100 && shown == null; i++) {
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && f.getComponentCount() > 0 && f.getComponent(0) instanceof FileSelectorPanel)
                    shown = f;
            Thread.sleep(50);
        }
        assertNotNull("window shown", shown);
        assertEquals(500, shown.getWidth());
        shown.dispose();
        // Destroyed again after the test, so the process-wide managers do not carry over into the
        // next test.
        new FileSelectorDelegate().destroy();
    }
}
