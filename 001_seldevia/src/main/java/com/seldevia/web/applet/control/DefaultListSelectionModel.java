/*
 * Keeps selected indices as set bits in a BitSet, with a running count of set bits so
 * isAnySelected needs no scan. Mode 1 keeps at most one index selected and mode 2 allows many.
 * Negative indices make the BitSet calls throw IndexOutOfBoundsException.
 */
package com.seldevia.web.applet.control;

import java.util.BitSet;

public class DefaultListSelectionModel implements IListSelectionModel {

  @Override
  public void clearAllSelected() {
    if(!isAnySelected()) {
      return;
    }
    // BitSet.size() is the allocated bit capacity, which is at least one past the highest set bit,
    // so the loop reaches every selected index.
    int size = this.m_selection.size();
    for(int i = 0; i < size; i++) {
      m_selection.clear(i);
    }
    m_iSelected = 0;
  }

  @Override
  public void clearSelected(int index) {
    // The count drops only if the bit was set, so clearing an unselected index twice leaves the
    // count equal to the number of set bits.
    if(m_selection.get(index)) {
      m_iSelected--;
    }
    m_selection.clear(index);
  }

  @Override
  public int[] getAllSelected() {
    // Gives null, not an empty array, when nothing is selected.
    int values[] = null;
    if(isAnySelected()) {
      int selected = 0;
      values = new int[m_iSelected];
      int size = m_selection.size();
      for(int i = 0; i < size; i++) {
        if(m_selection.get(i)) {
          values[selected++] = i;
        }
      }
    }
    return values;
  }

  @Override
  public int getSelectionMode() {
    return m_iMode;
  }

  @Override
  public boolean isSelected(int index) {
    return m_selection.get(index);
  }

  @Override
  public void setSelected(int index) {
    // Only a newly selected index is counted. In mode 1 with index 3 selected, setSelected(5)
    // clears everything, so the count goes 1 → 0 → 1.
    if(!m_selection.get(index)) {
      // mode 1: single selection
      if(isAnySelected() && getSelectionMode() == 1) {
        clearAllSelected();
      }
      m_iSelected++;
    }
    m_selection.set(index);
  }

  @Override
  public void setSelectionMode(int mode) {
    // 1: single selection, 2: multiple selection
    switch(mode) {
    case 1:
    case 2:
      m_iMode = mode;
      break;

    default:
      throw new IllegalArgumentException(
          "invalid selectionMode: " + mode);
    }
  }

  @Override
  public int getSelected() {
    // Gives the lowest selected index, or -1 when none is selected.
    int index = -1;
    if (isAnySelected()) {
      int size = m_selection.size();
      for(int i = 0; i < size; i++) {
        if(m_selection.get(i)) {
          index = i;
          break;
        }
      }
    }
    return index;
  }

  @Override
  public boolean isAnySelected() {
    return m_iSelected != 0;
  }

  private BitSet m_selection = new BitSet();
  private int m_iMode = 1;
  private int m_iSelected = 0;
}
