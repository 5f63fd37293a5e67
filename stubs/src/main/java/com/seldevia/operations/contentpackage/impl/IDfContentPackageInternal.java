// Stand-in for the content-server client library, which can't be had here: the internal side of a package.
package com.seldevia.operations.contentpackage.impl;

public interface IDfContentPackageInternal
{
    /** @return whether the boolean setter with this index was called (1 recordAsViewed, 4 retainLock, 5 keepLocalFile, 7 includeExternalRefs, 8 manageXMLAppSupportDocs, ...) */
    boolean isBooleanMethodSet(int methodIndex);

    /** Removes the root-level items and, with them, all their descendants. */
    void removeRootLevelItems();
}
