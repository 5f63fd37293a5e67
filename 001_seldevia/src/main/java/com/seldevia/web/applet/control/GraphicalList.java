/*
 * Draws a scrollable, multi-select list on a buffered canvas by asking one renderer component to
 * configure itself for each row and then painting that same component at the row's place. Row
 * positions live in RowBounds and are recomputed lazily: resizes, model, renderer or orientation
 * changes set a stale flag, and the next paint or preferred-size query rebuilds the layout. Scroll
 * offsets taken from the two optional scrollbars are subtracted when painting and added back for
 * mouse hit tests. Mouse presses update the selection model and focused row and notify selection
 * listeners, while double clicks fire an ActionEvent for the row.
 */
package com.seldevia.web.applet.control;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Graphical list which supports multiple-selection. Avoids using of controls to
 * represent each row. Renders rows using one rubber stamp component. This
 * component gets new bounds and properties for each row and draws it in place.
 * This way each the same instance of  java.awt.Component class is used to
 * render all rows. Supports two layout orientations: vertical and
 * verticalWrap. Doesn't support HORIZONTAL_WRAP layout. Uses a separate data
 * model to provide data for this control.
 * <br>
 * <B>Threading</B>
 * <br>
 * BufferedCanvas only guarantees safe multi-threaded repainting of itself, but
 * it doesn't make the object thread-safe. BufferedCanvas uses the AWT event
 * dispatch thread to paint itself, and hence methods such as setDataModel() should
 * be run only within the AWT event dispatch thread. Calls to repaint()
 * methods can  be made from other threads.
 */
public class GraphicalList extends BufferedCanvas
{

  /**
   * Turns presses into selection changes and double clicks into action events, using RowBounds for
   * hit testing so scrolled content maps back to row indices.
   */
  private class MouseEventHandler extends MouseAdapter
  {

    public void mousePressed(MouseEvent e)
    {
      // Misses (index -1) leave selection and focus untouched and skip the repaint.
      int index = m_bounds.findRowIndex(e.getX(), e.getY());
      if(index == -1)
        return;
      IListSelectionModel smodel = getSelectionModel();
      // Without Ctrl each press starts a fresh selection; with Ctrl the existing selection is kept
      // and extended or toggled.
      if(!e.isControlDown())
        smodel.clearAllSelected();
      // Shift selects the inclusive range between the focused row and the clicked row and leaves
      // focus where it was. With Shift held but no focused row yet, neither branch runs, so only
      // the optional clearing and the repaint happen.
      if(e.isShiftDown() && m_iFocusedRow > -1)
      {
        int minRow = Math.min(index, m_iFocusedRow);
        // Picks the larger of the two indices: with focus 7 and a click on row 3, minRow is 3 and
        // maxRow is 7.
        int maxRow = index != minRow ? index : m_iFocusedRow;
        for(int i = minRow; i <= maxRow; i++)
          smodel.setSelected(i);

        fireListSelectionEvent(minRow, maxRow);
      } else
      if(!e.isShiftDown())
      {
        // A plain or Ctrl press toggles the clicked row and makes it the anchor for later Shift
        // ranges.
        if(smodel.isSelected(index))
          smodel.clearSelected(index);
        else
          smodel.setSelected(index);
        m_iFocusedRow = index;
        fireListSelectionEvent(index);
      }
      repaint();
    }

    public void mouseClicked(MouseEvent e)
    {
      // Single clicks are already handled by mousePressed, so only the second and later clicks of
      // a multi-click fire an action.
      if(e.getClickCount() < 2)
      {
        return;
      } else
      {
        int index = m_bounds.findRowIndex(e.getX(), e.getY());
        if(index == -1)
          return;
        fireActionEvent(index, e.getModifiers());
        return;
      }
    }

    private MouseEventHandler()
    {
    }
  }


  /**
   * Resizing only marks the layout stale; the actual rebuild waits for the next paint or size
   * query, where the new height decides how wrapped columns break.
   */
  private class ComponentEventHandler extends ComponentAdapter
  {

    public void componentResized(ComponentEvent e)
    {
      setUpdateLaytoutState(true);
    }

    private ComponentEventHandler()
    {
    }
  }


  /**
   * Holds per-row x, y and height in content coordinates (before border and scroll offsets), plus
   * one width shared by every row, which is the largest width stored since the arrays were last
   * reallocated.
   */
  private final class RowBounds
  {

    int findRowIndex(int x, int y)
    {
      // Converts a mouse point to content coordinates by adding the scroll offsets and removing
      // the border before searching.
      if(GraphicalList.this.getLayoutOrientation() == VERTICAL)
        return verticalSearch((y + GraphicalList.this.m_iVScroll) - BORDER_WIDTH);
      else
        return verticalWrapSearch((x + GraphicalList.this.m_iHScroll) - BORDER_WIDTH, (y + GraphicalList.this.m_iVScroll) - BORDER_WIDTH);
    }

    int calculateColumnCount()
    {
      if(m_size == 0)
        return 0;
      if(GraphicalList.this.getLayoutOrientation() == VERTICAL)
        return 1;
      // Rows are placed column by column in index order, so each change of x between consecutive
      // rows starts a new column; this counts those changes.
      int count = 0;
      int lastX = Integer.MIN_VALUE;
      for(int i = 0; i < m_size; i++)
      {
        int x = getX(i);
        if(x != lastX)
        {
          lastX = x;
          count++;
        }
      }

      return count;
    }

    int calculateRowCount()
    {
      if(m_size == 0)
        return 0;
      if(GraphicalList.this.getLayoutOrientation() == VERTICAL)
        return m_size;
      // In wrap layout this counts the rows sharing the first row's x, i.e. the length of the
      // first column.
      int count = 0;
      int firstX = getX(0);
      for(; count < m_size && getX(count) == firstX; count++);
      return count;
    }

    int calculateHeight()
    {
      int rowCount = calculateRowCount();
      // The content height is the bottom edge of the last row in the first column, which is the
      // tallest stack only when later columns are no taller.
      int height = rowCount > 0 ? getY(rowCount - 1) + getHeight(rowCount - 1) : 0;
      return height;
    }

    int calculateWidth()
    {
      int colCount = calculateColumnCount();
      // Every column is as wide as the shared row width, so three columns at width 80 give 240.
      int width = colCount > 0 ? colCount * m_width : 0;
      return width;
    }

    /**
     * Binary search for the first row whose bottom edge is at or below-or-equal y, relying on rows
     * being stacked with increasing y. Note that low + high >> 1 parses as (low + high) >> 1. With
     * three 10-pixel rows (bottoms 10, 20, 30), y 15 ends with low 1; y 35 runs past the end and
     * yields -1.
     */
    private int verticalSearch(int y)
    {
      int low = 0;
      int high = m_size - 1;
      while(low <= high)
      {
        int mid = low + high >> 1;
        int midVal = getY(mid) + getHeight(mid);
        if(midVal < y)
          low = mid + 1;
        else
        if(midVal <= y)
        {
          return mid;
        } else
        {
          high = mid - 1;
          continue;
        }
      }
      if(low >= m_size)
        low = -1;
      return low;
    }

    private int verticalWrapSearch(int x, int y)
    {
      // Scans inward from both ends at once; for an odd count the middle index is tested twice,
      // e.g. size 5 checks (0,4), (1,3), (2,2).
      int origlength = m_size;
      int size = origlength >> 1;
      if(origlength % 2 == 1)
        size++;
      for(int i = 0; i < size; i++)
      {
        if(pointContainedInRow(x, y, i))
          return i;
        if(pointContainedInRow(x, y, origlength - i - 1))
          return origlength - i - 1;
      }

      return -1;
    }

    private boolean pointContainedInRow(int x, int y, int index)
    {
      int locx = getX(index);
      int locy = getY(index);
      return x >= locx && x < locx + getWidth(index) && y >= locy && y < locy + getHeight(index);
    }

    /**
     * Arrays are reallocated only when the row count changes, which also resets the shared width;
     * otherwise old values are overwritten in place and the width can only grow.
     */
    final void ensureSize(int size)
    {
      if(m_size != size)
      {
        m_size = size;
        m_x = new int[size];
        m_y = new int[size];
        m_height = new int[size];
        m_width = -1;
      }
    }

    final void setBounds(int x, int y, int w, int h, int i)
    {
      setX(x, i);
      setY(y, i);
      setWidth(w, i);
      setHeight(h, i);
    }

    final void setLocation(int x, int y, int i)
    {
      setX(x, i);
      setY(y, i);
    }

    int getY(int index)
    {
      return m_y[index];
    }

    int getX(int index)
    {
      return m_x[index];
    }

    void setY(int val, int index)
    {
      m_y[index] = val;
    }

    void setX(int val, int index)
    {
      m_x[index] = val;
    }

    /**
     * The index is ignored because all rows share one width.
     */
    int getWidth(int index)
    {
      return m_width;
    }

    int getHeight(int index)
    {
      return m_height[index];
    }

    void setWidth(int val, int index)
    {
      // Keeps a running maximum, so the stored width is the widest row seen, not the last one set.
      m_width = m_width < val ? val : m_width;
    }

    void setHeight(int val, int index)
    {
      m_height[index] = val;
    }

    private int m_size;
    private int m_y[];
    private int m_x[];
    private int m_height[];
    private int m_width;

    private RowBounds()
    {
      // -1 differs from any real row count, so the first ensureSize call always allocates the
      // arrays, even for zero rows.
      m_size = -1;
      m_width = -1;
    }
  }


  /**
   * Fallback renderer used by the no-argument constructor. Each call reconfigures and returns this
   * same instance, which draws the value's text with a font style chosen by selection and focus.
   */
  private static class NullRowRederer extends Component
      implements IListRowRendererProvider
  {

    public Component getListRowRendererComponent(GraphicalList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      m_bSelected = isSelected;
      m_bFocused = cellHasFocus;
      m_sLabel = value != null ? value.toString() : "";
      Font font = list.getFont();
      setFont(font);
      // Preferred size is the label's pixel width and the font's line height, measured with the
      // list's font.
      FontMetrics fmetr = list.getFontMetrics(font);
      int textWidth = getTextWidth(fmetr);
      int textHeight = fmetr.getHeight();
      m_prefSize = new Dimension(textWidth, textHeight);
      return this;
    }

    public void paint(Graphics g)
    {
      // The location comes from the setBounds call in paintBuffer, so the text is drawn straight
      // onto the list's graphics at the row's place.
      Point loc = getLocation();
      Font oldFont = g.getFont();
      // Styles follow the AWT Font constants: selected and focused is bold italic, focused only is
      // italic, selected only is bold.
      if(m_bSelected && m_bFocused)
      {
        Font f = g.getFont();
        g.setFont(new Font(f.getName(), 3, f.getSize()));
      } else
      if(m_bFocused)
      {
        Font f = g.getFont();
        g.setFont(new Font(f.getName(), 2, f.getSize()));
      } else
      if(m_bSelected)
      {
        Font f = g.getFont();
        g.setFont(new Font(f.getName(), 1, f.getSize()));
      }
      // Adds the ascent so the top of the text lines up with the row's top edge rather than with
      // the baseline.
      g.drawString(m_sLabel, loc.x, loc.y + g.getFontMetrics().getAscent());
      // The font was changed only in these cases, so only they need it restored for later rows.
      if(m_bSelected || m_bFocused)
        g.setFont(oldFont);
    }

    public Dimension getPreferredSize()
    {
      return m_prefSize;
    }

    private int getTextWidth(FontMetrics fontMetr)
    {
      if(m_sLabel != null)
        return fontMetr.stringWidth(m_sLabel);
      else
        return 0;
    }

    private boolean m_bFocused;
    private boolean m_bSelected;
    private String m_sLabel;
    private Dimension m_prefSize;

    private NullRowRederer()
    {
    }
  }


  /**
   * Empty model for the no-argument constructor, so the list paints nothing until a real model is
   * set.
   */
  private static class NullDataModel
      implements IListDataModel
  {

    public Object getElementAt(int index)
    {
      return null;
    }

    public int getSize()
    {
      return 0;
    }

    private NullDataModel()
    {
    }
  }


  public static final int VERTICAL = 0;
  public static final int VERTICAL_WRAP = 1;
  /**
   * Inset in pixels of the drawn border; layout and scroll code add twice this value (6) for the
   * two sides.
   */
  private static final int BORDER_WIDTH = 3;
  private IListSelectionModel m_selectionModel;
  private IListDataModel m_dataModel;
  private IListRowRendererProvider m_rowRenderer;
  private RowBounds m_bounds;
  private ActionListener m_actionListener;
  private Scrollbar m_horizontalScrollbar;
  private Scrollbar m_verticalScrollbar;
  private Vector m_selectionListeners;
  private boolean m_bUpdateLayoutState;
  /**
   * Scroll offsets in pixels, copied from the scrollbars by their listeners and reset to 0 on
   * every layout rebuild.
   */
  private int m_iVScroll;
  private int m_iHScroll;
  private int m_iLayoutOrientation;
  /**
   * -1 in both means rows take each renderer result's preferred size; otherwise all rows use this
   * fixed size, set by updateRowSize.
   */
  private int m_iRowWidth;
  private int m_iRowHeight;
  /**
   * Index of the row that anchors Shift ranges and is rendered as focused; -1 means none.
   */
  private int m_iFocusedRow;
  /**
   * Used only to estimate the wrap height when the component has no height yet.
   */
  private int m_iVisibleRowCount;

  public GraphicalList(IListRowRendererProvider renderer, IListDataModel data, IListSelectionModel selection)
  {
    m_bounds = new RowBounds();
    m_bUpdateLayoutState = true;
    m_iVScroll = 0;
    m_iHScroll = 0;
    m_iLayoutOrientation = VERTICAL;
    m_iRowWidth = -1;
    m_iRowHeight = -1;
    m_iFocusedRow = -1;
    m_iVisibleRowCount = 5;
    // Fields are initialised before the null check, so a failed construction still throws
    // NullPointerException with no listeners registered.
    if(renderer == null || data == null || selection == null)
    {
      throw new NullPointerException();
    } else
    {
      m_rowRenderer = renderer;
      m_dataModel = data;
      m_selectionModel = selection;
      addMouseListener(new MouseEventHandler());
      addComponentListener(new ComponentEventHandler());
      return;
    }
  }

  public GraphicalList()
  {
    this(new NullRowRederer(), new NullDataModel(), new DefaultListSelectionModel());
  }

  public IListRowRendererProvider getRowRenderer()
  {
    return m_rowRenderer;
  }

  /**
   * Probes the new renderer for a fixed row size, which switches the layout from variable to fixed
   * sizing, then rebuilds from scratch.
   */
  public void setRowRenderer(IListRowRendererProvider renderer)
  {
    if(renderer == null)
      throw new NullPointerException("row renderer cannot be null");
    m_rowRenderer = renderer;
    updateRowSize();
    refresh();
  }

  public IListDataModel getDataModel()
  {
    return m_dataModel;
  }

  public void setDataModel(IListDataModel model)
  {
    if(model == null)
    {
      throw new NullPointerException("data model cannot be null");
    } else
    {
      // refresh also clears focus, since the old focused index may not exist in the new model.
      m_dataModel = model;
      refresh();
      return;
    }
  }

  public void setSelectionModel(IListSelectionModel model)
  {
    if(model == null)
    {
      throw new NullPointerException("selection model cannot be null");
    } else
    {
      // Layout does not depend on selection, so a repaint is enough.
      m_selectionModel = model;
      repaint();
      return;
    }
  }

  public IListSelectionModel getSelectionModel()
  {
    return m_selectionModel;
  }

  public void setVisibleRowCount(int count)
  {
    // Negative counts are clamped to 0; the new value applies the next time the layout is rebuilt.
    m_iVisibleRowCount = Math.max(0, count);
  }

  public int getVisibleRowCount()
  {
    return m_iVisibleRowCount;
  }

  public Dimension getPreferredSize()
  {
    // The layout must be current before measuring, since calculateWidth and calculateHeight read
    // RowBounds.
    maybeUpdateLayoutState();
    IListDataModel dmodel = getDataModel();
    int dataSize = dmodel.getSize();
    if(dataSize == 0)
    {
      return new Dimension(0, 0);
    } else
    {
      // Adds a border on each side: one 100-pixel-wide column of 5 rows at 16 pixels gives 106 by
      // 86.
      int width = m_bounds.calculateWidth() + 6;
      int height = m_bounds.calculateHeight() + 6;
      return new Dimension(width, height);
    }
  }

  public void paintBuffer(Graphics g)
  {
    maybeUpdateLayoutState();
    RowBounds bounds = m_bounds;
    IListDataModel dataModel = getDataModel();
    int dataSize = dataModel.getSize();
    IListSelectionModel selectionModel = getSelectionModel();
    IListRowRendererProvider render = getRowRenderer();
    // Paint bounds are in content coordinates, so rows can be culled before the scroll offset is
    // applied.
    Rectangle paintBounds = getPaintBounds(g);
    for(int i = 0; i < dataSize; i++)
    {
      int locX = bounds.getX(i);
      int locY = bounds.getY(i);
      int rowWidth = bounds.getWidth(i);
      int rowHeight = bounds.getHeight(i);
      if(GuiUtil.rectangleIntersects(paintBounds, locX, locY, rowWidth, rowHeight))
      {
        Object value = dataModel.getElementAt(i);
        boolean bSelected = selectionModel.isSelected(i);
        // The same renderer component is reused for every row, so its bounds and state must be set
        // right before each paint call.
        Component row = render.getListRowRendererComponent(this, value, i, bSelected, m_iFocusedRow == i);
        // Converts content coordinates to component coordinates by removing the scroll offset and
        // adding the border inset.
        row.setBounds(locX - m_iHScroll + BORDER_WIDTH, (locY - m_iVScroll) + BORDER_WIDTH, rowWidth, rowHeight);
        row.paint(g);
      }
    }

    // Drawn after the rows so the border covers any row pixels that reach into it.
    drawBorder(g);
  }

  public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
  {
    // A false result from the superclass means the image needs no further updates, so the layout
    // is rebuilt and repainted with its final state.
    if(!super.imageUpdate(img, infoflags, x, y, w, h))
    {
      setUpdateLaytoutState(true);
      repaint();
      return false;
    } else
    {
      return true;
    }
  }

  private void drawBorder(Graphics g)
  {
    Color oldColor = g.getColor();
    g.setColor(Color.gray);
    Dimension dimSize = getSize();
    int left = 0;
    int top = 0;
    int width = dimSize.width;
    int height = dimSize.height;
    // Draws three nested sunken rectangles, each one pixel further in and two pixels smaller,
    // producing the three-pixel border.
    for(int i = 0; i < BORDER_WIDTH; i++)
    {
      g.draw3DRect(left++, top++, width, height, false);
      width -= 2;
      height -= 2;
    }

    g.setColor(oldColor);
  }

  protected void setUpdateLaytoutState(boolean update)
  {
    m_bUpdateLayoutState = update;
  }

  protected boolean isUpdateLaytoutState()
  {
    return m_bUpdateLayoutState;
  }

  /**
   * Rebuilds at most once per stale flag; callers that read RowBounds call this first so they
   * never see old positions.
   */
  protected void maybeUpdateLayoutState()
  {
    if(isUpdateLaytoutState())
    {
      if(getLayoutOrientation() == VERTICAL_WRAP)
        updateVerticalWrapLayoutState();
      else
        updateVerticalLayoutState();
      setUpdateLaytoutState(false);
    }
  }

  private void updateLayoutStateNow()
  {
    setUpdateLaytoutState(true);
    maybeUpdateLayoutState();
  }

  private void updateVerticalLayoutState()
  {
    RowBounds bounds = m_bounds;
    IListRowRendererProvider renderer = getRowRenderer();
    IListDataModel dmodel = getDataModel();
    int dataSize = dmodel.getSize();
    // Must run before setBounds, since it reallocates the arrays when the row count changed.
    bounds.ensureSize(dataSize);
    if(m_iRowHeight == -1 && m_iRowWidth == -1)
    {
      int locY = 0;
      for(int i = 0; i < dataSize; i++)
      {
        Object value = dmodel.getElementAt(i);
        Component row = renderer.getListRowRendererComponent(this, value, i, false, false);
        row.setFont(getFont());
        Dimension pref = row.getPreferredSize();
        // Variable sizing stacks rows by their own preferred heights, e.g. heights 12, 20, 12
        // place rows at y 0, 12 and 32.
        bounds.setBounds(0, locY, pref.width, pref.height, i);
        locY += pref.height;
      }

    } else
    {
      for(int i = 0; i < dataSize; i++)
        bounds.setBounds(0, m_iRowHeight * i, m_iRowWidth, m_iRowHeight, i);

    }
    updateVerticalScrollbarState();
  }

  private void updateVerticalWrapLayoutState()
  {
    if(m_iRowHeight == -1 && m_iRowWidth == -1)
      updateVerticalWrapLayoutStateVariableRowSize();
    else
      updateVerticalWrapLayoutStateFixedRowSize();
    updateVerticalWrapScrollbarState();
  }

  /**
   * Works in two passes: the first measures every row (so the shared width ends as the widest
   * row), the second places rows top to bottom and starts a new column when the next row would not
   * fit.
   */
  private void updateVerticalWrapLayoutStateVariableRowSize()
  {
    RowBounds bounds = m_bounds;
    IListRowRendererProvider renderer = getRowRenderer();
    IListDataModel dmodel = getDataModel();
    int dataSize = dmodel.getSize();
    bounds.ensureSize(dataSize);
    int maxHeight = 0;
    for(int i = 0; i < dataSize; i++)
    {
      Object value = dmodel.getElementAt(i);
      Component row = renderer.getListRowRendererComponent(this, value, i, false, false);
      row.setFont(getFont());
      Dimension pref = row.getPreferredSize();
      bounds.setWidth(pref.width, i);
      bounds.setHeight(pref.height, i);
      maxHeight = Math.max(maxHeight, pref.height);
    }

    int locX = 0;
    int locY = 0;
    int visibleHeight;
    // Before the component has a size, the height is estimated as the tallest row times the
    // visible row count.
    if(getSize().height > 0)
      visibleHeight = getSize().height;
    else
      visibleHeight = getVisibleRowCount() <= 0 ? maxHeight : maxHeight * getVisibleRowCount();
    int totalBorderWidth = 6;
    for(int i = 0; i < dataSize; i++)
    {
      int rowWidth = bounds.getWidth(i);
      int rowHeight = bounds.getHeight(i);
      // A row wraps when it would reach past the height minus both borders: with height 100 and
      // 20-pixel rows, a row at y 80 needs 106 and so starts the next column, leaving 4 rows per
      // column.
      if(locY + rowHeight + totalBorderWidth > visibleHeight)
      {
        // rowWidth is the shared maximum width, so all columns are equally spaced.
        locX += rowWidth;
        locY = 0;
      }
      bounds.setLocation(locX, locY, i);
      locY += rowHeight;
    }

  }

  /**
   * Same column breaking as the variable-size version, but with the fixed row size, so no renderer
   * is called.
   */
  private void updateVerticalWrapLayoutStateFixedRowSize()
  {
    RowBounds bounds = m_bounds;
    IListDataModel dmodel = getDataModel();
    int dataSize = dmodel.getSize();
    bounds.ensureSize(dataSize);
    int locX = 0;
    int locY = 0;
    int visibleHeight;
    if(getSize().height > 0)
      visibleHeight = getSize().height;
    else
      visibleHeight = getVisibleRowCount() <= 0 ? m_iRowHeight : m_iRowHeight * getVisibleRowCount();
    int totalBorderWidth = 6;
    for(int i = 0; i < dataSize; i++)
    {
      if(locY + m_iRowHeight + totalBorderWidth > visibleHeight)
      {
        locX += m_iRowWidth;
        locY = 0;
      }
      bounds.setBounds(locX, locY, m_iRowWidth, m_iRowHeight, i);
      locY += m_iRowHeight;
    }

  }

  /**
   * Resets scrolling to the origin and, when the columns are wider than the component, sets the
   * visible amount to the component width and the maximum to the content width plus both borders.
   */
  private void updateVerticalWrapScrollbarState()
  {
    if(isScrollEnabled())
    {
      m_iVScroll = 0;
      m_iHScroll = 0;
      Scrollbar sb = getHScrollbar();
      int totalWidth = m_bounds.calculateWidth();
      int width = getSize().width;
      sb.setMinimum(0);
      sb.setValue(0);
      if(totalWidth > width)
      {
        sb.setValues(0, width, 0, totalWidth + 6);
        // A block step is one column width: 240 pixels over 3 columns gives 80. Max with 1 avoids
        // dividing by zero when there are no columns.
        sb.setBlockIncrement(totalWidth / Math.max(m_bounds.calculateColumnCount(), 1));
        sb.setUnitIncrement(10);
      }
    }
  }

  /**
   * Resets both offsets to 0 and sizes both scrollbars against the content, whose ranges include
   * both borders.
   */
  private void updateVerticalScrollbarState()
  {
    if(isScrollEnabled())
    {
      m_iVScroll = 0;
      m_iHScroll = 0;
      Scrollbar sb = getVScrollbar();
      int totalHeight = m_bounds.calculateHeight();
      int height = getSize().height;
      sb.setMinimum(0);
      sb.setValue(0);
      if(totalHeight > height)
      {
        sb.setValues(0, height, 0, totalHeight + 6);
        sb.setBlockIncrement(height);
        // The unit step is the average row height: 10 rows totalling 200 pixels give 20.
        sb.setUnitIncrement(totalHeight / Math.max(m_bounds.calculateRowCount(), 1));
      }
      Scrollbar hsb = getHScrollbar();
      int totalWidth = m_bounds.calculateWidth();
      int width = getSize().width;
      hsb.setMinimum(0);
      hsb.setValue(0);
      if(totalWidth > width)
      {
        hsb.setValues(0, width, 0, totalWidth + 6);
        hsb.setBlockIncrement(width);
        hsb.setUnitIncrement(10);
      }
    }
  }

  /**
   * With scrolling, the culling rectangle is the component's size moved to the visible scrollbar
   * values; without it, the graphics clip is used as is.
   */
  private Rectangle getPaintBounds(Graphics g)
  {
    Rectangle paintBounds;
    if(isScrollEnabled())
    {
      paintBounds = getBounds();
      paintBounds.setLocation(0, 0);
      Scrollbar sbv = getVScrollbar();
      if(sbv.isVisible())
        paintBounds.y = sbv.getValue();
      Scrollbar sbh = getHScrollbar();
      if(sbh.isVisible())
        paintBounds.x = sbh.getValue();
    } else
    {
      paintBounds = g.getClipBounds();
    }
    return paintBounds;
  }

  /**
   * Scrolling needs both scrollbars; with either missing, all scroll setup and visibility handling
   * is skipped.
   */
  public boolean isScrollEnabled()
  {
    return getVScrollbar() != null && getHScrollbar() != null;
  }

  protected Scrollbar getVScrollbar()
  {
    return m_verticalScrollbar;
  }

  protected void setVScrollbar(Scrollbar scrollbar)
  {
    m_verticalScrollbar = scrollbar;
    // Each call adds another listener to the given scrollbar; the listener copies its value into
    // the offset and repaints.
    m_verticalScrollbar.addAdjustmentListener(new AdjustmentListener() {

      public void adjustmentValueChanged(AdjustmentEvent e)
      {
        m_iVScroll = getVScrollbar().getValue();
        repaint();
      }

    });
  }

  protected Scrollbar getHScrollbar()
  {
    return m_horizontalScrollbar;
  }

  protected void setHScrollbar(Scrollbar scrollbar)
  {
    m_horizontalScrollbar = scrollbar;
    m_horizontalScrollbar.addAdjustmentListener(new AdjustmentListener() {

      public void adjustmentValueChanged(AdjustmentEvent e)
      {
        m_iHScroll = getHScrollbar().getValue();
        repaint();
      }

    });
  }

  public synchronized void addActionListener(ActionListener listener)
  {
    if(listener == null)
    {
      return;
    } else
    {
      // Listeners are chained through AWTEventMulticaster; null listeners are ignored.
      m_actionListener = AWTEventMulticaster.add(m_actionListener, listener);
      return;
    }
  }

  public void setLayoutOrientation(int orientation)
  {
    switch(orientation)
    {
    case VERTICAL:
      m_iLayoutOrientation = VERTICAL;
      break;

    case VERTICAL_WRAP:
      m_iLayoutOrientation = VERTICAL_WRAP;
      break;

    default:
      throw new IllegalArgumentException("layoutOrientation must be one of: VERTICAL or VERTICAL_WRAP");
    }
    // Changing orientation changes every row position, so the layout is marked stale before the
    // repaint rebuilds it.
    setUpdateLaytoutState(true);
    repaint();
  }

  public int getLayoutOrientation()
  {
    return m_iLayoutOrientation;
  }

  protected void fireActionEvent(int index, int modifiers)
  {
    if(m_actionListener != null)
    {
      // The command string is the row index as text.
      ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(index), modifiers);
      // Listeners run synchronously on the calling thread, which for double clicks is the event
      // dispatch thread.
      m_actionListener.actionPerformed(event);
    }
  }

  protected void processEvent(AWTEvent e)
  {
    // Lets ActionEvents delivered to this component reach the registered action listeners like
    // other AWT events.
    if(e instanceof ActionEvent)
      processActionEvent((ActionEvent)e);
    else
      super.processEvent(e);
  }

  protected void processActionEvent(ActionEvent e)
  {
    if(m_actionListener != null)
      m_actionListener.actionPerformed(e);
  }

  public synchronized void removeActionListener(ActionListener listener)
  {
    if(listener == null)
    {
      return;
    } else
    {
      m_actionListener = AWTEventMulticaster.remove(m_actionListener, listener);
      return;
    }
  }

  public void addListSelectionListener(IListSelectionListener listener)
  {
    if(listener == null)
    {
      return;
    } else
    {
      if(m_selectionListeners == null)
        m_selectionListeners = new Vector(2, 1);
      m_selectionListeners.addElement(listener);
      return;
    }
  }

  public void removeListSelectionListener(IListSelectionListener listener)
  {
    if(listener == null)
    {
      return;
    } else
    {
      if(m_selectionListeners != null)
      {
        m_selectionListeners.removeElement(listener);
        if(m_selectionListeners.size() == 0)
          m_selectionListeners = null;
      }
      return;
    }
  }

  protected void fireListSelectionEvent(int index)
  {
    if(m_selectionListeners != null)
    {
      ListSelectionEvent event = new ListSelectionEvent(this, index, index);
      Enumeration listeners = m_selectionListeners.elements();
      // Listeners are called in the order they were added, all with the same event object.
      for(; listeners.hasMoreElements(); ((IListSelectionListener)listeners.nextElement()).valueChanged(event));
    }
  }

  protected void fireListSelectionEvent(int first, int last)
  {
    if(m_selectionListeners != null)
    {
      // A Shift range is reported as one event spanning first to last, inclusive.
      ListSelectionEvent event = new ListSelectionEvent(this, first, last);
      Enumeration listeners = m_selectionListeners.elements();
      for(; listeners.hasMoreElements(); ((IListSelectionListener)listeners.nextElement()).valueChanged(event));
    }
  }

  private void updateRowSize()
  {
    // Asks the renderer for a row with no value at index 0 and takes its preferred size as the
    // fixed size for all rows; a null result keeps the previous sizing.
    Component testRow = getRowRenderer().getListRowRendererComponent(this, null, 0, false, false);
    if(testRow != null)
    {
      Dimension dim = testRow.getPreferredSize();
      m_iRowWidth = dim.width;
      m_iRowHeight = dim.height;
    }
  }

  private void updateScrollBarsVisibility()
  {
    if(isScrollEnabled())
    {
      // The layout is forced current because content size decides which scrollbars are needed.
      updateLayoutStateNow();
      Dimension dimSize = getSize();
      boolean bUpdateParent = false;
      if(m_bounds.calculateHeight() > dimSize.height)
      {
        Scrollbar sb = getVScrollbar();
        if(!sb.isVisible())
        {
          sb.setVisible(true);
          bUpdateParent = true;
        }
      } else
      {
        Scrollbar sb = getVScrollbar();
        if(sb.isVisible())
        {
          sb.setVisible(false);
          bUpdateParent = true;
        }
      }
      if(m_bounds.calculateWidth() > dimSize.width)
      {
        Scrollbar sb = getHScrollbar();
        if(!sb.isVisible())
        {
          sb.setVisible(true);
          bUpdateParent = true;
        }
      } else
      {
        Scrollbar sb = getHScrollbar();
        if(sb.isVisible())
        {
          sb.setVisible(false);
          bUpdateParent = true;
        }
      }
      // The parent is revalidated only when a scrollbar's visibility changed, since that changes
      // the space left for the list.
      if(bUpdateParent)
      {
        Container c = getParent();
        if(c != null)
        {
          c.invalidate();
          c.validate();
        }
      }
    }
  }

  public void validate()
  {
    // Scrollbar visibility is settled before the normal validation so the layout it triggers sees
    // the final sizes.
    updateScrollBarsVisibility();
    super.validate();
  }

  private void refresh()
  {
    setUpdateLaytoutState(true);
    // Clears focus, since an index from before the change may no longer refer to the same row.
    m_iFocusedRow = -1;
    // Invalidating and then validating the parent re-runs scrollbar visibility through validate
    // and lets the parent pick up a new preferred size.
    invalidate();
    Container c = getParent();
    if(c != null)
      c.validate();
    repaint();
  }
}
