package com.seldevia.web.applet.control;

/**
 * Hears a change of the rows selected in a GraphicalList.
 */
public interface IListSelectionListener {
  public void valueChanged(ListSelectionEvent event);
}
