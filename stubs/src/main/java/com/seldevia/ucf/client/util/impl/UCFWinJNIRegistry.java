/*
 * Keeps the keys in a tree of Key nodes reached through numeric handles, and reports code 2 for
 * every failure, where Windows returns a code for each cause, such as ERROR_ACCESS_DENIED.
 */
package com.seldevia.ucf.client.util.impl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Windows registry behind UCFWinJNI's Reg* natives: an in-memory key tree that
 * lives as long as the JVM. The stand-in library libUCFWin32JNI (stubs/src/main/c), which
 * UCFWinJNI loads by name, forwards each native to the static method of the same name here.
 * Key names are case-insensitive, as on Windows; values are Integer (REG_DWORD), byte[]
 * (REG_BINARY) or String (REG_SZ).
 */
public final class UCFWinJNIRegistry
{
    private static final class Key
    {
        final Map<String, Key> subKeys = new TreeMap<String, Key>(String.CASE_INSENSITIVE_ORDER);
        /**
         * Value names are case-sensitive here, unlike Windows, where a value set as "Path" can be
         * read back as "path".
         */
        final Map<String, Object> values = new LinkedHashMap<String, Object>();
    }

    /** The Windows error code the stand-in reports for every failure. */
    private static final int ERROR_FILE_NOT_FOUND = 2;

    private static final Map<Long, Key> s_handles = new HashMap<Long, Key>();
    private static long s_nextHandle = 1;
    static
    {
        s_handles.put(UCFWinJNI.HKEY_CURRENT_USER_ROOT, new Key());
        s_handles.put(UCFWinJNI.HKEY_LOCAL_MACHINE_ROOT, new Key());
    }

    private UCFWinJNIRegistry()
    {
    }

    private static Key key(long handle) throws WindowsNativeRegistryException
    {
        Key key = s_handles.get(handle);
        if (key == null)
            throw new WindowsNativeRegistryException(ERROR_FILE_NOT_FOUND, "Invalid registry key handle " + handle);
        return key;
    }

    private static Object value(long handle, String name) throws WindowsNativeRegistryException
    {
        Object value = key(handle).values.get(name);
        if (value == null)
            throw new WindowsNativeRegistryException(ERROR_FILE_NOT_FOUND, "No registry value " + name);
        return value;
    }

    private static Map.Entry<String, Object> valueAt(long handle, int index) throws WindowsNativeRegistryException
    {
        int i = 0;
        for (Map.Entry<String, Object> e : key(handle).values.entrySet())
            if (i++ == index)
                return e;
        throw new WindowsNativeRegistryException(ERROR_FILE_NOT_FOUND, "No registry value at " + index);
    }

    /** Opens a key path below a key; ALL_ACCESS (0) creates what is missing. */
    public static synchronized long RegOpenKey(long rootKey, String subKey, int access) throws WindowsNativeRegistryException
    {
        Key key = key(rootKey);
        for (String name : subKey.split("\\\\"))
        {
            if (name.length() == 0)
                continue;
            Key sub = key.subKeys.get(name);
            if (sub == null)
            {
                // The access mask is checked only here: a handle opened with any access can still
                // set and delete values, while Windows refuses writes through a handle opened
                // without write rights.
                if (access != UCFWinJNI.ALL_ACCESS)
                    throw new WindowsNativeRegistryException(ERROR_FILE_NOT_FOUND, "No registry key " + subKey);
                sub = new Key();
                key.subKeys.put(name, sub);
            }
            key = sub;
        }
        long handle = s_nextHandle++;
        s_handles.put(handle, key);
        return handle;
    }

    public static synchronized void RegCloseKey(long key) throws WindowsNativeRegistryException
    {
        if (key != UCFWinJNI.HKEY_CURRENT_USER_ROOT && key != UCFWinJNI.HKEY_LOCAL_MACHINE_ROOT
                && s_handles.remove(key) == null)
            throw new WindowsNativeRegistryException(ERROR_FILE_NOT_FOUND, "Invalid registry key handle " + key);
    }

    /** Deletes a direct sub key that has no sub keys itself, as RegDeleteKey does. */
    public static synchronized void RegDeleteKey(long key, String name) throws WindowsNativeRegistryException
    {
        Key sub = key(key).subKeys.get(name);
        if (sub == null || !sub.subKeys.isEmpty())
            throw new WindowsNativeRegistryException(ERROR_FILE_NOT_FOUND, "Cannot delete registry key " + name);
        // Handles already open on the deleted key keep working on the detached node, while Windows
        // fails calls on them with ERROR_KEY_DELETED.
        key(key).subKeys.remove(name);
    }

    public static synchronized int RegQueryNumberOfSubkeys(long key) throws WindowsNativeRegistryException
    {
        return key(key).subKeys.size();
    }

    public static synchronized int RegQueryNumberOfValues(long key) throws WindowsNativeRegistryException
    {
        return key(key).values.size();
    }

    public static synchronized String RegQueryValueName(long key, int index) throws WindowsNativeRegistryException
    {
        return valueAt(key, index).getKey();
    }

    public static synchronized int RegQueryValueType(long key, int index) throws WindowsNativeRegistryException
    {
        Object value = valueAt(key, index).getValue();
        // Only DWORD (4), binary (3) and string (1) values exist here, with no REG_EXPAND_SZ,
        // REG_MULTI_SZ or REG_QWORD as on Windows.
        return (value instanceof Integer) ? 4 : (value instanceof byte[]) ? 3 : 1;
    }

    public static synchronized String RegQueryKeyName(long key, int index) throws WindowsNativeRegistryException
    {
        String[] names = RegQuerySubKeys(key);
        if (index < 0 || index >= names.length)
            throw new WindowsNativeRegistryException(ERROR_FILE_NOT_FOUND, "No registry key at " + index);
        return names[index];
    }

    public static synchronized void RegDeleteValue(long key, String name) throws WindowsNativeRegistryException
    {
        if (key(key).values.remove(name) == null)
            throw new WindowsNativeRegistryException(ERROR_FILE_NOT_FOUND, "No registry value " + name);
    }

    public static synchronized int RegQueryIntValue(long key, String name) throws WindowsNativeRegistryException
    {
        Object value = value(key, name);
        if (!(value instanceof Integer))
            throw new WindowsNativeRegistryException(ERROR_FILE_NOT_FOUND, "Registry value " + name + " is not a DWORD");
        return (Integer) value;
    }

    public static synchronized void RegSetIntValue(long key, String name, int value) throws WindowsNativeRegistryException
    {
        key(key).values.put(name, Integer.valueOf(value));
    }

    public static synchronized String RegQueryStringValue(long key, String name) throws WindowsNativeRegistryException
    {
        return value(key, name).toString();
    }

    public static synchronized void RegSetStringValue(long key, String name, String value) throws WindowsNativeRegistryException
    {
        key(key).values.put(name, value == null ? "" : value);
    }

    public static synchronized byte[] RegQueryBinaryValue(long key, String name) throws WindowsNativeRegistryException
    {
        Object value = value(key, name);
        if (!(value instanceof byte[]))
            throw new WindowsNativeRegistryException(ERROR_FILE_NOT_FOUND, "Registry value " + name + " is not binary");
        return ((byte[]) value).clone();
    }

    public static synchronized void RegSetBinaryValue(long key, String name, byte[] value) throws WindowsNativeRegistryException
    {
        key(key).values.put(name, value.clone());
    }

    public static synchronized String[] RegQuerySubKeys(long key) throws WindowsNativeRegistryException
    {
        return key(key).subKeys.keySet().toArray(new String[0]);
    }

    public static synchronized String[] RegQueryValueNames(long key) throws WindowsNativeRegistryException
    {
        return key(key).values.keySet().toArray(new String[0]);
    }

    /** Returns {name, value as a string} pairs. */
    public static synchronized String[][] RegQueryValues(long key) throws WindowsNativeRegistryException
    {
        Map<String, Object> values = key(key).values;
        String[][] pairs = new String[values.size()][];
        int i = 0;
        for (Map.Entry<String, Object> e : values.entrySet())
            pairs[i++] = new String[] {e.getKey(), String.valueOf(e.getValue())};
        return pairs;
    }
}
