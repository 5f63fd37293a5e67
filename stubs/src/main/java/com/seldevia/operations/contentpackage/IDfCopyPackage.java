// Stand-in for the content-server client library, which can't be had here: the package of a Copy operation.
package com.seldevia.operations.contentpackage;

public interface IDfCopyPackage extends IDfContentPackage
{
}
