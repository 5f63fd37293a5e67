package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.util.SoftwareVersion;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * JavaLocator provides functionality for locating Javas on the system suitable for launching the UCF client.
 * The algorithm reads a set of installation configuration parameters from an XML file and iterating over them,
 * executing configuration specific hints, collects the Javas that meet the minimum version.
 * The configuration file is the classpath resource /ucf.java.locator.hints.xml and
 * the parsing code is in JavaLocatorConfigurationParser.java
 * 
 */

public class JavaLocator 
{
   /**
    * A default constructor
    */   
   public JavaLocator()
   {
   }
   
   /**
    * Add a hint processor to be used along with the default ones.
    */   
   public void addHintProcessor(IHintProcessor proc)
   {
      // The list is created lazily and kept across calls, so processors added here are appended
      // after the configured ones on every later findVM call.
      if(m_addProcessors == null) 
         m_addProcessors = new Vector();
         
      m_addProcessors.addElement(proc);
   }
   
   /**
    * Find Java VM.
    * @param minVer - the minimum version required
    * @param dlls - an array of DLLs to use as hints
    * @param returnFirst - true means each hint processor stops at the first vm that meets the requirements;
    *                      otherwise find all suitable VMs
    * @return a reference to the VMInfo array storing VM information found.
    */   
   public VMInfo[] findVM(SoftwareVersion minVer, DllInfo[] dlls, boolean returnFirst) 
   throws InstallException
   {
      // Keeps every verified VM in discovery order, duplicates included; the ordering pass below
      // relies on it.
      Vector vmsFound = new Vector();
      // here we filter out non-unique (by path) VMs
      // since the HintProcessors can produce multiple hits on the same file
      Hashtable uniqueFiles = new Hashtable();   

      // get the hint processors from the factory
      m_fact.init();
         
      // Processors are rebuilt from a freshly parsed configuration on each call, since init()
      // above re-reads the hints resource.
      HintProcessorContext ctx = new HintProcessorContext(dlls);
      IHintProcessor[] procs = m_fact.getProcessors(ctx);

      // add additional processors supplied by user, if any
      if((m_addProcessors != null) && (m_addProcessors.size() > 0))
      {
         int addNum = m_addProcessors.size();
         // Configured processors come first, user-added ones after, so with returnFirst the
         // configured hints are tried first.
         IHintProcessor[] tmpProcs = new IHintProcessor[procs.length + addNum];
      
         int dest = 0;
         for(int i = 0; i < procs.length; i++)
         {
            tmpProcs[dest] = procs[i];
            dest++;
         }
      
         for(int j = 0; j < addNum; j++)
         {
            tmpProcs[dest] = (IHintProcessor) m_addProcessors.elementAt(j);
            dest++;
         }
         
         procs = tmpProcs;
      }
            
      // construct the Java version verifier
      JavaVersionVerifier verifier = new JavaVersionVerifier(minVer);
                     
      // iterate through the processors finding the VMs
      // and verifying them
      // Note: here we try to filter out non-unique (by path) VMs
      // since the HintProcessors can produce multiple hits on the same file
      for(int i = 0; i < procs.length; i++)
      {
         IHintProcessor p = procs[i];
         
         // A processor may return null, meaning no candidates; that case is skipped.
         File[] found = p.execute();
         
         if(found != null)
         {
            for(int j = 0; j < found.length; j++)
            {               
               File f = found[j];
               
               // convert the file into its canonical path so that
               // different paths to the same file compare equal
               try {
                       // Canonical paths make two links or relative spellings of one executable
                       // map to the same key in uniqueFiles.
                       f = new File(f.getCanonicalPath());
               } catch (IOException e) {
                       // keep the original path, which might let a duplicate through
               }
               
               VMInfo info = new VMInfo();
               info.setExecutablePath(f);
               
               // verify runs the candidate executable and also stores its version in info.
               if(verifier.verify(info))
               {
                  vmsFound.addElement(info);
                  
                  // store unique names for easy filtering
                  uniqueFiles.put(f.getAbsolutePath(), info);
                  
                  // This break leaves only the current processor's loop; the remaining processors
                  // still run and may add more VMs.
                  if(returnFirst)
                     break; // just one please
               }
            }
         }
      }
      
      // filter out non-unique items, keeping the order in which they were found
      VMInfo[] ret = new VMInfo[uniqueFiles.size()];
      
      String fpath = null;
      VMInfo info = null;

      int count = 0;
      int nfound = vmsFound.size();
      for(int i = 0; i < nfound; i++)
      {
         fpath = ((VMInfo) vmsFound.elementAt(i)).getExecutablePath().getAbsolutePath();
            
         // remove (rather than get) makes the first occurrence of a path win its position; later
         // duplicates find nothing and are dropped.
         info = (VMInfo) uniqueFiles.remove(fpath);
         if(info != null)
            ret[count++] = info;
      }
            
      return ret;
   }
   
   private JavaLocatorProcessorFactory m_fact = JavaLocatorProcessorFactory.getInstance();
   private Vector m_addProcessors = null;

   public static void main(String[] args)
   { 
      try
      {
         if(args == null || args.length == 0)
         {
            System.err.println("Usage: com.seldevia.ucf.client.install.installer.impl.JavaLocator <min java version> [dll paths]");
            return;
         }

         SoftwareVersion minJavaVersion = new SoftwareVersion(args[0]);
         
         DllInfo[] dlls = null;
         if(args.length > 1) 
         {
            // Every argument after the version is taken as a DLL path, named by its file name;
            // with none, an empty array is passed rather than null.
            dlls = new DllInfo[args.length-1];
            for(int i = 1; i < args.length; i++)
            {
               File f = new File(args[i]);
               dlls[i-1] = new DllInfo(f.getName(), f);
            }
         }
         else
            dlls = new DllInfo[0]; 
         
         JavaLocator l = new JavaLocator();
         // Searches for all suitable VMs, not just the first per processor.
         VMInfo[] vms = l.findVM(minJavaVersion, dlls, false);
         
         for(int i = 0; i < vms.length; i++)
         {
            System.out.println("Version=" + vms[i].getVersion().getFormatted() + "; Path=" + vms[i].getExecutablePath().getAbsolutePath());
         }
      }
      catch(InstallException e)
      {
         e.printStackTrace();
      }
   }
}
