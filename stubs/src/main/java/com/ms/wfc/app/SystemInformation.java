package com.ms.wfc.app;

/**
 * Stand-in for the Microsoft VM's WFC class: that VM is not to be had. Only MsJavaSystem calls it,
 * and only on the Microsoft VM; here a special folder is the user's home folder.
 */
public class SystemInformation {
    /**
     * The folder argument is ignored: every folder gives Desktop under user.home, whereas WFC
     * returns the path of the folder asked for.
     */
    public static String getSpecialFolderPath(int folder) {
        return System.getProperty("user.home") + java.io.File.separator + "Desktop";
    }
}
