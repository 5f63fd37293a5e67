package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.util.SoftwareVersion;

import java.io.File;

/**
 *
 * VMInfo class serves as a container storing version information and the executable path
 * for a Java VM.
 * 
 */
public class VMInfo 
{
   /**
    * A default constructor
    */
   public VMInfo() 
   {
   }
   
 
   /**
    * Returns version information for the VM
    */   
   public SoftwareVersion getVersion()
   {
      return m_version;
   }
   
   
   /**
    * Sets version information for the VM
    */
   public void setVersion(SoftwareVersion version)
   {
      m_version = version;
   }
   
   
   /**
    * Return the File object which represents a path to the Java executable
    */
   public File getExecutablePath()
   {
      return m_exePath;
   }
   
   
   /**
    * Sets the File object which represents a path to the Java executable
    */
   public void setExecutablePath(File exePath)
   {
      m_exePath = exePath;
   }
   
   
   /**
    * Both fields stay null until set; the version is filled only after a successful verify.
    */
   private SoftwareVersion m_version = null;
   private File m_exePath = null;                     
}
