/*
 * Checks a Java executable against a minimum version by running it with -version and parsing the
 * first double-quoted text it prints. verify stores the parsed version on the VMInfo before
 * comparing, so callers can read it afterwards.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.client.install.launcher.InvocationException;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;
import com.seldevia.ucf.common.util.SoftwareVersion;

import java.io.File;

public class JavaVersionVerifier 
{  
   public JavaVersionVerifier(SoftwareVersion minVersion)
   {
      m_minVersion = minVersion;
   }
   
   public boolean verify(VMInfo vmFound) throws InstallException
   {
      SoftwareVersion foundVersion = extractVersion(vmFound.getExecutablePath());
      
      if(foundVersion == null) return false;
      
      // The version is recorded even when it proves lower than the minimum.
      vmFound.setVersion(foundVersion);
      
      return (foundVersion.compareTo(m_minVersion) >= 0);
   }
   
   public static SoftwareVersion extractVersion(File vmFound)
   {
         CommandExecutor exe = new CommandExecutor();
         
         try
         {
            exe.execute(vmFound.getAbsolutePath(), CMD_ARGS, -1L, null);
         }
         catch(InvocationException e)
         {
            Logger.getInstance().warn(e.getMessage(), e);
            return null;
         }
          
         String vmOutput = exe.getOutputBuffer();
         // Falls back to the error stream when standard output is empty, so text printed to either
         // stream is parsed.
         if (vmOutput == null || vmOutput.length() == 0) {
                 vmOutput = exe.getErrorBuffer();
         }

         // the version is the first quoted text in the output
         int cprev = vmOutput.indexOf('"') + 1;
         int cnext = vmOutput.indexOf('"', cprev);
         // No quote gives cprev 0 and cnext -1, and a lone quote also gives cnext -1; both return
         // null.
         if(cprev > cnext)
         {
            Logger.getInstance().warn("Unable to find version information for JRE " + vmFound.getAbsolutePath());
            Logger.getInstance().warn(vmOutput);
            return null;
         }
         
         // Underscores become dots, so 1.8.0_292 is parsed as 1.8.0.292.
         String version = vmOutput.substring(cprev, cnext).replace('_', '.');
         return new SoftwareVersion(version);
   }   
   
   

   private SoftwareVersion m_minVersion;
      
   private static final String[] CMD_ARGS = new String[] 
   {
      "-version"      
   };
}
