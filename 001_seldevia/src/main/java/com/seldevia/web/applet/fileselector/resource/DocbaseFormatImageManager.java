package com.seldevia.web.applet.fileselector.resource;

import com.seldevia.web.applet.fileselector.FileSystem;

import java.awt.Image;
import java.io.File;

/**
 * The DocbaseFormatImageManager is for retrieving docbase format icons.
 * 
 */

public class DocbaseFormatImageManager extends ImageManager {
  
  /**
   * Gets the default DocbaseFormatImageManager. This implementation is a
   * singleton.
   *
   */
  public static synchronized ImageManager getDefaultManager() {
    if (s_self == null)
    {
      s_self = new DocbaseFormatImageManager();
    }
    return s_self;
  } 

   /**
   * Clears the default manager.
   */
    public static synchronized void clearDefaulManager() {
        s_self = null;
    }

  /**
   * Gets the image that represents the type of file represented by the given
   * file.
   * 
   *
   */
  public Image getFormat(File file) {
    Image image = null;
    
    if (file.isDirectory()) {
      // Filesystem roots are directories too, so they are tested first to get the drive image
      // instead of the folder image.
      if (FileSystem.getFileSystem().isFileSystemRoot(file)) {
        image = super.getImage("IMG_DRIVE");
      } else  { 
        image = super.getImage("FORMAT_GENERIC_FOLDER");
      }
    } else {
      String fileName = file.getName();
      int dotIndex;
      
      // Names with no dot fall through to the generic document icon; for "a.tar.gz" only "gz"
      // after the last dot is used.
      if (fileName != null && fileName.length() > 0 && ((dotIndex = fileName.lastIndexOf('.')) != -1)) {
        String fileExt = fileName.substring(dotIndex + 1);

        // Extensions of one to six characters are looked up in lower case, so "PDF" and "pdf"
        // share an image; a trailing dot or a longer extension gets the generic icon.
        if (fileExt.length() > 0 && fileExt.length() < 7)
        {
          image = super.getImage(fileExt.toLowerCase());
        }
      }
      
      if (image == null)
      {
        image = super.getImage("FORMAT_GENERIC_DOCUMENT");
      }
    }     
    return image; 
  }

  /**
   * Gets the image associated with the given key.  If the key is a File then
   * the format type for that File is returned.  If an Object other than a File
   * is passed it is assumed to be the id for the image to return.
   *
   * @param key 
   */
  public Image getImage(Object key) {      
    // A File key is mapped to a format icon; any other key goes straight to the cached image
    // lookup.
    if (key instanceof File) {
      return getFormat((File)key);
    } else {
      return super.getImage(key);
    }
  }
  
  private static DocbaseFormatImageManager s_self;

}
