package com.seldevia.web.applet.fileselector.resource;

/**
 * Where the PreferenceManager keeps the user's preferences.
 */
public interface IPreferenceSource {
  public Object getPreference(Object key);

  public void setPreference(Object key, Object value);
}
