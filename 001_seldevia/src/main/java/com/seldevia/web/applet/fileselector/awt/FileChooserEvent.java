package com.seldevia.web.applet.fileselector.awt;

import java.util.EventObject;

/**
 * How a file chooser dialog was closed. The option takes JFileChooser's values: 0 approve,
 * 1 cancel, -1 error.
 */
public class FileChooserEvent extends EventObject {

    public FileChooserEvent(Object source, int option) {
        super(source);
        m_option = option;
    }

    /**
     * One of JFileChooser's APPROVE_OPTION, CANCEL_OPTION or ERROR_OPTION values.
     */
    public int getOption() {
        return m_option;
    }

    private final int m_option;
}
