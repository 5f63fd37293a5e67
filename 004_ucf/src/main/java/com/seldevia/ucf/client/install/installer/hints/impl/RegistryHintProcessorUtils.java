package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.OSInfo;

public class RegistryHintProcessorUtils {

    /**
     * @return name of appropriate DLL for hosting the registry functions.
     */
    public static String getDLLName() {
        String winDll;

        // Any architecture other than "amd64" gets the 32-bit DLL.
        if (OSInfo.getOSArch().equals("amd64"))
            winDll = "UCFWin64JNI.dll";
        else
            winDll = "UCFWin32JNI.dll";
        return winDll;
    }
}
