// Stand-in for the content-server client library, which can't be had here: an item of an Export package.
package com.seldevia.operations.contentpackage;

public interface IDfExportPackageItem extends IDfOutboundPackageItem
{
    /** @return the parent item, or null for a root-level item */
    IDfOutboundPackageItem getParent();
}
