// Stand-in for the content-server client library, which can't be had here: an item of a CancelCheckout package.
package com.seldevia.operations.contentpackage;

public interface IDfCancelCheckoutPackageItem extends IDfContentPackageItem
{
    boolean shouldKeepLocalFile();
}
