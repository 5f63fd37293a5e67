/*
 * Checks that Version.main prints the bundle's display.version and that getVersion formats to the
 * bundle's version. It also checks how SoftwareVersion orders versions: numerically by component,
 * ignoring trailing zeros, with text after the number and with build numbers larger than an int.
 */
package com.seldevia.ucf.common;

import com.seldevia.ucf.common.util.SoftwareVersion;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ResourceBundle;

import static org.junit.Assert.*;

public class VersionTest {
    @Test
    public void printsTheDisplayVersion() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures what main prints by swapping System.out for an auto-flushing stream over a
        // buffer; finally puts the real stream back even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        ResourceBundle bundle = ResourceBundle.getBundle("com.seldevia.ucf.common.impl.Version");
        assertEquals(bundle.getString("display.version"), printed.toString().trim());
        assertEquals(bundle.getString("version"), new Version().getVersion().getFormatted());
    }

    @Test
    public void versionsCompareByNumberThenText() {
        // Components compare as numbers, so 10 is above 9, where a string comparison would put
        // "1.10" first.
        assertEquals(1, new SoftwareVersion("1.10").compareTo(new SoftwareVersion("1.9")));
        // Missing components count as zero, so 1.5 equals 1.5.0.0.
        assertEquals(0, new SoftwareVersion("1.5").compareTo(new SoftwareVersion("1.5.0.0")));
        // At major depth only the first component counts: 17 and 17 compare equal.
        assertEquals(0, new SoftwareVersion("17.0.2").compareTo(new SoftwareVersion("17.1"), SoftwareVersion.COMPARISON_DEPTH_MAJOR));
        assertTrue(new SoftwareVersion("7a").compareTo(new SoftwareVersion("7b")) < 0);
        // The number decides before the text, so 2b comes before 10a even though "b" sorts after
        // "a".
        assertTrue(new SoftwareVersion("2b").compareTo(new SoftwareVersion("10a")) < 0);
        // A build number beyond the int range, such as a date and time.
        assertEquals(1, new SoftwareVersion("1.0.202612131200").compareTo(new SoftwareVersion("1.0.1")));
        // A missing version, as the installer passes for a client with no configuration yet.
        assertEquals(-1, new SoftwareVersion(null).compareTo(new SoftwareVersion("1.0")));
        // Formatting keeps the components as given, with no padding or trimming.
        assertEquals("17.0.21", new SoftwareVersion("17.0.21").getFormatted());
    }
}
