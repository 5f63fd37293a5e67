package com.seldevia.web.applet.control;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * <code>BufferedCanvas</code> implements functionality to simplify
 * the process of offscreen painting. To use it, extend the class
 * and implement the <code>paintBuffer</code> method. Call
 * <code>getBufferedPaintGraphics</code> for an offscreen <code>Graphics</code>
 * object, and call <code>paintFromPaintBuffer</code> to copy the
 * offscreen image to the target.
 */
public abstract class BufferedCanvas extends Canvas {


  //======================================================================
  // METHODS
  // --------------------------------------------------------------------
  // getBufferedPaintGraphics
  //======================================================================
  /**
   * This method retrieves a Graphic object for the buffer
   * Image that we use to paint the component. If the image
   * doesn't exist yet, it gets created for you.
   *
   * @param width width of the canvas that's being painted
   * @param height height of the canvas that's being painted
   * @return the <code>Graphics</code> object of the buffer
   *         <code>Image</code> for the canvas
   */
  protected final Graphics getBufferedPaintGraphics( int width, int height ) {

    // Rebuilds the buffer on first use or when the size differs in either dimension.
    if ( m_bufferImage == null || height != m_bufferImageHeight ||
      width != m_bufferImageWidth ) {
      createbufferImage( width, height );
    }

    // Null when the size is zero or negative or when the image could not be made; callers must
    // then paint directly.
    if ( m_bufferGraphics != null ) {
      // Clearing every frame means paintBuffer must redraw everything; nothing carries over from
      // the last paint.
      m_bufferGraphics.clearRect( 0, 0, width, height );
    }

    return m_bufferGraphics;
  }



  //======================================================================
  // METHODS
  // --------------------------------------------------------------------
  // createbufferImage
  //======================================================================
  private void createbufferImage( int width, int height ) {

    // destroy old image if it exists
    if ( m_bufferImage != null ) {
      // Releases the old image's resources before replacing it. Fields are nulled so a failed new
      // allocation leaves no stale buffer.
      m_bufferImage.flush();
      m_bufferImage = null;
      m_bufferGraphics = null;
    }

    // only create an image for a valid width and height
    try {
      if ( width > 0 && height > 0 ) {
        // createImage can return null, for example before the component has a peer; that case is
        // treated as having no buffer.
        m_bufferImage = createImage( width, height );
      }
    }
    catch ( OutOfMemoryError err ) {
      // Running out of memory is not fatal here; painting falls back to drawing directly onto the
      // target.
      System.err.println( "Oops: OutOfMemoryError" );
    }

    // Get dimensions of image
    if ( m_bufferImage != null ) {
      // The stored size is read back from the image instead of taken from the arguments, and
      // getBufferedPaintGraphics compares against it.
      m_bufferImageHeight = m_bufferImage.getHeight( this );
      m_bufferImageWidth = m_bufferImage.getWidth( this );

      // Get image's graphics object
      m_bufferGraphics = m_bufferImage.getGraphics();

    }
  } // createbufferImage()


  //======================================================================
  // METHODS
  // --------------------------------------------------------------------
  // paintFromPaintBuffer
  //======================================================================
  /**
   * Copy the buffer Image to a Graphics object.
   */
  protected final void paintFromPaintBuffer(Graphics g) {

    // Draws the buffer at the component origin.
    paintFromPaintBuffer(g, 0, 0);
  }


  //======================================================================
  // METHODS
  // --------------------------------------------------------------------
  // paintFromPaintBuffer
  //======================================================================
  /**
   * Copy the buffer Image to a Graphics object.
   */
  protected final void paintFromPaintBuffer( Graphics g, int x, int y ) {

    // Nothing is drawn when there is no buffer; paint handles that case by painting directly.
    if ( m_bufferImage == null ) {
      return;
    }

    g.drawImage( m_bufferImage, x, y, this );
  }


  //======================================================================
  // METHODS
  // --------------------------------------------------------------------
  // paintBuffer
  //======================================================================
  public void paintBuffer(Graphics g) {
  }

  //======================================================================
  // METHODS
  // --------------------------------------------------------------------
  // paint
  //======================================================================
  /**
   * paint method for Canvas class
   *
   * @param g the Graphics object that is passed in via AWT
   */
  public void paint( Graphics g ) {

    // get image's graphics
    Dimension dimSize = getSize();
    // Uses the current component size, so a resize that setBounds missed is still caught here.
    Graphics  buffer = getBufferedPaintGraphics(dimSize.width, dimSize.height);

    // do the painting ourselves?
    if ( buffer != null ) {
      // set buffer graphics clipping region
      buffer.setClip( g.getClipBounds() );
      // The clip copied from the target limits paintBuffer to the damaged area, although the whole
      // buffer is cleared and copied.
      paintBuffer( buffer );

      // dump buffer to target
      paintFromPaintBuffer( g );
    }

    // no buffer, paint directly
    else {
      paintBuffer( g );
    }
  }


  //======================================================================
  // METHODS
  // --------------------------------------------------------------------
  // update
  //======================================================================
  public void update(Graphics g) {

    // buffer exists
    if ( m_bufferImage != null ) {
      // Skipping the default update avoids clearing the background before the buffer is copied,
      // which would flicker.
      paint( g );
    }

    // no buffer, use default update
    else {
      super.update( g );
    }
  }


  //======================================================================
  // METHODS
  // --------------------------------------------------------------------
  // setBounds
  //======================================================================
  public void setBounds( int x, int y, int width, int height ) {

    // The superclass bounds are set first so the component has its new size before any buffer is
    // made.
    super.setBounds( x, y, width, height );

    // if the width and height don't match what we've got, we change the
    // buffer to match
    if ( width != m_bufferImageWidth && height != m_bufferImageHeight ) {
      // Rebuilds only when both width and height change; a change in just one is picked up on the
      // next paint.
      createbufferImage( width, height );
    }
  }


  // PRIVATE INSTANCE VARIABLES
  private Graphics  m_bufferGraphics;
  private Image     m_bufferImage;
  private int       m_bufferImageHeight;
  private int       m_bufferImageWidth;

}
