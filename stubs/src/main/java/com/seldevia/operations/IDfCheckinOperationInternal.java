// Stand-in for the content-server client library, which can't be had here: the internal side of the
// Checkin operation.
package com.seldevia.operations;

public interface IDfCheckinOperationInternal extends IDfCheckinOperation, IDfOperationInternal
{
}
