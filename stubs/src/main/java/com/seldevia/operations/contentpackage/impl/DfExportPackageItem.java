// Stand-in for the content-server client library, which can't be had here: an item of an Export package.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfExportPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;

public class DfExportPackageItem extends DfOutboundPackageItem implements IDfExportPackageItem
{
    DfExportPackageItem(IDfId objectId)
    {
        super(objectId);
    }

    public IDfOutboundPackageItem getParent()
    {
        return (IDfOutboundPackageItem)getParentItem();
    }
}
