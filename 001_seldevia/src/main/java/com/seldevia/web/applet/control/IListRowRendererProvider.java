package com.seldevia.web.applet.control;

import java.awt.Component;

/**
 * Gives the component that paints one row of a GraphicalList. The list also calls it with a null
 * value to measure a row.
 */
public interface IListRowRendererProvider {
  public Component getListRowRendererComponent(GraphicalList list, Object value, int index, boolean isSelected, boolean cellHasFocus);
}
