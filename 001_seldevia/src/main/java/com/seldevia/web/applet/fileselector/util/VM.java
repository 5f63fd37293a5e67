package com.seldevia.web.applet.fileselector.util;

/**
 * Virtual Machine information.
 */
public class VM
{

    /**
     * All three flags are computed once at class initialization from system properties.
     */
    public static boolean isMicrosoft()
    {
        return s_bMsVm;
    }

    public static boolean isJava2Compatible()
    {
        return s_bJava2Compatible;
    }

    public static boolean isMacOSXPanther()
    {
        // Requires os.name equal to "Mac OS X" ignoring case, and an os.version starting with
        // "10.3".
        return s_bMacOSXPanther;
    }

    /**
     * Indicates whether Microsoft VM is running.
     */
    private static final boolean s_bMsVm = System.getProperty("java.vendor").indexOf("Microsoft") != -1;

    /**
     * Indicates whether a Java 2 compatible VM is running.
     */
    private static final boolean s_bJava2Compatible;
    static {
        String strVersion = System.getProperty("java.version");
        // Any version not starting with "1.1" counts: "1.8.0" gives true, "1.1.8" gives false.
        s_bJava2Compatible = !strVersion.startsWith("1.1");
    }

    /**
     * Indicates whether "Mac OS X 10.3" is running.
     */
    private static final boolean s_bMacOSXPanther =
        System.getProperty("os.name").toLowerCase().equals("mac os x") &&
        System.getProperty("os.version").startsWith("10.3");

};
