/*
 * Checks that a file-backed component registry reads each component's fields, and that edits
 * recorded after loading can be replayed onto a fresh load of the same file. A private subclass
 * loads the file when it is constructed, so each new instance is a new read. The test installs a
 * recorder, changes one descriptor, creates another, then plays the recording back onto a second
 * instance.
 */
package com.seldevia.ucf.common.componentregistry.impl;

import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IComponentDescriptor;
import com.seldevia.ucf.common.util.impl.FileURL;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.*;

public class ComponentRegistryServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Calls load in the constructor so callers get a populated service, and a second instance over
     * the same file acts as a reload.
     */
    private static class FileComponentRegistryService extends ComponentRegistryService {
        FileComponentRegistryService(File file) throws ComponentRegistryException {
            super(new FileURL(file));
            load();
        }
    }

    @Test
    public void readsComponentsAndPlaysChangesBackOnAReload() throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), ("<?dctm fileVersion=\"5.3.0\" compatibilityVersion=\"5.3.0\"?><components><component>"
                + "<name>viewer</name><type>application</type><version>1.0</version><description>A viewer</description>"
                + "<implementationType>java</implementationType><filePath>bin/viewer.jar</filePath>"
                + "<compatibleVersion>1.0</compatibleVersion></component></components>").getBytes(StandardCharsets.UTF_8));
        FileComponentRegistryService service = new FileComponentRegistryService(file);
        IComponentDescriptor viewer = service.getComponentDescriptor("viewer", "application", "1.0");
        assertEquals("A viewer", viewer.getDescription());
        assertEquals("java", viewer.getImplementationType());
        assertEquals("bin/viewer.jar", viewer.getFilePath());
        assertEquals("1.0", viewer.getCompatibleVersion());

        // The recorder is installed only after the initial reads, so only the file path change and
        // the new editor component are captured.
        service.setRecorder(new ComponentRegistryRecorder());
        viewer.setFilePath("bin/viewer2.jar");
        service.createComponentDescriptor("editor", "application", "2.0");
        // Afterwards the original service is expected to hold the reloaded data with both recorded
        // edits applied on top.
        service.plabackRecorder(new FileComponentRegistryService(file));
        assertEquals("bin/viewer2.jar", service.getComponentDescriptor("viewer", "application", "1.0").getFilePath());
        assertNotNull(service.getComponentDescriptor("editor", "application", "2.0"));
        // Components are looked up by name, type and version together, so the same name at version
        // 1.0 finds nothing.
        assertNull(service.getComponentDescriptor("editor", "application", "1.0"));
    }
}
