package com.seldevia.web.applet.fileselector.awt;

/**
 * Hears the files selected in a FileSelectorPanel change.
 */
public interface IFileSelectorListener {
    public void selectionChanged(FileSelectionEvent event);
}
