// Stand-in for the content-server client library, which can't be had here: the internal side of the
// Import operation.
package com.seldevia.operations;

public interface IDfImportOperationInternal extends IDfImportOperation, IDfOperationInternal
{
}
