/*
 * Exposes Windows native services (registry access, file associations, file attributes,
 * environment variables and proxy lookup) through one shared instance that loads a native library
 * when it is created. The first getInstance call builds that instance, loading the library by name
 * or from a given file, and keeps any load failure inside it. getProxyInfo asks the native side
 * for the proxy string of a URL, splits it into entries and turns the chosen entry into a full
 * proxy URL.
 */
package com.seldevia.ucf.client.util.impl;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The <code>UCFWin32JNI</code> class that will export native methods to other
 * classes.
 */
public class UCFWin32JNI
{
	public static synchronized UCFWin32JNI getInstance()
	{
		return getInstance(null);
	}
	
	/**
	 * The file argument matters only on the first call; once an instance exists it is returned no
	 * matter which file is passed.
	 */
	public static synchronized UCFWin32JNI getInstance(File libFile)
	{
		if (m_instance==null)
		{
			if (libFile==null)
				m_instance = new UCFWin32JNI();
			else
			{
				m_instance = new UCFWin32JNI(libFile);
			}
		}
		// A failed instance stays stored, so the load is never retried and every later call throws
		// again.
		Throwable t = m_instance.getInitializationError();
		if (t!=null)
		{
			String msg = t.getMessage() + "; " + t.getClass().getName();
			throw new RuntimeException(msg);
		}
		
		return m_instance;
	}

	public String[] getProxyInfo(URL url)
	{
		String proxyList[] = null;
		String urlString = url.toExternalForm();
		String defaultProtocol = url.getProtocol();
		String proxyInfo[] = getProxyInfo(urlString);
		if (proxyInfo == null || proxyInfo.length == 0)
			return null;
		// Entries separated by semicolons, spaces or both are split first; the space split is
		// reached only if that yields nothing, which with non-empty input happens only when it
		// holds nothing but separators.
		proxyList = parseProxyList(proxyInfo[0], SEMI_COLON_DELIM + SPACE_DELIM);
		if (proxyList == null)
			proxyList = parseProxyList(proxyInfo[0], SPACE_DELIM);
		if (proxyList == null)
			return null;
		URL proxy = null;
		// Element 0 is cleared so that a null after the loop means no entry matched the URL's
		// protocol.
		proxyInfo[0] = null;
		for (int i = 0; i < proxyList.length; i++)
		{
			// A malformed entry throws a RuntimeException here, which ends the whole lookup rather
			// than skipping that entry.
			proxy = constructURL(proxyList[i], defaultProtocol);
			if (defaultProtocol.equals(proxy.getProtocol()))
			{
				proxyInfo[0] = proxy.toExternalForm();
				break;
			}
		}

		// If nothing matched, the first entry is used, built with the URL's protocol unless it
		// names its own.
		if (proxyInfo[0] == null)
			proxyInfo[0] = constructURL(proxyList[0], defaultProtocol)
					.toExternalForm();
		return proxyInfo;
	}

	/**
	 * Returns null, never an empty array, for null, empty or all-delimiter input, so callers only
	 * need to test for null.
	 */
	private static String[] parseProxyList(String proxies, String delim)
	{
		if (proxies == null || proxies.length() == 0)
			return null;
		StringTokenizer tokens = new StringTokenizer(proxies, delim);
		int numTokens = tokens.countTokens();
		if (numTokens == 0)
			return null;
		String proxyList[] = new String[numTokens];
		int index = 0;
		while (tokens.hasMoreTokens())
			proxyList[index++] = tokens.nextToken();
		return proxyList;
	}

	private static URL constructURL(String proxyStr, String defaultProtocol)
	{
		int index = -1;
		String protocol = null;
		// an optional "protocol=" prefix names the proxy's protocol
		if ((index = proxyStr.indexOf(61)) != -1)
			protocol = proxyStr.substring(0, index);
		URL retval = null;
		try
		{
			if (proxyStr.indexOf("://", index + 1) != -1)
				retval = new URL(proxyStr.substring(index + 1));
			else
			{
				if (protocol == null)
					protocol = defaultProtocol;
				retval = new URL(protocol + "://" + proxyStr.substring(index + 1));
			}
		}
		catch (MalformedURLException e)
		{
			String msg = e.getMessage() + "; " + e.getClass().getName();
			throw new RuntimeException(msg);
		}
		return retval;
	}

	/**
	 * Registry handles are passed as long values; the root constants below serve as starting
	 * handles.
	 */
	public native long RegOpenKey(long hKey, String subKey, int access)
			throws WindowsNativeRegistryException;

	public native void RegCloseKey(long hKey)
			throws WindowsNativeRegistryException;

	public native void RegDeleteKey(long hKey, String keyName)
			throws WindowsNativeRegistryException;

	public native int RegQueryNumberOfSubkeys(long hKey)
			throws WindowsNativeRegistryException;

	public native int RegQueryNumberOfValues(long hKey)
			throws WindowsNativeRegistryException;

	public native String RegQueryValueName(long hKey, int index)
			throws WindowsNativeRegistryException;

	public native int RegQueryValueType(long hKey, int index)
			throws WindowsNativeRegistryException;

	public native String RegQueryKeyName(long hKey, int index)
			throws WindowsNativeRegistryException;

	public native void RegDeleteValue(long hKey, String valueName)
			throws WindowsNativeRegistryException;

	public native int RegQueryIntValue(long hKey, String valueName)
			throws WindowsNativeRegistryException;

	public native void RegSetIntValue(long hKey, String valueName, int value)
			throws WindowsNativeRegistryException;

	public native String RegQueryStringValue(long hKey, String valueName)
			throws WindowsNativeRegistryException;

	public native void RegSetStringValue(long hKey, String valueName,
			String value) throws WindowsNativeRegistryException;

	public native byte[] RegQueryBinaryValue(long hKey, String valueName)
			throws WindowsNativeRegistryException;

	public native void RegSetBinaryValue(long hKey, String valueName,
			byte[] value) throws WindowsNativeRegistryException;

	public native String[] RegQuerySubKeys(long hKey)
			throws WindowsNativeRegistryException;

	public native String[] RegQueryValueNames(long hKey)
			throws WindowsNativeRegistryException;

	public native String[][] RegQueryValues(long hKey)
			throws WindowsNativeRegistryException;

	public native Hashtable getApplicationList(String fileExtension);

	public native int openFileUsingVerb(String filePath, String verb);

	public native int openFileWithSpecificApplication(String filePath);

	public native String getEnvironmentVariable(String envVarName);

	public native int getFileAttributes(String filePath);

	public native void setFileAttributes(String filePath, int attributes);

        /**
         * Supplies the raw data for the public getProxyInfo, which parses only the first element.
         */
        private native String[] getProxyInfo(String urlString);

        private native String getProxiesForURL(String urlString);
        
	/**
	 * Catching Throwable also captures UnsatisfiedLinkError, so the failure is stored for
	 * getInstance to report instead of escaping the constructor.
	 */
	private UCFWin32JNI()
	{
		try
		{
			System.loadLibrary("UCFWin32JNI");
		}
		catch (Throwable t)
		{
			m_initializationError = t;
		}
	}
	
	private UCFWin32JNI(File libFile)
	{
		try
		{
			// Loads from an absolute path rather than searching the library path by name.
			System.load(libFile.getAbsolutePath());
		}
		catch (Throwable t)
		{
			m_initializationError = t;
		}
	}
	
	private Throwable getInitializationError()
	{
		return m_initializationError;
	}
	
	/**
	 * Non-null when the library failed to load; the native methods cannot be used then.
	 */
	private Throwable m_initializationError = null;	

	/**
	 * Only read and written inside the synchronized getInstance.
	 */
	private static UCFWin32JNI m_instance = null;
	private static final String SEMI_COLON_DELIM = ";";
	private static final String SPACE_DELIM = " ";
	private static final String PROTOCOL_SUFFIX = "://";
	public static final long HKEY_CURRENT_USER_ROOT = -2147483647L;
	public static final long HKEY_LOCAL_MACHINE_ROOT = -2147483646L;
	/**
	 * Access modes for the access argument of RegOpenKey.
	 */
	public static final int ALL_ACCESS = 0;
	public static final int READ_ACCESS = 1;
	/**
	 * Each flag is a distinct bit, so several can be combined with bitwise OR for
	 * setFileAttributes and tested with AND on getFileAttributes results.
	 */
	public static final int FILE_ATTRIBUTE_READONLY = 1;
	public static final int FILE_ATTRIBUTE_HIDDEN = 2;
	public static final int FILE_ATTRIBUTE_SYSTEM = 4;
	public static final int FILE_ATTRIBUTE_DIRECTORY = 16;
	public static final int FILE_ATTRIBUTE_ARCHIVE = 32;
	public static final int FILE_ATTRIBUTE_NORMAL = 128;
	public static final int FILE_ATTRIBUTE_TEMPORARY = 256;
	public static final int FILE_ATTRIBUTE_COMPRESSED = 2048;
	public static final int FILE_ATTRIBUTE_OFFLINE = 4096;
    

}
