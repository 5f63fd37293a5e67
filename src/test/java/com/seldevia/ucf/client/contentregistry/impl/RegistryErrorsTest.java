/*
 * Each test feeds the registry code input it must reject and checks the exception class or the
 * UCFException error code. INI text is written to the temporary folder and read by a new
 * IniFileRegistryService. XML files that declare an unsupported version go to
 * RegistryInstrPackageReader and to the ClientProxyRegistryService constructor.
 */
package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.DuplicatePropertyException;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.*;

/**
 * What the registry code refuses: a malformed INI entry or section, a registry file of a newer
 * version than it reads (both ways: the server's instructions on the client, the client's
 * registry package on the server), a property that is single-valued and repeating at once.
 */
public class RegistryErrorsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 under the temporary root and overwrites any earlier file of the
     * same name, so iniError can reuse one name for every case.
     */
    private File file(String name, String text) throws Exception {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The error code of what reading the INI file throws. */
    private String iniError(String text) throws Exception {
        try {
            // The constructor and the lookup are both inside the try, so the error code is caught
            // whichever of the two parses the file.
            new IniFileRegistryService(file("registry.ini", text)).getRegistryItem(RegistryConstants.CATEGORY_VIEWED_FILES, "0901");
            fail("read: " + text);
        } catch (UCFException expected) {
            return expected.getErrorCode();
        }
        // fail throws AssertionError, so this return is only there for the compiler.
        return null;
    }

    @Test
    public void malformedIniEntriesAndSections() throws Exception {
        // The backslashes are doubled for Java, so the file holds a single backslash between the
        // parts of the section path; the key after the last one is 0901.
        String section = "[Documentum\\Common\\ViewFiles\\0901]\n";
        // A line with no '=' inside a valid section is an entry format error, and so is a
        // key=value line that comes before any section header.
        assertEquals("UCF_E_INI_FILE_REGISTRY_INVALID_ENTRY_FORMAT", iniError(section + "no key value pair\n"));
        assertEquals("UCF_E_INI_FILE_REGISTRY_INVALID_ENTRY_FORMAT", iniError("FileName=/tmp/outside-a-section\n"));
        // A header with no closing bracket is a section format error, while a well-formed header
        // under another root path is an invalid section.
        assertEquals("UCF_E_INI_FILE_REGISTRY_INVALID_SECTION_FORMAT", iniError("[Documentum\\Common\\ViewFiles\\0901\nFileName=/tmp/a\n"));
        assertEquals("UCF_E_INI_FILE_REGISTRY_INVALID_SECTION", iniError("[Documentum\\Elsewhere\\ViewFiles\\0901]\nFileName=/tmp/a\n"));
        // The entry has the right shape, but VStamp must hold a number, so this gives a different
        // code from the format errors.
        assertEquals("UCF_E_INI_FILE_REGISTRY_INVALID_ENTRY", iniError(section + "FileName=/tmp/a\nVStamp=not a number\n"));
    }

    @Test
    public void registryFilesOfAnUnsupportedVersion() throws Exception {
        // The dctm processing instruction carries both fileVersion and compatibilityVersion;
        // either reader must refuse a file with these values.
        String newer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?dctm fileVersion=\"6.0.0\" compatibilityVersion=\"6.0.0\"?>\n";
        File instructions = file("instructions.xml", newer + "<registryInstructionsPackage/>\n");
        try {
            new RegistryInstrPackageReader(instructions).readPackage();
            fail("instructions read");
        } catch (UCFException expected) {
            assertEquals("UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED", expected.getErrorCode());
        }
        File registry = file("registry.xml", newer + "<registryPackage/>\n");
        try {
            // The constructor reads the registry file itself, so the version error comes without
            // any further call.
            new ClientProxyRegistryService(null, registry);
            fail("registry package read");
        } catch (UCFException expected) {
            assertEquals("UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED", expected.getErrorCode());
        }
    }

    @Test
    public void aPropertyIsSingleValuedOrRepeating() throws Exception {
        IniFileRegistryService service = new IniFileRegistryService(new File(tmp.getRoot(), "registry.ini"));
        IRegistryItem item = service.createRegistryItem("Custom", "key1");
        // Once "color" holds a repeating value, setting it as a single value throws
        // DuplicatePropertyException; the "size" case shows the same in the other direction.
        item.setRepeatingProperty("color", new String[] {"red", "blue"});
        try {
            item.setProperty("color", "green");
            fail("set as both");
        } catch (DuplicatePropertyException expected) {
        }
        item.setProperty("size", "large");
        try {
            item.setRepeatingProperty("size", new String[] {"s"});
            fail("set as both");
        } catch (DuplicatePropertyException expected) {
        }
        // the same in a registry file: the item is refused as it is read
        File ini = file("dup.ini", "[Documentum\\Common\\ViewFiles\\0901]\nFileName=/tmp/a\ncolor=green\ncolor%%Size=1\ncolor%%1=red\n");
        try {
            new IniFileRegistryService(ini).getRegistryItem(RegistryConstants.CATEGORY_VIEWED_FILES, "0901");
            fail("read");
        } catch (DuplicatePropertyException expected) {
        }
    }
}
