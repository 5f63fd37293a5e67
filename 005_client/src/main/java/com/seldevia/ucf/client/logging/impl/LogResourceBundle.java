/*
 * A resource bundle that chains other bundles. A lookup walks them in the order they were added
 * and returns the first match, prefixed with the key: key "E1" with value "failed" gives "E1|
 * failed". An unknown key returns the key itself, so getObject does not throw
 * MissingResourceException for it. Enumerating keys is not supported.
 */
package com.seldevia.ucf.client.logging.impl;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

class LogResourceBundle extends ResourceBundle {

    public LogResourceBundle() {
        super();
    }

    @Override
	public Enumeration getKeys() {
        throw new RuntimeException("Feature is not implemented");
    }

    /**
     * Null bundles are skipped. Bundles added earlier take precedence in lookups.
     */
    public void addResourceBundle(ResourceBundle res) {
        if (res != null) {
            m_stringTables.add(res);
        }
    }

    @Override
	protected Object handleGetObject(String msgKey) {
        int size = m_stringTables.size();
        Object result = null;
        for (int i = 0; i < size; i++) {
            try {
                ResourceBundle table = (ResourceBundle) (m_stringTables.elementAt(i));
                // A key missing from one bundle throws MissingResourceException, which is
                // swallowed so the search moves on to the next bundle.
                result = table.getObject(msgKey);
            } catch (MissingResourceException e) {
                //do nothing
            }
            if (result != null) {
                return (msgKey + "| " + result);
            }
        }
        // Falling back to the key means callers always get a non-null string.
        return msgKey;
    }

    private Vector m_stringTables = new Vector();

}
