// Stand-in for the content-server client library, which can't be had here: a file named by its
// full path.
package com.seldevia.operations;

public interface IDfFile
{
    String getFullPath();

    void setFullPath(String fullPath);

    /** @return the file-name part of the path */
    String getName();

    /** Deletes the local file; @return whether it was deleted */
    boolean deleteFile();
}
