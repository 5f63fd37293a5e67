package com.seldevia.web.applet.fileselector.resource;

import java.text.MessageFormat;

/**
 * The NlsManager class provides a convenient way for classes to retrieve
 * localized strings.<BR>
 * <BR> 
 * The ResourceManager is initialized with an arbitrary string source
 * (INlsSource) which it uses to retrieve strings for a specified
 * key.<BR>
 * 
 * @see INlsSource
 *
 */
public class NlsManager extends ResourceManager {

  /**
   * Gets the default NlsManager. This implementation is a singleton.
   *
   */
  public static synchronized NlsManager getDefaultManager() {
    // Like the other managers, it is shared process-wide until cleared and must still be
    // initialized before use.
    if (s_self == null)
    {
      s_self = new NlsManager();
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
   * Initializes the manager.  The manager is not available for
   * use until this method is called.
   *
   * @param src The string source from which the manager will retrieve
   *  strings.
   */
  public void initManager(INlsSource src) {
    setNlsSource(src);
    setInitialized();
  }

  /**
   * Sets the NLS resource source for the manager.
   *
   * @see INlsSource
   * @param src The source of NLS resources.
   */
  protected void setNlsSource(INlsSource src) {
    assertNotInitialized();
    if (src == null)
    {
      throw new NullPointerException();
    }
    m_source = src;
  }

  /**
   * Gets the localized string associated with the given key.
   *
   * @param key The key to search for.
   * @returns The string associated with the key, or "xx" + key + "xx"
   *  if the string is not found.
   */
  public String getString(Object key) {   
    checkInitialized();
    String str = m_source.getString(key);    

    if (str == null)
    {
      // A missing key returns it wrapped in "xx", e.g. "title" gives "xxtitlexx", so a gap shows
      // up on screen instead of as a null.
      str = "xx" + key.toString() + "xx";
    }
    
    return str;
  }  

  /**
   * Get a parametrized string from the Nls source with the associated key
   * using message formatting. This method first gets the Nls raw string by
   * calling getString(Object key) and then formats the string with the
   * arguments beinhg passed.
   * 
   */
  public String getString(Object key, Object[] args) {
    // The key is looked up first and then formatted; a missing key still formats the "xx" text.
    // MessageFormat treats single quotes and braces in the stored string as syntax.
    return MessageFormat.format(getString(key) ,args);
  }

  private static NlsManager s_self;  
  private INlsSource m_source;

}
