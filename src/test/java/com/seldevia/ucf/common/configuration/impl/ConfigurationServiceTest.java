/*
 * Exercises a file-backed configuration service in three ways: parsing both option layouts,
 * replaying recorded edits onto a reloaded file, and rejecting files that are missing or lack a
 * leading version processing instruction. A helper writes a document whose processing instruction
 * carries a chosen version. A subclass loads on construction, so each new instance is a fresh read
 * and any parse failure surfaces from its constructor. Rejections are told apart by the error code
 * of the exception's cause.
 */
package com.seldevia.ucf.common.configuration.impl;

import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.*;

public class ConfigurationServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static class FileConfigurationService extends ConfigurationService {
        /**
         * Loading in the constructor means every failure below is a ConfigurationException thrown
         * by new.
         */
        FileConfigurationService(File file) throws ConfigurationException {
            super(file, null);
            load();
        }
    }

    /**
     * Writes the same version string into both fileVersion and compatibilityVersion. The option
     * markup is inserted verbatim into the single configuration that every test reads.
     */
    private File file(String compatibility, String options) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?dctm fileVersion=\"" + compatibility
                + "\" compatibilityVersion=\"" + compatibility + "\"?>\n<configurations><configuration name=\"com.seldevia.ucf\">"
                + options + "</configuration></configurations>").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void readsBothFileFormats() throws Exception {
        IConfiguration old = new FileConfigurationService(file("5.3.0", "<option name=\"a\" value=\"1\"/>"))
                .getConfiguration("com.seldevia.ucf");
        assertEquals("1", old.getOptionValue("a"));
        IConfiguration valued = new FileConfigurationService(file("5.3.0.1",
                "<option name=\"a\" persistent=\"true\"><value>1</value><value>2</value></option>")).getConfiguration("com.seldevia.ucf");
        assertEquals(2, valued.getOptionValueCount("a"));
        assertTrue(valued.isOptionPersistent("a"));
    }

    @Test
    public void changesArePlayedBackOnAReloadedFile() throws Exception {
        File file = file("5.3.0", "<option name=\"a\" value=\"1\"/><option name=\"c\" value=\"4\"/>");
        FileConfigurationService service = new FileConfigurationService(file);
        // Set after loading, so only the add, the delete and the new configuration are recorded.
        service.setRecorder(new ConfigurationRecorder());
        service.getConfiguration("com.seldevia.ucf").addOptionValue("b", "2");
        service.getConfiguration("com.seldevia.ucf").deleteOptionValue("c", "4");
        service.createConfiguration("other");

        // Changes option a from 1 to 3 on disk. After playback, a shows the file's new value while
        // the recorded add of b, removal of c and creation of other are reapplied.
        Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .replace("value=\"1\"", "value=\"3\"").getBytes(StandardCharsets.UTF_8));
        service.playbackRecorder(new FileConfigurationService(file));
        IConfiguration ucf = service.getConfiguration("com.seldevia.ucf");
        assertEquals("3", ucf.getOptionValue("a"));
        assertEquals("2", ucf.getOptionValue("b"));
        assertNull(ucf.getOptionValue("c"));
        assertNotNull(service.getConfiguration("other"));
    }

    @Test
    public void badFilesAreRejected() throws Exception {
        try {
            // A file that does not exist must already fail at construction; the cause is not
            // examined here.
            new FileConfigurationService(new File(tmp.getRoot(), "missing.xml"));
            fail();
        } catch (ConfigurationException expected) {
        }
        File noPI = tmp.newFile();
        Files.write(noPI.toPath(), "<configurations/>".getBytes(StandardCharsets.UTF_8));
        // A document with no processing instruction at all and one whose first instruction is some
        // other target are rejected with different codes.
        assertEquals("UCF_E_DCTM_VERSION_PI_NOT_FOUND", rejection(noPI));
        File otherPI = tmp.newFile();
        Files.write(otherPI.toPath(), "<?other a=\"1\"?><configurations/>".getBytes(StandardCharsets.UTF_8));
        assertEquals("UCF_E_DCTM_VERSION_PI_NOT_FIRST_PI", rejection(otherPI));
    }

    /**
     * Returns the code of the UCFException carried as the cause. fail throws an AssertionError,
     * which the ConfigurationException catch does not take, so the return null is only there for
     * the compiler.
     */
    private static String rejection(File file) {
        try {
            new FileConfigurationService(file);
            fail();
            return null;
        } catch (ConfigurationException e) {
            return ((com.seldevia.ucf.common.UCFException)e.getCause()).getErrorCode();
        }
    }
}
