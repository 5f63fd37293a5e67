// Stand-in for the content-server client library, which can't be had here: the internal side of the
// Export operation.
package com.seldevia.operations;

public interface IDfExportOperationInternal extends IDfExportOperation, IDfOperationInternal
{
}
