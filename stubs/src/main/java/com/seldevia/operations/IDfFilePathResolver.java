// Stand-in for the content-server client library, which can't be had here: turns the paths found in
// content (links, XML entity references) into server paths.
package com.seldevia.operations;

import com.seldevia.operations.contentpackage.IDfServerFile;

public interface IDfFilePathResolver
{
    String resolvePath(String serverParentPath, String childRef);

    IDfServerFile resolvePathToFile(String serverParentPath, String childRef);

    String resolvePath(String clientPath);
}
