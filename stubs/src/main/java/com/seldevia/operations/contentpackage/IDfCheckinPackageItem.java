// Stand-in for the content-server client library, which can't be had here: an item of a Checkin package.
package com.seldevia.operations.contentpackage;

public interface IDfCheckinPackageItem extends IDfInboundPackageItem
{
    boolean shouldRetainLock();
}
