package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfList;
import com.seldevia.registry.IDfViewedObject;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;


/**
 * A viewed object of the client registry (an item of the viewed files category), as the host
 * library sees it. Every accessor reads the wrapped item, which holds all the state.
 */
class ViewedObject implements IDfViewedObject
{
    /**
     * The item is kept as given and never checked, so a null item makes every accessor throw
     * NullPointerException.
     */
    ViewedObject(IRegistryContentItem viewedItem)
    {
        m_viewedItem = viewedItem;
    }

    public String getObjectId()
    {
        return m_viewedItem.getObjectId();
    }

    /**
     * Returns the path of the latest copy of the object's content on the client.
     */
    public String getFilePath()
    {
        return m_viewedItem.getFilePath();
    }

    public String getObjectName()
    {
        return m_viewedItem.getObjectName();
    }

    /**
     * Returns the paths (String) of all the copies on the client: the file path first, then the
     * alternate file paths.
     */
    public IDfList getFilePaths()
    {
        // Each call builds a new list from the item's current paths.
        return new DfList(m_viewedItem.getAllFilePaths());
    }

    /**
     * Gives code in this package the wrapped registry item, which IDfViewedObject does not expose.
     */
    IRegistryContentItem getRegistryItem()
    {
        return m_viewedItem;
    }

    private final IRegistryContentItem m_viewedItem;
}
