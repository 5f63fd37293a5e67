package com.ms.wfc.app;

/**
 * Stand-in for the Microsoft VM's WFC registry roots, which MSRegistryKey opens on that VM only.
 */
public class Registry {
    public static final RegistryKey LOCAL_MACHINE = new RegistryKey();
    public static final RegistryKey CURRENT_USER = new RegistryKey();
}
