// Stand-in for the content-server client library, which can't be had here: an object recorded in the client registry as viewed.
package com.seldevia.registry;

import com.seldevia.fc.common.IDfList;

public interface IDfViewedObject extends IDfClientRegistryObject
{
    /** @return the paths (String) of the viewed files */
    IDfList getFilePaths();
}
