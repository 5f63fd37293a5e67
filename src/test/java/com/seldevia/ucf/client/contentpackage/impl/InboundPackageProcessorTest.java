/*
 * Checks that inbound pre-processing leaves a child item's own version labels in place when no
 * content analysis runs. The test builds a root item with one named child, swaps the format
 * mapping service's static instance for a stub, runs preProcess, restores the instance and checks
 * the child's labels.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IFormatMappingService;
import com.seldevia.ucf.client.contentpackage.IImportPackage;
import com.seldevia.ucf.client.contentpackage.IImportPackageItem;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import static org.junit.Assert.*;

/** The client's inbound pre-processing passes each original item's settings on to the items scanned. */
public class InboundPackageProcessorTest {
    @Test
    public void aChildKeepsItsOwnVersionLabels() throws Exception {
        ContentPackageFactory f = (ContentPackageFactory) ContentPackageFactory.getInstance();
        IImportPackage pkg = f.newImportPackage();
        IClientServerFile rootFile = f.newClientServerFile();
        rootFile.setClientFilePath("/home/u/a.unscanned");
        IImportPackageItem root = pkg.add(rootFile);
        IClientServerFile childFile = f.newClientServerFile();
        childFile.setClientFilePath("/home/u/b.unscanned");
        IImportPackageItem child = pkg.add(root, childFile, "b");
        child.setVersionLabels(Arrays.asList("CURRENT", "draft").iterator());
        // no format is known, so no content analysis component scans the files
        Field mappings = FormatMappingService.class.getDeclaredField("s_instance");
        mappings.setAccessible(true);
        Object saved = mappings.get(null);
        // The handler answers every call with null; a method with a primitive return type would
        // make the proxy throw NullPointerException, so this stub only suits lookups that return
        // objects.
        mappings.set(null, Proxy.newProxyInstance(IFormatMappingService.class.getClassLoader(),
                new Class<?>[] {IFormatMappingService.class}, (proxy, method, args) -> null));
        try {
            new InboundPackageProcessor().preProcess(pkg, null);
        } finally {
            mappings.set(null, saved);
        }
        // Two labels in the given order show the child kept its own list; the root was given no
        // labels at all.
        assertEquals(2, child.getVersionLabelCount());
        assertEquals("CURRENT", child.getVersionLabels().next());
    }
}
