package com.seldevia.web.applet.fileselector.swing.dialog;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.web.applet.fileselector.resource.ConfigManager;
import com.seldevia.web.util.Base64;

import javax.swing.JFileChooser;

/**
 * The Swing file chooser of the file selector panel: multiple selection as the configuration
 * says (CFG_MLTSLCT_ON), and the approve button labelled by the page (MSG_DLG_OK_BUTTON, Base64).
 */
public class FileChooser extends JFileChooser {

    public FileChooser(INativeApplet parent) {
        // Boolean.TRUE.equals treats a missing (null) setting as single selection.
        setMultiSelectionEnabled(Boolean.TRUE.equals(ConfigManager.getDefaultManager().getValueAsBoolean("CFG_MLTSLCT_ON")));
        String okLabel = parent == null ? null : Base64.decode(parent.getParameter("MSG_DLG_OK_BUTTON"));
        // An empty or missing label keeps the look and feel's own approve text.
        if (okLabel != null && okLabel.length() > 0)
            setApproveButtonText(okLabel);
    }
}
