package com.seldevia.web.applet.fileselector;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.web.applet.fileselector.resource.INlsSource;

/**
 * Each localized string is the applet parameter named by key.toString(), or null when it is
 * absent.
 */
public class ServerNlsSource
    implements INlsSource
{
	/**
	 * constructor for the <code>ServerNlsSource</code> class which takes
	 * a parameter of the parent applet
	 * 
	 * @param parentApplet the parent <code>INativeApplet</code> applet which this object is associated with
	 */
    public ServerNlsSource(INativeApplet parentApplet)
    {
        if(parentApplet == null)
        {
            throw new NullPointerException("Parent value cannot be null.");
        } else
        {
            m_parent = parentApplet;
            return;
        }
    }

    public String getString(Object key)
    {
		String val = m_parent.getParameter(key.toString());   
		return val;
    }

    private final INativeApplet m_parent;
}
