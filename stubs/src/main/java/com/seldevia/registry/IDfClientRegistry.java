// Stand-in for the content-server client library, which can't be had here: the client registry through which operations record the objects checked out to, or viewed on, the client.
package com.seldevia.registry;

import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

public interface IDfClientRegistry
{
    /** @return the checked-out object registered for that id (or reference or master id), or null */
    IDfCheckedOutObject getCheckedOutObjectById(IDfId objectId) throws DfException;

    /**
     * Registers the object as checked out to filePath on the client.
     *
     * @param keepLocalFile whether the file stays when the checkout ends
     * @param folderPath the repository folder path of the object
     */
    IDfCheckedOutObject addCheckedOutObject(IDfSysObject sysObject, String filePath, boolean keepLocalFile, String folderPath)
        throws DfException;

    /** Removes the checked-out object registered for the id, if any; its file stays on the client. */
    void removeCheckedOutObject(IDfId objectId) throws DfException;

    /** Registers the object as viewed in filePath on the client. */
    IDfViewedObject addViewedObject(IDfSysObject sysObject, String filePath) throws DfException;
}
