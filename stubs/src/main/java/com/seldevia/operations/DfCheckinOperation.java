// Stand-in for the content-server client library, which can't be had here: the Checkin operation,
// which replaces each object's content by its item's server file, and unlocks it and removes it
// from the registered client registry unless the lock is to be kept.
package com.seldevia.operations;

import java.io.File;

import com.seldevia.fc.client.DfSysObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.impl.DfCheckinPackage;
import com.seldevia.operations.contentpackage.impl.DfCheckinPackageItem;

public class DfCheckinOperation extends DfOperation implements IDfCheckinOperationInternal
{
    public DfCheckinOperation(IDfSession session, DfCheckinPackage pkg)
    {
        super(session, pkg);
    }

    protected void executeItem(IDfContentPackageItem item) throws DfException
    {
        DfSysObject obj = getSysObject(item.getObjectId());
        String owner = obj.getLockOwner();
        if (owner.length() > 0 && !owner.equals(getSession().getLoginUserName()))
            throw new DfException("Object " + obj.getObjectId() + " is locked by " + owner);
        IDfClientServerFile csFile = item.getFile();
        if (csFile != null && csFile.getServerFile() != null)
        {
            File content = new File(csFile.getServerFile().getFullPath());
            obj.setContentFile(content);
        }
        if (item.getFormat() != null)
            obj.setContentType(item.getFormat());
        boolean retainLock = ((DfCheckinPackageItem)item).shouldRetainLock() || ((DfCheckinPackage)getPackage()).shouldRetainLock();
        if (!retainLock)
            obj.setString("r_lock_owner", "");
        obj.save();
        if (!retainLock && getClientRegistry() != null)
            getClientRegistry().removeCheckedOutObject(item.getObjectId());
    }
}
