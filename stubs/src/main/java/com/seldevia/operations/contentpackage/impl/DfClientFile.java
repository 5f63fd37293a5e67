// Stand-in for the content-server client library, which can't be had here: a file on the client machine.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfClientFile;

public class DfClientFile extends DfFile implements IDfClientFile
{
    public DfClientFile(String fullPath)
    {
        super(fullPath);
    }
}
