/*
 * Holds one parsed new-UID command result: the UID, the update handler strings in the order they
 * were added, and the error fields inherited from CommandResult.
 */
package com.seldevia.ucf.client.install.launcher.impl;

import java.util.Enumeration;
import java.util.Vector;

class GetNewUIDResult extends CommandResult {

    String getUID() {
        return m_uid;
    }
    void setUID(String uid) {
        m_uid = uid;
    }

    Enumeration getUpdateHandlers() { return m_updateHandlers.elements(); }
    void addUpdateHandlers(String handler) { m_updateHandlers.addElement(handler); }

    private String m_uid;
    private Vector m_updateHandlers = new Vector();
}
