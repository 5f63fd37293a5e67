// Stand-in for the content-server client library, which can't be had here: an item of an outbound package.
package com.seldevia.operations.contentpackage;

public interface IDfOutboundPackageItem extends IDfContentPackageItem
{
    int getMacResourceForkOption();

    boolean shouldBeOpenedByClient();
}
