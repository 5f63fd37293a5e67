/*
 * Holds preferences in memory in a Hashtable, so they last only as long as this object;
 * savedPreferenceKeys enumerates just the keys set through setPreference.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.web.applet.fileselector.resource.IPreferenceSource;

import java.util.Enumeration;
import java.util.Hashtable;

public class LocalPreferenceSource
    implements IPreferenceSource
{

    public LocalPreferenceSource()
    {
        m_localSettings = new Hashtable();
    }

    public Object getPreference(Object key)
    {
		Object val = m_localSettings.get(key);
		return val;
    }

    public void setPreference(Object key, Object value)
    {
        // Hashtable rejects a null key or value with NullPointerException.
        m_localSettings.put(key, value);
    }

    public Enumeration savedPreferenceKeys()
    {
        return m_localSettings.keys();
    }

    private Hashtable m_localSettings;
}
