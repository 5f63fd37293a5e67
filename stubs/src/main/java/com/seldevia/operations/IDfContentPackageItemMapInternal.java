// Stand-in for the content-server client library, which can't be had here: an operation's package
// items by object id.
package com.seldevia.operations;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;

public interface IDfContentPackageItemMapInternal
{
    /** @return the item of the object, or null when the operation has none */
    IDfContentPackageItem getItem(IDfId objectId);
}
