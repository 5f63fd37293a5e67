/*
 * Looks an image up first through the inherited local key mapping and, when that gives none,
 * treats the applet parameter named by the key as a URL, resolves it against the applet and loads
 * it through the applet.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.web.applet.util.UrlUtils;

import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

public class ServerImageSource extends LocalImageSource
{

    public ServerImageSource(INativeApplet parentApplet)
    {
        if(parentApplet == null)
        {
            // Rejecting null here keeps getImage and getImageFromURL from failing later when they
            // call the applet.
            throw new NullPointerException("Applet cannot be null.");
        } else
        {
            m_applet = parentApplet;
            return;
        }
    }

    public Image getImage(Object key)
    {
        Image image = super.getImage(key);
        if(image == null)
        {
            String strUrl = m_applet.getParameter(key.toString());
            if(strUrl != null)
                image = getImageFromURL(strUrl);
        }
        return image;
    }

    protected Image getImageFromURL(String strUrl)
    {
        Image image = null;
        if(strUrl != null)
        {
            try
            {
                // A malformed URL is printed and null is returned rather than thrown.
                URL url = UrlUtils.getAbsoluteURL(m_applet, strUrl, true);
                image = m_applet.getImage(url);
            }
            catch(MalformedURLException ignore)
            {
		ignore.printStackTrace();
            }
        }
        return image;
    }

    protected final INativeApplet getParentApplet()
    {
        return m_applet;
    }

	private final INativeApplet m_applet;
}
