// Stand-in for the content-server client library, which can't be had here: the Export operation,
// which copies each object's content to a server file for the client to fetch, and records the
// objects as viewed in the registered client registry when the package asks for it.
package com.seldevia.operations;

import com.seldevia.fc.client.DfSysObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.impl.DfExportPackage;

public class DfExportOperation extends DfOutboundOperation implements IDfExportOperationInternal
{
    public DfExportOperation(IDfSession session, DfExportPackage pkg)
    {
        super(session, pkg);
    }

    protected void executeItem(IDfContentPackageItem item) throws DfException
    {
        DfSysObject sysObj = exportContent(item);
        DfExportPackage pkg = (DfExportPackage)getPackage();
        if (pkg.shouldRecordAsViewedObjects() && getClientRegistry() != null)
            getClientRegistry().addViewedObject(sysObj, clientPath(item));
    }
}
