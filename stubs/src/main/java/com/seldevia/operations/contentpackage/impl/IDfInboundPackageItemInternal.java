// Stand-in for the content-server client library, which can't be had here: the internal side of an inbound package item.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;

public interface IDfInboundPackageItemInternal
{
    void setObjectId(IDfId objectId);
}
