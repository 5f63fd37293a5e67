// Stand-in for the content-server client library, which can't be had here: a repository object with
// content.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

public interface IDfSysObject extends IDfPersistentObject
{
    String getObjectName() throws DfException;

    /** @return the user holding the lock, or "" when the object is not locked */
    String getLockOwner() throws DfException;

    IDfFormat getFormat() throws DfException;

    /** @return "" unless the object is a virtual document */
    String getCompoundArchitecture() throws DfException;

    boolean isVirtualDocument() throws DfException;

    /** @return the id of the source object of a reference or replica */
    IDfId getRemoteId() throws DfException;

    /** @return the object's type, e.g. dm_document, dm_folder or dm_cabinet */
    String getTypeName() throws DfException;
}
