// Stand-in for the content-server client library, which can't be had here: an enumeration over a
// snapshot of a collection.
package com.seldevia.fc.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DfEnumeration implements IDfEnumeration
{
    private final Iterator<?> m_it;

    public DfEnumeration(Collection<?> elements)
    {
        m_it = new ArrayList<Object>(elements).iterator();
    }

    public boolean hasMoreElements()
    {
        return m_it.hasNext();
    }

    public Object nextElement()
    {
        return m_it.next();
    }
}
