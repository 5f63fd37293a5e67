/*
 * Paints a label centred over a centred background image on a lightweight AWT component. The
 * preferred size comes from the image size and the label width, plus 10 pixels of padding. Width
 * and height are cached in fields that use -1 for "not computed". Image sizes are read by blocking
 * on a MediaTracker until they are known. Registered ActionListeners are chained in a multicaster.
 * A mouse handler is attached only while that chain is non-empty, and it fires an action event for
 * each release inside the button's bounds.
 */
package com.seldevia.web.applet.control;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Simple graphical button class using image.<br>
 * <br>
 */

public class GraphicalButton extends Component {


    //======================================================================
    // CONSTRUCTORS   
    //----------------------------------------------------------------------
    // Constructor with parameters
    //======================================================================
    public GraphicalButton(String label, Image bgImage) {

        m_strLabel = label;
        // setImage also starts loading the image, so its size may already be known by the first
        // layout or paint.
        setImage(bgImage);
    }

   
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Get for background  image
    //======================================================================
    public Image getImage() {
        return m_image;
    }
   
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Set for background  image
    //======================================================================
    private void setImage(Image bgImage) {
        
        m_image = bgImage;
        // prepareImage starts asynchronous loading with this component as observer, so image
        // updates can trigger repaints.
        prepareImage(bgImage, this);          
    }
   

    //======================================================================
    // METHODS
    // --------------------------------------------------------------------
    // Get for the label
    //======================================================================
    public String getLabel() {
        return m_strLabel;
    }


    //======================================================================
    // METHODS
    // --------------------------------------------------------------------
    // Set for the label
    //======================================================================
    public void setLabel(String label) {
        
        m_strLabel = label;
        // Repaints and invalidates so the layout picks up the new label. The width is recomputed
        // right away, or on its next use while the button has no font; the height is not, because
        // it depends only on the image.
        refreshButton();
        
        if (getFont() == null)
            m_iPreferredWidth = -1;
        else
            initPreferredWidth();
    } 
    
    //======================================================================
    // METHODS
    // --------------------------------------------------------------------
    // Standard paint method
    //======================================================================
    public void paint(Graphics g) {

        //------------------------------------------------------------------
        // set graphics attributes
        //------------------------------------------------------------------
        g.setFont(getFont());
        g.setColor(getForeground());
        
        Image  image       = getImage();
        int    imageWidth  = getImageWidth(image);
        // Both size lookups may block until the image dimensions are known, and give 0 for a null
        // or failed image.
        int    imageHeight = getImageHeight(image);

        String label       = getLabel();
        
        FontMetrics fontMetr = g.getFontMetrics();
        int textWidth       = getLabelTextWidth(fontMetr);
        // A null label takes no vertical space and is not drawn.
        int textHeight      = (label != null) ? fontMetr.getHeight() : 0;
        
        Dimension dimSize = getSize();
        int totalWidth  = dimSize.width;
        int totalHeight = dimSize.height;
                
        if(image != null) {
          // Centres the image: a component 100 wide with an image 60 wide gives x = 20. A larger
          // image gives a negative offset and is clipped.
          g.drawImage(image, ((totalWidth - imageWidth)/2), 
                                  (totalHeight - imageHeight)/2, this);
        }
           
        if(label != null) {
          // The baseline is the top of the centred text block plus the ascent. A height of 40 with
          // a font 14 high and ascent 11 gives 13 + 11 = 24.
          g.drawString(label, ((totalWidth - textWidth)/2), 
                              (((totalHeight - textHeight)/2) + fontMetr.getAscent()));
        }
   }
 

    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Get for preferred height
    //======================================================================    
    protected int getPreferredHeight() {
        
        // The height depends only on the background image, so it is computed once and not reset
        // when the label changes.
        if(m_iPreferredHeight == -1) {
            initPreferredHeight();
        }
        return m_iPreferredHeight;
    }

   
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Get for preferred width
    //======================================================================    
    protected int getPreferredWidth() {
        
        // -1 means not yet computed. setLabel either recomputes this value or resets it to -1.
        if(m_iPreferredWidth == -1) {
            initPreferredWidth();
        }
        return m_iPreferredWidth;
    } 
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Get for preferred size
    //======================================================================
    public Dimension getPreferredSize() {
        // Adds 10 pixels of padding in each direction: an image of 60x20 with a label 45 wide
        // gives 70x30. Subclasses that override getPreferredWidth change the width used here.
        return new Dimension(getPreferredWidth() + 10, getPreferredHeight() + 10);
    }
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Used for layout computation.
    //======================================================================    
    private void initPreferredWidth() {
        
        // Measured with the component's own font, because no Graphics object is available during
        // layout.
        int textWidth   = getLabelTextWidth(getFontMetrics(getFont()));
        
        int bgImageWidth = getImageWidth(getImage());
        
        // The wider of the image and the label wins, so a long label widens the button beyond its
        // image.
        m_iPreferredWidth = Math.max(bgImageWidth, textWidth);
    }
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Get for label text width
    //======================================================================    
    int getLabelTextWidth(FontMetrics fontMetr) {
        
        // Package-private so subclasses in this package can size their own layouts; a null label
        // measures 0.
        if(getLabel() != null) {
            return fontMetr.stringWidth(getLabel());
        }
        return 0;
    }
        
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Used for layout computation.
    //======================================================================    
    private void initPreferredHeight() {
        
        m_iPreferredHeight = getImageHeight(getImage());
    } 
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Add a listener to receive action events fired by a
    // graphical button button
    //======================================================================    
    public synchronized void addActionListener(ActionListener listener) {
        
        // A null listener is ignored and does not install the mouse handler.
        if (listener == null) {
            return;
        }
        
        // The mouse handler is installed only when the chain goes from empty to non-empty, so
        // repeated adds never attach it twice.
        if (m_actionListener == null) {
            addMouseListener(m_mouseListener = new MouseEventHandler());
        }
        // The multicaster does not check for duplicates, so a listener added twice is notified
        // twice.
        m_actionListener = AWTEventMulticaster.add(m_actionListener, listener);
    }
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Remove a listener to receive action events fired by a graphical button
    //======================================================================    
    public synchronized void removeActionListener(ActionListener listener) {
        
        if (listener == null) {
            return;
        }
        m_actionListener = AWTEventMulticaster.remove(m_actionListener, listener);
        // Once the last listener is removed, the handler is detached, so releases no longer
        // produce events; a later add installs a new one.
        if (m_actionListener == null) {
            removeMouseListener(m_mouseListener);
            m_mouseListener = null;
        }
    }
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Fires action event 
    //======================================================================    
    protected void fireActionEvent() {
        
        if (m_actionListener != null) {
            // The label is the action command, so it is null for an unlabelled button.
            ActionEvent event = new ActionEvent(this, 
                                                ActionEvent.ACTION_PERFORMED, 
                                                getLabel());
            m_actionListener.actionPerformed(event);
        }
    }
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Function to check if coordinates (x,y) are inside  
    // the preferred area of the button
    //======================================================================   
    protected boolean containsInPreferred(int x, int y) {
      // Tests a half-open area anchored at the component origin: x must be in 0 to preferred width
      // minus 1, and y in 0 to preferred height minus 1.
      return x>=0&&x<getPreferredWidth()&&y>=0&&y<getPreferredHeight();
    }

    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Function to get the image width
    //======================================================================   
    int getImageWidth(Image image) {
    	int retval = 0;
    	  
        if (image == null) {
        	return retval;
        }
        else {
        	// wait for image size to be determined; an image that fails to load has none
        	while((retval = image.getWidth(this)) == -1) {
               // If the tracker reports an error, the width stays unknown, so 0 is returned
               // instead of looping again.
               if (!waitForImage(image))
                   return 0;
            }
            return retval;
        }
    }

    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Function to get the image height
    //======================================================================   
    int getImageHeight(Image image) {
       
        int retval = 0;
    
        if (image == null) {
            return retval;
        }
        else {
        	// wait for image size to be determined; an image that fails to load has none
            while((retval = image.getHeight(this)) == -1) {
                // Same rule as for width: a load error gives 0 instead of another wait.
                if (!waitForImage(image))
                    return 0;
            }
            return retval;
        }
    }
    
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Function to wait until the image is loaded; false if it failed to
    //======================================================================   
    private boolean waitForImage(Image image) {
        
        try {
            // A new tracker with the single ID 0 is created per call, so waiting covers only this
            // image.
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(image, 0);
            tracker.waitForID(0);
            // isErrorID reports whether the image failed to load, which the callers turn into a
            // size of 0.
            return !tracker.isErrorID(0);
        }
        catch(InterruptedException e) {
        	e.printStackTrace();
        }
        // Reached only after an interrupt; returning true makes the caller check the size again
        // and wait once more if needed.
        return true;
    }
            
    
    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // Function to redraw the button
    //======================================================================           
    void refreshButton() {
        
    	// invalidate marks the layout as needing a new preferred size, and repaint schedules a
    	// redraw with the new label.
    	invalidate();
    	repaint();
    }
    

    //======================================================================
    // METHODS   
    //----------------------------------------------------------------------
    // MouseEventHandler class
    //======================================================================
    private class MouseEventHandler extends MouseAdapter {
        
        public void mouseReleased(MouseEvent e) {

        	// contains uses the component's own coordinates, so a press that is dragged off before
        	// release fires nothing.
        	if (contains(e.getX(), e.getY())) {
        		fireActionEvent();
        	} 
        }
    }
 
    
    private Image  m_image; // background image of the button
    private String m_strLabel;
    /**
     * Both preferred-size fields use -1 as the "not yet computed" marker read by their getters.
     */
    private int m_iPreferredWidth = -1;
    private int m_iPreferredHeight = -1;
    
    /**
     * Null while no listeners are registered; otherwise a single listener or a multicaster chain.
     */
    private ActionListener m_actionListener;
    /**
     * Kept so removeActionListener can detach the same handler instance it installed.
     */
    private MouseListener  m_mouseListener;
    
}
