// Stand-in for the content-server client library, which can't be had here: the package of a Checkout operation: items are added by object id.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfCheckoutPackage;
import com.seldevia.operations.contentpackage.IDfCheckoutPackageItem;

public class DfCheckoutPackage extends DfOutboundPackage implements IDfCheckoutPackage
{
    public IDfCheckoutPackageItem add(IDfId objectId)
    {
        return add(null, objectId);
    }

    /** Adds an item for the object under the parent item (a root-level item when parent is null). */
    public IDfCheckoutPackageItem add(IDfCheckoutPackageItem parent, IDfId objectId)
    {
        return addItem((DfContentPackageItem)parent, new DfCheckoutPackageItem(objectId));
    }
}
