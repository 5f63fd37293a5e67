package com.seldevia.web.applet.fileselector.resource;

import java.awt.Image;

/**
 * Where the ImageManager loads its images from.
 */
public interface IImageSource {
  public Image getImage(Object key);
}
