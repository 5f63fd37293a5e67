/*
 * Tests the Java runtime locator by running its main method and parsing what it prints, one
 * runtime per line as "Version=...; Path=...", and tests that the command executor runs a command
 * in the directory it is given.
 */
package com.seldevia.ucf.client.install.installer.impl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import static org.junit.Assert.*;

public class JavaLocatorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * System.out is restored in finally, so an exception from main still leaves the real stream in
     * place; the captured text is the result.
     */
    private static String locate(String minVersion) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            JavaLocator.main(new String[] {minVersion});
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void printsTheRuntimesAtOrAboveTheVersion() throws Exception {
        String running = new File(System.getProperty("java.home"), "bin/java").getCanonicalPath();
        String printed = locate("1.5");
        assertTrue(printed, printed.contains("Version=" + System.getProperty("java.version") + "; Path="));
        boolean found = false;
        for (String line : printed.split("\n"))
            found |= new File(line.substring(line.indexOf("Path=") + 5).trim()).getCanonicalPath().equals(running);
        assertTrue(printed, found);
        // No runtime reaches version 999, so nothing may be printed.
        assertEquals("", locate("999"));
    }

    @Test
    public void aCommandRunsInItsWorkingDirectory() throws Exception {
        CommandExecutor executor = new CommandExecutor();
        executor.execute("pwd", null, 10000L, tmp.getRoot().getPath());
        // The expected path is canonical so it matches what pwd prints even when the temporary
        // folder lies under a symbolic link.
        assertEquals(tmp.getRoot().getCanonicalPath(), executor.getOutputBuffer().trim());
    }
}
