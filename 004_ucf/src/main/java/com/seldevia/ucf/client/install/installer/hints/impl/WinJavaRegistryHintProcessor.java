/*
 * Finds a Java executable through the Windows registry in two reads. First it reads a version
 * string from the hint's value under the hint's sub key, then it opens the sub key named after
 * that version and reads its JavaHome value. The registry is reached through a native library
 * looked up by name in the context's DLL list, so setContext must be called before execute. It
 * returns a one-element array holding bin/java.exe under the Java home. A missing DLL throws
 * InstallException, while registry errors, an empty version or a nonexistent file give null.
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

public class WinJavaRegistryHintProcessor implements IHintProcessor
{
   /**
    * Set by setContext, not by the constructor, yet execute dereferences it at once.
    */
   private HintProcessorContext m_context;
   private WinJavaRegistryHint m_hint;

   private static final String VALUE_NAME_JAVA_HOME = "JavaHome";
   private static final String JAVA_APPENDER = "bin/java.exe";
   private static final String REG_KEY_DELIMITER = "\\";
   

   public WinJavaRegistryHintProcessor(WinJavaRegistryHint hint)
   {
      m_hint = hint;
   }

   public File[] execute() throws InstallException
   {
      String winDll = RegistryHintProcessorUtils.getDLLName();
      File dll = m_context.getDllLocation(winDll);
      // Without the DLL no registry read is possible, so this is an install error rather than a
      // null result.
      if (dll == null)
         throw new InstallException("UCF_E_UNABLE_TO_LOCATE_DLL", new String[] {winDll});

      RegistryFactory jniFactory = new RegistryFactory(dll);
      IRegistryKey rootKey = jniFactory.getRootKey(m_hint.getRoot());

      IRegistryKey openKey = null;
      
      //First look up the current version under the hint's sub key; the Java home is read from the key of that version.
      String currVersion = null;
      try
      {
         openKey = rootKey.openSubKey(m_hint.getSubKey(), true);
         currVersion = openKey.getStringValue(m_hint.getValueName());
      }
      catch (WindowsNativeRegistryException e)
      {
         Logger.getInstance().warn(new StringBuffer().append("Could not lookup \"")
            				.append("CurrentVersion").append("\" from ").append(m_hint.getRoot())
                                                     .append(" sub key: ")
                                                     .append(m_hint.getSubKey()).toString());
      }
      finally 
      {
		// The first key is closed here so openKey can be reused for the second lookup; close
		// failures are ignored because the version is already read or the lookup already failed.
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
      
      // Reset so the finally below only closes a key opened in this second step, not the one
      // already closed above.
      openKey = null;
      // Built before the check so the catch can log it; sub key A\B with version 1.8 gives
      // A\B\1.8. A null version makes the string end in "null", but it is then never opened.
      String subKey = m_hint.getSubKey() + REG_KEY_DELIMITER + currVersion;
      try
      {
         // A missing or empty version skips the lookup and falls through to return null.
         if (currVersion != null && currVersion.length() > 0)
         {
        	 openKey = rootKey.openSubKey(subKey, true);
        	 String value = openKey.getStringValue(VALUE_NAME_JAVA_HOME);

        	 // The relative path is resolved under the JavaHome value, so C:\jre gives
        	 // C:\jre\bin\java.exe.
        	 File file = new File(value, JAVA_APPENDER);
        	 // An entry pointing at a directory without the executable yields null rather than a
        	 // bad path.
        	 if (file.exists())
        		 return new File[] {file};
         }         
      }
      catch (WindowsNativeRegistryException e)
      {
    	  //Only log message if we have a value to search under.
    	  if (currVersion != null && currVersion.length() > 0)
	         Logger.getInstance().warn(new StringBuffer().append("Could not lookup \"")
	            				.append(VALUE_NAME_JAVA_HOME).append("\" from ").append(m_hint.getRoot())
	                                                     .append(" sub key: ")
	                                                     .append(subKey).toString());
      }
      finally 
      {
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
      
      // Reached whenever a step failed; null means this hint found nothing.
      return null;
   }

   public void setContext(HintProcessorContext context)
   {
      m_context = context;
   }
}
