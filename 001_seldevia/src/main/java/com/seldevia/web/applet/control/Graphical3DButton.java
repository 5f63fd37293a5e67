/*
 * Adds a bevelled border to GraphicalButton that follows a state set by its own mouse listener.
 * Entering raises the button, pressing lowers it, releasing inside raises it again, and leaving
 * flattens it. Each state change repaints. In the down state, the plain button is painted into a
 * reusable offscreen image, which is drawn shifted right and down by the border width before the
 * sunken border is drawn. The flat state draws the plain button with no border.
 */
package com.seldevia.web.applet.control;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *  Simple 3D look button class<br>
 *  <br>
 */

//======================================================================
// Graphical 'sculpted' button class
//----------------------------------------------------------------------
public class Graphical3DButton extends GraphicalButton {

   //======================================================================
   // CONSTRUCTORS   
   //----------------------------------------------------------------------
   // Constructor with parameters
   //======================================================================
   public Graphical3DButton(String label, Image bgImage) {
      
      super(label, bgImage);
         
      // This listener only changes the visual state. Clicks are reported by the superclass
      // handler, which is added when an action listener is registered; both listeners receive the
      // same release.
      addMouseListener(new MouseEventHandler());
   }


   //======================================================================
   // METHODS   
   //----------------------------------------------------------------------
   // Get for button state
   //======================================================================            	
   public int getButtonState() {
   		return m_iButtonState;
   }

   
   //======================================================================
   // METHODS   
   //----------------------------------------------------------------------
   // Set for button state
   //======================================================================      
   protected void setButtonState(int buttonState) {
      
      m_iButtonState = buttonState;
      
      // Each state change repaints, so the border and the shift follow the mouse.
      repaint();   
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
         
      paintImage(g);
      // The border is painted after the image so the bevel stays on top of the shifted picture.
      paintBorder(g);
   }

             
           
   //======================================================================
   // METHODS 
   //----------------------------------------------------------------------
   // Paints the border.
   //======================================================================
   protected void paintBorder(Graphics g) {
      
      int state = getButtonState();
      // BUTTON_FLAT, and any value other than BUTTON_UP and BUTTON_DOWN, draws no border.
      switch(state) {
      
         case BUTTON_UP:
 			drawBorder(g, true);
   			
   		    break;
      
         case BUTTON_DOWN:
            drawBorder(g, false);
            break;    
         default:
   			break;
      }
   }

   
   //======================================================================
   // METHODS 
   //----------------------------------------------------------------------
   // Paints the image.
   //======================================================================
   protected void paintImage(Graphics g) {

      // Only the down state needs the offscreen shift; the other states paint directly.
      if(getButtonState() != BUTTON_DOWN) {
         super.paint(g);
         return;
      }
         
      Dimension dimSize = getSize();
      int border = getBorder();
      // Buttonize this bitmap by shifting it down and to the right.
      Image bgImage = getBackgroundImage(dimSize.width, dimSize.height);
      if (bgImage != null) {
      	
      	 Graphics bgImageGraphics = bgImage.getGraphics();
      	 if(bgImageGraphics != null)  { 
         	// The reused image may still hold the previous frame, so it is cleared before the base
         	// button is painted into it.
         	bgImageGraphics.clearRect(0, 0, dimSize.width, dimSize.height);
         	super.paint(bgImageGraphics);
         	// With a border of 2 and an 80x30 button, the image is drawn at (2, 2) at full size,
         	// so its rightmost and bottom 2 pixels fall outside the component.
         	g.drawImage(bgImage, border, border, dimSize.width, dimSize.height, this);		         
      	 }
      	 else {
		 	// Falls back to an unshifted paint when no offscreen drawing is possible.
		 	super.paint(g);
		 }         
      }
      else {
	     // Component.createImage returns null when the component is not displayable, which leads
	     // here.
	     super.paint(g);
      }	  
   }
   
   
   //======================================================================
   // METHODS 
   //----------------------------------------------------------------------
   // Returns image for background of button.
   //======================================================================   
   protected Image getBackgroundImage(int width, int height) {
		
		if(m_bgImage != null) {
			// The cached image is replaced only when its width or height differs from the
			// requested size.
			if(width != m_bgImage.getWidth(this) ||
			   m_bgImage.getHeight(this) != height) 
			m_bgImage = createImage(width, height);
		}
		else {
	  		m_bgImage = createImage(width, height);	
	  	}
	   return m_bgImage;			   
   }


   //======================================================================
   // METHODS 
   //----------------------------------------------------------------------
   // Draws the border that makes the 3D look.
   //======================================================================
   private void drawBorder(Graphics g, boolean isUp) {
     	    
      // The caller's colour is saved and restored at the end, so later drawing is unaffected by
      // the grey.
      Color oldColor = g.getColor();
      g.setColor(Color.gray);
         
      Dimension dimSize = getSize();
      int left = 0, top = 0, width = dimSize.width, height = dimSize.height;
      
      
      int border = getBorder();
         
      // Draws border nested rectangles, each one pixel further in and two pixels smaller. A border
      // of 2 on an 80x30 button draws (0, 0, 80, 30) and then (1, 1, 78, 28).
      for(int i = 0; i < border; i++) {
         g.draw3DRect(left++, top++, width, height, isUp);
         width -= 2;
         height -= 2;
      }
	
	  g.setColor(oldColor);
   }
	
	
   //======================================================================
   // METHODS 
   //----------------------------------------------------------------------		
   public int getBorder() {
   		return m_iBorder;
   }	
 
 
   //======================================================================
   // METHODS 
   //----------------------------------------------------------------------  
   public void setBorder(int border) {
   		// No repaint happens here; a new border width shows on the next paint.
   		m_iBorder = border;
   }

   

   //======================================================================
   // METHODS   
   //----------------------------------------------------------------------
   // MouseEventHandler class
   //======================================================================
   private class MouseEventHandler extends MouseAdapter {

      public void mousePressed(MouseEvent e) {
         setButtonState(BUTTON_DOWN);
      }

      public void mouseReleased(MouseEvent e) {
         // A release outside the bounds leaves the state as it is; leaving the button has already
         // set it to flat.
         if(contains(e.getX(), e.getY()))
            setButtonState(BUTTON_UP);
      }
      
      public void mouseExited(MouseEvent e) {
         setButtonState(BUTTON_FLAT);
      }
      
      public void mouseEntered(MouseEvent e) {
         setButtonState(BUTTON_UP);
      }  
   }


   /**
    * The button starts flat until the mouse first enters.
    */
   private int m_iButtonState = BUTTON_FLAT;
   private Image m_bgImage; // bitmap for depressed button state
   
   /**
    * Border thickness in pixels; it is used both for the bevel and for the pressed shift.
    */
   private int m_iBorder = 2;

   public static final int BUTTON_UP   = 1;
   public static final int BUTTON_DOWN = 2;
   public static final int BUTTON_FLAT = 3;


}
