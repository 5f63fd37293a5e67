/*
 * Keeps subkeys and values in per-instance hash maps, in memory only.
 */
package com.ms.wfc.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Microsoft VM's WFC registry key: an in-memory key tree, with only the members
 * MSRegistryKey calls.
 */
public class RegistryKey {
    private final Map<String, RegistryKey> subKeys = new HashMap<String, RegistryKey>();
    private final Map<String, Object> values = new HashMap<String, Object>();

    public RegistryKey getSubKey(String name, boolean readOnly) {
        return subKeys.get(name);
    }

    public RegistryKey createSubKey(String name) {
        RegistryKey key = subKeys.get(name);
        if (key == null) {
            key = new RegistryKey();
            subKeys.put(name, key);
        }
        return key;
    }

    public void close() {
    }

    public Object getValue(String name) {
        return values.get(name);
    }

    public void setValue(String name, Object value) {
        values.put(name, value);
    }

    public void deleteSubKey(String name) {
        subKeys.remove(name);
    }
}
