// Stand-in for the content-server client library, which can't be had here: the package of a CancelCheckout operation.
package com.seldevia.operations.contentpackage;

public interface IDfCancelCheckoutPackage extends IDfContentPackage
{
    boolean shouldKeepLocalFile();
}
