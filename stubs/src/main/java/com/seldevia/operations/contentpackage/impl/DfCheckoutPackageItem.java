// Stand-in for the content-server client library, which can't be had here: an item of a Checkout package.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfCheckoutPackageItem;

public class DfCheckoutPackageItem extends DfOutboundPackageItem implements IDfCheckoutPackageItem
{
    DfCheckoutPackageItem(IDfId objectId)
    {
        super(objectId);
    }
}
