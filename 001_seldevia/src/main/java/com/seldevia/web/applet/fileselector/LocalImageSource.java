/*
 * Maps image keys to resource paths through a properties file loaded once per class, and asks
 * ResourcePathImageSource for the image at that path; a key with no mapping yields null.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.web.applet.fileselector.resource.IImageSource;
import com.seldevia.web.applet.fileselector.resource.ResourcePathImageSource;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class LocalImageSource extends ResourcePathImageSource
    implements IImageSource
{

    public LocalImageSource()
    {
    }

    public Image getImage(Object key)
    {
        String imageKey = m_keys.getProperty(key.toString());
        if(imageKey != null)
            return super.getImage(imageKey);
        else
            return null;
    }

    private static Properties m_keys;

    static 
    {
        // Resolves to "/com/seldevia/web/applet/fileselector/LocalImageSource.properties", beside
        // this class.
        String bundleName = '/' + LocalImageSource.class.getName().replace('.', '/') + ".properties";
        InputStream is = LocalImageSource.class.getResourceAsStream(bundleName);
        m_keys = new Properties();
        try
        {
            m_keys.load(is);
        }
        catch(IOException e)
        {
            // The IOException is rethrown unchecked, so loading this class fails instead of
            // running with no keys.
            e.printStackTrace();
	    throw new RuntimeException(e.getMessage());
        }
    }
}
