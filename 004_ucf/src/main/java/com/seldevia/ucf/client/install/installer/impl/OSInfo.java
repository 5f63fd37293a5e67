/*
 * Reads the os.name, os.arch and os.version system properties once, when the class loads, and
 * classifies the operating system family from the lower-cased name. The getters return the stored
 * strings, and each is-predicate compares the stored type with one family constant.
 */
package com.seldevia.ucf.client.install.installer.impl;

public class OSInfo
{

   public static String getOSName()
   {
      return s_osName;
   }

   public static String getOSArch()
   {
      return s_osArch;
   }

   public static String getOSVersion()
   {
      return s_osVersion;
   }

   public static boolean isOSWindows()
   {
      return s_osType == WINDOWS_OS;
   }

   public static boolean isOSMacintosh()
   {
      return s_osType == MACINTOSH_OS;
   }

   public static boolean isOSSolaris()
   {
      return s_osType == SOLARIS_OS;
   }

   public static boolean isOSHPUX()
   {
      return s_osType == HPUX_OS;
   }

   public static boolean isOSAIX() 
   {
      return s_osType == AIX_OS;
   }

   public static boolean isOSLinux() 
   {
      return s_osType == LINUX_OS;
   }

   /**
    * The Macintosh type is also chosen whenever the mrj.version property is set, whatever the name
    * says, unless the name begins with windows.
    */
   private static void initOSType()
   {
      String osName = s_osName.toLowerCase();
      // Tests run top to bottom and the first matching prefix wins; for example SunOS lower-cases
      // to sunos and becomes SOLARIS_OS, while HP-UX starts with hp and becomes HPUX_OS.
      if(osName.startsWith(WINDOWS))
         s_osType = WINDOWS_OS;
      else
      if(System.getProperty("mrj.version") != null || osName.startsWith(MAC))
         s_osType = MACINTOSH_OS;
      else
      if(osName.startsWith(SUN_OS) || osName.startsWith(SOLARIS))
         s_osType = SOLARIS_OS;
      else
      if(osName.startsWith(HP))
         s_osType = HPUX_OS;
      else
      if(osName.startsWith(AIX))
         s_osType = AIX_OS;
      else
      if(osName.startsWith(LINUX))
         s_osType = LINUX_OS;  
   }
   
   
   private static String s_osName;
   private static String s_osArch;
   private static String s_osVersion;
   private static int s_osType;
   private static final String WINDOWS = "windows";
   private static final String MAC = "mac";
   private static final String SOLARIS = "solaris";
   private static final String SUN_OS = "sunos";
   private static final String HP = "hp";
   private static final String AIX = "aix";
   private static final String LINUX = "linux";
   private static final int WINDOWS_OS = 1;
   private static final int MACINTOSH_OS = 2;
   private static final int SOLARIS_OS = 3;
   private static final int HPUX_OS = 4;
   private static final int AIX_OS = 5;
   private static final int LINUX_OS = 6;

   static 
   {
      s_osName    = System.getProperty("os.name");
      s_osArch    = System.getProperty("os.arch");
      s_osVersion = System.getProperty("os.version");

      // -1 matches no family constant, so when no prefix matches it stays and every is-predicate
      // returns false.
      s_osType = -1;
      initOSType();
   }
   
}
