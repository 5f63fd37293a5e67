package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class RegistryService implements IRegistryServiceInternal {
    private static final int DEFAULT_PERIOD = 7;

    private boolean isThisATest = false;
    private Map<String, Map<String, IRegistryItem>> m_categoryMap = null;
    private Map<String, IRegistryItem> m_masterObjectIdToRegItem = null;
    private Map<String, IRegistryItem> m_refObjectIdToRegItem = null;
    private Map<String, Set<String>> m_rootIdtoInlineDescendantIds = null;
    private Calendar m_lastHouseKeeping = null;
    /**
     * -1 marks a frequency that has not been configured.
     */
    private int m_houseKeepingFreq = -1;
    private int m_viewedFilesCleanupFreq = -1;
    /**
     * Interval units are Calendar field constants, such as Calendar.DATE.
     */
    private int m_houseKeepingIntervalUnit = Calendar.DATE;
    private int m_viewedFilesCleanupIntervalUnit = Calendar.DATE;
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
        // A null or empty map leaves the item untouched and uncached.
        if (!isAttributeMapAvailable(attrMap)) {
            return;
        }

        // The name, type, path and vStamp entries are removed before the loop, so they are never
        // also stored as ordinary properties. The caller's map is changed as a side effect.
        item.setObjectName((String) attrMap.remove(RegistryConstants.VALUE_NAME_OBJECT_NAME));
        item.setObjectType((String) attrMap.remove(RegistryConstants.VALUE_NAME_TYPE));
        item.setFilePath((String) attrMap.remove(RegistryConstants.VALUE_NAME_FILE_NAME));
        loadVStampAttribute(item, attrMap);

        for (Object o : attrMap.entrySet()) {
            Map.Entry attr = (Map.Entry) o;
            String attrName = (String) attr.getKey();
            // lastIndexOf keeps any earlier "%%" in the name; only the last one splits the base
            // name from the suffix.
            int repDelimIndex = attrName.lastIndexOf("%%");
            if (repDelimIndex == -1) {
                // Single-valued attribute
                item.setProperty(attrName, (String) attr.getValue());
                continue;
            }

            // Repeating attribute: only the size entry triggers loading
            if (attrName.endsWith("%%Size")) {
                // The size entry's value must parse as an integer; otherwise NumberFormatException
                // escapes, since it is not a RegistryException. A size of zero or less stores
                // nothing for that attribute.
                int count = getRepeatingAttrCount(attrName, attrMap);
                if (count > 0) {
                    attrName = attrName.substring(0, attrName.length() - "%%Size".length());
                    String[] values = new String[count];
                    for (int i = 0; i < count; i++) {
                        // Value keys are numbered from 1, so "tags%%Size"=2 reads "tags%%1" and
                        // "tags%%2" into values[0] and values[1].
                        String repAttrName = attrName + "%%" + (i + 1);
                        // A missing index fails the whole load before the item is added to any
                        // cache.
                        if (!attrMap.containsKey(repAttrName)) {
                            throw new RegistryException("UCF_E_REGISTRY_MISSING_REPEATING_VALUE_NAME",
                                    new String[] {repAttrName});
                        }
                        values[i] = (String) attrMap.get(repAttrName);
                    }
                    item.setRepeatingProperty(attrName, values);
                }
            }
        }

        // Reached only when the map had entries, so an item loaded from a null or empty map is
        // never cached.
        addItemToMasterAndRefIdCaches(item);
    }

    private boolean isAttributeMapAvailable(Map attrMap) {
        return attrMap != null && attrMap.size() > 0;
    }

    protected void loadVStampAttribute(IRegistryItem item, Map attrMap) {
        String vStamp = (String) attrMap.remove(RegistryConstants.VALUE_NAME_V_STAMP);
        if (vStamp != null) {
            // The stamp is set only when present, and it must parse as an integer.
            item.setVStamp(Integer.parseInt(vStamp));
        }
    }

    protected int getRepeatingAttrCount(String attrName, Map attrMap) {
        return Integer.parseInt((String) attrMap.get(attrName));
    }

    protected abstract void loadHouseKeepingInfo() throws RegistryException;

    protected abstract void loadRegistryItems() throws RegistryException;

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
     * The value is stored without checking that it is a valid Calendar field.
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

    public void addToFilePathsInOperation(String filepathInOperation) {
        // Duplicate paths collapse into one entry, as this is a set.
        m_filesPathsInOperation.add(filepathInOperation);
    }

    public Set<String> getFilePathsInOperation() {
        // Callers get a read-only view; later additions still show through it.
        return Collections.unmodifiableSet(m_filesPathsInOperation);
    }
}
