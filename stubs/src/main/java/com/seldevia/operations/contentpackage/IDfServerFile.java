// Stand-in for the content-server client library, which can't be had here: a file on the server machine, or at a remote content server.
package com.seldevia.operations.contentpackage;

import com.seldevia.operations.IDfFile;

public interface IDfServerFile extends IDfFile
{
    /** @return whether the content is not in a local server file (false for a local file) */
    boolean isServerFileRemote();

    void setMacResourcePath(String resourceForkPath);
}
