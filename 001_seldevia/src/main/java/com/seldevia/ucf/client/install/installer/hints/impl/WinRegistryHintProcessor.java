/*
 * Turns a single Windows registry string value into a file. The value under the hint's root and
 * sub key is taken as a path, the hint's append part is added when non-empty, and the file is
 * returned only if it exists. The registry is read through a native DLL located via the context,
 * so setContext must be called before execute. A missing DLL raises InstallException, while
 * registry lookup failures are logged and give null.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;
import com.seldevia.ucf.client.install.installer.registry.impl.IRegistryKey;
import com.seldevia.ucf.client.install.installer.registry.impl.RegistryFactory;
import com.seldevia.ucf.client.util.impl.WindowsNativeRegistryException;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.io.File;

public class WinRegistryHintProcessor implements IHintProcessor
{

	private WinRegistryHint m_hint = null;
	private HintProcessorContext m_context = null;

	public WinRegistryHintProcessor(WinRegistryHint hint)
	{
		m_hint = hint;
	}

	public File[] execute() throws InstallException
	{

		// As in the Java variant, the DLL matches the JVM's architecture.
		String winDll = RegistryHintProcessorUtils.getDLLName();
		File dll = m_context.getDllLocation(winDll);
		if (dll == null)
		{
			throw new InstallException("UCF_E_UNABLE_TO_LOCATE_DLL", new String[] { winDll });
		}

		RegistryFactory jniFactory = new RegistryFactory(dll);
		IRegistryKey rootKey = jniFactory.getRootKey(m_hint.getRoot());
		IRegistryKey openKey = null;
		try {

			openKey = rootKey.openSubKey(m_hint.getSubKey(), true);
			String value = openKey.getStringValue(m_hint.getValueName());
            // An absent value that raises no exception returns null at once; the finally block
            // still closes the key.
            if (value == null)
            {
                return null;
            }
			
			File file = new File(value);

			// The append part is used as given, with no special "none" value as in the
			// command-based hints.
			if (m_hint.getAppend() != null && m_hint.getAppend().length() > 0)
			{
				file = new File(file, m_hint.getAppend());
			}

			if (!file.exists())
			{
				return null;
			}

			return new File[] { file };

		} 
		catch (WindowsNativeRegistryException e)
		{
			Logger.getInstance().warn("Could not lookup \"" + m_hint.getValueName() + "\" from " + m_hint.getRoot()
					+ " sub key: " + m_hint.getSubKey());
		} 
		finally
		{
			// openKey stays null if openSubKey threw, so only a key that was actually opened is
			// closed.
			if (openKey != null)
			{
				try
				{
					openKey.close();
				} 
				catch (WindowsNativeRegistryException e)
				{
				}
			}
		}

		// Reached only after a registry exception has been logged, since each other path returns
		// inside try.
		return null;
	}

	public void setContext(HintProcessorContext context)
	{
		m_context = context;
	}
}
