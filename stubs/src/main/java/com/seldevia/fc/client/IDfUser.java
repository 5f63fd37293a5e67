// Stand-in for the content-server client library, which can't be had here: a repository user.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

public interface IDfUser extends IDfPersistentObject
{
    String getUserName() throws DfException;
}
