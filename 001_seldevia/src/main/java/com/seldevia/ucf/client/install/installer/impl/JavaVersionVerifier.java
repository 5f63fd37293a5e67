package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.client.install.launcher.InvocationException;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;
import com.seldevia.ucf.common.util.SoftwareVersion;

import java.io.File;

/**
 * Verify that a Java VM meets or exceeds a specific Java version
 */
public class JavaVersionVerifier
{
  /**
   * Ctor
   *
   * @param minVersion Specify the minimum required version
   */
  public JavaVersionVerifier( SoftwareVersion minVersion )
  {
    m_minVersion = minVersion;
  }

  /**
   * Verify the VM. Update the SoftwareVersion field.
   *
   * @param vmFound VM to check
   * @return <code>true</code> if this VM is valid and <code>false</code> if not
   */
  public boolean verify( VMInfo vmFound ) throws InstallException
  {
    SoftwareVersion foundVersion = extractVersion( vmFound.getExecutablePath() );
    if ( foundVersion == null )
      return false;

    vmFound.setVersion( foundVersion );
    // A version equal to the minimum is accepted.
    return( foundVersion.compareTo(m_minVersion) >= 0 );
  }

  /**
   * Extract the Java version.
   *
   * @param vmFound VM to query
   * @return Version info, or <code>null</code> if it cannot be determined
   */
  public static SoftwareVersion extractVersion( File vmFound )
  {
    // Run the VM with -version to see which version it is
    CommandExecutor exe = new CommandExecutor();
    try
    {
      // The VM is run with -version; this call waits for it to finish.
      exe.execute(vmFound.getAbsolutePath(), CMD_ARGS, -1, null);
    }
    catch(InvocationException e)
    {
      Logger.getInstance().warn( e.getMessage(), e );
      return null;
    }

    // Get version information
    String vmOutput = exe.getOutputBuffer();
    // Fall back to stderr when nothing was written to stdout
    if ( (vmOutput == null) || (vmOutput.length() == 0) )
      vmOutput = exe.getErrorBuffer();

    // The version is the first double-quoted text, so if no quote exists the first index is 0 and
    // the second search fails.
    int firstIndex = vmOutput.indexOf('"') + 1;
    int secondIndex = vmOutput.indexOf('"', firstIndex);

    // With no closing quote the second index is -1 and this test fails.
    if (firstIndex <= secondIndex)
    {
      String version = vmOutput.substring(firstIndex, secondIndex).replace('_', '.');
      return new SoftwareVersion( version );
    }

    Logger.getInstance().warn("Unable to find version information for JRE " + vmFound.getAbsolutePath());
    Logger.getInstance().warn(vmOutput);
    return null;
  }

  private SoftwareVersion m_minVersion;

  // Constants
  private static final String[] CMD_ARGS = new String[] { "-version" };
}
