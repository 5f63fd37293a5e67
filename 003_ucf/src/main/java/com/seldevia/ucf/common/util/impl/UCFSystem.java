package com.seldevia.ucf.common.util.impl;

/**
 * The system properties that the configuration and OS services read.
 */
public class UCFSystem
{
    /**
     * Read once when the class loads; later System.setProperty calls are not seen, and an unset
     * property stays null.
     */
    public static final String JAVA_IO_TMPDIR = System.getProperty("java.io.tmpdir");
    public static final String OS_NAME = System.getProperty("os.name");
    public static final String OS_ARCH = System.getProperty("os.arch");
    public static final String OS_VERSION = System.getProperty("os.version");
}
