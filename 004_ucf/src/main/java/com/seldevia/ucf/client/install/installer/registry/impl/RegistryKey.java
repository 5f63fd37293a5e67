/*
 * Wraps a native registry handle held as a long and sends every operation through one UCFWinJNI
 * wrapper. That wrapper is static and set by RegistryFactory, so all keys, roots included, share
 * it.
 */
package com.seldevia.ucf.client.install.installer.registry.impl;

import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.client.util.impl.WindowsNativeRegistryException;

public class RegistryKey implements IRegistryKey
{

	private RegistryKey(long key)
	{
		m_key = -1L;
		m_key = key;
	}

	public IRegistryKey openSubKey(String subKey, boolean readOnly)
		throws WindowsNativeRegistryException
	{
		// Read-only callers get READ_ACCESS, others ALL_ACCESS; the returned key owns the new
		// handle and must be closed.
		int accessMode = readOnly ? UCFWinJNI.READ_ACCESS : UCFWinJNI.ALL_ACCESS;
		return new RegistryKey(s_jniWrapper.RegOpenKey(m_key, subKey, accessMode));
	}

	public void close()
		throws WindowsNativeRegistryException
	{
		// The two static root handles are shared and skipped; other handles are released and reset
		// to -1.
		if (this == HKEY_LOCAL_MACHINE_ROOT || this == HKEY_CURRENT_USER_ROOT)
			return;
		s_jniWrapper.RegCloseKey(m_key);
		m_key = -1L;
	}

	public String getStringValue(String valueName)
		throws WindowsNativeRegistryException
	{
		return s_jniWrapper.RegQueryStringValue(m_key, valueName);
	}

	public void setStringValue(String valueName, String valueData)
		throws WindowsNativeRegistryException
	{
		s_jniWrapper.RegSetStringValue(m_key, valueName, valueData);
	}

	public void deleteSubKey(String subKey)
		throws WindowsNativeRegistryException
	{
		s_jniWrapper.RegDeleteKey(m_key, subKey);
	}

	/**
	 * Package-private; each call replaces the wrapper for every key at once.
	 */
	static void setJNIWrapper(UCFWinJNI jniWrapper)
	{
		s_jniWrapper = jniWrapper;
	}

	private long m_key;
	private static UCFWinJNI s_jniWrapper = null;
	// Predefined root handles, sign-extended as the native layer expects
	static final IRegistryKey HKEY_LOCAL_MACHINE_ROOT = new RegistryKey(UCFWinJNI.HKEY_LOCAL_MACHINE_ROOT);
	static final IRegistryKey HKEY_CURRENT_USER_ROOT = new RegistryKey(UCFWinJNI.HKEY_CURRENT_USER_ROOT);

}
