/*
 * Extends the in-memory preferences with one fallback: when no value is stored for
 * "fileselectorLastDirectory", the BRWS_DIR applet parameter is read and returned as a File if it
 * names an existing directory.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.wdk.extnnative.applets.INativeApplet;

import java.io.File;
import java.io.IOException;

public class ServerPreferenceSource
    extends LocalPreferenceSource
{

    public ServerPreferenceSource(INativeApplet parent)
        throws IOException
    {
        if(parent == null)
        {
            throw new NullPointerException("Parent applet cannot be null");
        } else
        {
            m_parent = parent;
            return;
        }
    }

    public Object getPreference(Object key)
    {
        Object value = super.getPreference(key);
        if(value == null && key.toString().equals("fileselectorLastDirectory"))
        {
            String path = m_parent.getParameter("BRWS_DIR");
            if(path != null)
            {
                boolean validPath = true;

                // Any path containing one of these substrings is refused by throwing
                // RuntimeException; for example "/home/u/../x" fails on "..".
                String invalidChars[] = new String[] {
                    "../ ", "..\\", "..", "%", "./", ".\\"
                };
                for(int i = 0; i < invalidChars.length; i++)
                    if(path.indexOf(invalidChars[i]) != -1)
                    {
                        validPath = false;
                        break;
                    }

                if(!validPath)
                    throw new RuntimeException("Security breach : last access directory is invalid");
            }
            File dir;
            // A path that is absent, missing on disk or not a directory leaves the result null,
            // and nothing is stored for later calls.
            if(path != null && (dir = new File(path)).exists() && dir.isDirectory())
                value = dir;
        }
        return value;
    }

    private INativeApplet m_parent;
}
