/*
 * Supplies style values to StyleSource from the INLINE_STYLE_INFO applet parameter, whose Base64
 * text is decoded once in the constructor and parsed as properties; getStyleProperty then looks
 * each key up by its toString.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.web.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Properties;

public class ServerStyleSource extends StyleSource
{

	/**
	 * constructor for the <code>ServerStyleSource</code> class which takes
	 * a parameter of the parent applet
	 * 
	 * @param parentApplet the parent <code>INativeApplet</code> applet which this object is associated with
	 * @throws MalformedURLException
	 * @throws IOException
	 */
    public ServerStyleSource(INativeApplet parentApplet)
        throws MalformedURLException, IOException
    {
        if(parentApplet == null)
        {
            throw new NullPointerException("Parent value cannot be null.");
        } else
        {
            m_styleProperties = new Properties();
            String styleInfo = parentApplet.getParameter("INLINE_STYLE_INFO");
            // The decoded bytes are read as a properties file, so the parameter must encode
            // key=value lines.
            InputStream is = new ByteArrayInputStream(Base64.decodeBytes(styleInfo));
            
            try
            {
                m_styleProperties.load(is);
            } finally
            {
                if(is != null)
                    try
                    {
                        is.close();
                    }
                    catch(IOException ignore) { }
            }
            return;
        }
    }

    protected String getStyleProperty(Object key)
    {
        return m_styleProperties.getProperty(key.toString());
    }

    private final Properties m_styleProperties;
}
