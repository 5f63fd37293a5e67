// Stand-in for the content-server client library, which can't be had here: the Checkout operation,
// which locks each object for the login user, copies its content to a server file, and records it
// as checked out in the registered client registry.
package com.seldevia.operations;

import com.seldevia.fc.client.DfSysObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.impl.DfCheckoutPackage;

public class DfCheckoutOperation extends DfOutboundOperation implements IDfCheckoutOperationInternal
{
    public DfCheckoutOperation(IDfSession session, DfCheckoutPackage pkg)
    {
        super(session, pkg);
    }

    protected void executeItem(IDfContentPackageItem item) throws DfException
    {
        DfSysObject sysObj = getSysObject(item.getObjectId());
        sysObj.lock(getSession().getLoginUserName());
        exportContent(item);
        if (getClientRegistry() != null)
            getClientRegistry().addCheckedOutObject(sysObj, clientPath(item), false, "");
    }
}
