// Stand-in for the content-server client library, which can't be had here: a file on the client machine.
package com.seldevia.operations.contentpackage;

import com.seldevia.operations.IDfFile;

public interface IDfClientFile extends IDfFile
{
}
