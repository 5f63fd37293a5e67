/*
 * Checks that the static ServerFactory services load configuration, version, component registries
 * and OS information from the files shipped with the server, and that coded UCFException messages
 * are filled in from the error bundle.
 */
package com.seldevia.ucf.server;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import org.junit.Test;

import java.io.File;
import java.util.Locale;

import static org.junit.Assert.*;

public class ServerFactoryTest {
    @Test
    public void servicesReadTheShippedFiles() throws Exception {
        // isDirectory requires that the configured working path exists on this machine, not only
        // that it is set.
        IConfiguration ucf = ServerFactory.getConfigurationService().getConfiguration("com.seldevia.ucf");
        assertEquals("false", ucf.getOptionValue("tracing.enabled"));
        assertTrue(new File(ucf.getOptionValue("temp.working.dir")).isDirectory());
        assertNotNull(ServerFactory.getConfigurationService().getUcfVersion().getMajor());

        // The shipped registry holds no components, so the descriptor iterator is empty and the
        // XML content-analysis lookup returns null.
        assertFalse(ServerFactory.getComponentRegistryService().getComponentDescriptors().hasNext());
        assertNull(ServerFactory.getContentAnalysisComponentRegistryService().getServerContentAnalysisComponentDescriptor("XML"));
        assertEquals(System.getProperty("os.name"), ServerFactory.getOSInfoService().getOSName());
    }

    @Test
    public void codedErrorsTakeTheirMessageFromTheBundle() {
        String message = new UCFException("UCF_E_FILE_NOT_FOUND", new String[] {"/no/such/file"}).getMessage();
        // The text contains the argument and no raw code, which shows the code was found in the
        // bundle and formatted; the message also serves as the assertion text.
        assertTrue(message, message.contains("/no/such/file") && !message.contains("UCF_E_"));
        // A null locale gives exactly the exception's text, so both go through the same bundle
        // with the same argument substitution.
        assertEquals(message, ServerFactory.getErrorResourceBundle(null).getFormattedString("UCF_E_FILE_NOT_FOUND", new String[] {"/no/such/file"}));
        // A notification string that does not start with the code prefix shows the English bundle
        // resolved the key.
        assertFalse(ServerFactory.getNotificationResourceBundle(Locale.ENGLISH).getString("UCF_I_FILE_EXISTS").startsWith("UCF_"));
        // An unknown code gives the code itself, not a failure.
        assertEquals("UCF_E_NO_SUCH_CODE", new UCFException("UCF_E_NO_SUCH_CODE", new String[0]).getMessage());
    }
}
