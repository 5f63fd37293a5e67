// Stand-in for the content-server client library, which can't be had here: the Move operation.
package com.seldevia.operations;

public interface IDfMoveOperation extends IDfOperation
{
}
