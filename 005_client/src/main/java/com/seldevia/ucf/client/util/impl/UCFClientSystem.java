/*
 * Resolves the client's working directories from system properties, the environment and the local
 * host name. A static initializer fixes the user home, the UCF home and the application name once
 * per class load. Each directory getter then builds a path of the form home/host/app/subdir. An
 * explicit host-name property overrides the network lookup.
 */
package com.seldevia.ucf.client.util.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.os.impl.ClientOSInfoService;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.impl.StringUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class UCFClientSystem {
   private final static String USERHOME = "user.home";
   private final static String CONFIG_DIR_NAME = "config";
   private final static String SYSTEM_DIR_NAME = "system";
   private final static String TOPOLOGY_DIR_NAME = "topology";
   private final static String USERPROFILE = "USERPROFILE";
   
   static public final String USER_HOME;
   
   private static String UCF_HOME;
   private static String UCF_APP;
   
   // initialization
   static
   {
      boolean isOSWindows = ClientOSInfoService.getInstance().isOSWindows();
      // On Windows the home comes from the USERPROFILE environment variable; on other systems it
      // comes from the user.home property.
      USER_HOME = (isOSWindows) ? System.getenv(USERPROFILE) : System.getProperty(USERHOME);
      UCF_HOME = System.getProperty("ucf.home");
      UCF_APP = System.getProperty("ucf.app");
      if ( StringUtils.isBlank(UCF_HOME) )
      {
         StringBuffer buf = new StringBuffer(256);

         // Used only when ucf.home is unset or blank, so a home of /u yields /u/Documentum/ucf/
         // with a trailing separator.
         buf.append(USER_HOME).append(File.separatorChar).append("Documentum").append(File.separatorChar).append("ucf").append(File.separatorChar);

         UCF_HOME = buf.toString();
      }

      if ( StringUtils.isBlank(UCF_APP) )
      {
         // A blank or missing ucf.app falls back to "shared".
         UCF_APP = "shared";
      }
   }
   
   public static File getConfigDir()
   {
      StringBuffer buf = getUCFAppDirPath();
      buf.append(File.separatorChar).append(CONFIG_DIR_NAME);
      return new File(buf.toString());      
   }
   
   public static File getSystemDir()
   {
      StringBuffer buf = getUCFAppDirPath();
      buf.append(File.separatorChar).append(SYSTEM_DIR_NAME);
      return new File(buf.toString());      
   }
   
   public static File getTopologyDir()
   {
      StringBuffer buf = getUCFAppDirPath();
      buf.append(File.separatorChar).append(TOPOLOGY_DIR_NAME);
      return new File(buf.toString());      
   }
   
   private static StringBuffer getUCFAppDirPath()
   {
      // Each call returns a fresh buffer, so callers can append their subdirectory without
      // affecting one another. The host name is resolved again on every call.
      StringBuffer buf = new StringBuffer(256);
      buf.append(UCF_HOME).append(File.separatorChar).append(getHostName()).append(File.separatorChar).append(UCF_APP);      
      return buf;
   }
   
   private static String getHostName()
   {
      // If ucf.appHostName is set, it is used as given and skips the network lookup.
      String hostName = System.getProperty("ucf.appHostName");
      if ( hostName == null )
      {
         try
         {
            InetAddress inetAddress = InetAddress.getLocalHost();
            hostName = inetAddress.getHostName();
            // keep only the short host name, without the domain part
            int index = hostName.indexOf('.');
            // For example, build7.lab.local becomes build7. A leading dot gives index 0, so such a
            // name is kept whole.
            if (index > 0) hostName = hostName.substring(0, index);
         }
         catch (UnknownHostException e)
         {
            // The failure is logged, and hostName stays unset.
            ClientFactory.getLogger().error(UCFClientSystem.class, UCFConstants.EMPTY_STRING, null, e);
         }
      }

      return hostName;
   }
   
   public static File getBinDir()
   {
      String libPath = System.getProperty("java.library.path");
      File libDirectory = new File(libPath);
      // Returns null when the library path does not exist as a file or directory.
      if ( libDirectory.exists() )
         return libDirectory;
      return null;
   }

}
