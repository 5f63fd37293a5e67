// Stand-in for the content-server client library, which can't be had here: the package of a CancelCheckout operation: items are added by object id.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfCancelCheckoutPackage;
import com.seldevia.operations.contentpackage.IDfCancelCheckoutPackageItem;

public class DfCancelCheckoutPackage extends DfContentPackage implements IDfCancelCheckoutPackage
{
    public IDfCancelCheckoutPackageItem add(IDfId objectId)
    {
        return addItem(null, new DfCancelCheckoutPackageItem(objectId));
    }

    public boolean shouldKeepLocalFile()
    {
        return getBoolean(SET_KEEP_LOCAL_FILE);
    }

    public void setKeepLocalFile(boolean keep)
    {
        setBoolean(SET_KEEP_LOCAL_FILE, keep);
    }
}
