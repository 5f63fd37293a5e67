/*
 * Keeps an in-memory registry of items grouped by category and runs periodic housekeeping over
 * viewed files and application support documents; subclasses supply the persistent store through
 * the abstract load, add and delete methods. Item reads and writes go through
 * ensureRegistryItemsAreLoaded, which registers an empty sorted map for a category and asks the
 * subclass to load it on first use. Working files are also indexed by master and reference object
 * ids, and inline descendants by root id; saveRegistryItem and deleteRegistryItem keep the
 * category map, the store and these indexes in step. Housekeeping settings and the last run time
 * are loaded lazily through loadHouseKeepingInfo, and doHouseKeeping compares that time with the
 * configured period before deleting old viewed copies and entries whose files are gone. None of
 * this shared state is synchronized in this class.
 */
package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;

import java.io.File;
import java.text.ParseException;
import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The map registered for a category starts empty; a subclass load can fill it through the create
 * methods, which put into that same map. The public item operations are final, so subclasses
 * cannot change how the category maps and lookup caches are kept.
 */
public abstract class RegistryService implements IRegistryServiceInternal {

    /**
     * Category name to that category's items, keyed by object id, or for app support docs by the
     * composite key from getAppSuppDocHashMapKey. A category appears here once it is first read,
     * created into or saved to; each inner map is a TreeMap, so items are returned in key order.
     */
    private Map<String, Map<String, IRegistryItem>> m_categoryMap = new HashMap();
    /**
     * Working-file items by master object id, filled only when the master id differs from the
     * item's own id; getRegistryItem tries it after a direct miss.
     */
    private Map<String, IRegistryItem> m_masterObjectIdToRegItem;
    /**
     * Working-file items by each of their reference object ids; a later item listing the same
     * reference id replaces the earlier one under that key.
     */
    private Map<String, IRegistryItem> m_refObjectIdToRegItem;
    /**
     * Root object id to the object ids of the inline descendants under it; a set is dropped once
     * it becomes empty, so any root present here has at least one id.
     */
    private Map<String, Set<String>> m_rootIdtoInlineDescendantIds;

    /**
     * Only the caches are created; no category and no housekeeping info is loaded until first
     * needed.
     */
    protected RegistryService() {
        m_masterObjectIdToRegItem = new HashMap();
        m_refObjectIdToRegItem = new HashMap();
        m_rootIdtoInlineDescendantIds = new HashMap();
    }

    /**
     * Creates an item through RegistryFactory and puts it into the in-memory map under its object
     * id, replacing any item held under that id. It is neither written to the store nor added to
     * the lookup caches; saveRegistryItem does both. Loading the category first means an item read
     * from the store under the same id is replaced in memory by the new one.
     */
    public final IRegistryItem createRegistryItem(String category, String objectId) throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(category);
        IRegistryItem registryItem = RegistryFactory.newRegistryItem(category, objectId);
        registryItems.put(objectId, registryItem);
        return registryItem;
    }

    /**
     * Same pattern for the viewed files category, keyed by the master object id passed in; only
     * the in-memory map changes.
     */
    public final IRegistryContentItem createViewedItem(String masterObjectId) throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_VIEWED_FILES);
        IRegistryContentItem registryItem = RegistryFactory.newViewedItem(masterObjectId);
        registryItems.put(masterObjectId, registryItem);
        return registryItem;
    }

    /**
     * Keyed by the object id of the version made by checkout; lookups by master or reference id
     * only work after the item is indexed by saveRegistryItem or loadAttributes.
     */
    public final IRegistryContentItem createWorkingItem(String objectIdOfVersionCreatedFromCheckout) throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_WORKING_FILES);
        IRegistryContentItem registryItem = RegistryFactory.newWorkingItem(objectIdOfVersionCreatedFromCheckout);
        registryItems.put(objectIdOfVersionCreatedFromCheckout, registryItem);
        return registryItem;
    }

    /**
     * Local-files counterpart of the create methods above; only memory changes until the item is
     * saved.
     */
    public final IRegistryContentItem createLocalItem(String objectId) throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_LOCAL_FILES);
        IRegistryContentItem registryItem = RegistryFactory.newLocalItem(objectId);
        registryItems.put(objectId, registryItem);
        return registryItem;
    }

    /**
     * The new item joins the root-id index only when it is saved; the bulk indexing in
     * ensureRegistryItemsAreLoaded runs just once, on the category's first load.
     */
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
        // The same three-part key is used by getAppSupportDocItem, saveRegistryItem and
        // deleteAppSupportDocItem, so an entry created here is found and removed by them;
        // docbaseName is passed to the factory but is not part of the key.
        String hashMapKey = getAppSuppDocHashMapKey(docbaseUser, applicationName, objectId);
        registryItems.put(hashMapKey, registryItem);
        return registryItem;
    }

    /**
     * Returns a read-only iterator over the live values of the category map, in key order; remove
     * throws UnsupportedOperationException, and changing the category while iterating can fail the
     * iteration with ConcurrentModificationException, which is why both cleanup passes collect
     * first and change afterwards.
     */
    public final Iterator getRegistryItems(String category) throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(category);
        return Collections.unmodifiableCollection(registryItems.values()).iterator();
    }

    public final IAppSupportDocItem getAppSupportDocItem(String docbaseName,
            String docbaseUser, String applicationName, String objectId)
            throws RegistryException {
        // Lookup uses the composite key only, so docbaseName has no effect on the result; null
        // comes back when nothing matches.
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
        category = category.intern();   // if same string value, then guaranteed same object

        // App_support_docs require 4 values to assure that a unique one is found.
        // If they want all, then use getRegistryItems
        if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
        {
            // Thrown before any loading, so asking for an app support doc by object id alone never
            // triggers a load of that category.
            throw new RegistryException("UCF_E_OBJECT_ID_NOT_UNIQUE_FOR_APP_SUPPORT_DOCS", (Object[])null);
        }

        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(category);
        // Example: a working item with object id W1, master id M1 and reference id R1, once
        // indexed, is found by W1 directly, by M1 through the master cache and by R1 through the
        // reference cache; a master-cache hit is taken before the reference cache is consulted.
        IRegistryItem item = registryItems.get(objectId);
        if (item == null && category == RegistryConstants.CATEGORY_WORKING_FILES)
        {
            item = m_masterObjectIdToRegItem.get(objectId);
            if (item == null) {
                item = m_refObjectIdToRegItem.get(objectId); 
            }
        }
        // Null when neither the category map nor, for working files, either cache holds the id;
        // other categories never consult the caches.
        return item;
    }

	/**
	 * Time of the last housekeeping; null is the only marker that the housekeeping info has not
	 * been loaded yet, checked by ensureHouseKeepingInfoIsLoaded.
	 */
	private Calendar m_lastHouseKeeping = null;

	//Removes registry entries of application support documents whose files no longer exist.
	//The first exception thrown terminates the cleanup.
	private void cleanupApplicationSupportDocuments()
			throws RegistryException
	{
		// Entries are gathered first and deleted after the loop, because deleting removes from the
		// same TreeMap whose values the iterator is walking.
		List itemsToDelete = new LinkedList();
		Iterator it = getRegistryItems(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
		//Loop through all app support docs in registry and verify the file exists
		while (it.hasNext())
		{
			IAppSupportDocItem item = (IAppSupportDocItem) it.next();
			String filePath = item.getFilePath();
			File file = null;

			// A null file path counts as a missing file, so an entry with no path is always
			// removed.
			if (filePath != null)
			{
				file = new File(item.getFilePath());
			}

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
			// Each delete goes to the store before the memory map; if the store throws, the
			// remaining entries are left and doCleanUp does not advance the housekeeping time.
			deleteAppSupportDocItem(docbaseName, docbaseUser, applicationName,
					objectId);
		}
	}

	private void ensureHouseKeepingInfoIsLoaded()
			throws RegistryException
	{
		// Once a time is set, further calls return at once, so the store is read at most once per
		// successful load.
		if (m_lastHouseKeeping != null)
		{
			return;
		}
		// loadHouseKeepingInfo may set the time, the frequency and the cleanup age through the
		// setters; if it throws, the time stays null and the next call tries the load again.
		loadHouseKeepingInfo();
		if (m_lastHouseKeeping == null)
		{
			// With no stored time the first use counts as a housekeeping just done, so the first
			// real run waits a full period; the overridable Calendar setter is used, so a subclass
			// override sees this value too.
			setLastHouseKeeping(Calendar.getInstance());
		}
	}

	private Map<String, IRegistryItem> ensureRegistryItemsAreLoaded(
			String category)
			throws RegistryException
	{

		// Returns the live map for the category; the outer map uses string equality, so only an
		// equal category name finds an existing entry.
		Map registryItems = (Map) m_categoryMap.get(category);
		if (registryItems == null)
		{
			registryItems = new TreeMap();
			// The empty TreeMap is registered before loadRegistryItems runs, so create calls made
			// during the load and the getRegistryItems call below find this map instead of
			// starting another load, which would otherwise recurse without end. If the load
			// throws, the category stays registered with whatever was added so far and is not
			// loaded again.
			m_categoryMap.put(category, registryItems);
			// ensureRegistryItemsAreLoaded passes the category name as the single argument of this
			// overload.
			loadRegistryItems(category);

			// Copy item into lookup table
			if (category.intern() == RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
			{
				// Only on this first load are the stored inline descendants indexed by root id;
				// later ones reach the index through saveRegistryItem.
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
		// Concatenates without a separator: user u1, application Word and object id doc1 give the
		// key u1Worddoc1; StringBuffer writes a null part as the text null.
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
		// Items of other categories are ignored; the cast below relies on working-file items
		// implementing IRegistryContentItem, or a ClassCastException follows.
		if (item.getCategory().intern() == RegistryConstants.CATEGORY_WORKING_FILES)
		{
			// add the master object id to the list if available
			String objectId = item
					.getProperty(RegistryConstants.VALUE_NAME_MASTER_OBJECT_ID);
			if (objectId != null)
			{
				// A master id equal to the item's own id is not cached, since the direct map
				// lookup in getRegistryItem already finds that id.
				if (!item.getObjectId().equals(objectId))
				{
					m_masterObjectIdToRegItem.put(objectId, item);
				}
			}
			IRegistryContentItem contentItem = (IRegistryContentItem) item;
			// The work is done in the loop's update clause: each reference id is mapped to this
			// item, overwriting any earlier item held under that id.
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
		// Returns early for other categories, which lets saveRegistryItem call this for every item
		// it stores.
		if (item.getCategory().intern() != RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
		{
			return;
		}
		IInlineDescendantItem inlineItem = (IInlineDescendantItem) item;
		String rootId = inlineItem.getRootId();
		// Example: descendants D1 and D2 with root R give R mapped to the set D1, D2; adding D1
		// again changes nothing, as the ids are kept in a set.
		Set objIds = (Set) m_rootIdtoInlineDescendantIds.get(rootId);
		if (objIds == null)
		{
			objIds = new HashSet();
			m_rootIdtoInlineDescendantIds.put(rootId, objIds);
		}
		objIds.add(inlineItem.getObjectId());
	}

    /**
     * Fallback count of interval units used when a frequency is negative; counted in the current
     * interval unit, which with the default Calendar.DATE means seven days.
     */
    private static final int DEFAULT_PERIOD = 7;

    private boolean isThisATest = false;
    /**
     * -1 marks a frequency that is not configured; the string setters never store a negative
     * value, while setHouseKeepingFrequency(int) stores whatever it is given.
     */
    private int m_houseKeepingFreq = -1;
    private int m_viewedFilesCleanupFreq = -1;
    /**
     * Calendar field the housekeeping frequency is counted in; set together with the count by the
     * string setter, or alone by setHouseKeepingIntervalUnit.
     */
    private int m_houseKeepingIntervalUnit = Calendar.DATE;
    private int m_viewedFilesCleanupIntervalUnit = Calendar.DATE;
    /**
     * Paths of files used by the current operation; viewed items with any of these files are
     * skipped by the cleanup. Paths are kept as given and canonicalized only when compared.
     */
    private Set<String> m_filesPathsInOperation = new HashSet<String>();

    /**
     * Loads the supplied attribute map into the registry item and adds the
     * item to the master and reference id caches. Repeating attributes are
     * stored as "name%%Size" plus one "name%%n" entry per value.
     *
     * @param item
     * @param attrMap
     * @throws RegistryException
     */
    protected void loadAttributes(IRegistryItem item, Map attrMap) throws RegistryException {
        // A null or empty map leaves the item untouched and keeps it out of the master and
        // reference caches.
        if (!isAttributeMapAvailable(attrMap)) {
            return;
        }

        // The fixed attributes are removed from the caller's map, so the loop below does not store
        // them again as plain properties; an absent one is set as null.
        item.setObjectName((String) attrMap.remove(RegistryConstants.VALUE_NAME_OBJECT_NAME));
        item.setObjectType((String) attrMap.remove(RegistryConstants.VALUE_NAME_TYPE));
        item.setFilePath((String) attrMap.remove(RegistryConstants.VALUE_NAME_FILE_NAME));
        loadVStampAttribute(item, attrMap);

        // Each remaining entry is visited once; repeating values are fetched by name when their
        // size entry is reached, so their own numbered entries are passed over.
        for (Object o : attrMap.entrySet()) {
            Map.Entry attr = (Map.Entry) o;
            String attrName = (String) attr.getKey();
            int repDelimIndex = attrName.lastIndexOf("%%");
            // Only the presence of the delimiter matters; a name containing it without a matching
            // size entry, such as a%%b alone, is not stored at all.
            if (repDelimIndex == -1) {
                // Single-valued attribute
                item.setProperty(attrName, (String) attr.getValue());
                continue;
            }

            // Repeating attribute: only the size entry triggers loading
            if (attrName.endsWith("%%Size")) {
                // A size that is not a number throws NumberFormatException out of this method; a
                // size of zero or less stores no repeating property.
                int count = getRepeatingAttrCount(attrName, attrMap);
                if (count > 0) {
                    attrName = attrName.substring(0, attrName.length() - "%%Size".length());
                    String[] values = new String[count];
                    for (int i = 0; i < count; i++) {
                        // Values are numbered from 1: keywords%%Size of 2 reads keywords%%1 and
                        // keywords%%2 into a two-element array stored under keywords.
                        String repAttrName = attrName + "%%" + (i + 1);
                        if (!attrMap.containsKey(repAttrName)) {
                            // A gap in the numbering aborts the load with the missing name as the
                            // message argument, leaving the item partly filled and not indexed.
                            throw new RegistryException("UCF_E_REGISTRY_MISSING_REPEATING_VALUE_NAME",
                                    new String[] {repAttrName});
                        }
                        values[i] = (String) attrMap.get(repAttrName);
                    }
                    item.setRepeatingProperty(attrName, values);
                }
            }
        }

        // Indexing comes last, after the master object id property has been set from the map,
        // since addItemToMasterAndRefIdCaches reads it.
        addItemToMasterAndRefIdCaches(item);
    }

    private boolean isAttributeMapAvailable(Map attrMap) {
        return attrMap != null && attrMap.size() > 0;
    }

    protected void loadVStampAttribute(IRegistryItem item, Map attrMap) {
        // Removed from the map so it is not also stored as a plain property.
        String vStamp = (String) attrMap.remove(RegistryConstants.VALUE_NAME_V_STAMP);
        if (vStamp != null) {
            // Integer.parseInt throws NumberFormatException for text that is not a whole number,
            // such as 3.0.
            item.setVStamp(Integer.parseInt(vStamp));
        }
    }

    /**
     * Protected so a store with another size format can override it; the default reads the size
     * entry's own value, so keywords%%Size of 3 gives 3.
     */
    protected int getRepeatingAttrCount(String attrName, Map attrMap) {
        return Integer.parseInt((String) attrMap.get(attrName));
    }

    /**
     * Called only while the last housekeeping time is null; see the housekeeping section notes
     * further down for the setters it uses.
     */
    protected abstract void loadHouseKeepingInfo() throws RegistryException;

    protected abstract void loadRegistryItems() throws RegistryException;

    /**
     * The overload ensureRegistryItemsAreLoaded calls, with a category name as its argument.
     */
    protected abstract void loadRegistryItems(String objectIdFilter)
            throws RegistryException;

    protected abstract void loadRegistryItems(String objectIdFilter,
            String objectNameFilter) throws RegistryException;

    protected abstract void loadAppSupportDocItems() throws RegistryException;

    protected abstract void loadAppSupportDocItems(String applicationName,
            String docmentName, String instance) throws RegistryException;

    /**
     * Adds the supplied registry item to the persistent store.
     *
     */
    protected abstract void addRegistryItemToPersistentStore(
            IRegistryItem registryItem) throws RegistryException;

    /**
     * Removes the supplied registry item from the persistent store.
     *
     */
    protected abstract void deleteRegistryItemFromPersistentStore(
            String objectId, String category) throws RegistryException;

    /**
     * Removes the supplied app support doc item from the persistent store.
     *
     */
    protected abstract void deleteAppSupportDocItemFromPersistentStore(String appName,
            String docName, String instance, String type)
            throws RegistryException;

    /**
     * Returns the item house keeping unit. For example: Calendar.DATE.
     *
     * @return the item house keeping unit
     */
    public int getHouseKeepingIntervalUnit() {
        return m_houseKeepingIntervalUnit;
    }

    /**
     * Changes only the unit, not the count: a count of 7 with Calendar.HOUR makes the next
     * housekeeping due seven hours after the last. It does not load the housekeeping info, so a
     * later first load through setHouseKeepingFreq(String) can replace it.
     */
    public void setHouseKeepingIntervalUnit(int calendarField) {
        m_houseKeepingIntervalUnit = calendarField;
    }

    /**
     * Returns the viewed files house keeping unit. For example: Calendar.DATE.
     *
     * @return the viewed files house keeping unit
     */
    public int getViewedFilesCleanupIntervalUnit() {
        return m_viewedFilesCleanupIntervalUnit;
    }

    /**
     * Duplicates collapse, as the paths are held in a set.
     */
    public void addToFilePathsInOperation(String filepathInOperation) {
        m_filesPathsInOperation.add(filepathInOperation);
    }

    /**
     * A read-only view of the live set, so paths added later show through it.
     */
    public Set<String> getFilePathsInOperation() {
        return Collections.unmodifiableSet(m_filesPathsInOperation);
    }

    // ------------------------------------------------------------------------------------------
    // Deleting and saving items, categories, inline descendants
    // ------------------------------------------------------------------------------------------

    /**
     * Deletes an item from the map of its category, from the persistent store and from the
     * master id, reference id and inline descendant caches. For working files the id may also be
     * a master or reference object id, as in getRegistryItem; the item found is then the one
     * deleted. An id that matches nothing is still passed to the persistent store.
     */
    public final void deleteRegistryItem(String category, String objectId) throws RegistryException
    {
        category = category.intern();   // if same string value, then guaranteed same object

        // App support docs need 4 values to identify one entry; deleteAppSupportDocItem takes them.
        if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
        {
            throw new RegistryException("UCF_E_OBJECT_ID_NOT_UNIQUE_FOR_APP_SUPPORT_DOCS", (Object[])null);
        }

        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(category);
        // Loading first lets getRegistryItem find stored items; for a working file given by its
        // master id M1, itemObjectId becomes the item's own id W1, so the store and the map delete
        // W1.
        IRegistryItem item = getRegistryItem(category, objectId);
        String itemObjectId = (item == null) ? objectId : item.getObjectId();
        // The store implementations (WindowsRegistryService, the file registries) take the
        // category first and the object id second, whatever the parameter names of the abstract
        // declaration say.
        deleteRegistryItemFromPersistentStore(category, itemObjectId);
        if (item != null)
        {
            // Caches are cleared only after the store delete succeeded, so a store failure leaves
            // memory unchanged.
            removeItemFromCaches(item);
            registryItems.remove(itemObjectId);
        }
    }

    public final void deleteAppSupportDocItem(String docbaseName,
            String docbaseUser, String applicationName, String objectId)
            throws RegistryException {
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
        // The store delete comes first; if it throws, the entry stays in memory.
        deleteAppSupportDocItemFromPersistentStore(docbaseName, docbaseUser, applicationName, objectId);
        // Same key as in createAppSupportDocItem and getAppSupportDocItem.
        registryItems.remove(getAppSuppDocHashMapKey(docbaseUser, applicationName, objectId));
    }

    /**
     * Stores the item: it replaces any entry with the same key in the map of its category, is
     * written to the persistent store and is added to the lookup caches. When a different object
     * replaces a viewed item, the file paths of the old entry are kept as alternate file paths of
     * the new one, so older copies stay known to the housekeeping.
     */
    public final void saveRegistryItem(IRegistryItem item) throws RegistryException
    {
        // Interned for the identity comparisons below against the category constants.
        String category = item.getCategory().intern();
        Map<String, IRegistryItem> registryItems = ensureRegistryItemsAreLoaded(category);

        String hashMapKey;
        if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
        {
            IAppSupportDocItem appSupportDocItem = (IAppSupportDocItem) item;
            hashMapKey = getAppSuppDocHashMapKey(appSupportDocItem.getDocbaseUser(),
                    appSupportDocItem.getApplicationName(), appSupportDocItem.getObjectId());
        }
        else
        {
            hashMapKey = item.getObjectId();
        }

        // The old entry matters only when a different object holds the key; saving the same object
        // again leaves its cache entries to be overwritten by the add calls below.
        IRegistryItem oldItem = registryItems.get(hashMapKey);
        if (oldItem != null && oldItem != item)
        {
            if (category == RegistryConstants.CATEGORY_VIEWED_FILES
                    && oldItem instanceof IRegistryContentItem && item instanceof IRegistryContentItem)
            {
                // Example: an old viewed item with paths A and B replaced by a new one with path C
                // hands A and B to the new item through its updateAlternateFilePaths, so the
                // housekeeping still sees the older copies.
                updateAlternateFilePaths((IRegistryContentItem) oldItem, (IRegistryContentItem) item);
            }
            // Clearing the old item's entries first drops master and reference ids the new item no
            // longer carries; ids both items share are then pointed at the new item by the add
            // calls below.
            removeItemFromCaches(oldItem);
        }
        registryItems.put(hashMapKey, item);

        // The store write happens before the caches are updated, and both add calls skip
        // categories they do not index, so they run for every item.
        addRegistryItemToPersistentStore(item);
        addItemToMasterAndRefIdCaches(item);
        addItemToInlineDescendantsCache(item);
    }

    /**
     * Returns true if the file is the file of a checked out (working) item whose object is the
     * root of at least one inline descendant. Paths are compared in their canonical form.
     */
    public boolean isCheckedOutWithInlineDescendants(String filePath) throws RegistryException
    {
        // A null path is never reported as checked out, and no category is loaded for it.
        if (filePath == null)
        {
            return false;
        }
        Map<String, IRegistryItem> workingItems = ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_WORKING_FILES);
        // Loading the inline descendants fills m_rootIdtoInlineDescendantIds.
        ensureRegistryItemsAreLoaded(RegistryConstants.CATEGORY_INLINE_DESCENDANTS);
        // If no inline descendant is known at all, the path comparison is skipped entirely.
        if (m_rootIdtoInlineDescendantIds.isEmpty())
        {
            return false;
        }

        // The argument is canonicalized once; each working item's path is canonicalized per
        // comparison, and File.equals compares the two path names, not file contents.
        File file = new File(RegistryUtils.canonicalizePath(filePath));
        for (IRegistryItem item : workingItems.values())
        {
            String itemFilePath = item.getFilePath();
            if (itemFilePath == null
                    || !file.equals(new File(RegistryUtils.canonicalizePath(itemFilePath))))
            {
                continue;
            }
            // A descendant recorded under either the item's own id or its master id counts.
            if (hasInlineDescendants(item.getObjectId())
                    || hasInlineDescendants(item.getProperty(RegistryConstants.VALUE_NAME_MASTER_OBJECT_ID)))
            {
                return true;
            }
        }
        return false;
    }

    private boolean hasInlineDescendants(String rootId)
    {
        // Null and unknown roots both mean no descendants.
        if (rootId == null)
        {
            return false;
        }
        Set<String> objIds = m_rootIdtoInlineDescendantIds.get(rootId);
        return objIds != null && !objIds.isEmpty();
    }

    /**
     * Returns the categories loaded so far, that is every category that was read, created into or
     * saved to through this service.
     */
    public Iterator getCategories()
    {
        // Wraps the live key set of a HashMap, so the order is unspecified and removal through the
        // iterator is refused.
        return Collections.unmodifiableSet(m_categoryMap.keySet()).iterator();
    }

    /**
     * Removes the item from the master id, reference id and inline descendant caches, the reverse
     * of addItemToMasterAndRefIdCaches and addItemToInlineDescendantsCache.
     */
    private void removeItemFromCaches(IRegistryItem item)
    {
        String category = item.getCategory().intern();
        String objectId = item.getObjectId();
        // Mirrors addItemToMasterAndRefIdCaches: the master id and each reference id are cleared
        // only while they still point to an item with this object id.
        if (category == RegistryConstants.CATEGORY_WORKING_FILES)
        {
            String masterObjectId = item.getProperty(RegistryConstants.VALUE_NAME_MASTER_OBJECT_ID);
            if (masterObjectId != null)
            {
                removeCacheEntry(m_masterObjectIdToRegItem, masterObjectId, objectId);
            }
            // Reference ids are read here as the repeating property named by
            // VALUE_NAME_REFERENCE_OBJECT_ID.
            Iterator refIds = item.getRepeatingProperty(RegistryConstants.VALUE_NAME_REFERENCE_OBJECT_ID);
            while (refIds.hasNext())
            {
                removeCacheEntry(m_refObjectIdToRegItem, (String) refIds.next(), objectId);
            }
        }
        else if (category == RegistryConstants.CATEGORY_INLINE_DESCENDANTS
                && item instanceof IInlineDescendantItem)
        {
            // The instanceof test above keeps an inline-category item of another type from failing
            // this cast.
            String rootId = ((IInlineDescendantItem) item).getRootId();
            Set<String> objIds = m_rootIdtoInlineDescendantIds.get(rootId);
            if (objIds != null)
            {
                objIds.remove(objectId);
                // Dropping an emptied set keeps every root present in the index with at least one
                // descendant id.
                if (objIds.isEmpty())
                {
                    m_rootIdtoInlineDescendantIds.remove(rootId);
                }
            }
        }
    }

    // The entry is removed only while it still points to an item with this object id; a later
    // item may have taken over the same master or reference id.
    private void removeCacheEntry(Map<String, IRegistryItem> cache, String key, String objectId)
    {
        IRegistryItem cachedItem = cache.get(key);
        // Example: reference id R1 cached for item X1 and later taken over by item Y1; removing X1
        // finds Y1 under R1, the object ids differ, and the entry stays.
        if (cachedItem != null && objectId.equals(cachedItem.getObjectId()))
        {
            cache.remove(key);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Housekeeping
    //
    // An implementation of loadHouseKeepingInfo sets what it finds in its store with
    // setLastHouseKeeping(Calendar or String), setHouseKeepingFreq(String) and
    // setViewedFilesCleanupFreq(String). It must not call the public getters and setters below
    // before the last housekeeping time is set, as they load the info themselves.
    // ------------------------------------------------------------------------------------------

    public final Calendar getLastHouseKeeping() throws RegistryException
    {
        // The first call loads from the store; the held Calendar itself is returned, so a caller
        // that changes it changes the stored time, hence the clone in shouldDoHouseKeeping.
        ensureHouseKeepingInfoIsLoaded();
        return m_lastHouseKeeping;
    }

    /**
     * Returns the housekeeping interval in units of getHouseKeepingIntervalUnit(), or -1 if none
     * is configured (then DEFAULT_PERIOD days apply).
     */
    public final int getHouseKeepingFrequency() throws RegistryException
    {
        // Loading first means a stored frequency is returned rather than the initial -1.
        ensureHouseKeepingInfoIsLoaded();
        return m_houseKeepingFreq;
    }

    /**
     * Returns the age, in units of getViewedFilesCleanupIntervalUnit(), from which a viewed file
     * is deleted, or -1 if none is configured (then DEFAULT_PERIOD days apply).
     */
    public final int getViewedFilesCleanupFrequency() throws RegistryException
    {
        ensureHouseKeepingInfoIsLoaded();
        return m_viewedFilesCleanupFreq;
    }

    public final void setHouseKeepingFrequency(int numDays) throws RegistryException
    {
        // Loading first keeps a later lazy load from overwriting the value just set; the unit is
        // left as is, so 3 means three units of getHouseKeepingIntervalUnit().
        ensureHouseKeepingInfoIsLoaded();
        m_houseKeepingFreq = numDays;
    }

    public final void setViewedFilesCleanupFrequency(int numDays) throws RegistryException
    {
        // Same load-then-set order as setHouseKeepingFrequency; only the count changes, not the
        // cleanup unit.
        ensureHouseKeepingInfoIsLoaded();
        m_viewedFilesCleanupFreq = numDays;
    }

    /**
     * Deletes viewed files older than the cleanup period and the registry entries of files that
     * are gone, if the housekeeping period has passed since the last housekeeping.
     */
    public void doHouseKeeping() throws RegistryException
    {
        // When not due, this only reads the time and frequency, so frequent calls are cheap.
        if (shouldDoHouseKeeping())
        {
            doCleanUp();
        }
    }

    private boolean shouldDoHouseKeeping() throws RegistryException
    {
        // Cloned because Calendar.add changes its receiver, which would otherwise move the stored
        // last housekeeping time.
        Calendar nextHouseKeeping = (Calendar) getLastHouseKeeping().clone();
        int houseKeepingFreq = getHouseKeepingFrequency();
        // -1 (or any other negative value) means not configured.
        if (houseKeepingFreq < 0)
        {
            houseKeepingFreq = DEFAULT_PERIOD;
        }
        nextHouseKeeping.add(getHouseKeepingIntervalUnit(), houseKeepingFreq);
        // Due once now is not before last plus period: last at 10:00 on day 1 with 7 days gives
        // 10:00 on day 8, so 09:59 that day yields false and 10:00 true. A frequency of 0 makes
        // every call due.
        return !Calendar.getInstance().before(nextHouseKeeping);
    }

    private void doCleanUp() throws RegistryException
    {
        // Viewed files are cleaned before app support docs; an exception from the first pass skips
        // the second and the time stamp.
        cleanupViewedFiles();
        cleanupApplicationSupportDocuments();
        // Stamped only after both passes succeeded, so a failed housekeeping is tried again the
        // next time.
        setLastHouseKeeping(Calendar.getInstance());
    }

    /**
     * Sets the time of the last housekeeping. Implementations that persist it may override this
     * method and call it through super.
     */
    protected void setLastHouseKeeping(Calendar date)
    {
        // Also the only path ensureHouseKeepingInfoIsLoaded and doCleanUp use to store a new time.
        m_lastHouseKeeping = date;
    }

    /**
     * Sets the time of the last housekeeping from its stored form, as written by
     * RegistryUtils.formatLastHouseKeeping(Calendar). A blank or unreadable value leaves the time
     * unchanged.
     */
    protected void setLastHouseKeeping(String value)
    {
        // A null or blank value changes nothing, so a still-null time survives and
        // ensureHouseKeepingInfoIsLoaded then sets it to now.
        if (value == null || value.trim().length() == 0)
        {
            return;
        }
        try
        {
            // A successful conversion by RegistryUtils.formatLastHouseKeeping replaces any time
            // set before.
            m_lastHouseKeeping = RegistryUtils.formatLastHouseKeeping(value.trim());
        }
        catch (ParseException e)
        {
            // Keeping the old value (normally none, which then becomes "now") is safer than
            // failing every registry access over one bad entry.
        }
    }

    /**
     * Sets the housekeeping interval from a relative time such as "7", "7d", "12h", "30m" or
     * "90s" (see TimeUtils). A value that cannot be read leaves the interval unchanged.
     */
    public void setHouseKeepingFreq(String houseKeepingFreq)
    {
        // This setter does not load the housekeeping info, so it fits inside loadHouseKeepingInfo;
        // called elsewhere before the first load, its value can be replaced by that load.
        if (houseKeepingFreq == null || houseKeepingFreq.trim().length() == 0)
        {
            return;
        }
        try
        {
            // The trimmed text is what TimeUtils.getTime receives; only NumberFormatException is
            // caught, any other exception propagates.
            setHouseKeepingFrequencyValueAndUnit(houseKeepingFreq.trim());
        }
        catch (NumberFormatException e)
        {
            // not a number: keep the current interval
        }
    }

    /**
     * Sets the age from which viewed files are deleted, in the same format as
     * setHouseKeepingFreq. A value that cannot be read leaves the age unchanged.
     */
    public void setViewedFilesCleanupFreq(String viewedFilesCleanupFreq)
    {
        if (viewedFilesCleanupFreq == null || viewedFilesCleanupFreq.trim().length() == 0)
        {
            return;
        }
        try
        {
            // Same trimming and catching as setHouseKeepingFreq; the age and its unit change
            // together or not at all.
            setViewedFilesCleanupFrequencyValueAndUnit(viewedFilesCleanupFreq.trim());
        }
        catch (NumberFormatException e)
        {
            // not a number: keep the current age
        }
    }

    // Value and unit are both parsed before either field changes; a negative value is ignored,
    // as -1 is the "not configured" marker.
    private void setHouseKeepingFrequencyValueAndUnit(String houseKeepingFreq)
    {
        TimeUtils.Time time = TimeUtils.getTime(houseKeepingFreq);
        int value = time.getValue().intValue();
        // Example: a parsed value of 12 with unit Calendar.HOUR sets a count of 12 hours; a parsed
        // -5 leaves both the count and the unit untouched.
        if (value >= 0)
        {
            m_houseKeepingIntervalUnit = time.getUnit().intValue();
            m_houseKeepingFreq = value;
        }
    }

    private void setViewedFilesCleanupFrequencyValueAndUnit(String viewedFilesCleanupFreq)
    {
        TimeUtils.Time time = TimeUtils.getTime(viewedFilesCleanupFreq);
        int value = time.getValue().intValue();
        // Same rule as the housekeeping setter, applied to the viewed files cleanup age and unit.
        if (value >= 0)
        {
            m_viewedFilesCleanupIntervalUnit = time.getUnit().intValue();
            m_viewedFilesCleanupFreq = value;
        }
    }

    /**
     * Deletes the copies of viewed files that are older than the cut-off time and drops from the
     * registry the file paths that no longer exist. An item none of whose files is left is
     * deleted; the others are stored again with the remaining paths. Items with a file in use by
     * the current operation are skipped altogether.
     */
    private void cleanupViewedFiles() throws RegistryException
    {
        // Computed once, so every file in this pass is judged against the same time.
        Calendar cutOffTime = getCutOffTime();
        // The registry is changed only after the loop, as the iterator runs over the live map.
        List itemsToDelete = new LinkedList();

        // A read-only view of the live set, taken once for the whole pass.
        Set<String> filePathsInOperation = getFilePathsInOperation();
        Iterator it = getRegistryItems(RegistryConstants.CATEGORY_VIEWED_FILES);
        while (it.hasNext())
        {
            IRegistryContentItem item = (IRegistryContentItem) it.next();
            List<String> filePaths = item.getAllFilePaths();
            // An item with any file in use is left alone entirely, including its other files that
            // are old enough.
            if (isAnyFilePathInOperation(filePaths, filePathsInOperation))
            {
                continue;
            }
            deleteOlderFiles(cutOffTime, filePaths);
            // deleteOlderFiles prunes filePaths in place; the next step compares its size with
            // what getAllFilePaths reports now to see whether anything changed.
            setRegistryItemsToDelete(item, filePaths, itemsToDelete);
        }

        updateRegistry(itemsToDelete);
    }

    private boolean isAnyFilePathInOperation(List filePaths, Set filePathsInOperation)
    {
        // With nothing in operation, the canonicalizing is skipped entirely.
        if (filePathsInOperation.isEmpty())
        {
            return false;
        }
        Set canonicalPathsInOperation = new HashSet();
        for (Iterator it = filePathsInOperation.iterator(); it.hasNext();)
        {
            canonicalPathsInOperation.add(RegistryUtils.canonicalizePath((String) it.next()));
        }
        for (Iterator it = filePaths.iterator(); it.hasNext();)
        {
            // True on the first match, so paths written differently but canonicalizing alike count
            // as the same file.
            if (canonicalPathsInOperation.contains(RegistryUtils.canonicalizePath((String) it.next())))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry of itemsToDelete maps a viewed item to the file paths that remain of it. The item
     * is deleted first, so that saving it again does not merge the stale paths back in.
     */
    private void updateRegistry(List itemsToDelete) throws RegistryException
    {
        for (Iterator it = itemsToDelete.iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            IRegistryContentItem item = (IRegistryContentItem) entry.getKey();
            List<String> remainingFilePaths = (List<String>) entry.getValue();
            // deleteRegistryItem is given the viewed files category, where a missing id is still
            // passed to the store.
            deleteRegistryItem(RegistryConstants.CATEGORY_VIEWED_FILES, item.getObjectId());
            if (remainingFilePaths.isEmpty())
            {
                // An item with no file left stays deleted.
                continue;
            }
            // The first remaining path (the primary one if it is still there) becomes the primary
            // path, the others the alternates.
            item.setFilePath(remainingFilePaths.remove(0));
            item.setAlternateFilePaths(remainingFilePaths.iterator());
            // Saved back under the same object id; saveRegistryItem finds no old entry, since the
            // delete just removed it, so no alternate paths are merged in.
            saveRegistryItem(item);
        }
    }

    /**
     * Deletes the files older than the cut-off time. On return the list holds only the paths of
     * the files that are still there: deleted files and files that were already gone are removed
     * from it.
     */
    private void deleteOlderFiles(Calendar cutOffTime, List filePaths)
    {
        for (Iterator it = filePaths.iterator(); it.hasNext();)
        {
            File file = new File((String) it.next());
            // Per path: a missing file is dropped from the list; an old regular file that deletes
            // is dropped; an old file whose delete fails is kept so the registry still lists it; a
            // recent file or a directory is kept. The list must allow removal through its
            // iterator, or UnsupportedOperationException follows.
            if (!file.exists() || (shouldDeleteFile(cutOffTime, file) && file.delete()))
            {
                it.remove();
            }
        }
    }

    // Only plain files are deleted, never directories.
    private boolean shouldDeleteFile(Calendar cutOffTime, File file)
    {
        return file.isFile() && isCandidateForHouseKeeping(cutOffTime, file);
    }

    /**
     * An item whose file paths changed in deleteOlderFiles is recorded with its remaining paths;
     * an unchanged item is left alone.
     */
    private void setRegistryItemsToDelete(IRegistryContentItem item, List filePaths, List itemsToDelete)
            throws RegistryException
    {
        // Equal sizes mean nothing was deleted or found missing, so the item needs no update.
        if (filePaths.size() == item.getAllFilePaths().size())
        {
            return;
        }
        // The remaining paths are copied, because updateRegistry removes the first element from
        // the list it receives.
        itemsToDelete.add(new AbstractMap.SimpleEntry(item, new LinkedList(filePaths)));
    }

    // Now minus the viewed files cleanup period (DEFAULT_PERIOD days if none is configured).
    private Calendar getCutOffTime() throws RegistryException
    {
        int viewedFilesCleanupFreq = getViewedFilesCleanupFrequency();
        if (viewedFilesCleanupFreq < 0)
        {
            viewedFilesCleanupFreq = DEFAULT_PERIOD;
        }
        Calendar cutOffTime = Calendar.getInstance();
        // Example: a count of 7 in Calendar.DATE at 12:00 on day 10 gives a cut-off of 12:00 on
        // day 3; a count of 0 puts the cut-off at now.
        cutOffTime.add(getViewedFilesCleanupIntervalUnit(), -viewedFilesCleanupFreq);
        return cutOffTime;
    }

    // A file last modified before the cut-off time is old enough to be deleted.
    private boolean isCandidateForHouseKeeping(Calendar cutOffTime, File file)
    {
        // Strictly before: a file modified at exactly the cut-off millisecond is kept.
        return file.lastModified() < cutOffTime.getTimeInMillis();
    }

    private void updateAlternateFilePaths(IRegistryContentItem oldRegItem, IRegistryContentItem newRegItem)
    {
        List<String> oldFilePaths = oldRegItem.getAllFilePaths();
        // The list getAllFilePaths returns for the old item is handed to the new item, which
        // decides how to merge it.
        newRegItem.updateAlternateFilePaths(oldFilePaths);
    }

    /**
     * Join point static parts of the AspectJ runtime, one field per described call, all assigned
     * in the static initializer below.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_10;
    private static final JoinPoint.StaticPart ajc$tjp_100;
    private static final JoinPoint.StaticPart ajc$tjp_101;
    private static final JoinPoint.StaticPart ajc$tjp_102;
    private static final JoinPoint.StaticPart ajc$tjp_103;
    private static final JoinPoint.StaticPart ajc$tjp_104;
    private static final JoinPoint.StaticPart ajc$tjp_105;
    private static final JoinPoint.StaticPart ajc$tjp_106;
    private static final JoinPoint.StaticPart ajc$tjp_107;
    private static final JoinPoint.StaticPart ajc$tjp_108;
    private static final JoinPoint.StaticPart ajc$tjp_109;
    private static final JoinPoint.StaticPart ajc$tjp_11;
    private static final JoinPoint.StaticPart ajc$tjp_110;
    private static final JoinPoint.StaticPart ajc$tjp_111;
    private static final JoinPoint.StaticPart ajc$tjp_112;
    private static final JoinPoint.StaticPart ajc$tjp_113;
    private static final JoinPoint.StaticPart ajc$tjp_12;
    private static final JoinPoint.StaticPart ajc$tjp_13;
    private static final JoinPoint.StaticPart ajc$tjp_14;
    private static final JoinPoint.StaticPart ajc$tjp_15;
    private static final JoinPoint.StaticPart ajc$tjp_16;
    private static final JoinPoint.StaticPart ajc$tjp_17;
    private static final JoinPoint.StaticPart ajc$tjp_18;
    private static final JoinPoint.StaticPart ajc$tjp_19;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_20;
    private static final JoinPoint.StaticPart ajc$tjp_21;
    private static final JoinPoint.StaticPart ajc$tjp_22;
    private static final JoinPoint.StaticPart ajc$tjp_23;
    private static final JoinPoint.StaticPart ajc$tjp_24;
    private static final JoinPoint.StaticPart ajc$tjp_25;
    private static final JoinPoint.StaticPart ajc$tjp_26;
    private static final JoinPoint.StaticPart ajc$tjp_27;
    private static final JoinPoint.StaticPart ajc$tjp_28;
    private static final JoinPoint.StaticPart ajc$tjp_29;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_30;
    private static final JoinPoint.StaticPart ajc$tjp_31;
    private static final JoinPoint.StaticPart ajc$tjp_32;
    private static final JoinPoint.StaticPart ajc$tjp_33;
    private static final JoinPoint.StaticPart ajc$tjp_34;
    private static final JoinPoint.StaticPart ajc$tjp_35;
    private static final JoinPoint.StaticPart ajc$tjp_36;
    private static final JoinPoint.StaticPart ajc$tjp_37;
    private static final JoinPoint.StaticPart ajc$tjp_38;
    private static final JoinPoint.StaticPart ajc$tjp_39;
    private static final JoinPoint.StaticPart ajc$tjp_4;
    private static final JoinPoint.StaticPart ajc$tjp_40;
    private static final JoinPoint.StaticPart ajc$tjp_41;
    private static final JoinPoint.StaticPart ajc$tjp_42;
    private static final JoinPoint.StaticPart ajc$tjp_43;
    private static final JoinPoint.StaticPart ajc$tjp_44;
    private static final JoinPoint.StaticPart ajc$tjp_45;
    private static final JoinPoint.StaticPart ajc$tjp_46;
    private static final JoinPoint.StaticPart ajc$tjp_47;
    private static final JoinPoint.StaticPart ajc$tjp_48;
    private static final JoinPoint.StaticPart ajc$tjp_49;
    private static final JoinPoint.StaticPart ajc$tjp_5;
    private static final JoinPoint.StaticPart ajc$tjp_50;
    private static final JoinPoint.StaticPart ajc$tjp_51;
    private static final JoinPoint.StaticPart ajc$tjp_52;
    private static final JoinPoint.StaticPart ajc$tjp_53;
    private static final JoinPoint.StaticPart ajc$tjp_54;
    private static final JoinPoint.StaticPart ajc$tjp_55;
    private static final JoinPoint.StaticPart ajc$tjp_56;
    private static final JoinPoint.StaticPart ajc$tjp_57;
    private static final JoinPoint.StaticPart ajc$tjp_58;
    private static final JoinPoint.StaticPart ajc$tjp_59;
    private static final JoinPoint.StaticPart ajc$tjp_6;
    private static final JoinPoint.StaticPart ajc$tjp_60;
    private static final JoinPoint.StaticPart ajc$tjp_61;
    private static final JoinPoint.StaticPart ajc$tjp_62;
    private static final JoinPoint.StaticPart ajc$tjp_63;
    private static final JoinPoint.StaticPart ajc$tjp_64;
    private static final JoinPoint.StaticPart ajc$tjp_65;
    private static final JoinPoint.StaticPart ajc$tjp_66;
    private static final JoinPoint.StaticPart ajc$tjp_67;
    private static final JoinPoint.StaticPart ajc$tjp_68;
    private static final JoinPoint.StaticPart ajc$tjp_69;
    private static final JoinPoint.StaticPart ajc$tjp_7;
    private static final JoinPoint.StaticPart ajc$tjp_70;
    private static final JoinPoint.StaticPart ajc$tjp_71;
    private static final JoinPoint.StaticPart ajc$tjp_72;
    private static final JoinPoint.StaticPart ajc$tjp_73;
    private static final JoinPoint.StaticPart ajc$tjp_74;
    private static final JoinPoint.StaticPart ajc$tjp_75;
    private static final JoinPoint.StaticPart ajc$tjp_76;
    private static final JoinPoint.StaticPart ajc$tjp_77;
    private static final JoinPoint.StaticPart ajc$tjp_78;
    private static final JoinPoint.StaticPart ajc$tjp_79;
    private static final JoinPoint.StaticPart ajc$tjp_8;
    private static final JoinPoint.StaticPart ajc$tjp_80;
    private static final JoinPoint.StaticPart ajc$tjp_81;
    private static final JoinPoint.StaticPart ajc$tjp_82;
    private static final JoinPoint.StaticPart ajc$tjp_83;
    private static final JoinPoint.StaticPart ajc$tjp_84;
    private static final JoinPoint.StaticPart ajc$tjp_85;
    private static final JoinPoint.StaticPart ajc$tjp_86;
    private static final JoinPoint.StaticPart ajc$tjp_87;
    private static final JoinPoint.StaticPart ajc$tjp_88;
    private static final JoinPoint.StaticPart ajc$tjp_89;
    private static final JoinPoint.StaticPart ajc$tjp_9;
    private static final JoinPoint.StaticPart ajc$tjp_90;
    private static final JoinPoint.StaticPart ajc$tjp_91;
    private static final JoinPoint.StaticPart ajc$tjp_92;
    private static final JoinPoint.StaticPart ajc$tjp_93;
    private static final JoinPoint.StaticPart ajc$tjp_94;
    private static final JoinPoint.StaticPart ajc$tjp_95;
    private static final JoinPoint.StaticPart ajc$tjp_96;
    private static final JoinPoint.StaticPart ajc$tjp_97;
    private static final JoinPoint.StaticPart ajc$tjp_98;
    private static final JoinPoint.StaticPart ajc$tjp_99;

    // Builds the join point descriptors (signature and source line) for the advised calls.
    static {
        try {
            // Class.forName on this class's own name can throw the checked ClassNotFoundException,
            // so the whole block sits in a try.
            Factory factory = new Factory("RegistryService.java",
                    Class.forName("com.seldevia.ucf.common.contentregistry.impl.RegistryService"));
            // Each descriptor pairs a join point kind, here method-call, with a dash-separated
            // signature naming the called method, its declaring type, parameter types and names,
            // declared exceptions and return type.
            ajc$tjp_0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    29);
            ajc$tjp_1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:java.lang.String:-category:objectId:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.IRegistryItem-"),
                    30);
            ajc$tjp_10 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    71);
            ajc$tjp_100 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCategory-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    564);
            ajc$tjp_101 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRootId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"),
                    566);
            ajc$tjp_102 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    573);
            ajc$tjp_103 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-isAttributeMapAvailable-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Map:-attrMap:--boolean-"),
                    580);
            ajc$tjp_104 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setObjectName-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--void-"),
                    582);
            ajc$tjp_105 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setObjectType-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--void-"),
                    583);
            ajc$tjp_106 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--void-"),
                    584);
            ajc$tjp_107 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-loadVStampAttribute-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:java.util.Map:-item:attrMap:--void-"),
                    585);
            ajc$tjp_108 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:java.lang.String:-arg0:arg1:--void-"),
                    597);
            ajc$tjp_109 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-getRepeatingAttrCount-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.util.Map:-attrName:attrMap:--int-"),
                    602);
            ajc$tjp_11 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newAppSupportDocItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:java.lang.String:java.lang.String:java.lang.String:-docbaseName:docbaseUser:applicationName:objectId:--com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem-"),
                    72);
            // A constructor-call descriptor for RegistryException with an error code and message
            // arguments, the constructor this class uses when it throws.
            ajc$tjp_110 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    618);
            ajc$tjp_111 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setRepeatingProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:[Ljava.lang.String;:-arg0:arg1:--void-"),
                    622);
            ajc$tjp_112 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-addItemToMasterAndRefIdCaches-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"),
                    626);
            ajc$tjp_113 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setVStamp-com.seldevia.ucf.common.contentregistry.IRegistryItem-int:-arg0:--void-"),
                    638);
            ajc$tjp_12 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getAppSuppDocHashMapKey-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:-docbaseUser:applicationName:objectId:--java.lang.String-"),
                    74);
            ajc$tjp_13 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    81);
            ajc$tjp_14 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    89);
            ajc$tjp_15 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getAppSuppDocHashMapKey-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:-docbaseUser:applicationName:objectId:--java.lang.String-"),
                    90);
            ajc$tjp_16 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    99);
            ajc$tjp_17 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    101);
            ajc$tjp_18 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    119);
            ajc$tjp_19 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    121);
            ajc$tjp_2 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    37);
            // The store delete signature records its parameters as arg0 and arg1, so the parameter
            // names of the abstract declaration do not appear in it.
            ajc$tjp_20 = factory.makeSJP("method-call",
                    factory.makeMethodSig("404-deleteRegistryItemFromPersistentStore-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:-arg0:arg1:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    123);
            ajc$tjp_21 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:-category:objectId:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.IRegistryItem-"),
                    128);
            ajc$tjp_22 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.lang.String-"),
                    133);
            ajc$tjp_23 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRepeatingProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.util.Iterator-"),
                    137);
            ajc$tjp_24 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRootId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"),
                    146);
            ajc$tjp_25 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    150);
            ajc$tjp_26 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    165);
            ajc$tjp_27 = factory.makeSJP("method-call",
                    factory.makeMethodSig("404-deleteAppSupportDocItemFromPersistentStore-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:java.lang.String:-arg0:arg1:arg2:arg3:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    166);
            ajc$tjp_28 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getAppSuppDocHashMapKey-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:-docbaseUser:applicationName:objectId:--java.lang.String-"),
                    170);
            ajc$tjp_29 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCategory-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    177);
            ajc$tjp_3 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newViewedItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:-objectId:--com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"),
                    38);
            ajc$tjp_30 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    178);
            ajc$tjp_31 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getDocbaseUser-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    185);
            ajc$tjp_32 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getApplicationName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    185);
            ajc$tjp_33 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    185);
            ajc$tjp_34 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getAppSuppDocHashMapKey-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:-docbaseUser:applicationName:objectId:--java.lang.String-"),
                    185);
            ajc$tjp_35 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    192);
            ajc$tjp_36 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-updateAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem:com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem:-oldRegItem:newRegItem:--void-"),
                    195);
            ajc$tjp_37 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    199);
            ajc$tjp_38 = factory.makeSJP("method-call",
                    factory.makeMethodSig("404-addRegistryItemToPersistentStore-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    202);
            ajc$tjp_39 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-addItemToMasterAndRefIdCaches-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"),
                    203);
            ajc$tjp_4 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    45);
            ajc$tjp_40 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-addItemToInlineDescendantsCache-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"),
                    204);
            ajc$tjp_41 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    210);
            ajc$tjp_42 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureHouseKeepingInfoIsLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    222);
            ajc$tjp_43 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureHouseKeepingInfoIsLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    229);
            ajc$tjp_44 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureHouseKeepingInfoIsLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    235);
            ajc$tjp_45 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureHouseKeepingInfoIsLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    243);
            ajc$tjp_46 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureHouseKeepingInfoIsLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    249);
            ajc$tjp_47 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-shouldDoHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-boolean-"),
                    257);
            ajc$tjp_48 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-doCleanUp-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    258);
            ajc$tjp_49 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getLastHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Calendar-"),
                    264);
            ajc$tjp_5 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newWorkingItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:-objectId:--com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"),
                    46);
            ajc$tjp_50 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getHouseKeepingFrequency-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"),
                    265);
            ajc$tjp_51 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getHouseKeepingIntervalUnit-com.seldevia.ucf.common.contentregistry.impl.RegistryService----int-"),
                    271);
            ajc$tjp_52 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-cleanupViewedFiles-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    280);
            ajc$tjp_53 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-cleanupApplicationSupportDocuments-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    281);
            ajc$tjp_54 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-setLastHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Calendar:-date:--void-"),
                    284);
            // The signature lists ParseException as declared, matching the catch in
            // setLastHouseKeeping(String).
            ajc$tjp_55 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-formatLastHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryUtils-java.lang.String:-value:-java.text.ParseException:-java.util.Calendar-"),
                    305);
            ajc$tjp_56 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-setHouseKeepingFrequencyValueAndUnit-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-houseKeepingFreq:--void-"),
                    323);
            ajc$tjp_57 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-setViewedFilesCleanupFrequencyValueAndUnit-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-viewedFilesCleanupFreq:--void-"),
                    340);
            ajc$tjp_58 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getTime-com.seldevia.ucf.common.contentregistry.impl.TimeUtils-java.lang.String:-value:--com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time-"),
                    351);
            ajc$tjp_59 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getValue-com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time----java.lang.Integer-"),
                    352);
            ajc$tjp_6 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    53);
            ajc$tjp_60 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getUnit-com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time----java.lang.Integer-"),
                    354);
            ajc$tjp_61 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getTime-com.seldevia.ucf.common.contentregistry.impl.TimeUtils-java.lang.String:-value:--com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time-"),
                    359);
            ajc$tjp_62 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getValue-com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time----java.lang.Integer-"),
                    360);
            ajc$tjp_63 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getUnit-com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time----java.lang.Integer-"),
                    362);
            ajc$tjp_64 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-getCutOffTime-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Calendar-"),
                    368);
            ajc$tjp_65 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getFilePathsInOperation-com.seldevia.ucf.common.contentregistry.impl.RegistryService----java.util.Set-"),
                    372);
            ajc$tjp_66 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getRegistryItems-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"),
                    373);
            ajc$tjp_67 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getAllFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.List-"),
                    376);
            ajc$tjp_68 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-isAnyFilePathInOperation-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.List:java.util.Set:-filePaths:filePathsInOperation:--boolean-"),
                    378);
            ajc$tjp_69 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-deleteOlderFiles-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Calendar:java.util.List:-cutOffTime:filePaths:--void-"),
                    380);
            ajc$tjp_7 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newLocalItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:-objectId:--com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"),
                    54);
            ajc$tjp_70 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-setRegistryItemsToDelete-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem:java.util.List:java.util.List:-item:filePaths:itemsToDelete:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    381);
            ajc$tjp_71 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-updateRegistry-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.List:-itemsToDelete:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    384);
            ajc$tjp_72 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"),
                    404);
            ajc$tjp_73 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-deleteRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:-category:objectId:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    404);
            ajc$tjp_74 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setFilePath-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-java.lang.String:-arg0:--void-"),
                    416);
            ajc$tjp_75 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-java.util.Iterator:-arg0:--void-"),
                    419);
            ajc$tjp_76 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-saveRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    420);
            ajc$tjp_77 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-shouldDeleteFile-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Calendar:java.io.File:-cutOffTime:file:--boolean-"),
                    433);
            ajc$tjp_78 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getAllFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.List-"),
                    451);
            ajc$tjp_79 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-updateAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-java.util.List:-arg0:--void-"),
                    452);
            ajc$tjp_8 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-ensureRegistryItemsAreLoaded-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"),
                    61);
            ajc$tjp_80 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getViewedFilesCleanupFrequency-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"),
                    458);
            ajc$tjp_81 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getViewedFilesCleanupIntervalUnit-com.seldevia.ucf.common.contentregistry.impl.RegistryService----int-"),
                    463);
            ajc$tjp_82 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-isCandidateForHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Calendar:java.io.File:-cutOffTime:file:--boolean-"),
                    469);
            ajc$tjp_83 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getRegistryItems-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"),
                    483);
            ajc$tjp_84 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    486);
            ajc$tjp_85 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    489);
            ajc$tjp_86 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getDocbaseName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    498);
            ajc$tjp_87 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getDocbaseUser-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    498);
            ajc$tjp_88 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getApplicationName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    498);
            ajc$tjp_89 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"),
                    498);
            ajc$tjp_9 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-newInlineDescendantItem-com.seldevia.ucf.common.contentregistry.impl.RegistryFactory-java.lang.String:-objectId:--com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem-"),
                    62);
            ajc$tjp_90 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-deleteAppSupportDocItem-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:java.lang.String:java.lang.String:java.lang.String:-docbaseName:docbaseUser:applicationName:objectId:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    498);
            ajc$tjp_91 = factory.makeSJP("method-call",
                    factory.makeMethodSig("404-loadHouseKeepingInfo-com.seldevia.ucf.common.contentregistry.impl.RegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    508);
            ajc$tjp_92 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-setLastHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.util.Calendar:-date:--void-"),
                    512);
            ajc$tjp_93 = factory.makeSJP("method-call",
                    factory.makeMethodSig("404-loadRegistryItems-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"),
                    525);
            ajc$tjp_94 = factory.makeSJP("method-call",
                    factory.makeMethodSig("11-getRegistryItems-com.seldevia.ucf.common.contentregistry.impl.RegistryService-java.lang.String:-category:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"),
                    530);
            ajc$tjp_95 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-addItemToInlineDescendantsCache-com.seldevia.ucf.common.contentregistry.impl.RegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:-item:--void-"),
                    532);
            ajc$tjp_96 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCategory-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    547);
            ajc$tjp_97 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.lang.String-"),
                    549);
            ajc$tjp_98 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"),
                    550);
            // Last descriptor built; an exception from any of these calls also leaves through the
            // catch below, and the class then fails to initialize.
            ajc$tjp_99 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getReferenceObjectIds-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Iterator-"),
                    553);
        } catch (Throwable throwable) {
            // The throw keyword tells Java's definite-assignment rules that this branch ends
            // abruptly, so the final fields need no assignment here; rethrow$ itself never returns
            // a value.
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows the throwable unchanged without declaring it; the static initializer above uses it
     * so that a checked exception, such as ClassNotFoundException, leaves as it is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        // The cast to the type variable is erased, so nothing is checked at run time and the
        // throwable is thrown with its own class.
        throw (T) throwable;
    }
}
