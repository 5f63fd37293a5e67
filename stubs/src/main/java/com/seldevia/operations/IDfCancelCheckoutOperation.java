// Stand-in for the content-server client library, which can't be had here: the CancelCheckout operation.
package com.seldevia.operations;

public interface IDfCancelCheckoutOperation extends IDfOperation
{
}
