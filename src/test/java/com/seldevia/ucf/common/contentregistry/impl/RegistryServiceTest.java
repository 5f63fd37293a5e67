/*
 * Exercises the content registry service against an in-memory persistent store. It covers saving
 * items and reading them back through a new service, deleting them by id, housekeeping of old
 * viewed files, the four-part key of application support documents, and reading a registry package
 * through a SAX handler. MemoryRegistryService overrides the store hooks of RegistryService and
 * keeps category, id and attribute maps in a map owned by the test instance, so every service
 * built by newService sees what earlier ones saved. Of the loaders, only the one taking a single
 * category reads the store; the others are empty.
 */
package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import javax.xml.parsers.SAXParserFactory;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class RegistryServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Short aliases for the category names and the alternate-path attribute key used throughout.
     */
    private static final String VIEWED = RegistryConstants.CATEGORY_VIEWED_FILES;
    private static final String WORKING = RegistryConstants.CATEGORY_WORKING_FILES;
    private static final String ALT_PATHS = RegistryConstants.KEY_NAME_ALT_FILE_PATHS;

    /**
     * Keeps the registry as category -> object id -> attribute map, in the "name%%Size"/"name%%n"
     * layout that RegistryService.loadAttributes reads; a new instance over the same store reads
     * everything back, as a client restart would.
     */
    private static class MemoryRegistryService extends RegistryService {
        /**
         * Shared with the test and with every other service built over it; category maps inside
         * are created on first write by category().
         */
        final Map<String, Map<String, Map<String, String>>> store;
        /**
         * When null, loadHouseKeepingInfo leaves the base class's last-housekeeping value
         * untouched.
         */
        final Calendar storedLastHouseKeeping;

        MemoryRegistryService(Map<String, Map<String, Map<String, String>>> store, Calendar lastHouseKeeping) {
            this.store = store;
            this.storedLastHouseKeeping = lastHouseKeeping;
        }

        /**
         * Hands the stored time to the base class, which housekeeping then compares against.
         */
        protected void loadHouseKeepingInfo() {
            if (storedLastHouseKeeping != null) {
                setLastHouseKeeping(storedLastHouseKeeping);
            }
        }

        protected void loadRegistryItems() {
        }

        /**
         * Rebuilds each stored item of one category: it creates the item under its stored key,
         * restores alternate paths, and hands the remaining attributes to loadAttributes.
         */
        protected void loadRegistryItems(String category) throws RegistryException {
            Map<String, Map<String, String>> items = store.get(category);
            // Unknown categories have nothing to load. Application support documents are skipped
            // because their store keys are compound docbase/user/application/id strings, not
            // object ids.
            if (items == null || category.equals(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)) {
                return;
            }
            for (Map.Entry<String, Map<String, String>> e : items.entrySet()) {
                // Copies the stored attributes so that removing the alternate-path entry does not
                // alter the store itself.
                Map<String, String> attrs = new HashMap<String, String>(e.getValue());
                IRegistryItem item = createRegistryItem(category, e.getKey());
                String altPaths = attrs.remove(ALT_PATHS);
                if (altPaths != null) {
                    ((IRegistryContentItem) item).setAlternateFilePaths(altPaths.split("<"));
                }
                // Everything left, including the name%%Size and name%%n entries of repeating
                // properties, is read by the base class.
                loadAttributes(item, attrs);
            }
        }

        protected void loadRegistryItems(String objectIdFilter, String objectNameFilter) {
        }

        protected void loadAppSupportDocItems() {
        }

        protected void loadAppSupportDocItems(String applicationName, String docmentName, String instance) {
        }

        /**
         * Serializes one item into a fresh ordered map: object name, file name, version stamp,
         * each single property, each repeating property and the joined alternate paths. Putting it
         * under its key replaces any earlier entry, so a re-save after a change stores the whole
         * item again rather than merging.
         */
        protected void addRegistryItemToPersistentStore(IRegistryItem item) {
            Map<String, String> attrs = new LinkedHashMap<String, String>();
            attrs.put(RegistryConstants.VALUE_NAME_OBJECT_NAME, item.getObjectName());
            attrs.put(RegistryConstants.VALUE_NAME_FILE_NAME, item.getFilePath());
            attrs.put(RegistryConstants.VALUE_NAME_V_STAMP, Integer.toString(item.getVStamp()));
            for (Iterator it = item.getPropertyKeys(); it.hasNext(); ) {
                String key = (String) it.next();
                attrs.put(key, item.getProperty(key));
            }
            for (Iterator it = item.getRepeatingPropertyKeys(); it.hasNext(); ) {
                String key = (String) it.next();
                int n = 0;
                for (Iterator values = item.getRepeatingProperty(key); values.hasNext(); ) {
                    // Pre-increment numbers values from 1. For example, two reference ids become
                    // key%%1 and key%%2, followed by key%%Size = 2.
                    attrs.put(key + "%%" + (++n), (String) values.next());
                }
                // The size entry is written even when the iterator is empty, giving key%%Size = 0.
                attrs.put(key + "%%Size", Integer.toString(n));
            }
            // The attribute is written only when there is at least one alternate path, so items
            // without any carry no such key.
            if (item instanceof IRegistryContentItem && ((IRegistryContentItem) item).getAlternateFilePathsCount() > 0) {
                StringBuilder sb = new StringBuilder();
                for (Iterator it = ((IRegistryContentItem) item).getAlternateFilePaths(); it.hasNext(); ) {
                    // Puts the separator before every path but the first: "/a" and "/b" give
                    // "/a</b".
                    sb.append(sb.length() == 0 ? "" : "<").append(it.next());
                }
                attrs.put(ALT_PATHS, sb.toString());
            }
            String key = item.getObjectId();
            // Application support documents are keyed by docbase, user, application and object id,
            // the same string deleteAppSupportDocItemFromPersistentStore removes. This lets one
            // object id exist under several users or applications.
            if (item instanceof IAppSupportDocItem) {
                IAppSupportDocItem doc = (IAppSupportDocItem) item;
                key = doc.getDocbaseName() + "/" + doc.getDocbaseUser() + "/" + doc.getApplicationName() + "/" + key;
            }
            category(item.getCategory()).put(key, attrs);
        }

        // The base class passes the category first, as the client's stores expect.
        protected void deleteRegistryItemFromPersistentStore(String category, String objectId) {
            // Goes through category(), so deleting from a category never stored leaves an empty
            // category map behind instead of failing.
            category(category).remove(objectId);
        }

        /**
         * Rebuilds the same four-part key that addRegistryItemToPersistentStore used for these
         * items.
         */
        protected void deleteAppSupportDocItemFromPersistentStore(String docbaseName, String docbaseUser,
                String appName, String objectId) {
            category(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
                    .remove(docbaseName + "/" + docbaseUser + "/" + appName + "/" + objectId);
        }

        /**
         * Get-or-create: the first write to a category adds its map to the shared store.
         */
        private Map<String, Map<String, String>> category(String category) {
            Map<String, Map<String, String>> items = store.get(category);
            if (items == null) {
                items = new LinkedHashMap<String, Map<String, String>>();
                store.put(category, items);
            }
            return items;
        }

        /**
         * The store is updated on every call, so batch boundaries need no work here.
         */
        public void startBatchUpdates() {
        }

        public void endBatchUpdates() {
        }
    }

    /**
     * JUnit creates a new test instance for each test method, so each test starts with an empty
     * store that all of its services share.
     */
    private final Map<String, Map<String, Map<String, String>>> store =
            new HashMap<String, Map<String, Map<String, String>>>();

    /**
     * Passes no housekeeping time, so only the housekeeping test sets one.
     */
    private MemoryRegistryService newService() {
        return new MemoryRegistryService(store, null);
    }

    @Test
    public void itemsAreSavedReadBackThroughTheirIdsAndDeleted() throws Exception {
        RegistryService service = newService();
        IRegistryContentItem viewed = service.createViewedItem("0901");
        viewed.setObjectName("report.pdf");
        viewed.setFilePath("/tmp/view/report.pdf");
        viewed.setProperty(RegistryConstants.VALUE_NAME_FORMAT, "pdf");
        service.saveRegistryItem(viewed);
        // Working item 0903 gets master id 0900 and reference id 0904; both are later expected to
        // lead back to it.
        IRegistryContentItem working = service.createWorkingItem("0903");
        working.setProperty(RegistryConstants.VALUE_NAME_MASTER_OBJECT_ID, "0900");
        working.setReferenceObjectIds(Arrays.asList("0904").iterator());
        service.saveRegistryItem(working);

        // A fresh service reads the store back; working files are found by master and reference id.
        RegistryService reread = newService();
        // This service has no items in memory, so the lookup has to go through loadRegistryItems
        // for the category.
        IRegistryItem item = reread.getRegistryItem(VIEWED, "0901");
        assertEquals("report.pdf", item.getObjectName());
        assertEquals("/tmp/view/report.pdf", item.getFilePath());
        assertEquals("pdf", item.getProperty(RegistryConstants.VALUE_NAME_FORMAT));
        // Looking up the working category by master id or by reference id is expected to return
        // item 0903.
        assertEquals("0903", reread.getRegistryItem(WORKING, "0900").getObjectId());
        assertEquals("0903", reread.getRegistryItem(WORKING, "0904").getObjectId());
        List<Object> categories = new ArrayList<Object>();
        for (Iterator it = reread.getCategories(); it.hasNext(); ) {
            categories.add(it.next());
        }
        // containsAll is used because the category list may hold more than these two.
        assertTrue(categories.containsAll(Arrays.asList(VIEWED, WORKING)));

        // Deleting by master id removes the working item everywhere, store and caches included.
        reread.deleteRegistryItem(WORKING, "0900");
        reread.deleteRegistryItem(VIEWED, "0901");
        // Once deleted by master id, the item is found neither by its own id nor by its reference
        // id.
        assertNull(reread.getRegistryItem(WORKING, "0903"));
        assertNull(reread.getRegistryItem(WORKING, "0904"));
        // The item's entry is gone from the store, while the category map itself remains.
        assertTrue(store.get(WORKING).isEmpty());
        // A fresh service confirms the viewed item was removed from the store, not just from the
        // cache.
        assertNull(newService().getRegistryItem(VIEWED, "0901"));
    }

    @Test
    public void housekeepingDeletesViewedFilesOlderThanTheCutOff() throws Exception {
        long day = 24L * 3600 * 1000;
        File old = tmp.newFile("old.txt");
        File recent = tmp.newFile("recent.txt");
        File oldOnly = tmp.newFile("oldOnly.txt");
        File inUse = tmp.newFile("inUse.txt");
        for (File f : new File[] { old, oldOnly, inUse }) {
            // setLastModified returns false when the file system refuses, which would otherwise
            // make the rest of the test meaningless.
            assertTrue(f.setLastModified(System.currentTimeMillis() - 3 * day));
        }
        Calendar lastHouseKeeping = Calendar.getInstance();
        lastHouseKeeping.add(Calendar.DATE, -2);
        MemoryRegistryService service = new MemoryRegistryService(store, lastHouseKeeping);

        IRegistryContentItem a = service.createViewedItem("a");
        a.setFilePath(old.getPath());
        a.setAlternateFilePaths(new String[] { recent.getPath() });
        service.saveRegistryItem(a);
        IRegistryContentItem b = service.createViewedItem("b");
        b.setFilePath(oldOnly.getPath());
        service.saveRegistryItem(b);
        IRegistryContentItem c = service.createViewedItem("c");
        c.setFilePath(inUse.getPath());
        service.saveRegistryItem(c);
        // Expected to protect c's file from deletion despite its age.
        service.addToFilePathsInOperation(inUse.getPath());

        // As RegistryInstructionService configures it from "house.keeping.interval".
        service.getLastHouseKeeping();
        // The last run was two days back, so with a one-day interval a run is due. Files three
        // days old are past the two-day cut-off, and recent.txt is not.
        service.setHouseKeepingFreq("1d");
        service.setViewedFilesCleanupFreq("2d");
        service.doHouseKeeping();

        assertFalse(old.exists());
        assertFalse(oldOnly.exists());
        assertTrue(recent.exists());
        assertTrue(inUse.exists());
        RegistryService reread = newService();
        IRegistryContentItem kept = (IRegistryContentItem) reread.getRegistryItem(VIEWED, "a");
        // Item a survives with its alternate promoted to main path, and no alternates remain.
        assertEquals(recent.getPath(), kept.getFilePath());
        assertEquals(0, kept.getAlternateFilePathsCount());
        // Item b lost its only file, so the item itself is removed from the store.
        assertNull(reread.getRegistryItem(VIEWED, "b"));
        assertNotNull(reread.getRegistryItem(VIEWED, "c"));
        // A housekeeping run is expected to move the recorded time past the stored one.
        assertTrue(service.getLastHouseKeeping().after(lastHouseKeeping));
    }

    @Test
    public void appSupportDocsNeedAllFourKeys() throws Exception {
        RegistryService service = newService();
        IAppSupportDocItem doc = service.createAppSupportDocItem("repo", "dmadmin", "xmlapp", "0905");
        service.saveRegistryItem(doc);
        assertSame(doc, service.getAppSupportDocItem("repo", "dmadmin", "xmlapp", "0905"));
        assertNull(service.getAppSupportDocItem("repo", "other", "xmlapp", "0905"));

        // Runs get and delete through the same catch, since both must reject a lookup by category
        // and object id alone.
        for (String op : new String[] { "get", "delete" }) {
            try {
                if (op.equals("get")) {
                    service.getRegistryItem(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS, "0905");
                } else {
                    service.deleteRegistryItem(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS, "0905");
                }
                fail(op + " by object id alone must fail");
            } catch (RegistryException e) {
                assertEquals("UCF_E_OBJECT_ID_NOT_UNIQUE_FOR_APP_SUPPORT_DOCS", e.getErrorCode());
            }
        }

        // Deleting with all four keys clears both the cached item and its store entry.
        service.deleteAppSupportDocItem("repo", "dmadmin", "xmlapp", "0905");
        assertNull(service.getAppSupportDocItem("repo", "dmadmin", "xmlapp", "0905"));
        assertTrue(store.get(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS).isEmpty());
    }

    /** Reads a package the way the server's RegistryPackageFileHandler_5_3_0 does. */
    private static class PackageHandler extends RegistryFileHandler {
        /**
         * Receives the items the parser creates; only viewed items are created.
         */
        final IRegistryServiceInternal service;

        PackageHandler(IRegistryServiceInternal service) {
            this.service = service;
        }

        /**
         * Property elements accumulate in the base handler's map. Starting an item clears that map
         * so properties do not carry over from the previous item, and a category element sets the
         * current category.
         */
        public void startElement(String uri, String localName, String qName, Attributes attrs) {
            if (qName.equals("property")) {
                handlePropertyElement(attrs);
            } else if (qName.equals("item")) {
                clearPropertiesMap();
            } else if (qName.equals("category")) {
                m_currCategory = attrs.getValue("name");
            }
        }

        /**
         * At the end of a viewed item, objectId is taken out of the property map before the item
         * is populated, which is why getProperty("objectId") is later null.
         */
        public void endElement(String uri, String localName, String qName) throws SAXException {
            try {
                if (qName.equals("item") && m_currCategory.equals(VIEWED)) {
                    populateViewedItem(service.createViewedItem(removeProperty("objectId")));
                }
            } catch (RegistryException e) {
                // endElement may only throw SAXException, so registry failures are wrapped and end
                // the parse.
                throw new SAXException(e);
            }
        }
    }

    @Test
    public void aRegistryPackageIsReadBackIntoItems() throws Exception {
        // The package holds one viewed item that mixes typed properties, an empty value, two
        // repeating properties and a Modified timestamp.
        RegistryService service = newService();
        String xml = "<registryPackage><category name=\"ViewFiles\"><item>"
                + "<property name=\"Checksum\" value=\"42\"/><property name=\"ContentIdentifier\" value=\"\"/>"
                + "<property name=\"objectId\" value=\"0901\"/><property name=\"ObjName\" value=\"report\"/>"
                + "<property name=\"ObjectType\" value=\"dm_document\"/><property name=\"FileName\" value=\"/v/r.pdf\"/>"
                + "<property name=\"VStamp\" value=\"3\"/><property name=\"Modified\" value=\"20240131154500\"/>"
                + "<property name=\"ReferenceObjectId\" repeating=\"true\" count=\"2\" value1=\"0902\" value2=\"0903\"/>"
                + "<property name=\"Alternate FilePaths\" repeating=\"true\" count=\"1\" value1=\"/v/old.pdf\"/>"
                + "</item></category></registryPackage>";
        // Namespace awareness is off by default, so qName carries the plain element names the
        // handler compares.
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)),
                new PackageHandler(service));

        IRegistryContentItem item = (IRegistryContentItem) service.getRegistryItem(VIEWED, "0901");
        assertEquals(42L, item.getChecksum());
        // The empty ContentIdentifier attribute is expected to come back as null rather than an
        // empty string.
        assertNull(item.getContentIdentifier());
        assertEquals("report", item.getObjectName());
        assertEquals("dm_document", item.getObjectType());
        // The main FileName comes first, followed by the alternate paths in their stored order.
        assertEquals(Arrays.asList("/v/r.pdf", "/v/old.pdf"), item.getAllFilePaths());
        assertEquals(3, item.getVStamp());
        assertEquals(2, item.getReferenceObjectIdsCount());
        assertNull(item.getProperty("objectId"));
        // The Modified digits are expected to be read as year, month, day, hour, minute and
        // second, as the three field checks confirm.
        Calendar modified = item.getLastModified();
        assertEquals(2024, modified.get(Calendar.YEAR));
        assertEquals(15, modified.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, modified.get(Calendar.MINUTE));
    }
}
