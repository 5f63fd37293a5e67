// Stand-in for the content-server client library, which can't be had here: an item whose content comes from the client; the object id is set once the object exists.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.operations.contentpackage.IDfInboundServerFile;

public abstract class DfInboundPackageItem extends DfContentPackageItem implements IDfInboundPackageItem, IDfInboundPackageItemInternal
{
    private String m_fileReferencedAs;

    protected DfInboundPackageItem(IDfId objectId, IDfClientServerFile file)
    {
        super(objectId, file);
    }

    public void setObjectId(IDfId objectId)
    {
        setObjectIdValue(objectId);
    }

    public String getFileReferencedAs()
    {
        return m_fileReferencedAs;
    }

    public void setFileReferencedAs(String reference)
    {
        m_fileReferencedAs = reference;
    }

    /** @return the server file of the item's file, or null when it has none yet */
    public IDfInboundServerFile getInboundServerFile()
    {
        if (getFile() == null || getFile().getServerFile() == null)
            return null;
        if (getFile().getServerFile() instanceof IDfInboundServerFile)
            return (IDfInboundServerFile)getFile().getServerFile();
        return new DfServerFile(getFile().getServerFile().getFullPath(), getFile().getServerFile().isServerFileRemote());
    }

    public boolean getProcessOLELinks()
    {
        return getBoolean(DfContentPackage.SET_PROCESS_DFC_OLE_LINKS);
    }

    public void setProcessOLELinks(boolean process)
    {
        setBoolean(DfContentPackage.SET_PROCESS_DFC_OLE_LINKS, process);
    }
}
