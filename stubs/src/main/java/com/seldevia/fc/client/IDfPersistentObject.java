// Stand-in for the content-server client library, which can't be had here: a repository object.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

public interface IDfPersistentObject
{
    IDfId getObjectId() throws DfException;
}
