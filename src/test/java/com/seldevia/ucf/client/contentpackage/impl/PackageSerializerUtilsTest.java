/*
 * Builds packages of each kind through ContentPackageFactory and writes them with
 * PackageSerializerUtils, either to a byte array or to a file in a new temp folder. Each package
 * is read back with deserializePackage and the kind's name, or with the kind-specific file reader.
 * The tests then assert that package settings, item fields and each child's parent link survive
 * the round trip. One test edits the written XML so that an item appears twice and checks that
 * only one item is read; the checkin test passes true so that an item marked not dirty is left
 * out. Each test builds its own packages and shares only the factory.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICheckinPackage;
import com.seldevia.ucf.client.contentpackage.ICheckinPackageItem;
import com.seldevia.ucf.client.contentpackage.ICheckoutPackage;
import com.seldevia.ucf.client.contentpackage.ICheckoutPackageItem;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IContentPackageFactory;
import com.seldevia.ucf.client.contentpackage.IDataValue;
import com.seldevia.ucf.client.contentpackage.IExportPackage;
import com.seldevia.ucf.client.contentpackage.IExportPackageItem;
import com.seldevia.ucf.client.contentpackage.IImportPackage;
import com.seldevia.ucf.client.contentpackage.IImportPackageItem;
import com.seldevia.ucf.client.contentpackage.IXMLConfigExternalVar;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

import static org.junit.Assert.*;

/** Each package kind is written by its serializer and read back by its 5.3.0 file handler. */
public class PackageSerializerUtilsTest {
    /**
     * Every package, file and data value in the tests is made through this one factory instance.
     */
    private final ContentPackageFactory f = (ContentPackageFactory)ContentPackageFactory.getInstance();

    /**
     * The server path may be null; the import child uses that to check that a null survives the
     * round trip.
     */
    private IClientServerFile file(String client, String server) {
        IClientServerFile cs = f.newClientServerFile();
        cs.setClientFilePath(client);
        cs.setServerFilePath(server);
        return cs;
    }

    /**
     * Drains the iterator into an array in iteration order, so the tests can rely on index 0 being
     * the root and index 1 the child.
     */
    private static Object[] items(Iterator it) {
        java.util.List list = new java.util.ArrayList();
        while (it.hasNext()) list.add(it.next());
        return list.toArray();
    }

    @Test
    public void importPackageRoundTrip() throws Exception {
        IImportPackage pkg = f.newImportPackage();
        // Values are given as strings with a type code; the assertions read them back through
        // asBoolean, asDateTime and asInteger.
        pkg.setProperty("flag", f.newDataValue("true", IDataValue.BOOLEAN_TYPE));
        pkg.setProperty("when", f.newDataValue("20240131235959", IDataValue.DATE_TIME_TYPE));
        pkg.setDestinationFolderId("0b0000018000abcd");
        // The labels are compared in order after reading, so their order must be preserved.
        pkg.setVersionLabels(Arrays.asList("CURRENT", "draft").iterator());
        pkg.setKeepLocalFile(false);
        IImportPackageItem root = pkg.add(file("/home/u/a.xml", "/srv/a.xml"));
        root.setObjectName("a");
        root.setObjectType("dm_document");
        root.setFormat("xml");
        root.setXMLApplicationName("app");
        root.setAttrValue("title", f.newDataValue("T1", IDataValue.STRING_TYPE));
        root.replaceRepeatingAttrValues("keywords", Arrays.asList(
                f.newDataValue("k1", IDataValue.STRING_TYPE), f.newDataValue("k2", IDataValue.STRING_TYPE)).iterator());
        root.setXMLConfigExternalVar(f.newXMLConfigExternalVar("/home/u/cfg.xml", "/srv/cfg.xml", "app"));
        // The child is added under root with a referenced-as name and a file that has no server
        // path.
        IImportPackageItem child = pkg.add(root, file("/home/u/b.gif", null), "b.gif");
        child.setProperty("count", f.newDataValue("7", IDataValue.INTEGER_TYPE));

        // "Import" selects the reader; false writes every item rather than only dirty ones.
        IImportPackage back = (IImportPackage)PackageSerializerUtils.deserializePackage("Import",
                new ByteArrayInputStream(PackageSerializerUtils.serializePackageToByteArray(pkg, false)));

        assertEquals(true, back.getProperty("flag").asBoolean());
        // Only the year field of the read-back date-time value is checked.
        assertEquals(2024, back.getProperty("when").asDateTime().get(java.util.Calendar.YEAR));
        assertEquals("0b0000018000abcd", back.getDestinationFolderId());
        assertArrayEquals(new Object[] {"CURRENT", "draft"}, items(back.getVersionLabels()));
        assertFalse(back.shouldKeepLocalFile());
        Object[] all = items(back.getItems());
        assertEquals(2, all.length);
        IImportPackageItem r = (IImportPackageItem)all[0];
        IImportPackageItem c = (IImportPackageItem)all[1];
        assertEquals("/home/u/a.xml", r.getFile().getClientFilePath());
        assertEquals("/srv/a.xml", r.getFile().getServerFilePath());
        assertEquals("a", r.getObjectName());
        assertEquals("dm_document", r.getObjectType());
        assertEquals("xml", r.getFormat());
        assertEquals("app", r.getXMLApplicationName());
        assertEquals("T1", r.getAttrValue("title").asString());
        assertEquals(2, r.getRepeatingAttrValueCount("keywords"));
        IXMLConfigExternalVar var = (IXMLConfigExternalVar)r.getXMLConfigExternalVars().next();
        // The external variable read back reports its server path as its value.
        assertEquals("/srv/cfg.xml", var.getValue());
        // assertSame checks that the reader links the child to the very root object it returned,
        // not to a copy.
        assertSame(r, c.getParent());
        assertEquals("b.gif", c.getFileReferencedAs());
        assertNull(c.getFile().getServerFilePath());
        assertEquals(7, c.getProperty("count").asInteger());

        // The file-based route is checked as well: serializePackage writes into dir and returns
        // the written file.
        File dir = Files.createTempDirectory("pkgtest").toFile();
        File written = PackageSerializerUtils.serializePackage(pkg, false, dir);
        assertEquals(2, PackageSerializerUtils.deserializeImportPackage(written).getItemCount());
    }

    @Test
    public void exportPackageRoundTrip() throws Exception {
        IExportPackage pkg = f.newExportPackage();
        pkg.setDestinationDirectory(file("/home/u/out", "/srv/out"));
        pkg.setIncludeExternalRefs(true);
        pkg.setRecordAsViewedObjects(true);
        pkg.setMacResourceForkOption(2);
        IExportPackageItem root = pkg.add("0900000180000001");
        root.setFile(file("/home/u/out/r.doc", "/srv/r.doc"));
        root.setFormat("msw8");
        root.setContentPageNumber(2);
        IExportPackageItem child = pkg.add(root, "0900000180000002");
        child.setPageModifier("rendition");

        IExportPackage back = (IExportPackage)PackageSerializerUtils.deserializePackage("Export",
                new ByteArrayInputStream(PackageSerializerUtils.serializePackageToByteArray(pkg, false)));

        assertEquals("/home/u/out", back.getDestinationDirectory().getClientFilePath());
        // The destination read back is marked as a directory, although only a client/server file
        // was set.
        assertTrue(back.getDestinationDirectory().isDirectory());
        assertTrue(back.shouldIncludeExternalRefs());
        assertTrue(back.shouldRecordAsViewedObjects());
        // Read-only is asserted true even though the test never sets it.
        assertTrue(back.isReadOnly());
        assertEquals(2, back.getMacResourceForkOption());
        Object[] all = items(back.getItems());
        assertEquals(2, all.length);
        IExportPackageItem r = (IExportPackageItem)all[0];
        IExportPackageItem c = (IExportPackageItem)all[1];
        assertEquals("0900000180000001", r.getObjectId());
        assertEquals("/srv/r.doc", r.getFile().getServerFilePath());
        assertEquals("msw8", r.getFormat());
        assertEquals(2, r.getContentPageNumber());
        assertSame(r, c.getParent());
        assertEquals("0900000180000002", c.getObjectId());
        assertEquals("rendition", c.getPageModifier());
    }

    @Test
    public void checkoutPackageRoundTrip() throws Exception {
        ICheckoutPackage pkg = f.newCheckoutPackage();
        pkg.setExportDescendants(true);
        pkg.setXMLFileEncoding("UTF-8");
        ICheckoutPackageItem root = pkg.add("0900000180000003");
        root.setFile(file("/home/u/co/x.xml", "/srv/x.xml"));
        ICheckoutPackageItem child = pkg.add(root, "0900000180000004");
        child.setExportDescendants(false);

        File dir = Files.createTempDirectory("pkgtest").toFile();
        // This round trip goes through a file rather than a byte array, using the
        // checkout-specific reader.
        ICheckoutPackage back = PackageSerializerUtils.deserializeCheckoutPackage(
                PackageSerializerUtils.serializePackage(pkg, false, dir));

        assertTrue(back.shouldExportDescendants());
        assertEquals("UTF-8", back.getXMLFileEncoding());
        Object[] all = items(back.getItems());
        assertEquals(2, all.length);
        ICheckoutPackageItem r = (ICheckoutPackageItem)all[0];
        ICheckoutPackageItem c = (ICheckoutPackageItem)all[1];
        assertEquals("0900000180000003", r.getObjectId());
        assertEquals("/home/u/co/x.xml", r.getFile().getClientFilePath());
        assertSame(r, c.getParent());
        assertFalse(c.shouldExportDescendants());
        // isBooleanMethodSet tells an explicit false from an unset flag; after reading, the
        // child's false counts as set.
        assertTrue(((IContentPackageItemInternal)c).isBooleanMethodSet(IContentPackageInternal.SET_EXPORT_DESCENDANTS));
    }

    @Test
    public void checkoutPackageNamingAnItemTwiceIsRead() throws Exception {
        ICheckoutPackage pkg = f.newCheckoutPackage();
        pkg.add("0900000180000003");
        String xml = new String(PackageSerializerUtils.serializePackageToByteArray(pkg, false), "UTF-8");
        // start and end span the first item element from "<item" through "</item>". Pasting that
        // span again right after end leaves two identical item elements in a row.
        int start = xml.indexOf("<item"), end = xml.indexOf("</item>") + "</item>".length();
        xml = xml.substring(0, end) + xml.substring(start, end) + xml.substring(end);
        ICheckoutPackage back = (ICheckoutPackage)PackageSerializerUtils.deserializePackage("Checkout",
                new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // The repeated item is read only once, giving one item.
        assertEquals(1, items(back.getItems()).length);
    }

    @Test
    public void checkinPackageRoundTrip() throws Exception {
        ICheckinPackage pkg = f.newCheckinPackage();
        pkg.setRetainLock(true);
        pkg.setCheckinVersionPolicy(ICheckinPackage.NEXT_MINOR_VERSION);
        ICheckinPackageItem root = pkg.add("0900000180000005");
        root.setFile(file("/home/u/ci/y.txt", "/srv/y.txt"));
        root.setFullTextIndex(true);
        root.setContentPageNumber(1);
        root.setTemplateObjectId("0900000180000009");
        ICheckinPackageItem child = pkg.add(root, "0900000180000006");
        child.setCheckinVersionPolicy(ICheckinPackage.SAME_VERSION);
        // A third, top-level item is marked not dirty, so that serializing with true leaves it
        // out.
        IContentPackageItemInternal clean = (IContentPackageItemInternal)pkg.add("0900000180000007");
        clean.setIsDirty(false);

        ICheckinPackage back = (ICheckinPackage)PackageSerializerUtils.deserializePackage("Checkin",
                new ByteArrayInputStream(PackageSerializerUtils.serializePackageToByteArray(pkg, true)));

        assertTrue(back.shouldRetainLock());
        // Keep-local-file reads back true for checkin although the test never sets it.
        assertTrue(back.shouldKeepLocalFile());
        assertEquals(ICheckinPackage.NEXT_MINOR_VERSION, back.getCheckinVersionPolicy());
        Object[] all = items(back.getItems());
        assertEquals(2, all.length); // the clean item is left out with serializeIsDirtyOnly
        ICheckinPackageItem r = (ICheckinPackageItem)all[0];
        ICheckinPackageItem c = (ICheckinPackageItem)all[1];
        assertEquals("0900000180000005", r.getObjectId());
        assertEquals("/srv/y.txt", r.getFile().getServerFilePath());
        assertTrue(r.shouldFullTextIndex());
        assertEquals(1, r.getContentPageNumber());
        assertEquals("0900000180000009", r.getTemplateObjectId());
        assertSame(r, c.getParent());
        assertEquals(ICheckinPackage.SAME_VERSION, c.getCheckinVersionPolicy());
    }
}
