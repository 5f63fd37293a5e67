package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;
import com.seldevia.ucf.common.util.SoftwareVersion;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Locate the Java VM using the configured hint processors.
 */
public class JavaLocator
{
  /**
   * Program entry point
   *
   * @param args <min Java VM version> [dll full names]
   */
  public static void main( String[] args )
  {
    // Prints each VM at or above the given version, one per line; DLL names are taken from the
    // file name part of each path.
    try
    {
      if ( (args == null) || (args.length == 0) )
      {
        if ( InstallerLoggerUtil.getInstance().isLogToFile() )
          InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog( "Usage: com.seldevia.ucf.client.install.installer.impl.JavaLocator <min java version> [dll paths]" );
        else
          System.err.println( "Usage: com.seldevia.ucf.client.install.installer.impl.JavaLocator <min java version> [dll paths]" );
        return;
      }

      SoftwareVersion minJavaVersion = new SoftwareVersion( args[0] );
      DllInfo[] dlls = null;
      if ( args.length > 1 )
      {
        dlls = new DllInfo[args.length - 1];

        for ( int i = 1; i < args.length; i++ )
        {
          File f = new File( args[i] );
          dlls[i-1] = new DllInfo( f.getName(), f );
        }
      }
      else
        dlls = new DllInfo[0];

      // False asks for every matching VM rather than stopping at the first.
      VMInfo[] vms = new JavaLocator().findVM( minJavaVersion, dlls, false );
      for ( int i = 0; i < vms.length; i++ )
      {
        if ( InstallerLoggerUtil.getInstance().isLogToFile() )
          InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog( "Version=" + vms[i].getVersion().getFormatted() + "; Path=" + vms[i].getExecutablePath().getAbsolutePath() );
        else
          System.out.println( "Version=" + vms[i].getVersion().getFormatted() + "; Path=" + vms[i].getExecutablePath().getAbsolutePath() );
      }
    }
    catch(InstallException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Add an additional processor for the strategies used to find the VM
   *
   * @param processor Processor to append
   */
  public void addHintProcessor( IHintProcessor processor )
  {
    // Processors added here run after the factory defaults, in the order added.
    if ( m_addProcessors == null )
      m_addProcessors = new Vector();
    m_addProcessors.addElement( processor );
  }

  /**
   * Locate the VMs which are equal to or higher than the minimum version
   *
   * @param minVer Minimum VM version
   * @param dlls Native dlls associated with the application
   * @param returnFirst Return the first valid VM it finds and stop, or continue searching and return all valid VMs
   *
   * @return Array of found VMs
   * @throws InstallException When a processor is unable to perform its task
   */
  public VMInfo[] findVM( SoftwareVersion minVer,
                          DllInfo[] dlls,
                          boolean returnFirst ) throws InstallException
  {
    Vector vmsFound = new Vector();
    Hashtable uniqueFiles = new Hashtable();

    // The factory is reinitialized on every search, so default processors reflect the current
    // context.
    m_fact.init();

    // Default processors
    HintProcessorContext context = new HintProcessorContext(dlls);
    IHintProcessor[] processors = m_fact.getProcessors(context);

    // Additional processors are appended after the default ones
    if ( (m_addProcessors != null) && (m_addProcessors.size() > 0) )
    {
      int additionalCount = m_addProcessors.size();
      IHintProcessor[] tempProcessors = new IHintProcessor[processors.length + additionalCount];

      int i;
      for ( i = 0; i < processors.length; i++ )
        tempProcessors[i] = processors[i];

      // The counter i continues from the end of the default processors, so additions follow them.
      for ( int j = 0; j < additionalCount; )
        tempProcessors[i++] = (IHintProcessor)m_addProcessors.elementAt(j++);

      processors = tempProcessors;
    }

    JavaVersionVerifier verifier = new JavaVersionVerifier( minVer );
    VMInfo vmInfo = null;

    search:
    for ( int i = 0; i < processors.length; i++ )
    {
      IHintProcessor processor = processors[i];

      File[] vmFound = processor.execute();
      if ( vmFound != null )
      {
        for ( int j = 0; j < vmFound.length; j++ )
        {
          File vm = vmFound[j];
          try
          {
            // Canonical form lets the same VM reached through links or relative paths collapse to
            // one entry; if it fails the original path is kept.
            vm = new File(vm.getCanonicalPath());
          }
          catch(IOException ignore) {}

          vmInfo = new VMInfo();
          vmInfo.setExecutablePath(vm);

          if ( verifier.verify( vmInfo ) )
          {
            vmsFound.addElement( vmInfo );
            // A later hit for the same path replaces the earlier entry in the table.
            uniqueFiles.put( vm.getAbsolutePath(), vmInfo );

            // With returnFirst the labelled break leaves both loops at the first valid VM.
            if ( returnFirst )
              break search;
          }
        }
      }
    }

    // The array is sized by distinct paths, while the vector may hold duplicates.
    VMInfo[] array = new VMInfo[uniqueFiles.size()];
    String path = null;
    vmInfo = null;
    int j = 0;
    for ( int k = 0, count = vmsFound.size(); k < count; k++ )
    {
      path = ((VMInfo)vmsFound.elementAt(k)).getExecutablePath().getAbsolutePath();
      // Removing on first lookup keeps discovery order and emits each path once; later duplicates
      // find nothing.
      vmInfo = (VMInfo)uniqueFiles.remove(path);
      if ( vmInfo != null )
        array[j++] = vmInfo;
    }

    return array;
  }

  private JavaLocatorProcessorFactory m_fact = JavaLocatorProcessorFactory.getInstance();
  private Vector m_addProcessors = null;
}
