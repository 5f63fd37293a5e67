package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IContentPackage;
import com.seldevia.ucf.client.contentpackage.IContentPackageItem;
import com.seldevia.ucf.client.contentpackage.IDataValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Abstract class which represents an implementation of IContentPackage interface.
 * @see IContentPackage
 */
public abstract class ContentPackage implements IContentPackage, IContentPackageInternal
{
    ContentPackage()
    {
        m_properties = new HashMap();
        m_rootPkgItems = new LinkedList();
    }

    /**
     * Returns the number of package item ids handed out so far
     * by getNextPackageItemId().
     */
    public final int getItemCount()
    {
        // This counts every id issued by getNextPackageItemId, so it can differ from the number of
        // root level items.
        return m_currPkgItemId;
    }

    /**
     * Gets an iterator over the root level package items
     */
    public Iterator getItems()
    {
        // This is the same iterator source as getRootLevelItems, so both show only root items and
        // in insertion order.
        return m_rootPkgItems.iterator();                
    }

    /**
     * Gets the count of root level package items
     * @return the number of root level package items or 0
     */
    public final int getRootLevelItemCount()
    {
        return m_rootPkgItems.size();
    }

    /**
     * Gets all root level package items
     * @return an iterator over the root level package items
     */
    public final Iterator getRootLevelItems()
    {
        return m_rootPkgItems.iterator();
    }

    /**
     * Adds a property to the package
     *
     * @param key the identifier to add
     * @param value the property value to add
     */
    public final void setProperty(String key, IDataValue value)
    {
        // An existing value for the same key is replaced; HashMap also accepts a null key or a
        // null value.
        m_properties.put(key, value);
    }

    /**
     * Gets the property value for an identifier
     *
     * @param key the identifier to get
     * @return the property value or null
     */
    public final IDataValue getProperty(String key)
    {
        // Null means either that no property exists for the key or that null was stored for it.
        return (IDataValue)m_properties.get(key);
    }

    /**
     * Gets the count of properties associated to the package
     * @return the number of properties in the package or 0
     */
    public final int getPropertyCount()
    {
        return m_properties.size();
    }

    /**
     * Gets the property keys associated to properties
     * @return properties keys  or an empty iterator
     */
    public final Iterator getPropertyKeys()
    {
        return m_properties.keySet().iterator();
    }

    /** 
     * Adds the specified root level package item.
     */
    protected final void addRootLevelPackageItem(IContentPackageItem pkgItem)
    {
        // Duplicates are not checked, so adding the same item twice lists it twice.
        m_rootPkgItems.add(pkgItem);
    }

    /**
     * This method will always return false. Subclasses
     * report whether a given boolean setter was called.
     */
    public boolean isBooleanMethodSet(int methodId)
    {
        // Base default meaning no boolean setter was called; subclasses override it for their own
        // method ids.
        return false;
    }

    /**
     * Automatically increments the count of the package
     * items and returns the new id of the item as a 
     * string.
     *
     * @return the auto incremented id(1,2,3,...n)
     */
    public final String getNextPackageItemId()
    {
        // Return the next package id which simply is an auto incremented
        // integer represented as a string(ex "1")
        return Integer.toString(++m_currPkgItemId);
    }    

    /**
     * A HashMap gives no order, so getPropertyKeys returns the keys in no fixed order.
     */
    private HashMap m_properties        = null;
    private LinkedList m_rootPkgItems   = null;
    /**
     * Ids start at 1 because of the pre-increment, and the counter is not synchronized.
     */
    private int m_currPkgItemId         = 0;
}
