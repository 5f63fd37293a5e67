// Stand-in for the content-server client library, which can't be had here: the pair of a client file and a server file of a package item.
package com.seldevia.operations.contentpackage;

public interface IDfClientServerFile
{
    IDfClientFile getClientFile();

    void setClientFile(IDfClientFile clientFile);

    IDfServerFile getServerFile();

    void setServerFile(IDfServerFile serverFile);

    boolean isDirectory();

    void setIsDirectory(boolean isDirectory);

    /** @return whether the file is an XML entity of another item's file */
    boolean isEntity();

    boolean isEntityReferenced();
}
