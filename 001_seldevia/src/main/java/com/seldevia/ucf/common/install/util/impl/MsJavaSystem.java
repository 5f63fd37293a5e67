package com.seldevia.ucf.common.install.util.impl;

import com.ms.wfc.app.SystemInformation;

import java.io.File;

class MsJavaSystem extends VMSystem
{
    String getUserHome()
    {
        // user home is taken as the parent directory of special folder 4
        String strDesktopDir = SystemInformation.getSpecialFolderPath(4);
        File desktopDir = new File(strDesktopDir);

        return desktopDir.getParent();
    }
}
