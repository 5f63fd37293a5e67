// Stand-in for the content-server client library, which can't be had here: a session with a
// repository.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

public interface IDfSession
{
    IDfPersistentObject getObject(IDfId id) throws DfException;

    String getLoginUserName() throws DfException;

    String getDocbaseName() throws DfException;

    IDfSessionManager getSessionManager();

    /** @param userName a user name, or null for the login user */
    IDfUser getUser(String userName) throws DfException;
}
