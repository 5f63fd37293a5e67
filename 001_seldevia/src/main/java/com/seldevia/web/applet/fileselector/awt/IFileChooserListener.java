package com.seldevia.web.applet.fileselector.awt;

/**
 * Hears the file chooser dialog of a FileSelectorPanel close.
 */
public interface IFileChooserListener {
    public void actionPerformed(FileChooserEvent event);
}
