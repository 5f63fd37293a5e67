package com.seldevia.web.applet.fileselector;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.web.applet.fileselector.resource.IConfigSource;

/**
 * Every configuration value is read as an applet parameter named by key.toString().
 */
public class ServerConfigSource
    implements IConfigSource
{
	/**
	 * constructor for the <code>ServerConfigSource</code> class which takes
	 * a parameter of the parent applet
	 * 
	 * @param parentApplet the parent <code>INativeApplet</code> applet which this object is associated with
	 */
    public ServerConfigSource(INativeApplet parentApplet)
    {
        // The parent applet is required, so a null one is rejected here rather than on the first
        // lookup.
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
        return m_parent.getParameter(key.toString());
    }

    private final INativeApplet m_parent;
}
