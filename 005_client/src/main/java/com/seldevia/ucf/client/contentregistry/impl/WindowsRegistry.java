package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.client.util.impl.WindowsNativeRegistryException;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Access to the Windows registry through the UCFWinJNI natives. Keys are handles (long) as
 * returned by the natives; the predefined root keys are UCFWinJNI.HKEY_CURRENT_USER_ROOT and
 * UCFWinJNI.HKEY_LOCAL_MACHINE_ROOT. Failures of the natives are reported as RegistryException.
 */
class WindowsRegistry
{
    /**
     * Key of the common registry settings, below the current user's root key.
     */
    static final String COMMON_SUB_KEY = RegistryConstants.KEY_NAME_SOFTWARE + "\\"
            + RegistryConstants.KEY_NAME_DOCUMENTUM + "\\" + RegistryConstants.KEY_NAME_COMMON;

    /**
     * Registry value types as returned by RegQueryValueType (the others are read as strings).
     */
    private static final int REG_BINARY = 3;
    private static final int REG_DWORD = 4;

    /**
     * @throws RegistryException if the native library cannot be loaded
     */
    WindowsRegistry() throws RegistryException
    {
        // UCFWinJNI.getInstance reports a native library that cannot be loaded as an unchecked
        // exception. Wrapping it here lets callers handle that like any other registry failure.
        try
        {
            m_jni = UCFWinJNI.getInstance();
        }
        catch (RuntimeException e)
        {
            throw new RegistryException(e);
        }
    }

    /**
     * Returns true if the key has the given sub key (a path of key names separated by '\').
     */
    boolean isSubKey(long key, String subKey)
    {
        try
        {
            // The probe opens the key read-only because, unlike ALL_ACCESS, that does not create a
            // missing key. The handle is closed at once, since only the success of the open
            // matters.
            long subKeyHandle = m_jni.RegOpenKey(key, subKey, UCFWinJNI.READ_ACCESS);
            m_jni.RegCloseKey(subKeyHandle);
            return true;
        }
        catch (WindowsNativeRegistryException e)
        {
            // Every native failure reads as "no such sub key", including ones that are not about a
            // missing key.
            return false;
        }
    }

    /**
     * Opens a sub key with UCFWinJNI.ALL_ACCESS (0) or UCFWinJNI.READ_ACCESS (1). Opening with
     * all access creates a missing key.
     */
    long openKey(long key, String subKey, int access) throws RegistryException
    {
        try
        {
            return m_jni.RegOpenKey(key, subKey, access);
        }
        catch (WindowsNativeRegistryException e)
        {
            throw new RegistryException(e);
        }
    }

    void closeKey(long key) throws RegistryException
    {
        try
        {
            m_jni.RegCloseKey(key);
        }
        catch (WindowsNativeRegistryException e)
        {
            throw new RegistryException(e);
        }
    }

    /**
     * Deletes a direct sub key of the key together with everything below it.
     */
    void deleteSubKey(long key, String subKeyName) throws RegistryException
    {
        // ALL_ACCESS creates the sub key if it is missing. So a missing name ends with a new empty
        // key being deleted rather than with a failure here.
        long subKey = openKey(key, subKeyName, UCFWinJNI.ALL_ACCESS);
        try
        {
            // Sub keys are removed depth first, so the key no longer has sub keys when
            // RegDeleteKey is called on it.
            for (Iterator it = getSubKeys(subKey); it.hasNext();)
            {
                deleteSubKey(subKey, (String) it.next());
            }
        }
        finally
        {
            // The handle is closed even when a nested delete fails. It is also closed before
            // RegDeleteKey, so no handle opened here remains on the key being deleted.
            closeKey(subKey);
        }
        try
        {
            m_jni.RegDeleteKey(key, subKeyName);
        }
        catch (WindowsNativeRegistryException e)
        {
            throw new RegistryException(e);
        }
    }

    /**
     * Returns the names (String) of the direct sub keys of the key.
     */
    Iterator getSubKeys(long key) throws RegistryException
    {
        try
        {
            String[] names = m_jni.RegQuerySubKeys(key);
            if (names == null)
            {
                // A key without sub keys may come back as null; callers always get an iterator.
                return Collections.EMPTY_LIST.iterator();
            }
            return Arrays.asList(names).iterator();
        }
        catch (WindowsNativeRegistryException e)
        {
            throw new RegistryException(e);
        }
    }

    /**
     * Returns the values of the key by name: an Integer for a DWORD value, a byte[] for a binary
     * value, else a String.
     */
    Map getValues(long key) throws RegistryException
    {
        try
        {
            Map values = new LinkedHashMap();
            // Name and type are looked up by index 0..count-1 and the value is then read by name.
            // The LinkedHashMap keeps that index order.
            int count = m_jni.RegQueryNumberOfValues(key);
            for (int i = 0; i < count; i++)
            {
                String name = m_jni.RegQueryValueName(key, i);
                int type = m_jni.RegQueryValueType(key, i);
                if (type == REG_DWORD)
                {
                    values.put(name, Integer.valueOf(m_jni.RegQueryIntValue(key, name)));
                }
                else if (type == REG_BINARY)
                {
                    values.put(name, m_jni.RegQueryBinaryValue(key, name));
                }
                else
                {
                    // Every type other than DWORD (4) and BINARY (3) goes through the string
                    // reader.
                    values.put(name, m_jni.RegQueryStringValue(key, name));
                }
            }
            return values;
        }
        catch (WindowsNativeRegistryException e)
        {
            throw new RegistryException(e);
        }
    }

    void setStringValue(long key, String name, String value) throws RegistryException
    {
        try
        {
            m_jni.RegSetStringValue(key, name, value);
        }
        catch (WindowsNativeRegistryException e)
        {
            throw new RegistryException(e);
        }
    }

    void setIntValue(long key, String name, int value) throws RegistryException
    {
        try
        {
            m_jni.RegSetIntValue(key, name, value);
        }
        catch (WindowsNativeRegistryException e)
        {
            throw new RegistryException(e);
        }
    }

    private final UCFWinJNI m_jni;
}
