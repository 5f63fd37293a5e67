package com.seldevia.web.applet.fileselector.resource;

/**
 * Where the NlsManager reads its strings from.
 */
public interface INlsSource {
  public String getString(Object key);
}
