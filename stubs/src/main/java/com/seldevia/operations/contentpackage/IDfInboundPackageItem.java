// Stand-in for the content-server client library, which can't be had here: an item of an inbound package.
package com.seldevia.operations.contentpackage;

public interface IDfInboundPackageItem extends IDfContentPackageItem
{
    /** @return how the parent item's file refers to this item's file, or null */
    String getFileReferencedAs();

    IDfInboundServerFile getInboundServerFile();

    boolean getProcessOLELinks();
}
