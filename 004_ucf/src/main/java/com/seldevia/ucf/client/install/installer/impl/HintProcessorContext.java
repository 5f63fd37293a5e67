/*
 * Holds the DLL list handed to hint processors and finds a DLL's location by a linear search over
 * the names.
 */
package com.seldevia.ucf.client.install.installer.impl;

import java.io.File;

public class HintProcessorContext
{
   public HintProcessorContext(DllInfo[] dlls)
   {
      m_dlls = dlls;
   }

   public DllInfo[] getDlls()
   {
      return m_dlls;
   }

   public File getDllLocation(String name)
   {
      for(int i = 0; i < m_dlls.length; i++)
      {
         DllInfo dll = m_dlls[i];
         // The first exact, case-sensitive match wins; no match returns null.
         if (dll.getName().equals(name))
            return dll.getLocation(); 
      }
      
      return null;
   }

   
   private DllInfo[] m_dlls;

}
