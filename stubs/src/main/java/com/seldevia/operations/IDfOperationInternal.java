// Stand-in for the content-server client library, which can't be had here: the internal side of an
// operation, which the UCF package processors use.
package com.seldevia.operations;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.registry.IDfClientRegistry;

public interface IDfOperationInternal extends IDfOperation
{
    IDfSession getSession();

    IDfClientRegistry getClientRegistry();

    /** The operation records checked-out, viewed and local objects through this registry. */
    void registerClientRegistry(IDfClientRegistry registry);

    /** @param item a package item of the operation */
    IDfOperationNode getNode(Object item) throws DfException;

    boolean isEnabledPopulateWithReferences();

    IDfContentPackageItemMapInternal getContentPackageItemMap();

    /** The operation resolves the paths found in inbound content through this resolver. */
    void setFilePathResolver(IDfFilePathResolver resolver);
}
