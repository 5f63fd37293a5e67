package com.seldevia.web.applet.fileselector.resource;

/**
 * Where the ConfigManager reads its strings from.
 */
public interface IConfigSource {
  public String getString(Object key);
}
