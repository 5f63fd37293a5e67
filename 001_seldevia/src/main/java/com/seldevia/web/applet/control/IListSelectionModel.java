package com.seldevia.web.applet.control;

/**
 * The selected rows of a GraphicalList. Selection mode 1 is single, 2 is multiple.
 */
public interface IListSelectionModel {
  public void clearAllSelected();

  public void clearSelected(int index);

  /** The selected indexes, or null when none is selected. */
  public int[] getAllSelected();

  public int getSelectionMode();

  public boolean isSelected(int index);

  public void setSelected(int index);

  public void setSelectionMode(int mode);

  public int getSelected();

  public boolean isAnySelected();
}
