/*
 * Holds a stylesheet source that is an object id, a client/server file, or a URL, together with a
 * map of named string parameters. The constructor that is called fixes the data type for the
 * object's whole life. Only the accessor that matches that type returns the source; the other two
 * throw.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IXMLTransformStylesheet;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

public class XMLTransformStylesheet implements IXMLTransformStylesheet {

    // data types: 0 = object id, 1 = client/server file, 2 = URL
    public XMLTransformStylesheet(String objectId) {
        m_data = objectId;
        m_dataType = 0;
        m_paramMap = new HashMap();
    }

    public XMLTransformStylesheet(IClientServerFile csFile) {
        m_data = csFile;
        m_dataType = 1;
        m_paramMap = new HashMap();
    }

    public XMLTransformStylesheet(URL url) {
        m_data = url;
        m_dataType = 2;
        m_paramMap = new HashMap();
    }

    public String asObjectId() {
        if (m_dataType == 0)
            return (String) m_data;

        // For example, a stylesheet built from a URL has type 2, so this call throws.
        throw new UnsupportedOperationException();
    }

    public IClientServerFile asFile() {
        if (m_dataType == 1)
            return (IClientServerFile) m_data;

        throw new UnsupportedOperationException();
    }

    public URL asURL() {
        if (m_dataType == 2)
            return (URL) m_data;

        throw new UnsupportedOperationException();
    }

    public int getDataType() {
        return m_dataType;
    }

    public void setParameter(String name, String value) {
        // Setting a name that is already present replaces its value, and the parameter count stays
        // the same.
        m_paramMap.put(name, value);
    }

    public String getParameter(String name) {
        // Returns null for a name that was never set.
        return (String) m_paramMap.get(name);
    }

    public int getParameterCount() {
        return m_paramMap.size();
    }

    public Iterator getParameterNames() {
        // The iteration order is not specified, and removing through this iterator also removes
        // the parameter from the map.
        return m_paramMap.keySet().iterator();
    }

    private Object m_data = null;
    private int m_dataType;
    private HashMap m_paramMap = null;
}
