// Stand-in for the content-server client library, which can't be had here: the package of an Import operation: items are added by client/server file.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfImportPackage;
import com.seldevia.operations.contentpackage.IDfImportPackageItem;

public class DfImportPackage extends DfInboundPackage implements IDfImportPackage
{
    private IDfId m_destinationFolderId;

    public IDfImportPackageItem add(IDfClientServerFile file)
    {
        return add(null, file);
    }

    public IDfImportPackageItem add(IDfImportPackageItem parent, IDfClientServerFile file)
    {
        return addItem((DfContentPackageItem)parent, new DfImportPackageItem(file));
    }

    public void setDestinationFolderId(IDfId folderId)
    {
        m_destinationFolderId = folderId;
    }

    public IDfId getDestinationFolderId()
    {
        return m_destinationFolderId;
    }
}
