/*
 * Checks that GraphicalButton's preferred size follows its image and label. An image that fails to
 * load counts as no image, leaving a 10 by 10 button. A label set before any font still sizes the
 * button once a font is given.
 */
package com.seldevia.web.applet.control;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;

import static org.junit.Assert.*;

/** The file selector's buttons size themselves by their image and label. */
public class GraphicalButtonTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The 10-second timeout makes any wait on the unloadable image fail the test instead of
     * hanging it.
     */
    @Test(timeout = 10000)
    public void anImageThatFailsToLoadCountsAsNone() throws Exception {
        // The path points into the freshly created temporary folder, so the file cannot exist.
        Image broken = Toolkit.getDefaultToolkit().createImage(new File(tmp.getRoot(), "missing.gif").getPath());
        GraphicalButton button = new GraphicalButton(null, broken);
        button.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
        assertEquals(new Dimension(10, 10), button.getPreferredSize());
    }

    @Test
    public void aLabelCanBeSetBeforeTheButtonHasAFont() {
        GraphicalButton button = new GraphicalButton("Add", null);
        button.setLabel("Add files");
        Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
        button.setFont(font);
        // The expected width is the label's pixel width in this font plus 10, the same 10 as the
        // empty button's width.
        assertEquals(button.getFontMetrics(font).stringWidth("Add files") + 10, button.getPreferredSize().width);
    }
}
