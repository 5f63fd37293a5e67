// Stand-in for the content-server client library, which can't be had here: an item of an Import package.
package com.seldevia.operations.contentpackage;

import com.seldevia.fc.common.IDfId;

public interface IDfImportPackageItem extends IDfInboundPackageItem
{
    void setObjectName(String name);

    void setObjectType(String type);

    void setXMLApplicationName(String name);

    void setDestinationFolderId(IDfId folderId);

    boolean shouldKeepLocalFile();
}
