package com.seldevia.web.applet.control;

/**
 * The rows a GraphicalList shows.
 */
public interface IListDataModel {
  public Object getElementAt(int index);

  public int getSize();
}
