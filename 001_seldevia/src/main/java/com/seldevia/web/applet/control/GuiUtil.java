package com.seldevia.web.applet.control;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Provides useful utility functions for working with AWT.
 */

public class GuiUtil
{

    /**
     * Tests if two rectangles intersect.
     */
    public static final boolean rectangleIntersects(Rectangle target, int X, int Y, int W, int H)
    {

        int tw = target.width;
        int th = target.height;
        int rw = W;
        int rh = H;
        // An empty or negative-sized rectangle never intersects anything.
        if (rw <= 0 || rh <= 0 || tw <= 0 || th <= 0)
        {
            return false;
        }
        int tx = target.x;
        int ty = target.y;
        int rx = X;
        int ry = Y;
        // These now hold right and bottom edges; a sum that overflows goes below its origin, which
        // the checks below treat as extending to infinity.
        rw += rx;
        rh += ry;
        tw += tx;
        th += ty;
        //      overflow || intersect
        return ((rw < rx || rw > tx) &&
                (rh < ry || rh > ty) &&
                (tw < tx || tw > rx) &&
                (th < ty || th > ry));
    }


    /**
     * Draws a horizontal dashed line.  This can be used to form a marching ants border
     */
    public static final void drawHDashedLine(Graphics g, int x, int y, int width, int dashSize, boolean even)
    {
        int startX = x;
        int endX = startX + dashSize; // start + dash size
        // Only whole dashes are drawn, so width 10 with dash 3 covers 9 pixels; a dashSize of zero
        // throws ArithmeticException.
        int count = width / dashSize;
        for (int i = 0; i < count; i++)
        {
            // Even passes draw dashes 0, 2, 4 and odd passes draw 1, 3, 5, so two calls with
            // opposite flags fill the whole line.
            if ((i % 2 == 0) == even)
                //           x1,y1      x2,y2
                g.drawLine(startX, y, endX - 1, y);
            startX += dashSize;
            endX += dashSize;

        }
    }


    /**
     * Draws a vertical dashed line.  This can be used to form a marching ants border
     */
    public static final void drawVDashedLine(Graphics g, int x, int y, int height, int dashSize, boolean even)
    {
        int startY = y;
        int endY = startY + dashSize;
        int count = height / dashSize;
        for (int i = 0; i < count; i++)
        {
            if ((i % 2 == 0) == even)
                //           x1,y1 x2,y2
                g.drawLine(x, startY, x, endY - 1);

            startY += dashSize;
            endY += dashSize;
        }
    }

    /**
     * Draws a  dashed border.  This can be used to form a marching ants border
     */
    public static final void drawDashedRect(Graphics g, int x, int y, int width, int height, int dashSize, boolean even)
    {
        drawHDashedLine(g, x, y, width, dashSize, even);
        drawVDashedLine(g, x, y, height, dashSize, even);
        // The bottom and right edges sit at y + height and x + width, so callers pass size - 1 to
        // stay inside a box.
        drawHDashedLine(g, x, y + height, width, dashSize, even);
        drawVDashedLine(g, x + width, y, height, dashSize, even);

    }
}
