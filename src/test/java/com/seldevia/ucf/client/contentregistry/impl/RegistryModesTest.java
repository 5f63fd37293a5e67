/*
 * Runs one scenario against each back end that ClientRegistryFactory picks by mode name: "ini" and
 * "xml" on a file in the temporary folder, and "windows" with no file. Each run saves a viewed
 * item and a working item, opens a second service to read them back, sets the housekeeping
 * frequencies and runs housekeeping. A third service then checks that only the working item is
 * left. The Windows test runs only when the native library loads.
 */
package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static org.junit.Assert.*;

/**
 * The registry in each mode: a viewed and a checked-out item are read back by a new service
 * (a client restart), and housekeeping drops the viewed item past its days. The Windows mode
 * runs on the in-memory stand-in of the registry natives (stubs/src/main/c), which the build
 * puts on java.library.path.
 */
public class RegistryModesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String VIEWED = RegistryConstants.CATEGORY_VIEWED_FILES;
    private static final String WORKING = RegistryConstants.CATEGORY_WORKING_FILES;

    /**
     * A null file passes a null path, which is how the windows mode is opened.
     */
    private RegistryService open(String mode, File file) throws Exception {
        return (RegistryService) ClientRegistryFactory.getRegistryService(mode, file == null ? null : file.getPath());
    }

    private void addReadBackAndKeepHouse(String mode, File file) throws Exception {
        File viewedFile = tmp.newFile(mode + "-viewed.txt");
        // Dates the viewed file three days back, which is older than the two-day viewed-file
        // cleanup set later; the assertTrue is there because setLastModified reports failure by
        // returning false.
        assertTrue(viewedFile.setLastModified(System.currentTimeMillis() - 3 * 24L * 3600 * 1000));
        RegistryService service = open(mode, file);
        IRegistryContentItem viewed = service.createViewedItem("09000001800000v1");
        viewed.setObjectName("report one");
        viewed.setFilePath(viewedFile.getPath());
        viewed.setVStamp(2);
        service.saveRegistryItem(viewed);
        IRegistryContentItem working = service.createWorkingItem("09000001800000w1");
        working.setObjectName("memo");
        working.setFilePath("/home/u/Checkout/memo.doc");
        service.saveRegistryItem(working);

        RegistryService restarted = open(mode, file);
        IRegistryContentItem v = (IRegistryContentItem) restarted.getRegistryItem(VIEWED, "09000001800000v1");
        assertEquals("report one", v.getObjectName());
        assertEquals(viewedFile.getPath(), v.getFilePath());
        assertEquals(2, v.getVStamp());
        IRegistryContentItem w = (IRegistryContentItem) restarted.getRegistryItem(WORKING, "09000001800000w1");
        assertEquals("/home/u/Checkout/memo.doc", w.getFilePath());
        assertEquals("memo", w.getObjectName());

        restarted.getLastHouseKeeping();
        // A housekeeping frequency of "0" and a viewed-file cleanup of two days let this
        // doHouseKeeping call expire the three-day-old file.
        restarted.setHouseKeepingFreq("0");
        restarted.setViewedFilesCleanupFreq("2d");
        restarted.doHouseKeeping();
        // Housekeeping deletes the viewed file from disk and its registry entry, and it keeps the
        // working item, as the next service shows.
        assertFalse(viewedFile.exists());
        RegistryService afterHouseKeeping = open(mode, file);
        assertNull(afterHouseKeeping.getRegistryItem(VIEWED, "09000001800000v1"));
        assertNotNull(afterHouseKeeping.getRegistryItem(WORKING, "09000001800000w1"));
    }

    @Test
    public void iniRegistry() throws Exception {
        addReadBackAndKeepHouse("ini", new File(tmp.getRoot(), "registry.ini"));
    }

    @Test
    public void macXmlRegistry() throws Exception {
        addReadBackAndKeepHouse("xml", new File(tmp.getRoot(), "registry.xml"));
    }

    @Test
    public void windowsRegistryOnTheStandIn() throws Exception {
        try {
            // getInstance throws a RuntimeException when the native library cannot be loaded;
            // Assume then marks the test as skipped instead of failed.
            UCFWinJNI.getInstance();
        } catch (RuntimeException e) {
            Assume.assumeNoException("the stand-in library was not built (no C compiler)", e);
        }
        addReadBackAndKeepHouse("windows", null);
    }
}
