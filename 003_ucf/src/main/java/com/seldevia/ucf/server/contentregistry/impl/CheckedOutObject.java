package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfList;
import com.seldevia.registry.IDfCheckedOutObjectInternal;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A checked-out object of the client registry (an item of the working files category), as the
 * host library sees it. Every accessor reads the wrapped item, which holds all the state.
 */
class CheckedOutObject implements IDfCheckedOutObjectInternal
{
    CheckedOutObject(IRegistryContentItem workingItem)
    {
        m_workingItem = workingItem;
    }

    public String getObjectId()
    {
        return m_workingItem.getObjectId();
    }

    public String getFilePath()
    {
        return m_workingItem.getFilePath();
    }

    public String getObjectName()
    {
        return m_workingItem.getObjectName();
    }

    /**
     * Returns the id of the object that was checked out when this entry stands for a version
     * created from it, or null.
     */
    public String getMasterObjectId()
    {
        return m_workingItem.getProperty(RegistryConstants.VALUE_NAME_MASTER_OBJECT_ID);
    }

    /**
     * Returns the ids (IDfId) of the checked-out documents that share this object's file.
     */
    public IDfList getSharedDocuments()
    {
        List sharedDocuments = new ArrayList();
        // A new list is built on every call, so callers may change it without affecting the item.
        // The item's String ids are turned into DfId.
        for (Iterator it = m_workingItem.getSharedByDocumentIds(); it.hasNext();)
        {
            sharedDocuments.add(new DfId((String) it.next()));
        }
        return new DfList(sharedDocuments);
    }

    /**
     * Returns the ids (String) of the reference objects that point to this object.
     */
    public IDfEnumeration getReferenceObjectIds()
    {
        // Each call takes a fresh iterator from the item. The returned enumeration can be walked
        // only once.
        final Iterator ids = m_workingItem.getReferenceObjectIds();
        return new IDfEnumeration()
        {
            public boolean hasMoreElements()
            {
                return ids.hasNext();
            }

            public Object nextElement()
            {
                return ids.next();
            }
        };
    }

    /**
     * Lets code in this package reach the item that holds the state.
     */
    IRegistryContentItem getRegistryItem()
    {
        return m_workingItem;
    }

    private final IRegistryContentItem m_workingItem;
}
