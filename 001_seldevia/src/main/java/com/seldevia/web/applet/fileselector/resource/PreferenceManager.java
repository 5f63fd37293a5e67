package com.seldevia.web.applet.fileselector.resource;

/**
 * The PreferenceManager class provides a convenient way to access multiple
 * arbitrary preference settings.<BR><BR>
 * The ResourceManager is initialized with a data source from which it will read
 * preference values.<BR>
 * 
 */
public class PreferenceManager extends ResourceManager {

  /**
   * Gets the default PreferenceManager. This implementation is a singleton.
   */
  public static synchronized PreferenceManager getDefaultManager() {
    if (s_self == null)
    {
      s_self = new PreferenceManager();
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
   * The initializing method.  This must be called before the manager
   * can be used.
   *
   * @param src The preference source.
   */
  public void initManager(IPreferenceSource src) {
    setPreferenceSource(src);
    setInitialized();
  }

  /**
   * Sets the preferences source.
   *
   * @param src The preferences source.
   */
  protected void setPreferenceSource(IPreferenceSource src) {
    // The source may only be set once; after initialization a second call throws
    // IllegalStateException.
    assertNotInitialized();
    if (src == null)
    {
      throw new NullPointerException();
    }
    m_source = src;
  }    

  /**
   * Gets the preference for the given key.
   *
   * @param key The key to retrieve the preference for.
   *
   * @return The preference value provided by the source.
   */
  public Object getPreference(Object key) {
    checkInitialized();
    // Values are returned exactly as the source provides them; no caching or conversion happens
    // here.
    return m_source.getPreference(key); 
  }

  /**
   * Sets the preference associated with the given key to the
   * passed value.
   *
   * @param key The key of the preference.
   * @param value The new value of the preference.
   */
  public void setPreference(Object key, Object value) {
    checkInitialized();
    // The write is sent straight to the source, so whether it persists depends on that source.
    m_source.setPreference(key, value);
  }  
  
  private static PreferenceManager s_self;  
  private  IPreferenceSource m_source;

}
