package com.seldevia.web.applet.util;

import com.seldevia.wdk.extnnative.applets.INativeApplet;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Utility classes to manipulate URLs.
 */
public class UrlUtils
{
    
    /**
     * Escapes spaces in URL of specified URL.
     */
    public static URL escapeSpaces(URL url) throws MalformedURLException
    {
        // Returns the same instance when the URL contains no space.
        String strUrl = url.toExternalForm();
        if (strUrl.indexOf(' ') == -1)
            return url;
        int len = strUrl.length();
        // A capacity of len+3 fits exactly one escaped space; more spaces just grow the buffer.
        StringBuffer buf = new StringBuffer(len + 3);
        for (int i = 0; i < len; i++) {
            char c = strUrl.charAt(i);
            if (c == ' ')
                buf.append("%20");
            else
                buf.append(c);
        }
        return new URL(buf.toString());
    }

    /**
     * Returns absolute URL of the applet.
     * @param applet applet
     * @param relativePath path relative to the applet's document base
     * @param escapeSpaces if <b>true</b> spaces are escaped
     * @return absolute URL
     */
    public static URL getAbsoluteURL(INativeApplet applet, String relativePath,
                                     boolean escapeSpaces) throws MalformedURLException
    {
        if (relativePath == null || relativePath.length() == 0)
            relativePath = "/";
        URL url = new URL(applet.getDocumentBase(), relativePath);
        if (escapeSpaces)
            url = escapeSpaces(url);
        return url;
    }

    /**
     * Returns absolute URL of the applet with spaces not escaped.
     * @param applet applet
     * @param relativePath path relative to document base
     * @return absolute URL
     * @see UrlUtils#getAbsoluteURL( INativeApplet , String , boolean )
     */
    public static URL getAbsoluteURL(INativeApplet applet, String relativePath)
                 throws MalformedURLException
    {
        // Spaces stay unescaped here, and the resulting URL may still contain them.
        return getAbsoluteURL(applet, relativePath, false);
    }
}
