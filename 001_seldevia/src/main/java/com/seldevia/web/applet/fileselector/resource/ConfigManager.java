package com.seldevia.web.applet.fileselector.resource;

/**
 * The ConfigManager class provides a convenient way to access multiple arbitrary
 * configuration settings.<BR>
 * <BR>
 * The ResourceManager is initialized with a data source from which it will read
 * configuration values.<BR>
 * 
 */
public class ConfigManager extends ResourceManager {

  /**
   * Gets the default ConfigManager. This implementation is a singleton.
   */
  public static synchronized ConfigManager getDefaultManager() {
    // Only one instance exists until clearDefaulManager is called; the next call then builds a
    // fresh, uninitialized manager.
    if (s_self == null)
    {
      s_self = new ConfigManager();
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
   * Initializes the manager. This must be called before the manager can be used.
   *
   * @param src 
   */
  public void initManager(IConfigSource src) {
    // The source must be set before setInitialized, because assertNotInitialized rejects it once
    // the latch is released.
    setConfigSource(src);
    setInitialized();
  }

  /**
   * Seta the configuration's source.
   *
   * @param src 
   */
  protected void setConfigSource(IConfigSource src) {
    assertNotInitialized();
    if (src == null)
    {
      throw new NullPointerException();
    }
    m_source = src;
  }    

  /**
   * Returns the value for the given key as a boolean.
   *
   * @param key The key.
   */
  public Boolean getValueAsBoolean(Object key) {
    Boolean value = null;
    // Unlike the other managers this does not call checkInitialized, so a call before initManager
    // fails on the null source instead of blocking.
    String strVal = m_source.getString(key);

    // An empty string is treated the same as a missing key and gives null rather than false.
    if ((strVal != null) && (strVal.length() > 0)) {
      // Any text other than a case-insensitive "true" becomes FALSE, for example "yes" or "1".
      value = Boolean.valueOf(strVal);
    }

    return value;
  }

  /**
   * Returns the value for the given key as an Integer.
   *
   * @param key The key.
   */
  public Integer getValueAsInteger(Object key) {
    Integer value = null;  
    String strVal = m_source.getString(key);

    if ((strVal != null) && (strVal.length() > 0)) {
      try {
        // A value that does not parse, such as "12a" or one beyond the int range, is swallowed and
        // the result stays null.
        value = Integer.valueOf(strVal);
      } catch (NumberFormatException ignore) {}
    }

    return value;
  }

  /**
   * Returns the value for the given key as a String.
   */
  public String getValueAsString(Object key) {
    return m_source.getString(key);
  }

  private static ConfigManager s_self;  
  private  IConfigSource m_source;
}
