// Stand-in for the content-server client library, which can't be had here: the package of an Export operation: items are added by object id.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfExportPackage;
import com.seldevia.operations.contentpackage.IDfExportPackageItem;

public class DfExportPackage extends DfOutboundPackage implements IDfExportPackage
{
    public IDfExportPackageItem add(IDfId objectId)
    {
        return add(null, objectId);
    }

    /** Adds an item for the object under the parent item (a root-level item when parent is null). */
    public IDfExportPackageItem add(IDfExportPackageItem parent, IDfId objectId)
    {
        return addItem((DfContentPackageItem)parent, new DfExportPackageItem(objectId));
    }

    public boolean isReadOnly()
    {
        return getBoolean(SET_READ_ONLY);
    }

    public void setReadOnly(boolean readOnly)
    {
        setBoolean(SET_READ_ONLY, readOnly);
    }

    public boolean shouldRecordAsViewedObjects()
    {
        return getBoolean(SET_RECORD_AS_VIEWED_OBJECTS);
    }

    public void setRecordAsViewedObjects(boolean record)
    {
        setBoolean(SET_RECORD_AS_VIEWED_OBJECTS, record);
    }
}
