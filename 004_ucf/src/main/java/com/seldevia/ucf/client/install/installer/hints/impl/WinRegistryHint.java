/*
 * Describes one registry location to probe: a root hive, a sub key, a value name and an optional
 * path to append. getProcessor hands the hint to a new WinRegistryHintProcessor.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHint;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;
import com.seldevia.ucf.common.install.InstallException;

public class WinRegistryHint implements IHint
{
   public WinRegistryHint(String root, String subKey, String valueName, String append)
         throws InstallException
   {

      // Only these two exact, case-sensitive names are accepted; any other root throws, and a null
      // root throws NullPointerException from equals.
      if (root.equals("HKEY_CURRENT_USER"))
         m_root = "HKEY_CURRENT_USER";
      else if (root.equals("HKEY_LOCAL_MACHINE"))
         m_root = "HKEY_LOCAL_MACHINE";
      else
         throw new InstallException("UCF_E_UNKNOWN_REGISTRY_KEY", new String[] {root});

      m_subKey = subKey;
      m_valueName = valueName;
      // May be null or empty, in which case the processor uses the registry value as the path
      // unchanged.
      m_append = append;
   }

   public IHintProcessor getProcessor(HintProcessorContext context)
   {
      // A fresh processor is made on each call and given the context before it is returned, so it
      // is ready to execute.
      WinRegistryHintProcessor processor = new WinRegistryHintProcessor(this);
      processor.setContext(context);
      return processor;
   }

   public String getRoot()
   {
      return m_root;
   }

   public String getSubKey()
   {
      return m_subKey;
   }

   public String getValueName()
   {
      return m_valueName;
   }

   public String getAppend()
   {
      return m_append;
   }

   private String m_root = null;
   private String m_subKey;
   private String m_valueName;
   private String m_append;
}
