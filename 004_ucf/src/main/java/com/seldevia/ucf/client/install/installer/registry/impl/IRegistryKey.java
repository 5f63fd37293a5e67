/*
 * Abstracts a Windows registry key so callers open subkeys, read and write string values and
 * delete subkeys without knowing the backend; RegistryFactory hands out the roots.
 */
package com.seldevia.ucf.client.install.installer.registry.impl;

import com.seldevia.ucf.client.util.impl.WindowsNativeRegistryException;

public interface IRegistryKey
{

	public abstract IRegistryKey openSubKey(String subKey, boolean readOnly)
		throws WindowsNativeRegistryException;

	public abstract void close()
		throws WindowsNativeRegistryException;

	public abstract String getStringValue(String valueName)
		throws WindowsNativeRegistryException;

	public abstract void setStringValue(String valueName, String valueData)
		throws WindowsNativeRegistryException;

	public abstract void deleteSubKey(String subKey)
		throws WindowsNativeRegistryException;
}
