package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Each create method loads its category before inserting, so stored and new items share one map
 * per category.
 */
public abstract class RegistryService implements IRegistryServiceInternal {

    /**
     * Keyed by category, then by object id (or the composite key for app support docs).
     */
    private Map<String, Map<String, IRegistryItem>> m_categoryMap = new HashMap();
    private Map<String, IRegistryItem> m_masterObjectIdToRegItem;
    private Map<String, IRegistryItem> m_refObjectIdToRegItem;
    private Map<String, Set<String>> m_rootIdtoInlineDescendantIds;

    protected RegistryService() {
        m_masterObjectIdToRegItem = new HashMap();
        m_refObjectIdToRegItem = new HashMap();
        m_rootIdtoInlineDescendantIds = new HashMap();
    }

    public final IRegistryItem createRegistryItem(String category, String objectId) throws RegistryException {
        // Loading the category first means the new item is added to the full stored set, not to an
        // empty map that would hide existing entries; an existing item with the same object id is
        // replaced.
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(category);
        IRegistryItem registryItem = RegistryFactory.newRegistryItem(category, objectId);
        registryItems.put(objectId, registryItem);
        return registryItem;
    }

    public final IRegistryContentItem createViewedItem(String masterObjectId) throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_VIEWED_FILES);
        IRegistryContentItem registryItem = RegistryFactory.newViewedItem(masterObjectId);
        registryItems.put(masterObjectId, registryItem);
        return registryItem;
    }

    public final IRegistryContentItem createWorkingItem(String objectIdOfVersionCreatedFromCheckout) throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_WORKING_FILES);
        IRegistryContentItem registryItem = RegistryFactory.newWorkingItem(objectIdOfVersionCreatedFromCheckout);
        registryItems.put(objectIdOfVersionCreatedFromCheckout, registryItem);
        return registryItem;
    }

    public final IRegistryContentItem createLocalItem(String objectId) throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_LOCAL_FILES);
        IRegistryContentItem registryItem = RegistryFactory.newLocalItem(objectId);
        registryItems.put(objectId, registryItem);
        return registryItem;
    }

    public final IInlineDescendantItem createInlineDescendantItem(String objectId) throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_INLINE_DESCENDANTS);
        IInlineDescendantItem inlineDescendantItem = RegistryFactory.newInlineDescendantItem(objectId);
        registryItems.put(objectId, inlineDescendantItem);
        return inlineDescendantItem;
    }

    public final IAppSupportDocItem createAppSupportDocItem(String docbaseName,
            String docbaseUser, String applicationName, String objectId)
            throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
        IAppSupportDocItem registryItem = RegistryFactory.newAppSupportDocItem(docbaseName, docbaseUser,
                applicationName, objectId);
        // The key must be built exactly as in getAppSupportDocItem, otherwise items stored here
        // can never be found again.
        String hashMapKey = getAppSuppDocHashMapKey(docbaseUser, applicationName, objectId);
        registryItems.put(hashMapKey, registryItem);
        return registryItem;
    }

    public final Iterator getRegistryItems(String category) throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(category);
        // The wrapper stops callers from removing entries through the iterator; the view follows
        // the live map, so creating items while iterating may fail.
        return Collections.unmodifiableCollection(registryItems.values()).iterator();
    }

    public final IAppSupportDocItem getAppSupportDocItem(String docbaseName,
            String docbaseUser, String applicationName, String objectId)
            throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
        // The object id alone does not identify an app support doc entry,
        // so the hash map key is constructed from multiple attributes of the entry.
        String hashMapKey = getAppSuppDocHashMapKey(docbaseUser, applicationName, objectId);
        return (IAppSupportDocItem)registryItems.get(hashMapKey);
    }

    // For the working files category, an object id that is not found directly
    // is also looked up as a master object id and then as a ref object id.
    public final IRegistryItem getRegistryItem(String category, String objectId)  throws RegistryException
    {
        // Interning makes the == comparisons below valid only if the RegistryConstants category
        // values are interned too, as string literal constants are; replacing == with a
        // non-interned comparison target would silently skip both branches.
        category = category.intern();   // if same string value, then guaranteed same object

        // App_support_docs require 4 values to assure that a unique one is found.
        // If they want all, then use getRegistryItems
        if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
        {
            // Throwing keeps callers from getting an arbitrary match when several app support docs
            // share an object id.
            throw new RegistryException("UCF_E_OBJECT_ID_NOT_UNIQUE_FOR_APP_SUPPORT_DOCS", (Object[])null);
        }

        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(category);
        IRegistryItem item = (IRegistryItem)registryItems.get(objectId);
        if (item == null && category == RegistryConstants.CATEGORY_WORKING_FILES)
        {
            // These fallback maps are only read here, never filled in this class, so the fallback
            // finds an item only if other code populates them; an id missing from all three maps
            // yields null, not an exception.
            item = m_masterObjectIdToRegItem.get(objectId);
            if (item == null) {
                item = m_refObjectIdToRegItem.get(objectId); 
            }
        }
        return item;
    }
}
