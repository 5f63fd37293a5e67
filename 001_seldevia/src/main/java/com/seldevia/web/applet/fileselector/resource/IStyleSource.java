package com.seldevia.web.applet.fileselector.resource;

import java.awt.Color;

/**
 * Where the StyleManager reads colors and fonts from; a size of -1 means not set.
 */
public interface IStyleSource {
  public Color getColor(Object key);

  public int getFontStyle(Object key);

  public int getFontSize(Object key);
}
