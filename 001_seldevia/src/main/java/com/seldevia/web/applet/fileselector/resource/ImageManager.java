package com.seldevia.web.applet.fileselector.resource;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Hashtable;

/**
 * The ImageManager class provides a convenient way to load
 * java.awt.Image objects and retrieve them back through a simple
 * retrieval scheme.<BR> 
 * <BR>
 * The ResourceManager is initialized with an image source
 * from which it will read images.  Images are read from the
 * source on first request and cached by key.<BR><BR>
 * 
 * @see com.seldevia.web.applet.fileselector.resource.IImageSource
 *
 */
public class ImageManager extends ResourceManager {

  /**
   * Gets the default ImageManager. This implementation is a singleton.
   */
  public static synchronized ImageManager getDefaultManager() {
    if (s_self == null)
    {
      s_self = new ImageManager();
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
   * Initializes the manager.  This must be called in order
   * to use the manager.
   *
   * @see IImageSource
   * @param src The image source from which to get the images.
   * @param observer The component creating the images.
   */  
  public void initManager(IImageSource src, Component observer) {    
    setImageSource(src);
    setParent(observer);
    setInitialized();
  }

  /**
   * Sets the parent Component.
   */
  protected void setParent(Component parent) {
    assertNotInitialized();
    if (parent == null)
    {
      throw new NullPointerException();
    }
    // The MediaTracker needs a component to observe image loading, which is why a null parent is
    // rejected.
    m_tracker = new MediaTracker(parent);
  }

  /**
   * Sets the image source.
   *
   * @param src The image source.
   */    
  protected void setImageSource(IImageSource src) {
    assertNotInitialized();
    if (src == null)
    {
      throw new NullPointerException();
    }
    m_source = src;
  }

  /**
   * Gets the image associated with the given key.
   *
   * @param key The key mapped to the desired image.
   * @return The desired image.
   */
  public Image getImage(Object key) {  
    checkInitialized();
    
    Image image = (Image)m_images.get(key);
    
    if (image == null) {
      image = cacheImageFromSource(key);
    }

    // isErrorAny is a cheap check over all tracked images, so the per-image lookup runs only when
    // some load has failed.
    if (m_tracker.isErrorAny()) {
      int id = getImageIndex(image);
      // A failed image is dropped from the tracker and both caches so the next request for this
      // key reloads it from the source.
      if (m_tracker.isErrorID(id)) {          
        removeImage(key, image, id);
        image = null;
      }
    }

    return image;
  }

  /**
   * Waits for all images to load
   */
  public void waitForAll() throws InterruptedException {
    checkInitialized();
    m_tracker.waitForAll();
  }

  private void waitForImage(Image image) throws InterruptedException {
    int index = getImageIndex(image);
    if (index != -1) {
      m_tracker.waitForID(index);
    }
  }

  private Image cacheImageFromSource(Object key) {
    Image image = m_source.getImage(key);

    // A null from the source is not cached, so a missing key asks the source again on every call.
    if (image != null) {
      // Every cached image gets its own tracker id, so an error can be traced back to one image;
      // ids increase and are never reused.
      m_tracker.addImage(image, m_iImageId);    
      // Passing true starts loading now instead of waiting for the first draw.
      m_tracker.checkID(m_iImageId, true);

      // The reverse map from image to id lets getImage and waitForImage find the tracker id later.
      m_indexLookup.put(image, new Integer(m_iImageId));
      m_images.put(key, image);
      m_iImageId++;
    }

    return image;
  }

  private int getImageIndex(Image image) {
    int index = -1;

    if (image != null) {
      Integer integer = (Integer)m_indexLookup.get(image);
      if (integer != null) {
        return integer.intValue();
      }
    }

    return index;
  }

  private void removeImage(Object key, Image img, int id) {  
    m_tracker.removeImage(img, id);
    m_images.remove(key);
    m_indexLookup.remove(img);
  }

  private final Hashtable m_images = new Hashtable();
  private final Hashtable m_indexLookup = new Hashtable();

  private IImageSource m_source;
  private MediaTracker m_tracker;

  private int m_iImageId = 0;

  private static ImageManager s_self;

}
