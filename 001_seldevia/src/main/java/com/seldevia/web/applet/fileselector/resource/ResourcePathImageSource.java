package com.seldevia.web.applet.fileselector.resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * An implementation of the the IImageSource interface for
 * reading images as class resources under a specified path.
 * 
 *
 */
public class ResourcePathImageSource implements IImageSource
{
  
  /**
   * Default constructor.  Sets the resource path to an
   * empty string.
   */
  public ResourcePathImageSource() { }
 
  /**
   * Constructor.
   *
   * @param path The resource path to prepend to image ids.
   */
  public ResourcePathImageSource(String path)
  {
    m_resourcePath = path;
  }

  public ResourcePathImageSource(Class clazz) {
    // Get the full class name + path to .class
    String resName = '/' + clazz.getName().replace('.', '/') + ".class";
    // The class is looked up as its own .class resource to find the directory it was loaded from.
    URL res = clazz.getResource(resName);
                          
    // Extract package path from full class name + path to .class     
    String resourcePath = res.getFile();
    int lindex = resourcePath.lastIndexOf('/');
    // The path is cut after the last '/', leaving the package directory with its trailing slash.
    if(lindex > 0)
      resourcePath = resourcePath.substring(0, lindex +1);
          
    //strip URL protocol id
    int findex = resourcePath.lastIndexOf('!');
    if(lindex > 0)
      resourcePath = resourcePath.substring(findex + 1, resourcePath.length());
          
    m_resourcePath = resourcePath;
  }
  
  /**
   * Gets the image associated with the given id.
   * 
   * @param id The id to search for.
   * @returns The image associated with the id, or null if the image 
   *  cannot be situated.
   */
  public Image getImage(Object id) {
    Image image = null;
    
    Class cl = this.getClass();      
    // The id is appended to the path as is, so the path needs its trailing separator; a missing
    // resource gives null.
    URL resource = cl.getResource(m_resourcePath + id.toString());      
    if (resource != null) {
         
     // The Toolkit may load the image lazily, so errors only appear once the image is tracked or
     // drawn.
     image = Toolkit.getDefaultToolkit().getImage(resource);
    }
    
    return image;
  }

  private String m_resourcePath = "";
  
}
