// Stand-in for the content-server client library, which can't be had here: the Copy operation.
package com.seldevia.operations;

public interface IDfCopyOperation extends IDfOperation
{
}
