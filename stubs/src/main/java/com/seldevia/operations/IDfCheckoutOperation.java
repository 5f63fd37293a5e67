// Stand-in for the content-server client library, which can't be had here: the Checkout operation.
package com.seldevia.operations;

public interface IDfCheckoutOperation extends IDfOperation
{
}
