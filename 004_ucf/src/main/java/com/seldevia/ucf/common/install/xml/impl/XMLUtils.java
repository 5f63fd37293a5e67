/*
 * Reads and checks the version values of the "dctm" processing instruction, turns parsed
 * attributes into a table, and finds a file's parent directory. checkCompatibility pulls
 * fileVersion and compatibilityVersion out of the instruction's raw data through getValueFromKey,
 * which expects the name="value" layout that XMLWriter.writeDCTMProcessingInstruction produces.
 * XMLWriter's file constructor calls getParentFile to find the directory it must create before
 * opening the output file. Every method is static, and the class holds no state.
 */
package com.seldevia.ucf.common.install.xml.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.simplexml.impl.ISimpleAttributes;
import com.seldevia.ucf.common.simplexml.impl.SAXException;
import com.seldevia.ucf.common.util.SoftwareVersion;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

public class XMLUtils
{
  
  /**
   * Finds the first occurrence of piKey anywhere in piData, moves to the next '=', skips to the
   * next '"', and returns the text up to the closing '"'. Example: key "fileVersion" in
   * 'fileVersion="5.3" compatibilityVersion="5.0"' gives '=' at 11 and the opening quote at 12, so
   * the value runs from 13 to the quote at 16 and the result is "5.3". The result is null when the
   * key is absent or the quotes are empty.
   */
  public static String getValueFromKey(String piKey, String piData)
  {
    String ret = null;
    int beginPos = piData.indexOf(piKey);
    if (beginPos != -1)
    {
      beginPos = piData.indexOf('=', beginPos);
      // first char after '='
      beginPos += 1;
      char ch = piData.charAt(beginPos);
      int len = piData.length();
      
      // ignore all chars until first '"'
      while((ch != '"') && (beginPos < len))
      {
        beginPos += 1;
        if (beginPos < len)
          ch = piData.charAt(beginPos);
      }
      
      // first char of data
      beginPos += 1;
      
      // find closing '"'
      int endPos = piData.indexOf('"', beginPos);
      if( endPos < len)
      {
        ret = piData.substring(beginPos, endPos);
        if (ret.length() == 0)
          ret = null;
      }
    }    
    return ret;
  }
  
  /**
   * Checks that the processing instruction is the "dctm" one and that its
   * compatibility version is not newer than the given version.
   * @param piTarget
   * @param piData
   * @param versionToCompare
   * @throws SAXException
   */
  public static void checkCompatibility(String piTarget,
                                        String piData, 
                                        SoftwareVersion versionToCompare)
                                        throws SAXException
  {
    String fileVersion = getValueFromKey("fileVersion", piData);
    String compatibilityVersion = getValueFromKey("compatibilityVersion", piData);
            
    // Anything other than a "dctm" target with both values present is reported as the instruction
    // not being first, so a missing key fails the same way as a wrong target.
    if (piTarget.equals("dctm") && fileVersion != null && compatibilityVersion != null)
    {
      SoftwareVersion compatibleVersion = new SoftwareVersion(compatibilityVersion);
      // Throws only when the caller's version orders before the file's compatibilityVersion. For
      // example, a caller at 5.2 reading a file that requires 5.3 is rejected, while a caller at
      // 5.3 or later passes; fileVersion itself is never compared.
      if (versionToCompare.compareTo(compatibleVersion) < 0)
      {
        throw new SAXException(new InstallException("UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED",
                new String[]{ compatibilityVersion,
                              versionToCompare.getFormatted()}));
      }      
    }
    else
    {
      throw new SAXException(new InstallException("UCF_E_DCTM_VERSION_PI_NOT_FIRST_PI",
                                                  new String[] {new StringBuffer()
                                                      .append(piTarget)
                                                      .append(' ')
                                                      .append(piData)
                                                      .toString()}));
    }
  }
  
  /**
   * Returns null rather than an empty table when there are no attributes, and leaves out
   * attributes with a null value. If a name appears twice, Hashtable.put keeps the later value.
   */
  public static Hashtable buildAttrTable(ISimpleAttributes attrs)
  {
    int attrCount = attrs.getLength();
    Hashtable attrTable = null;
    if (attrCount > 0)
    {
      attrTable = new Hashtable();
      String value = null;
      for (int i = 0; i < attrCount; i++)
      {
        value = attrs.getValue(i);
        if (value != null)
        {
          attrTable.put(attrs.getName(i), value);
        }
      }
    }
    return attrTable;
  }
  
  /**
   * Returns the File's Parent File using the lastIndexOf('/'), lastIndexOf('\'), and
   * lastIndexOf(File.separatorChar) methods
   * 
   * @param file
   * @return File
   */
  public static File getParentFile(File file)
  {
    File parentFile = null;
    String filePath = null;
    try
    {
      // The canonical path resolves "." and ".." segments. If it cannot be computed, the absolute
      // path is used instead.
      filePath = file.getCanonicalPath();
    }
    catch (IOException e)
    {
      filePath = file.getAbsolutePath();
    }
    int index1 = filePath.lastIndexOf('/');
    int index2 = filePath.lastIndexOf('\\');
    int index3 = filePath.lastIndexOf(File.separatorChar);
    
    // The last separator of either style is taken, so "C:\dir/sub\a.xml" and "/opt/app/a.xml" give
    // "C:\dir/sub" and "/opt/app". With no separator at all, the method returns null.
    int index = Math.max(index1, Math.max(index2, index3));
    if (index >= 0)
    {
      String parentPath = filePath.substring(0, index);
      parentFile = new File(parentPath);
    }
    return parentFile;
  }
}
