/*
 * Supplies the icon for a file-format key: the inherited server image source is tried first, and
 * only when it returns null is a URL built from applet parameters and the image loaded from it.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.wdk.extnnative.applets.INativeApplet;

import java.awt.Image;

public class DocbaseFormatImageSource extends ServerImageSource
{

    /**
     * Constructs the image source for the given parent applet.
     */
    public DocbaseFormatImageSource(INativeApplet parentApplet)
    {
        super(parentApplet);
    }


    public Image getImage(Object key)
    {
        Image image = super.getImage(key);
        if (image == null)
        {
            String formatResolverURL = getParentApplet().getParameter("FILEFORMAT_SRVLT");
            formatResolverURL += "/fileExt/" + key.toString() + "/file.gif";

            // The session id is appended as a jsessionid path parameter only when it is present
            // and non-empty.
            String sessionId = getParentApplet().getParameter("JSESSN_ID");
            if (sessionId != null && sessionId.length() > 0)
                formatResolverURL += ";jsessionid=" + sessionId;

            image = getImageFromURL(formatResolverURL);
        }

        return image;
    }


}
