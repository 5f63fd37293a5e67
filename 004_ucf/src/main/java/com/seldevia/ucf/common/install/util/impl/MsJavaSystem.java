package com.seldevia.ucf.common.install.util.impl;

import com.ms.wfc.app.SystemInformation;

import java.io.File;

/**
 * This class defines system level method to get user home dir.
 */
class MsJavaSystem extends VMSystem {

    /**
     * Gets user home as the parent of the desktop directory.
     * @return user's home directory.
     */
    String getUserHome() {
        String strDesktopDir = SystemInformation.getSpecialFolderPath(4);
        File desktopDir = new File(strDesktopDir);
        // Home is taken to be the parent of the returned folder path. This is null if that path
        // has no parent.
        return desktopDir.getParent();
    }
    
}
