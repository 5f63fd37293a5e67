/*
 * Returns the lowercased text after the last dot in the name of an existing file that is not a
 * directory, and null otherwise.
 */
package com.seldevia.ucf.common.mime.impl;

import java.io.File;

public class MIMETypeRecognizer
{

  public static String getType(String filePath)
  {
    File file = new File(filePath);
    return getType(file);
  }

  public static String getType(File filePath)
  {
    if(filePath.isDirectory() || !filePath.exists())
      return null;
      String fileName = filePath.getName();
      int ind = fileName.lastIndexOf('.');
      if(ind == -1)
       return null;
      // For "Report.PDF" ind is 6, giving "pdf"; a name ending in a dot gives an empty string.
      return fileName.substring(ind + 1).toLowerCase();
  }
}
