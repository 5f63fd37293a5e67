package com.seldevia.web.applet.fileselector.resource;

import java.awt.Color;

/**
 * The <I>StyleManager</I> class provides a convenient way for classes to access
 * style definitions for a family of components.
 *
 */
public class StyleManager extends ResourceManager {

  /**
   * Gets the default StyleManager. This implementation is a singleton.
   *
   * @return the singleton StyleManager.
   */
  public static synchronized StyleManager getDefaultManager() {
    // All callers share this instance until clearDefaulManager, and a new one must be initialized
    // again.
    if (s_self == null)
    {
      s_self = new StyleManager();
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
   * This method initializes the manager.  No method may be called until this
   * is done.
   *
   * @param src The source for the styles.
   */
  public void initManager(IStyleSource src) {
    // The source is set before setInitialized because setting it afterwards throws
    // IllegalStateException.
    setStyleInfoSource(src);
    setInitialized();
  }

  /**
   * Sets the source of the style information.
   *
   * @param src The source of the style information.
   */
  protected void setStyleInfoSource(IStyleSource src) {
    assertNotInitialized();

    if (src == null)
    {
      throw new NullPointerException();
    }

    m_source = src;
  }

  /**
   * Gets a color associated with a given key..
   *
   * @param key The key associated with a target component.
   * @returns The <I>java.awt.Color</I> specified by the source.
   */
  public Color getColor(Object key) {
    // Each getter blocks until initManager has run on another thread, and throws if called first
    // from the creating thread.
    checkInitialized();
    return m_source.getColor(key);
  }

  /**
   * Gets the font style specified by the source.
   *
   * @param key The key associated with a target component.
   * @returns The integer style as defined in <I>java.awt.Font</I>.
   */
  public int getFontStyle(Object key) {
    checkInitialized();
    return m_source.getFontStyle(key);
  }
  
  /**
   * Gets the font size specified by the source.
   *
   * @param key The key associated with a target component.
   * @returns The integer size (font point size) of the target font.
   */
  public int getFontSize(Object key) {
    checkInitialized();
    return m_source.getFontSize(key);
  }

  private static StyleManager s_self;  
  private IStyleSource m_source;

}
