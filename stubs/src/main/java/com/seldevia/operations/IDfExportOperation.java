// Stand-in for the content-server client library, which can't be had here: the Export operation.
package com.seldevia.operations;

public interface IDfExportOperation extends IDfOperation
{
}
