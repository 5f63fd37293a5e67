// Stand-in for the content-server client library, which can't be had here: an item of an Import package, with the name, type, folder and XML application of the object to create.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfImportPackageItem;

public class DfImportPackageItem extends DfInboundPackageItem implements IDfImportPackageItem
{
    private String m_objectName;
    private String m_objectType;
    private String m_xmlApplicationName;
    private IDfId m_destinationFolderId;

    DfImportPackageItem(IDfClientServerFile file)
    {
        super(null, file);
    }

    public void setObjectName(String name)
    {
        m_objectName = name;
    }

    public String getObjectName()
    {
        return m_objectName;
    }

    public void setObjectType(String type)
    {
        m_objectType = type;
    }

    public String getObjectType()
    {
        return m_objectType;
    }

    public void setXMLApplicationName(String name)
    {
        m_xmlApplicationName = name;
    }

    public String getXMLApplicationName()
    {
        return m_xmlApplicationName;
    }

    public void setDestinationFolderId(IDfId folderId)
    {
        m_destinationFolderId = folderId;
    }

    /** @return the item's own folder when set, else the package's */
    public IDfId getDestinationFolderId()
    {
        if (m_destinationFolderId != null)
            return m_destinationFolderId;
        return getPackage() instanceof DfImportPackage ? ((DfImportPackage)getPackage()).getDestinationFolderId() : null;
    }

    public boolean shouldKeepLocalFile()
    {
        return getBoolean(DfContentPackage.SET_KEEP_LOCAL_FILE);
    }

    public void setKeepLocalFile(boolean keep)
    {
        setBoolean(DfContentPackage.SET_KEEP_LOCAL_FILE, keep);
    }
}
