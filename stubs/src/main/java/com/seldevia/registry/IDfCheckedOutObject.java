// Stand-in for the content-server client library, which can't be had here: an object recorded in the client registry as checked out.
package com.seldevia.registry;

import com.seldevia.fc.common.IDfList;

public interface IDfCheckedOutObject extends IDfClientRegistryObject
{
    String getMasterObjectId();

    /** @return the ids of the other documents that share the file */
    IDfList getSharedDocuments();
}
