// Stand-in for the content-server client library, which can't be had here: the internal side of a package item.
package com.seldevia.operations.contentpackage.impl;

public interface IDfContentPackageItemInternal
{
    /** @return the item's id, unique in its package */
    String getId();

    boolean isBooleanMethodSet(int methodIndex);
}
