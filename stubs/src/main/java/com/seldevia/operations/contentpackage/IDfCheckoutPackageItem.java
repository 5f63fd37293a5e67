// Stand-in for the content-server client library, which can't be had here: an item of a Checkout package.
package com.seldevia.operations.contentpackage;

public interface IDfCheckoutPackageItem extends IDfOutboundPackageItem
{
}
