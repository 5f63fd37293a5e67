// Stand-in for the content-server client library, which can't be had here: an item of a Checkin package.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfCheckinPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;

public class DfCheckinPackageItem extends DfInboundPackageItem implements IDfCheckinPackageItem
{
    DfCheckinPackageItem(IDfId objectId, IDfClientServerFile file)
    {
        super(objectId, file);
    }

    public boolean shouldRetainLock()
    {
        return getBoolean(DfContentPackage.SET_RETAIN_LOCK);
    }

    public void setRetainLock(boolean retain)
    {
        setBoolean(DfContentPackage.SET_RETAIN_LOCK, retain);
    }
}
