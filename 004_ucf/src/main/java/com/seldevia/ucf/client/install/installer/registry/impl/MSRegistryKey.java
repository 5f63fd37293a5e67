/*
 * Adapts a WFC registry key object to IRegistryKey, forwarding value reads, writes and subkey
 * deletes to the wrapped key. The constructor is private, so instances come only from the two
 * static roots and from openSubKey, and each opened subkey is a new wrapper the caller closes.
 */
package com.seldevia.ucf.client.install.installer.registry.impl;

import com.seldevia.ucf.client.util.impl.WindowsNativeRegistryException;
import com.ms.wfc.app.Registry;

public class MSRegistryKey implements IRegistryKey
{

	private MSRegistryKey(com.ms.wfc.app.RegistryKey key)
	{
		m_key = null;
		m_key = key;
	}

	public IRegistryKey openSubKey(String subKey, boolean readOnly)
		throws WindowsNativeRegistryException
	{
		com.ms.wfc.app.RegistryKey subKeyOpened = null;
		// Read-only requests open an existing subkey; a writable request goes through createSubKey
		// instead.
		if (readOnly)
		{
			subKeyOpened = m_key.getSubKey(subKey, readOnly);
		} else
		{
			subKeyOpened = m_key.createSubKey(subKey);
		}
		// A null result from either call becomes an exception with code -1 naming the subkey.
		if (subKeyOpened == null)
		{
			throw new WindowsNativeRegistryException(-1,
				(new StringBuffer()).append("open subKey failed for ").append(
					subKey).toString());
		} else
		{
			return new MSRegistryKey(subKeyOpened);
		}
	}

	public void close()
		throws WindowsNativeRegistryException
	{
		// The shared roots are skipped so they stay usable for every later openSubKey.
		if (this == HKEY_LOCAL_MACHINE_ROOT || this == HKEY_CURRENT_USER_ROOT)
			return;
		m_key.close();
		m_key = null;
	}

	public String getStringValue(String valueName)
		throws WindowsNativeRegistryException
	{
		return (String)m_key.getValue(valueName);
	}

	public void setStringValue(String valueName, String valueData)
		throws WindowsNativeRegistryException
	{
		m_key.setValue(valueName, valueData);
	}

	public void deleteSubKey(String subKey)
		throws WindowsNativeRegistryException
	{
		m_key.deleteSubKey(subKey);
	}

	private com.ms.wfc.app.RegistryKey m_key;
	static final IRegistryKey HKEY_LOCAL_MACHINE_ROOT = new MSRegistryKey(Registry.LOCAL_MACHINE);
	static final IRegistryKey HKEY_CURRENT_USER_ROOT = new MSRegistryKey(Registry.CURRENT_USER);

}
