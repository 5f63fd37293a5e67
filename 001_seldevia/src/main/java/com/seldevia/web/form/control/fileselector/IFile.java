package com.seldevia.web.form.control.fileselector;

/**
 * A file or folder the file selector sends to the web application's result servlet; a folder
 * carries its contents.
 */
public interface IFile {
    public String getName();

    public String getPath();

    public boolean isDirectory();

    public IFile[] listFiles();
}
