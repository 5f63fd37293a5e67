/*
 * Static helpers for file paths, URL building and command-line quoting.
 */
package com.seldevia.ucf.common.install.installer.impl;

import com.seldevia.ucf.client.install.installer.impl.OSInfo;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class Utils
{

  public static String canonicalizePath(String path)
  {
    File f = new File(path);
    try
    {
      // Falls back to the absolute path when canonical resolution fails with an I/O error, so the
      // caller never sees that exception.
      path = f.getCanonicalPath();
    }
    catch (IOException ex)
    {
      path = f.getAbsolutePath();
    }

    return path;
  }


  public static URL constructURL(URL parent, String child) throws IOException
  {
    // A relative child resolves against the parent's directory; for example, "lib/x.jar" against a
    // parent ending in "/app/desc.xml" gives ".../app/lib/x.jar".
    return (new URL(parent, child));
  }


  public static String toQuotedString(String str)
  {
    // On Mac the string is returned unquoted. Elsewhere it is wrapped in double quotes with no
    // escaping of inner quotes.
    if (OSInfo.isOSMacintosh())
    {
      return str;
    }
    else
    {
      return new StringBuffer().append('"').append(str).append('"').toString();
    }
  }


  public static String getPathWithTrailingSlash(String path)
  {
     // Adds the platform separator only when it is missing; for example, "/opt/app" becomes
     // "/opt/app/" on Unix.
     return path.endsWith(File.separator) ? path : (new StringBuffer())
      .append(path).append(File.separator).toString();
    
  }
}
