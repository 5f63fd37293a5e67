// Stand-in for the content-server client library, which can't be had here: the internal side of the
// Checkout operation.
package com.seldevia.operations;

public interface IDfCheckoutOperationInternal extends IDfCheckoutOperation, IDfOperationInternal
{
}
