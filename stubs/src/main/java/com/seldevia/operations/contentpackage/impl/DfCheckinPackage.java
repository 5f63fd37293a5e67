// Stand-in for the content-server client library, which can't be had here: the package of a Checkin operation: items are added by object id and client file.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfCheckinPackage;
import com.seldevia.operations.contentpackage.IDfCheckinPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;

public class DfCheckinPackage extends DfInboundPackage implements IDfCheckinPackage
{
    /** Adds an item for the object under the parent item (a root-level item when parent is null). */
    public IDfCheckinPackageItem add(IDfCheckinPackageItem parent, IDfId objectId)
    {
        return addItem((DfContentPackageItem)parent, new DfCheckinPackageItem(objectId, null));
    }

    /** Adds a root-level item for the object whose new content is the client file. */
    public IDfCheckinPackageItem add(IDfId objectId, IDfClientServerFile file)
    {
        return addItem(null, new DfCheckinPackageItem(objectId, file));
    }

    public boolean shouldRetainLock()
    {
        return getBoolean(SET_RETAIN_LOCK);
    }

    public void setRetainLock(boolean retain)
    {
        setBoolean(SET_RETAIN_LOCK, retain);
    }
}
