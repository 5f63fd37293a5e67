/*
 * Saves registry items of every kind the service creates (viewed and working content items, an
 * inline descendant, an application support document and an item in a custom category) and checks
 * that a separate IniFileRegistryService on the same path reads each field back. The viewed item
 * is saved on its own, and the rest are saved between startBatchUpdates and endBatchUpdates. The
 * second service then deletes the viewed item, and a third service confirms that the deletion
 * reached the file and the other entries stayed.
 */
package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ArrayList;

import static org.junit.Assert.*;

/**
 * Round trip through the INI file registry: items saved by one service are written to the file
 * and read back by a new service on the same file.
 */
public class IniFileRegistryServiceTest {
    /**
     * Each run gets a fresh root that JUnit deletes afterwards, so the INI file never carries
     * entries from an earlier run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Drains a raw Iterator, as the getters for repeating values return it, into a list so that
     * whole sequences can be compared with assertEquals; an element that is not a String makes the
     * cast throw ClassCastException.
     */
    private static List<String> toList(Iterator it) {
        List<String> list = new ArrayList<String>();
        while (it.hasNext())
            list.add((String) it.next());
        return list;
    }

    @Test
    public void savedItemsAreWrittenAndReadBackByANewService() throws Exception {
        // The config subfolder is never created by the test, so the isFile check after the batch
        // also requires saving to make the missing parent folder.
        File iniFile = new File(tmp.getRoot(), "config/registry.ini");
        // Both files exist on disk; their paths are what the reread viewed item must report as its
        // file path and its one alternate path.
        File viewedFile = tmp.newFile("report.txt");
        File oldCopy = tmp.newFile("report(1).txt");

        IniFileRegistryService service = new IniFileRegistryService(iniFile);
        IRegistryContentItem viewed = service.createViewedItem("0900000180000001");
        viewed.setObjectName("report");
        viewed.setObjectType("dm_document");
        viewed.setFilePath(viewedFile.getPath());
        // Only the viewed item gets a VStamp; the working item is left unset and must read back as
        // -1.
        viewed.setVStamp(3);
        viewed.setChecksum(1234L);
        viewed.setContentIdentifier("cid-1");
        // The format is stored through the generic property setter under its constant name and
        // must come back through getProperty.
        viewed.setProperty(RegistryConstants.VALUE_NAME_FORMAT, "crtext");
        viewed.setAlternateFilePaths(new String[] {oldCopy.getPath()});
        service.saveRegistryItem(viewed);

        IRegistryContentItem working = service.createWorkingItem("0900000180000002");
        working.setFilePath("/home/u/Checkout/memo.doc");
        // Set as a generic repeating property but read back through getReferenceObjectIds, so both
        // must reach the same stored values in the same order.
        working.setRepeatingProperty(RegistryConstants.VALUE_NAME_REFERENCE_OBJECT_ID, new String[] {"r1", "r2"});
        working.setSharedByDocumentIds(new String[] {"0900000180000009"});
        IInlineDescendantItem inline = service.createInlineDescendantItem("0900000180000003");
        inline.setRootId("0900000180000002");
        // The item is identified by docbase, user, application name and object id;
        // getAppSupportDocItem later looks it up by the same four values.
        IAppSupportDocItem appDoc = service.createAppSupportDocItem("docbase1", "user1", "Word", "0900000180000004");
        appDoc.setFilePath("/home/u/template.dot");
        appDoc.setChecksum(99L);
        IRegistryItem custom = service.createRegistryItem("My Category", "key1");
        // The value contains '=', so writing and reading the INI line must keep everything after
        // the first separator; the reread service must return "blue=ish" whole.
        custom.setProperty("color", "blue=ish");
        // The four saves happen between start and end, and the file is only checked after
        // endBatchUpdates.
        service.startBatchUpdates();
        service.saveRegistryItem(working);
        service.saveRegistryItem(inline);
        service.saveRegistryItem(appDoc);
        service.saveRegistryItem(custom);
        service.endBatchUpdates();
        assertTrue(iniFile.isFile());

        IniFileRegistryService reread = new IniFileRegistryService(iniFile);
        // getRegistryItem returns the base item type, so the cast is needed to reach the content
        // getters.
        IRegistryContentItem v = (IRegistryContentItem) reread.getRegistryItem(RegistryConstants.CATEGORY_VIEWED_FILES, "0900000180000001");
        assertNotNull(v);
        assertEquals("report", v.getObjectName());
        assertEquals("dm_document", v.getObjectType());
        assertEquals(viewedFile.getPath(), v.getFilePath());
        assertEquals(3, v.getVStamp());
        assertEquals(1234L, v.getChecksum());
        assertEquals("cid-1", v.getContentIdentifier());
        assertEquals("crtext", v.getProperty(RegistryConstants.VALUE_NAME_FORMAT));
        assertEquals(Arrays.asList(oldCopy.getPath()), toList(v.getAlternateFilePaths()));

        IRegistryContentItem w = (IRegistryContentItem) reread.getRegistryItem(RegistryConstants.CATEGORY_WORKING_FILES, "0900000180000002");
        assertEquals("/home/u/Checkout/memo.doc", w.getFilePath());
        // No VStamp was set on the working item, so -1 is the value it reads back with.
        assertEquals(-1, w.getVStamp());
        assertEquals(Arrays.asList("r1", "r2"), toList(w.getReferenceObjectIds()));
        assertEquals(Arrays.asList("0900000180000009"), toList(w.getSharedByDocumentIds()));
        // a reference object id finds the working item too
        assertSame(w, reread.getRegistryItem(RegistryConstants.CATEGORY_WORKING_FILES, "r2"));

        IInlineDescendantItem i = (IInlineDescendantItem) reread.getRegistryItem(RegistryConstants.CATEGORY_INLINE_DESCENDANTS, "0900000180000003");
        assertEquals("0900000180000002", i.getRootId());
        IAppSupportDocItem a = reread.getAppSupportDocItem("docbase1", "user1", "Word", "0900000180000004");
        assertEquals("/home/u/template.dot", a.getFilePath());
        assertEquals("Word", a.getApplicationName());
        assertEquals(99L, a.getChecksum());
        assertEquals("blue=ish", reread.getRegistryItem("My Category", "key1").getProperty("color"));
        // The service has only read the file, yet it must report a last housekeeping time.
        assertNotNull(reread.getLastHouseKeeping());

        // a deletion is written as well, and keeps what another service wrote meanwhile
        reread.deleteRegistryItem(RegistryConstants.CATEGORY_VIEWED_FILES, "0900000180000001");
        // A new service built after the deletion reads the file again, so these checks see only
        // what was written.
        IniFileRegistryService third = new IniFileRegistryService(iniFile);
        assertNull(third.getRegistryItem(RegistryConstants.CATEGORY_VIEWED_FILES, "0900000180000001"));
        assertNotNull(third.getRegistryItem(RegistryConstants.CATEGORY_WORKING_FILES, "0900000180000002"));
        // The custom category created with createRegistryItem must appear among the categories
        // read from the file.
        assertTrue(toList(third.getCategories()).contains("My Category"));
    }
}
