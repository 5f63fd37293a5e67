// Stand-in for the content-server client library, which can't be had here: the internal side of the
// XMLTransform operation.
package com.seldevia.operations;

public interface IDfXMLTransformOperationInternal extends IDfXMLTransformOperation, IDfOperationInternal
{
}
