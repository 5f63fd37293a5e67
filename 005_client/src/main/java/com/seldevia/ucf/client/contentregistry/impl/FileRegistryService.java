package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * A content registry kept in a file (an INI file or a Mac XML file, depending on the subclass).
 * <p>
 * The file is read once, on first use, by the subclass's reader, which reports every section to
 * {@link #process(String[], Map)}; the entries are kept as they were read and turned into registry
 * items category by category when the base class loads a category.
 * <p>
 * Changes (saved and deleted items) are recorded. They are written outside a batch at once, else
 * at the end of the outermost batch: a fresh instance (made by getInstance with recordChanges
 * false) reads the file as it is now, the recorded changes are applied to it and it writes the
 * file. So changes that another service instance wrote to the same file in the meantime are kept.
 * <p>
 * Section layout (shown with "/"; the INI file separates with a backslash, the XML file nests elements):
 * <pre>
 * root/Common                                         UserDirectory, ExportDirectory, ...
 * root/Common/HouseKeeping                            LastHouseKeeping, NumberOfDays, DaysToKeepViewedFiles
 * root/Common/ViewFiles/id[/Alternate FilePaths]      item values [; "1", "2".. = paths joined by '&lt;']
 * root/Common/WorkingFiles/id[/SharedByDocument/docId]
 * root/Common/LocalFiles/id, root/Common/InlineDescendents/id (RootID)
 * root/Common/ApplicationSupportDocuments/docbase/user/application/id
 * root/Common/UCF Custom Registry/category/id
 * </pre>
 */
public abstract class FileRegistryService extends RegistryService
        implements IFileRegistryService, IFileRegistryHandler, IRegistryConversionWriter
{
    /**
     * @param regFile       the registry file; it need not exist yet
     * @param recordChanges true for a service whose changes are written to the file; false for
     *                      the fresh instance a write is done through
     */
    protected FileRegistryService(File regFile, boolean recordChanges)
    {
        m_regFile = regFile;
        m_recordChanges = recordChanges;
    }

    /**
     * Returns a new service of the same kind on the given file.
     */
    protected abstract FileRegistryService getInstance(File regInFile, boolean recordChanges);

    protected abstract IFileRegistryReader getReader(File regInFile);

    protected abstract IFileRegistryWriter getWriter(File regOutFile);

    /**
     * Returns the exception for a section the registry does not know.
     */
    protected abstract RegistryException getExceptionForInvalidSection(String[] section, File regInFile);

    /**
     * Returns the error code for a value that cannot be read (message arguments: the entry and the
     * file path).
     */
    protected abstract String getErrorCodeForInvalidEntry();

    /**
     * Returns the registry file of this service.
     */
    public File getRegistryFile()
    {
        return m_regFile;
    }

    // ------------------------------------------------------------------------------------------
    // Reading the file
    // ------------------------------------------------------------------------------------------

    public void process(String[] sectionNames, Map attrs) throws RegistryException
    {
        int len = sectionNames.length;
        // Slot 0 is the root and slot 1 must be Common. For example,
        // root/Common/ViewFiles/0901/Alternate FilePaths has length 5.
        if (len < 2 || !RegistryConstants.KEY_NAME_COMMON.equals(sectionNames[1]))
        {
            throw getExceptionForInvalidSection(sectionNames, m_regFile);
        }
        if (len == 2)
        {
            // Later sections overwrite earlier values that have the same name.
            copyValues(attrs, m_commonAttrs);
            return;
        }
        // The name is interned so it can be compared with == against the RegistryConstants names;
        // this relies on those constants being interned strings.
        String name = sectionNames[2].intern();
        // A HouseKeeping section with any subsection falls through to the invalid-section
        // exception.
        if (name == RegistryConstants.KEY_NAME_HOUSE_KEEPING)
        {
            if (len == 3)
            {
                copyValues(attrs, m_houseKeepingAttrs);
                return;
            }
        }
        else if (name == RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY)
        {
            // The custom-registry header section itself carries nothing.
            if (len == 3)
            {
                return;
            }
            if (len == 4)
            {
                // a category section: the category exists even without items
                getFileItems(sectionNames[3]);
                return;
            }
            if (len == 5)
            {
                // In custom categories, the section name is both the key and the object id.
                copyValues(attrs, getFileItem(sectionNames[3], sectionNames[4], sectionNames[4]).m_attrs);
                return;
            }
        }
        else if (name == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
        {
            // docbase, user and application sections only lead to the items
            if (len < 7)
            {
                return;
            }
            if (len == 7)
            {
                // The key joins docbase, user, application and object id, so the same object id
                // under two applications gives two items.
                String key = getAppSupportDocKey(sectionNames[3], sectionNames[4], sectionNames[5], sectionNames[6]);
                FileItem item = getFileItem(name, key, sectionNames[6]);
                item.m_docbaseName = sectionNames[3];
                item.m_docbaseUser = sectionNames[4];
                item.m_appName = sectionNames[5];
                copyValues(attrs, item.m_attrs);
                return;
            }
        }
        else if (name == RegistryConstants.CATEGORY_VIEWED_FILES
                || name == RegistryConstants.CATEGORY_WORKING_FILES
                || name == RegistryConstants.CATEGORY_LOCAL_FILES
                || name == RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
        {
            if (len == 3)
            {
                return;
            }
            // The item is created even when only a subsection names it. The first section to name
            // a key fixes its object id.
            FileItem item = getFileItem(name, sectionNames[3], sectionNames[3]);
            if (len == 4)
            {
                copyValues(attrs, item.m_attrs);
                return;
            }
            String subSection = sectionNames[4];
            if (name == RegistryConstants.CATEGORY_VIEWED_FILES && len == 5
                    && RegistryConstants.KEY_NAME_ALT_FILE_PATHS.equals(subSection))
            {
                // each value holds one or more paths separated by '<'
                for (Iterator it = attrs.values().iterator(); it.hasNext();)
                {
                    String paths = (String) it.next();
                    if (paths == null)
                    {
                        continue;
                    }
                    // StringTokenizer skips empty pieces, so "a<<b" gives two paths, "a" and "b".
                    StringTokenizer tokenizer = new StringTokenizer(paths, RegistryConstants.ALT_FILE_PATHS_DELIMITER);
                    while (tokenizer.hasMoreTokens())
                    {
                        item.m_altFilePaths.add(tokenizer.nextToken());
                    }
                }
                return;
            }
            if (name == RegistryConstants.CATEGORY_WORKING_FILES
                    && RegistryConstants.KEY_NAME_SHARED_BY_DOCUMENT.equals(subSection))
            {
                if (len == 5)
                {
                    // XML form: the document ids are the values of the SharedByDocument element
                    for (Iterator it = attrs.values().iterator(); it.hasNext();)
                    {
                        String docId = (String) it.next();
                        if (docId != null)
                        {
                            item.m_sharedByDocumentIds.add(docId);
                        }
                    }
                    return;
                }
                if (len == 6)
                {
                    // INI form: one empty section per document id
                    item.m_sharedByDocumentIds.add(sectionNames[5]);
                    return;
                }
            }
        }
        // Any other depth or subsection name is rejected.
        throw getExceptionForInvalidSection(sectionNames, m_regFile);
    }

    private void ensureFileIsLoaded() throws RegistryException
    {
        if (m_isFileLoaded)
        {
            return;
        }
        // The flag is set before reading, so a nested call during the read returns at once. It is
        // reset below on failure.
        m_isFileLoaded = true;
        // A missing or empty file is not read and leaves the registry empty.
        if (m_regFile.isFile() && m_regFile.length() > 0)
        {
            try
            {
                getReader(m_regFile).read();
            }
            catch (RegistryException e)
            {
                // a file that could not be read is tried again on the next access
                m_isFileLoaded = false;
                // Partial results are dropped, so a retry starts from a clean state.
                m_commonAttrs.clear();
                m_houseKeepingAttrs.clear();
                m_fileItems.clear();
                throw e;
            }
        }
    }

    private static void copyValues(Map from, Map<String, String> to)
    {
        for (Iterator it = from.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            // Null keys and null values are dropped.
            if (entry.getKey() != null && entry.getValue() != null)
            {
                to.put((String) entry.getKey(), (String) entry.getValue());
            }
        }
    }

    private Map<String, FileItem> getFileItems(String category)
    {
        Map<String, FileItem> items = m_fileItems.get(category);
        if (items == null)
        {
            items = new LinkedHashMap<String, FileItem>();
            m_fileItems.put(category, items);
        }
        return items;
    }

    private FileItem getFileItem(String category, String key, String objectId)
    {
        Map<String, FileItem> items = getFileItems(category);
        FileItem item = items.get(key);
        if (item == null)
        {
            item = new FileItem(objectId);
            items.put(key, item);
        }
        return item;
    }

    private static String getAppSupportDocKey(String docbaseName, String docbaseUser, String appName, String objectId)
    {
        return docbaseName + RegistryConstants.KEY_DELIMITER + docbaseUser + RegistryConstants.KEY_DELIMITER
                + appName + RegistryConstants.KEY_DELIMITER + objectId;
    }

    // ------------------------------------------------------------------------------------------
    // Loading (RegistryService)
    // ------------------------------------------------------------------------------------------

    protected void loadHouseKeepingInfo() throws RegistryException
    {
        ensureFileIsLoaded();
        // The housekeeping values are loaded through the super setters, so loading does not mark
        // this service dirty the way the overrides below do.
        setLastHouseKeeping(m_houseKeepingAttrs.get(RegistryConstants.VALUE_NAME_LAST_HOUSE_KEEPING));
        super.setHouseKeepingFreq(m_houseKeepingAttrs.get(RegistryConstants.VALUE_NAME_NUM_OF_DAYS));
        super.setViewedFilesCleanupFreq(m_houseKeepingAttrs.get(RegistryConstants.VALUE_NAME_DAYS_TO_KEEP_VIEWED_FILES));
    }

    /**
     * Loads every category of the file.
     */
    protected void loadRegistryItems() throws RegistryException
    {
        // This covers categories read from the file as well as those already used through this
        // service.
        for (Iterator it = getCategories(); it.hasNext();)
        {
            getRegistryItems((String) it.next());
        }
    }

    /**
     * Creates the items of one category (RegistryService passes the category name) from the
     * entries read from the file.
     */
    protected void loadRegistryItems(String category) throws RegistryException
    {
        ensureFileIsLoaded();
        Map<String, FileItem> items = m_fileItems.get(category);
        if (items == null)
        {
            return;
        }
        String cat = category.intern();
        // The loop runs over a copy, so a change to this category's map while items are created
        // does not break it.
        for (FileItem item : new ArrayList<FileItem>(items.values()))
        {
            try
            {
                loadFileItem(cat, item);
            }
            catch (NumberFormatException e)
            {
                // A checksum that is not a number is reported with the entry as category,
                // KEY_DELIMITER, object id, and with the file path.
                throw new RegistryException(getErrorCodeForInvalidEntry(),
                        new String[] {cat + RegistryConstants.KEY_DELIMITER + item.m_objectId, m_regFile.getAbsolutePath()});
            }
        }
    }

    /**
     * The file registry always loads whole categories; the filters select the category.
     */
    protected void loadRegistryItems(String category, String objectNameFilter) throws RegistryException
    {
        // The object-name filter is ignored.
        getRegistryItems(category);
    }

    protected void loadAppSupportDocItems() throws RegistryException
    {
        getRegistryItems(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
    }

    protected void loadAppSupportDocItems(String applicationName, String docmentName, String instance)
            throws RegistryException
    {
        // The arguments are ignored; the whole app-support category is loaded.
        getRegistryItems(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
    }

    private void loadFileItem(String category, FileItem fileItem) throws RegistryException
    {
        // loadAttributes consumes the map, the entries read from the file stay as they are
        Map attrs = new HashMap(fileItem.m_attrs);
        String objectId = fileItem.m_objectId;
        // The category is compared with ==; it was interned by the caller.
        if (category == RegistryConstants.CATEGORY_VIEWED_FILES)
        {
            IRegistryContentItem item = createViewedItem(objectId);
            loadContentItemValues(item, attrs);
            loadAttributes(item, attrs);
            if (!fileItem.m_altFilePaths.isEmpty())
            {
                item.setAlternateFilePaths(fileItem.m_altFilePaths.iterator());
            }
        }
        else if (category == RegistryConstants.CATEGORY_WORKING_FILES)
        {
            IRegistryContentItem item = createWorkingItem(objectId);
            loadContentItemValues(item, attrs);
            loadAttributes(item, attrs);
            if (!fileItem.m_sharedByDocumentIds.isEmpty())
            {
                item.setSharedByDocumentIds(fileItem.m_sharedByDocumentIds.iterator());
            }
        }
        else if (category == RegistryConstants.CATEGORY_LOCAL_FILES)
        {
            IRegistryContentItem item = createLocalItem(objectId);
            loadContentItemValues(item, attrs);
            loadAttributes(item, attrs);
        }
        else if (category == RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
        {
            IInlineDescendantItem item = createInlineDescendantItem(objectId);
            String rootId = (String) attrs.remove(RegistryConstants.VALUE_NAME_ROOT_ID);
            if (rootId != null)
            {
                item.setRootId(rootId);
            }
            loadAttributes(item, attrs);
        }
        else if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
        {
            IAppSupportDocItem item = createAppSupportDocItem(fileItem.m_docbaseName, fileItem.m_docbaseUser,
                    fileItem.m_appName, objectId);
            String checksum = (String) attrs.remove(RegistryConstants.VALUE_NAME_CHECKSUM);
            if (checksum != null)
            {
                // A checksum is parsed after trimming; text that is not a number throws
                // NumberFormatException, which the caller wraps.
                item.setChecksum(Long.parseLong(checksum.trim()));
            }
            String modified = (String) attrs.remove(RegistryConstants.VALUE_NAME_MODIFIED);
            if (modified != null)
            {
                item.setLastModified(RegistryUtils.formatLastModified(modified));
            }
            // the object name of an app support document is its application name
            if (!attrs.isEmpty())
            {
                attrs.put(RegistryConstants.VALUE_NAME_OBJECT_NAME, fileItem.m_appName);
            }
            loadAttributes(item, attrs);
        }
        else
        {
            IRegistryItem item = createRegistryItem(category, objectId);
            loadAttributes(item, attrs);
        }
    }

    private static void loadContentItemValues(IRegistryContentItem item, Map attrs)
    {
        String checksum = (String) attrs.remove(RegistryConstants.VALUE_NAME_CHECKSUM);
        if (checksum != null)
        {
            item.setChecksum(Long.parseLong(checksum.trim()));
        }
        String contentIdentifier = (String) attrs.remove(RegistryConstants.VALUE_CONTENT_INDENTIFIER);
        if (contentIdentifier != null)
        {
            item.setContentIdentifier(contentIdentifier);
        }
    }

    /**
     * Returns the categories of the file and those used through this service.
     */
    public Iterator getCategories()
    {
        Set<String> categories = new LinkedHashSet<String>();
        try
        {
            // A read failure is logged here, and only the categories known so far are returned.
            ensureFileIsLoaded();
        }
        catch (RegistryException e)
        {
            ClientFactory.getLogger().warn(this, e.getMessage(), null, e);
        }
        categories.addAll(m_fileItems.keySet());
        for (Iterator it = super.getCategories(); it.hasNext();)
        {
            categories.add((String) it.next());
        }
        return Collections.unmodifiableSet(categories).iterator();
    }

    // ------------------------------------------------------------------------------------------
    // IFileRegistryService
    // ------------------------------------------------------------------------------------------

    public String getUserDirectory()
    {
        return getCommonValue(RegistryConstants.VALUE_NAME_USER_DIR);
    }

    public String getExportDirectory()
    {
        return getCommonValue(RegistryConstants.VALUE_NAME_EXPORT_DIR);
    }

    public String getCheckoutDirectory()
    {
        return getCommonValue(RegistryConstants.VALUE_NAME_CHECKOUT_DIR);
    }

    public String getProgramDirectory()
    {
        return getCommonValue(RegistryConstants.VALUE_NAME_PROGRAM_DIR);
    }

    private String getCommonValue(String name)
    {
        try
        {
            ensureFileIsLoaded();
        }
        catch (RegistryException e)
        {
            // A read failure is logged, and the value is then null unless an earlier read
            // succeeded.
            ClientFactory.getLogger().warn(this, e.getMessage(), null, e);
        }
        return m_commonAttrs.get(name);
    }

    // ------------------------------------------------------------------------------------------
    // Persisting (RegistryService)
    // ------------------------------------------------------------------------------------------

    protected void addRegistryItemToPersistentStore(IRegistryItem registryItem) throws RegistryException
    {
        // The item is kept by reference and saved into the fresh instance only when the changes
        // are written, so its state at that time is what goes to the file.
        recordChange(new Change(registryItem));
    }

    protected void deleteRegistryItemFromPersistentStore(String category, String objectId) throws RegistryException
    {
        // app support documents are identified by docbase, user and application as well
        if (category.intern() == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
        {
            throw new RegistryException("UCF_E_OBJECT_ID_NOT_UNIQUE_FOR_APP_SUPPORT_DOCS", (Object[]) null);
        }
        recordChange(new Change(category, objectId));
    }

    protected void deleteAppSupportDocItemFromPersistentStore(String docbaseName, String docbaseUser,
            String appName, String objectId) throws RegistryException
    {
        recordChange(new Change(docbaseName, docbaseUser, appName, objectId));
    }

    public void startBatchUpdates() throws RegistryException
    {
        // Batches nest. Only the end of the outermost batch writes.
        m_batchLevel++;
    }

    public void endBatchUpdates() throws RegistryException
    {
        // An unmatched end never drives the level below zero.
        if (m_batchLevel > 0)
        {
            m_batchLevel--;
        }
        if (m_batchLevel == 0 && m_isDirty)
        {
            writeChanges();
        }
    }

    /**
     * Runs the housekeeping as one batch, so its deletions are written once, together with the
     * new time of the last housekeeping.
     */
    public void doHouseKeeping() throws RegistryException
    {
        Calendar lastHouseKeeping = getLastHouseKeeping();
        startBatchUpdates();
        try
        {
            super.doHouseKeeping();
            // This is a reference comparison: only a different Calendar object after housekeeping
            // marks the service dirty. Non-recording instances are never marked.
            if (m_recordChanges && getLastHouseKeeping() != lastHouseKeeping)
            {
                m_isDirty = true;
            }
        }
        finally
        {
            endBatchUpdates();
        }
    }

    public void setHouseKeepingFreq(String value)
    {
        super.setHouseKeepingFreq(value);
        // This only marks the service dirty. The value is written with the next recorded change or
        // at the end of a batch.
        m_isDirty = m_recordChanges;
    }

    public void setViewedFilesCleanupFreq(String value)
    {
        super.setViewedFilesCleanupFreq(value);
        m_isDirty = m_recordChanges;
    }

    private void recordChange(Change change) throws RegistryException
    {
        // the fresh instance a write goes through is written by writeChanges itself
        if (!m_recordChanges)
        {
            return;
        }
        m_changes.add(change);
        m_isDirty = true;
        if (m_batchLevel == 0)
        {
            writeChanges();
        }
    }

    /**
     * Applies the recorded changes to the file as it is now and writes it.
     */
    private void writeChanges() throws RegistryException
    {
        // These values come from this instance and replace whatever the file holds for them.
        Calendar lastHouseKeeping = getLastHouseKeeping();
        int houseKeepingFreq = getHouseKeepingFrequency();
        int viewedFilesCleanupFreq = getViewedFilesCleanupFrequency();
        // The lock on the class serializes writes from all instances in this JVM, but not writes
        // from other processes.
        synchronized (FileRegistryService.class)
        {
            // The fresh instance reads the file as it is now, before the recorded changes are
            // applied on top.
            FileRegistryService current = getInstance(m_regFile, false);
            for (Change change : m_changes)
            {
                change.applyTo(current);
            }
            current.setLastHouseKeeping(lastHouseKeeping);
            current.setHouseKeepingFrequency(houseKeepingFreq);
            current.setViewedFilesCleanupFrequency(viewedFilesCleanupFreq);
            current.getWriter(m_regFile).write();
        }
        // This is reached only after a successful write. If the write throws, the changes stay
        // recorded and the service stays dirty, so the next write retries them.
        m_changes.clear();
        m_isDirty = false;
    }

    // ------------------------------------------------------------------------------------------
    // IRegistryConversionWriter: items converted from another registry are saved in one batch
    // ------------------------------------------------------------------------------------------

    public void startConversion() throws RegistryException
    {
        // Converted items are saved in one batch and written once, by endConversion.
        startBatchUpdates();
    }

    public void writeRegistryItem(IRegistryItem item) throws RegistryException
    {
        saveRegistryItem(item);
    }

    public void endConversion() throws RegistryException
    {
        endBatchUpdates();
    }

    // ------------------------------------------------------------------------------------------

    /**
     * An item as read from the file.
     */
    private static final class FileItem
    {
        FileItem(String objectId)
        {
            m_objectId = objectId;
        }

        final String m_objectId;
        final Map<String, String> m_attrs = new LinkedHashMap<String, String>();
        final List<String> m_altFilePaths = new ArrayList<String>();
        final List<String> m_sharedByDocumentIds = new ArrayList<String>();
        /**
         * The docbase name, user and application are set only for app support documents.
         */
        String m_docbaseName = null;
        String m_docbaseUser = null;
        String m_appName = null;
    }

    /**
     * A recorded change: an item saved, an item deleted or an app support document deleted.
     */
    private static final class Change
    {
        Change(IRegistryItem item)
        {
            m_item = item;
        }

        Change(String category, String objectId)
        {
            m_category = category;
            m_objectId = objectId;
        }

        Change(String docbaseName, String docbaseUser, String appName, String objectId)
        {
            // The category is set to the constant itself, so the == test in applyTo picks out
            // app-support deletions.
            m_category = RegistryConstants.CATEGORY_APP_SUPPORT_DOCS;
            m_docbaseName = docbaseName;
            m_docbaseUser = docbaseUser;
            m_appName = appName;
            m_objectId = objectId;
        }

        void applyTo(FileRegistryService service) throws RegistryException
        {
            if (m_item != null)
            {
                service.saveRegistryItem(m_item);
            }
            else if (m_category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
            {
                service.deleteAppSupportDocItem(m_docbaseName, m_docbaseUser, m_appName, m_objectId);
            }
            else
            {
                service.deleteRegistryItem(m_category, m_objectId);
            }
        }

        private IRegistryItem m_item = null;
        private String m_category = null;
        private String m_objectId = null;
        private String m_docbaseName = null;
        private String m_docbaseUser = null;
        private String m_appName = null;
    }

    private final File m_regFile;
    private final boolean m_recordChanges;
    private boolean m_isFileLoaded = false;
    private final Map<String, String> m_commonAttrs = new LinkedHashMap<String, String>();
    private final Map<String, String> m_houseKeepingAttrs = new LinkedHashMap<String, String>();
    /** entries read from the file: category -> key (object id) -> entry */
    private final Map<String, Map<String, FileItem>> m_fileItems = new LinkedHashMap<String, Map<String, FileItem>>();
    private final List<Change> m_changes = new ArrayList<Change>();
    private int m_batchLevel = 0;
    private boolean m_isDirty = false;
}
