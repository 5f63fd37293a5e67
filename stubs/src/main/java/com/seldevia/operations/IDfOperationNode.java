// Stand-in for the content-server client library, which can't be had here: one object's part in an
// operation.
package com.seldevia.operations;

public interface IDfOperationNode
{
}
