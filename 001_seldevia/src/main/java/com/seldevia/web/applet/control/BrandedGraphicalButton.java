/*
 * Draws a button as a horizontal strip: a left image, then the background image tiled to the
 * label's width, then a right image, with the label drawn over the tiles. The strip is centred in
 * the component. Its width is left width plus text width plus right width. That width is computed
 * once, on first use, and cached. Height and action firing come from GraphicalButton. This class
 * adds a listener that shows a hand cursor while the mouse is over the button and restores the
 * earlier cursor on exit.
 */
package com.seldevia.web.applet.control;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Simple graphical button class using an image background and 
 * left and right icon images.<br>
 * <br>
 */

public class BrandedGraphicalButton extends GraphicalButton {

   
    //======================================================================
    // CONSTRUCTORS   
    //----------------------------------------------------------------------
    // Constructor with parameters
    //======================================================================
    public BrandedGraphicalButton(String label, Image bgImage, Image leftImage, 
                                  Image rightImage) {

        // The superclass stores the label and the background image and starts loading that image.
        // The tiling in paint needs the image to have a positive width.
        super(label, bgImage);

        // Both side images are prepared here so their sizes may already be known by the first
        // paint; otherwise getImageWidth blocks until they load.
        setLeftImage(leftImage);
        setRightImage(rightImage);
        // This listener only switches the cursor; the superclass adds its own click handler
        // separately once an action listener is registered.
        addMouseListener(new MouseEventHandler());
    }
   

    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Get/Set for left icon image
    //======================================================================
    public Image getLeftImage() {
        return m_leftImage;
    }
    
    
    private void setLeftImage(Image leftImage) {
        
        m_leftImage = leftImage;
        // prepareImage starts asynchronous loading with this component as observer, so image
        // updates can trigger repaints.
        prepareImage(leftImage, this);          
    }
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Get/Set for right icon image
    //======================================================================
    public Image getRightImage() {
        return m_rightImage;
    }
    

    private void setRightImage(Image rightImage) {
        
        m_rightImage = rightImage;
        prepareImage(rightImage, this);          
    }    
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Standard paint method
    //======================================================================
    public void paint(Graphics g) {


        //------------------------------------------------------------------
        // set graphics attributes
        //------------------------------------------------------------------
        g.setFont(getFont());
        g.setColor(getForeground());
        
        Dimension dimSize = getSize();
        int sizeWidth     = dimSize.width;
        int sizeHeight    = dimSize.height;
        
        Image     bgImage        = getImage();
        Image     ltImage        = getLeftImage();
        Image     rtImage        = getRightImage();
        // Each size lookup may block until the image's dimensions are known, and gives 0 for a
        // null image or one that failed to load.
        int       ltImageWidth   = getImageWidth(ltImage);
        int       rtImageWidth   = getImageWidth(rtImage);
        int       bgImageWidth   = getImageWidth(bgImage);
        int       ltImageHeight  = getImageHeight(ltImage);
        int       bgImageHeight  = getImageHeight(bgImage);
        
        // Centres the strip horizontally: a component 120 wide with a preferred width of 100 gives
        // startX = 10, and a narrower component gives a negative start.
        int       startX         = (sizeWidth - getPreferredWidth()) / 2;
        // The background and the right image share this top edge; the left image is centred by its
        // own height instead.
        int       startY         = (sizeHeight - bgImageHeight) / 2;
        
        //------------------------------------------------------------------
        // paint the left image
        //------------------------------------------------------------------
        int indexX = 0;
        indexX += startX;
        g.drawImage(ltImage, indexX, (sizeHeight - ltImageHeight) / 2, this);
        indexX += ltImageWidth;
              
        //------------------------------------------------------------------
        // compute the number of image tiles we need
        //------------------------------------------------------------------
        FontMetrics fontMetr  = g.getFontMetrics();
        // The text width is measured with the graphics font, which was just set to the component
        // font, so it matches the width used by initPreferredWidth.
        int    textWidth      = getLabelTextWidth(fontMetr);
        // Ceiling division: a text 45 wide with tiles 20 wide gives (45 + 19) / 20 = 3 tiles.
        int    numTiles       = (textWidth + bgImageWidth - 1) / bgImageWidth;

        //------------------------------------------------------------------
        // paint the background image
        //------------------------------------------------------------------
        for(int i = 0; i < numTiles; i++) {
            
            int tileRelativeStartX = i * bgImageWidth;
            // Only the last tile can be narrower. In the 45/20 example the third tile starts at 40
            // and gets width min(20, 5) = 5, and drawImage scales the whole image into those 5
            // pixels.
            int tileWidth = Math.min(bgImageWidth, textWidth - tileRelativeStartX);
        
            g.drawImage(bgImage, indexX + tileRelativeStartX, startY, tileWidth, 
                        bgImageHeight, this);
        }
        // The strip advances by the exact text width rather than by whole tiles, so the right
        // image sits directly after the text.
        indexX += textWidth;

        //------------------------------------------------------------------
        // paint the right image
        //------------------------------------------------------------------
        g.drawImage(rtImage, indexX, startY, this);
        indexX += rtImageWidth;
        
        //------------------------------------------------------------------
        // paint the label text
        //------------------------------------------------------------------
        int topMargin = (bgImageHeight - fontMetr.getHeight())/2;
        // The text starts right after the left image, at the same x as the first tile.
        g.drawString(getLabel(), ltImageWidth + startX, 
                     fontMetr.getAscent() + topMargin + startY);
    }
 

    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Used for layout computation.
    //======================================================================    
    protected int getPreferredWidth() {
        // -1 marks the width as not yet computed. After the first call the cached value is
        // returned unchanged.
        if (m_preferredWidth == -1) {
            initPreferredWidth();
        }
        return m_preferredWidth;
    }		
    

    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Used for layout computation.
    //======================================================================    
    private void initPreferredWidth() {
        
        int textWidth   = getLabelTextWidth(getFontMetrics(getFont()));
        int ltImageWidth = getImageWidth(getLeftImage());
        int rtImageWidth = getImageWidth(getRightImage());
        
        // For example, left 8 + text 45 + right 8 gives 61. The inherited getPreferredSize calls
        // this override and adds 10, giving 71.
        m_preferredWidth = ltImageWidth + textWidth + rtImageWidth;
    } 
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // MouseEventHandler class
    //======================================================================
    private class MouseEventHandler extends MouseAdapter {
        
        
        /**
         * Holds the cursor that was active on entry so exit can put it back; it stays null until
         * the first enter.
         */
        Cursor m_oldCursor;
        
        
        
        public void mouseExited(MouseEvent e)  {
            // The null check covers an exit with no earlier enter, in which case the cursor is
            // left as is.
            if(m_oldCursor != null) {
                setCursor(m_oldCursor);
            }
        }
        
       
        public void mouseEntered(MouseEvent e) {
            
            // The current cursor is captured before the hand cursor is set; otherwise the hand
            // cursor itself would be saved.
            m_oldCursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }
    

    
    private Image m_leftImage;
    private Image m_rightImage;
    /**
     * A separate cache from the superclass's preferred width, with the same -1 sentinel.
     */
    private int   m_preferredWidth = -1;
    
}
