// Stand-in for the content-server client library, which can't be had here: the package of a Checkin operation.
package com.seldevia.operations.contentpackage;

import com.seldevia.fc.common.IDfId;

public interface IDfCheckinPackage extends IDfInboundPackage
{
    IDfCheckinPackageItem add(IDfCheckinPackageItem parent, IDfId objectId);

    boolean shouldRetainLock();
}
