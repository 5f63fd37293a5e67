/*
 * Holds an installed application's id, version, home and host, all fixed at construction, plus a
 * Java descriptor that is attached later.
 */
package com.seldevia.ucf.client.install.installer.impl;

public class InstallDescriptor
{
   public InstallDescriptor(String appId, String version, String home, String host)
   {
      m_appId = appId;
      m_version = version;
      m_installHome = home;
      m_host = host;
   }

   public String getAppId()
   {
      return m_appId;
   }

   public String getVersion()
   {
      return m_version;
   }

   public String getHome()
   {
      return m_installHome;
   }

   public String getHost()
   {
      return m_host;
   }

   public JavaDescriptor getJavaDescriptor()
   {
      return m_javaDesc;
   }

   public void setJavaDescriptor(JavaDescriptor descriptor)
   {
      m_javaDesc = descriptor;
   }

   private String m_version = null;
   private String m_installHome = null;
   private String m_appId = null;
   private String m_host = null;
   /**
    * Stays null until setJavaDescriptor runs, so getJavaDescriptor may return null.
    */
   private JavaDescriptor m_javaDesc = null;
}
