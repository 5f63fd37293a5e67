package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class RegistryService implements IRegistryServiceInternal
{

	private Map<String, Map<String, IRegistryItem>> m_categoryMap = null;
	private Map<String, IRegistryItem> m_masterObjectIdToRegItem = null;
	private Map<String, IRegistryItem> m_refObjectIdToRegItem = null;
	private Map<String, Set<String>> m_rootIdtoInlineDescendantIds = null;
	private Calendar m_lastHouseKeeping = null;

	//Removes registry entries of application support documents whose files no longer exist.
	//The first exception thrown terminates the cleanup.
	private void cleanupApplicationSupportDocuments()
			throws RegistryException
	{
		// Deletion is deferred to a second pass so the registry is not changed while its iterator
		// is still in use.
		List itemsToDelete = new LinkedList();
		Iterator it = getRegistryItems(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
		//Loop through all app support docs in registry and verify the file exists
		while (it.hasNext())
		{
			IAppSupportDocItem item = (IAppSupportDocItem) it.next();
			String filePath = item.getFilePath();
			File file = null;

			if (filePath != null)
			{
				file = new File(item.getFilePath());
			}

			// A null file path counts as a missing file, so that entry is deleted too.
			if (file == null || !file.exists())
			{
				itemsToDelete.add(item);
			}
		}

		//Remove non-existent app support docs from the registry.
		for (Iterator deleteIter = itemsToDelete.iterator(); deleteIter.hasNext();)
		{
			IAppSupportDocItem item = (IAppSupportDocItem) deleteIter.next();
			String docbaseName = item.getDocbaseName();
			String docbaseUser = item.getDocbaseUser();
			String applicationName = item.getApplicationName();
			String objectId = item.getObjectId();
			deleteAppSupportDocItem(docbaseName, docbaseUser, applicationName,
					objectId);
		}
	}

	private void ensureHouseKeepingInfoIsLoaded()
			throws RegistryException
	{
		if (m_lastHouseKeeping != null)
		{
			return;
		}
		loadHouseKeepingInfo();
		// When nothing is stored, the current time becomes the last housekeeping time, so the next
		// call returns early.
		if (m_lastHouseKeeping == null)
		{
			setLastHouseKeeping(Calendar.getInstance());
		}
	}

	private Map<String, IRegistryItem> ensureRegistryItemsAreLoaded(
			String category)
			throws RegistryException
	{

		Map registryItems = (Map) m_categoryMap.get(category);
		if (registryItems == null)
		{
			registryItems = new TreeMap();
			// The empty map is registered before loading, so a load that calls back into this
			// method for the same category finds it and does not recurse.
			m_categoryMap.put(category, registryItems);
			loadRegistryItems(category);

			// Copy item into lookup table
			if (category.intern() == RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
			{
				Iterator inlineItemsIt = this
						.getRegistryItems(RegistryConstants.CATEGORY_INLINE_DESCENDANTS);
				while (inlineItemsIt.hasNext())
				{
					IRegistryItem item = (IRegistryItem) inlineItemsIt.next();
					addItemToInlineDescendantsCache(item);
				}
			}
		}

		return registryItems;
	}

	private String getAppSuppDocHashMapKey(String docbaseUser,
			String applicationName, String objectId)
	{
		// Parts are joined without a separator, so different triples can yield the same key, e.g.
		// "ab"+"c" and "a"+"bc".
		return (new StringBuffer()).append(docbaseUser).append(applicationName)
				.append(objectId).toString();
	}

	/**
	 * Adds this item to the <code>m_masterObjectIdToRegItem</code> and the
	 * <code>m_refObjectIdToRegItem</code> maps if the meet the criteria of
	 * being a <code>CATEGORY_WORKING_FILES</code> item.
	 * 
	 * @param item
	 *            the item to be added to the maps/caches
	 */
	private void addItemToMasterAndRefIdCaches(IRegistryItem item)
	{
		// Only working-file items reach the master and reference maps; the cast below relies on
		// them being content items.
		if (item.getCategory().intern() == RegistryConstants.CATEGORY_WORKING_FILES)
		{
			// add the master object id to the list if available
			String objectId = item
					.getProperty(RegistryConstants.VALUE_NAME_MASTER_OBJECT_ID);
			if (objectId != null)
			{
				// An item whose master id equals its own object id is not mapped as a master of
				// itself.
				if (!item.getObjectId().equals(objectId))
				{
					m_masterObjectIdToRegItem.put(objectId, item);
				}
			}
			IRegistryContentItem contentItem = (IRegistryContentItem) item;
			// The put sits in the loop update, so each reference id maps to this item, and a later
			// item with the same id replaces it.
			for (Iterator it = contentItem.getReferenceObjectIds(); it
					.hasNext(); m_refObjectIdToRegItem
					.put((String) it.next(), item))
			{
			}
		}
	}

	/**
	 * Adds this item to the <code>m_rootIdtoInlineDescendantIds</code> map that
	 * contains a list of descendant ids by the root object id.
	 * 
	 * @param item
	 *            the item to be added to the map
	 */
	private void addItemToInlineDescendantsCache(IRegistryItem item)
	{
		if (item.getCategory().intern() != RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
		{
			return;
		}
		IInlineDescendantItem inlineItem = (IInlineDescendantItem) item;
		String rootId = inlineItem.getRootId();
		// A root's descendant ids are kept in a set, so a duplicate object id is stored once.
		Set objIds = (Set) m_rootIdtoInlineDescendantIds.get(rootId);
		if (objIds == null)
		{
			objIds = new HashSet();
			m_rootIdtoInlineDescendantIds.put(rootId, objIds);
		}
		objIds.add(inlineItem.getObjectId());
	}
}
