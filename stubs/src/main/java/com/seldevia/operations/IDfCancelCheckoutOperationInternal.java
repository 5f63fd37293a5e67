// Stand-in for the content-server client library, which can't be had here: the internal side of the
// CancelCheckout operation.
package com.seldevia.operations;

public interface IDfCancelCheckoutOperationInternal extends IDfCancelCheckoutOperation, IDfOperationInternal
{
    /** Whether cancelling also updates the client registry for inline descendants. */
    void enableRegistryUpdatesForInlineDescendants(boolean enable);
}
