// Stand-in for the content-server client library, which can't be had here: the package of an Import operation.
package com.seldevia.operations.contentpackage;

import com.seldevia.fc.common.IDfId;

public interface IDfImportPackage extends IDfInboundPackage
{
    IDfImportPackageItem add(IDfClientServerFile file);

    IDfImportPackageItem add(IDfImportPackageItem parent, IDfClientServerFile file);

    void setDestinationFolderId(IDfId folderId);
}
