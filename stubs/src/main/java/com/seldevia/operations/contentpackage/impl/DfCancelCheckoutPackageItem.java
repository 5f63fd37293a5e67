// Stand-in for the content-server client library, which can't be had here: an item of a CancelCheckout package.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfCancelCheckoutPackageItem;

public class DfCancelCheckoutPackageItem extends DfContentPackageItem implements IDfCancelCheckoutPackageItem
{
    DfCancelCheckoutPackageItem(IDfId objectId)
    {
        super(objectId, null);
    }

    public boolean shouldKeepLocalFile()
    {
        return getBoolean(DfContentPackage.SET_KEEP_LOCAL_FILE);
    }

    public void setKeepLocalFile(boolean keep)
    {
        setBoolean(DfContentPackage.SET_KEEP_LOCAL_FILE, keep);
    }
}
