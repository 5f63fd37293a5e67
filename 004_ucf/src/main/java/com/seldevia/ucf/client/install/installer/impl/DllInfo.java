/*
 * Pairs a native library name with its file; HintProcessorContext matches that name exactly to
 * return the location.
 */
package com.seldevia.ucf.client.install.installer.impl;

import java.io.File;

public class DllInfo
{
   public DllInfo(String name, File location)
   {
      m_location = location;
      m_name = name;
   }

   public File getLocation()
   {
      return m_location;
   }

   public String getName()
   {
      return m_name;
   }

   private File m_location;
   private String m_name;
}
