/*
 * Resolves a file path stored in one registry value. It loads the native registry library found in
 * the context, opens the hint's sub key under its root and reads the named string value. If the
 * hint has a non-empty append path, that path is resolved under the value. It returns a
 * one-element array only when the resulting file exists; a missing DLL throws InstallException,
 * and registry errors or a missing file give null.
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
   /**
    * Must be set through setContext before execute, which uses it first.
    */
   private HintProcessorContext m_context;
   private WinRegistryHint m_hint;

   public WinRegistryHintProcessor(WinRegistryHint hint)
   {
      m_hint = hint;
   }

   public File[] execute() throws InstallException
   {
      String winDll = RegistryHintProcessorUtils.getDLLName();
      File dll = m_context.getDllLocation(winDll);
      if (dll == null)
         throw new InstallException("UCF_E_UNABLE_TO_LOCATE_DLL", new String[] {winDll});

      RegistryFactory jniFactory = new RegistryFactory(dll);
      IRegistryKey rootKey = jniFactory.getRootKey(m_hint.getRoot());

      IRegistryKey openKey = null;
      try
      {
         openKey = rootKey.openSubKey(m_hint.getSubKey(), true);
         String value = openKey.getStringValue(m_hint.getValueName());
         // A null value skips to the null result without logging.
         if (value != null)
         {
            File file = new File(value);
            // Value C:\tools with append bin\x.exe gives C:\tools\bin\x.exe; an empty append keeps
            // C:\tools.
            if (m_hint.getAppend() != null && m_hint.getAppend().length() > 0)
               file = new File(file, m_hint.getAppend());

            if (file.exists())
               return new File[] {file};
         }
      }
      catch (WindowsNativeRegistryException e)
      {
         // Registry failures are logged as a warning, and the method returns null instead of
         // throwing.
         Logger.getInstance().warn(new StringBuffer().append("Could not lookup \"")
                                                     .append(m_hint.getValueName())
                                                     .append("\" from ").append(m_hint.getRoot())
                                                     .append(" sub key: ")
                                                     .append(m_hint.getSubKey()).toString());
      }
      finally
      {
         // Closes the opened key even after the early return; close errors are dropped so they
         // don't replace the result.
         if (openKey != null)
         {
            try
            {
               openKey.close();
            }
            catch (WindowsNativeRegistryException ignore)
            {
            }
         }
      }

      return null;
   }

   public void setContext(HintProcessorContext context)
   {
      m_context = context;
   }
}
