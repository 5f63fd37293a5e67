/*
 * Chooses the registry backend and hands out its root keys by name. Construction loads the JNI
 * wrapper from the given DLL into RegistryKey, which must happen before any RegistryKey method
 * runs. getRootKey returns the WFC-backed roots when JavaInfo.isJavaVendor(5) holds and the
 * JNI-backed roots otherwise.
 */
package com.seldevia.ucf.client.install.installer.registry.impl;

import com.seldevia.ucf.client.install.installer.impl.JavaInfo;
import com.seldevia.ucf.client.util.impl.UCFWinJNI;

import java.io.File;
import java.lang.reflect.Field;

public class RegistryFactory
{
	public static final String HKEY_LOCAL_MACHINE_ROOT = "HKEY_LOCAL_MACHINE";
	public static final String HKEY_CURRENT_USER_ROOT = "HKEY_CURRENT_USER";

	public RegistryFactory(File dll)
	{
		RegistryKey.setJNIWrapper(UCFWinJNI.getInstance(dll));
	}

	public IRegistryKey getRootKey(String root)
	{
		if ( JavaInfo.isJavaVendor(5) )
		{
			// The WFC-backed keys are looked up by reflection so that class is only linked on this vendor's JVM
			try
			{
				Class clazz = Class.forName("com.seldevia.ucf.client.install.installer.registry.impl.MSRegistryKey");
				// Names must match the constants exactly; any other name yields null.
				if (root.equals(HKEY_LOCAL_MACHINE_ROOT))
				{
					Field f = clazz.getDeclaredField("HKEY_LOCAL_MACHINE_ROOT");
					return (IRegistryKey)f.get(null);
				}
				if (root.equals(HKEY_CURRENT_USER_ROOT))
				{
					Field f = clazz.getDeclaredField("HKEY_CURRENT_USER_ROOT");
					return (IRegistryKey)f.get(null);
				} else
				{
					return null;
				}
			}
			catch (ClassNotFoundException e)
			{
				// Each reflection failure prints its stack trace and ends with a null key.
				e.printStackTrace();
				return null;
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch (NoSuchFieldException e)
			{
				e.printStackTrace();
			}
			return null;
		}

		if (root.equals(HKEY_LOCAL_MACHINE_ROOT))
			return RegistryKey.HKEY_LOCAL_MACHINE_ROOT;
		if (root.equals(HKEY_CURRENT_USER_ROOT))
			return RegistryKey.HKEY_CURRENT_USER_ROOT;
		return null;
	}
}
