// Stand-in for the content-server client library, which can't be had here: the XMLTransform operation.
package com.seldevia.operations;

public interface IDfXMLTransformOperation extends IDfOperation
{
}
