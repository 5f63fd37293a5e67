/*
 * Renders one file row of a GraphicalList as a format icon followed by the file's name. The list
 * calls getListRowRendererComponent for a row, which stores that row's label, icon, selection and
 * focus in fields; paint then reads those shared fields, so the two calls must come in that order
 * for each row. Icons come from the default DocbaseFormatImageManager. getPreferredSize measures
 * the same icon and label to size a row.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.web.applet.control.GraphicalList;
import com.seldevia.web.applet.control.GuiUtil;
import com.seldevia.web.applet.control.IListRowRendererProvider;
import com.seldevia.web.applet.fileselector.resource.DocbaseFormatImageManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.io.File;

/**
 * Demonstrates a basic file list cell painter.  This paints the icon and the name of the file in a  GraphicalList, similar to NeXT and Mac
 * icon views.
 */
public class FileListRowRenderer extends Component
        implements IListRowRendererProvider
{

    /**
     * Pixel gap between icon and label; paint adds it only when a label is drawn, while
     * getPreferredSize always adds it.
     */
    private static final int imageLabelMargin = 5;

    public FileListRowRenderer()
    {
        this(200, 18);
    }

    public FileListRowRenderer(int width, int height)
    {
        // The cast requires the default manager to be a DocbaseFormatImageManager, or construction
        // throws ClassCastException.
        m_formatMgr = (DocbaseFormatImageManager) DocbaseFormatImageManager.getDefaultManager();
        this.setSize(width, height);

    }

    /**
     * Set color used to draw region behind text in selected file row
     */
    public void setSelectedBackgroundColor(Color c)
    {
        // A null color is ignored, so the earlier highlight color stays in effect.
        if (c != null)
            m_highlightedBackground = c;
    }

    public void setSelectedLabelColor(Color c)
    {
        if (c != null)
            m_highlightedText = c;
    }

    /**
     * Stores necessary parameters for painting this Cell.  This is called for every Cell that is currently painted in the <code>GraphicalList</code>.
     */
    public Component getListRowRendererComponent(GraphicalList list, Object value, int row, boolean isSelected, boolean cellHasFocus)
    {
        if (value != null)
        {
            m_list = list;

            // Any non-null value that is not a File throws ClassCastException here.
            File file = (File) value;
            m_bSelected = isSelected;
            m_bHasFocus = cellHasFocus;
            m_formatImage = m_formatMgr.getFormat(file);

            m_label = file.getName();
            // A file-system root can have an empty name, so its full path is shown instead; other
            // files with empty names keep an empty label, which paint skips.
            if (m_label == null || m_label.length() == 0)
            {
                FileSystem system = FileSystem.getFileSystem();
                if (system.isFileSystemRoot(file))
                    m_label = file.getPath();
            }

            return this;
        }
        // A null value returns null and leaves the previous row's fields unchanged.
        return null;
    }

    /**
     * Paints the file icon and name
     */
    public void paint(Graphics g)
    {
        Dimension dimSize = this.getSize();
        // Every coordinate is offset by this component's location, so drawing lands where the list
        // placed the row in its Graphics.
        Point location = getLocation();

        Dimension dim = new Dimension();
        // Grows as parts are placed; a 16-pixel icon and a 50-pixel label give 3 + 16 + 5 + 50 + 3
        // = 77, and the selection fill and focus border span only that width.
        int effectiveRowWidth = 0;
        // Determine if the image should be painted
        int imageX = 0, imageY = 0;
        Image image = m_formatImage;
        boolean bPaintingImage = image != null;
        if (bPaintingImage)
        {
            getImageSize(dim);
            effectiveRowWidth += s_insets.left;
            // Centers the icon vertically: an 18-pixel row with a 16-pixel icon gives (18 - 16) /
            // 2 = 1; taller icons are clamped to the top.
            imageY = (dimSize.height - dim.height) / 2;
            if (imageY < 0)
                imageY = 0;
            imageY += location.y;
            imageX = effectiveRowWidth + location.x;
            effectiveRowWidth += dim.width;
        }

        // Determine if the label should be painted
        int labelX = 0, labelY = 0;
        FontMetrics fm;
        boolean bPaintingLabel = m_label != null && m_label.length() > 0;
        if (bPaintingLabel)
        {
            fm = g.getFontMetrics();
            getLabelSize(dim, fm);
            effectiveRowWidth += imageLabelMargin;
            // The baseline sits one ascent below the top inset, so the text top aligns with the
            // inset instead of being centered.
            labelY = fm.getAscent() + location.y + s_insets.top;
            labelX = effectiveRowWidth + location.x;
            effectiveRowWidth += dim.width;
            effectiveRowWidth += s_insets.right;
        }


        // Paint the selected row border if selected
        if (m_bSelected)
        {
            Color oldColor = g.getColor();
            g.setColor(m_highlightedBackground);
            g.fillRect(location.x, location.y, effectiveRowWidth, dimSize.height);
            g.setColor(oldColor);

        }

        // Paint the line-dotted focus border if row in Cell has focus
        if (m_bHasFocus)
        {
            Color oldColor = g.getColor();
            g.setColor(m_highlightedText);
            // Drawn twice with one-pixel dashes of opposite parity, alternating the highlight text
            // color and black for a marching-ants focus border.
            GuiUtil.drawDashedRect(g, location.x, location.y, effectiveRowWidth - 1, dimSize.height - 1, 1, false);


            g.setColor(Color.black);
            GuiUtil.drawDashedRect(g, location.x, location.y, effectiveRowWidth - 1, dimSize.height - 1, 1, true);
            g.setColor(oldColor);
        }

        // Paint the image over the background
        if (bPaintingImage)
            g.drawImage(image, imageX, imageY, m_list);

        // Paint the label over the background
        if (bPaintingLabel)
        {

            // Selected rows draw the label in the highlight text color so it stays readable on the
            // filled background.
            if (m_bSelected)
            {
                Color oldColor = g.getColor();
                g.setColor(m_highlightedText);
                g.drawString(m_label, labelX, labelY);
                g.setColor(oldColor);
            }
            else
                g.drawString(m_label, labelX, labelY);
        }

    }

    private Dimension getImageSize(Dimension dim)
    {
        if (m_formatImage != null)
        {
            dim.height = m_formatImage.getHeight(this);
            dim.width = m_formatImage.getWidth(this);
        }
        else
        {
            dim.height = 0;
            dim.width = 0;
        }

        return dim;
    }

    private Dimension getLabelSize(Dimension dim, FontMetrics fm)
    {
        if (m_label != null)
        {
            dim.width = fm.stringWidth(m_label);
            dim.height = fm.getHeight();
        }
        else
        {
            dim.width = 0;
            dim.height = 0;
        }

        return dim;
    }


    public Dimension getPreferredSize()
    {
        Dimension dim = new Dimension();

        // Unlike paint, the preferred width always counts the margin and both side insets, even
        // with no icon or label.
        int width = imageLabelMargin;
        int height;


        getImageSize(dim);
        height = dim.height;
        width += dim.width;

        getLabelSize(dim, getFontMetrics(getFont()));
        height = Math.max(height, dim.height);
        width += dim.width;

        // Height is the taller of icon and label plus the vertical insets, e.g. a 16-pixel icon
        // and 15-pixel font give 16 + 1 + 1 = 18.
        dim.height = height + s_insets.top + s_insets.bottom;
        dim.width = width + s_insets.left + s_insets.right;

        return dim;
    }

    private GraphicalList m_list;
    private String m_label;

    private boolean m_bSelected;
    private boolean m_bHasFocus;

    private Image m_formatImage;
    private final DocbaseFormatImageManager m_formatMgr;

    private Color m_highlightedBackground = Color.blue.darker();
    private Color m_highlightedText = Color.white;

    /**
     * One pixel of padding at top and bottom and three at left and right around the row content.
     */
    private static final Insets s_insets = new Insets(1, 3, 1, 3);
}
