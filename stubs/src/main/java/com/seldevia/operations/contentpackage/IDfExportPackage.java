// Stand-in for the content-server client library, which can't be had here: the package of an Export operation.
package com.seldevia.operations.contentpackage;

public interface IDfExportPackage extends IDfOutboundPackage
{
    boolean isReadOnly();

    boolean shouldRecordAsViewedObjects();
}
