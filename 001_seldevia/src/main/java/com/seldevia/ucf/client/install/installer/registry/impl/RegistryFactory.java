/*
 * Hands out IRegistryKey roots by hive name. When the Java vendor is Microsoft it uses the
 * MSRegistryKey roots, and otherwise it uses the roots held by RegistryKey. The constructor
 * installs a native wrapper, built from the given library file, into RegistryKey. A factory must
 * therefore be created before RegistryKey is used. getRootKey returns the roots' static fields
 * rather than opening new keys.
 */
package com.seldevia.ucf.client.install.installer.registry.impl;

import com.seldevia.ucf.client.install.installer.impl.JavaInfo;
import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;

import java.io.File;

public class RegistryFactory {
    public static final String HKEY_LOCAL_MACHINE_ROOT = "HKEY_LOCAL_MACHINE";
    public static final String HKEY_CURRENT_USER_ROOT = "HKEY_CURRENT_USER";


    public RegistryFactory(File dll) {
        // Initialize reg JNI wrapper with file provided by factory

        // Set the JNI wrapper. This must be done before any calls
        // are made to the RegistryKey class.
        RegistryKey.setJNIWrapper(UCFWinJNI.getInstance(dll));
    }

    public IRegistryKey getRootKey(String root) {
        // Root names are compared exactly and case-sensitively with the two constants. Any other
        // name yields null, and a null root throws NullPointerException on either branch.
        if (JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT)) {
            try {
                // MSRegistryKey is reached only by its name, so it and the com.ms.wfc classes it
                // uses are loaded only on this branch. getDeclaredField finds the package-private
                // fields, and get(null) reads them as statics.
                Class clazz = Class.forName("com.seldevia.ucf.client.install.installer.registry.impl.MSRegistryKey");
                if (root.equals(HKEY_LOCAL_MACHINE_ROOT)) {
                    return (IRegistryKey) clazz.getDeclaredField("HKEY_LOCAL_MACHINE_ROOT").get(null);
                } else if (root.equals(HKEY_CURRENT_USER_ROOT)) {
                    return (IRegistryKey) clazz.getDeclaredField("HKEY_CURRENT_USER_ROOT").get(null);
                } else {
                    return null;
                }
            } catch (ClassNotFoundException e) {
                // Every reflective failure is handled the same way. It is written to the installer
                // log file when file logging is on, or to standard error otherwise, and the caller
                // gets null, just as for an unknown root.
                if (InstallerLoggerUtil.getInstance().isLogToFile()){
                    InstallerLoggerUtil.getInstance().getInstallerLogger().writeException(e);
                } else {
                    e.printStackTrace();
                }
                return null;
            } catch (IllegalAccessException e) {
                if (InstallerLoggerUtil.getInstance().isLogToFile()){
                    InstallerLoggerUtil.getInstance().getInstallerLogger().writeException(e);
                } else {
                    e.printStackTrace();
                }
                return null;
            } catch (NoSuchFieldException e1) {
                if (InstallerLoggerUtil.getInstance().isLogToFile()){
                    InstallerLoggerUtil.getInstance().getInstallerLogger().writeException(e1);
                } else {
                    e1.printStackTrace();
                }
                return null;
            }
        } else {
            if (root.equals(HKEY_LOCAL_MACHINE_ROOT))
                return RegistryKey.HKEY_LOCAL_MACHINE_ROOT;
            else if (root.equals(HKEY_CURRENT_USER_ROOT))
                return RegistryKey.HKEY_CURRENT_USER_ROOT;
            else
                return null;
        }
    }
}
