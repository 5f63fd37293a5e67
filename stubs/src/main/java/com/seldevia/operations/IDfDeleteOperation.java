// Stand-in for the content-server client library, which can't be had here: the Delete operation.
package com.seldevia.operations;

public interface IDfDeleteOperation extends IDfOperation
{
}
