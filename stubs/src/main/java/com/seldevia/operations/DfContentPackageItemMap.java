// Stand-in for the content-server client library, which can't be had here: the items of an
// operation's package by object id, read from the package when asked.
package com.seldevia.operations;

import java.util.Enumeration;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfContentPackage;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;

public class DfContentPackageItemMap implements IDfContentPackageItemMapInternal
{
    private final IDfContentPackage m_package;

    public DfContentPackageItemMap(IDfContentPackage pkg)
    {
        m_package = pkg;
    }

    public IDfContentPackageItem getItem(IDfId objectId)
    {
        if (objectId == null)
            return null;
        for (Enumeration<?> e = m_package.getItems(); e.hasMoreElements();)
        {
            IDfContentPackageItem item = (IDfContentPackageItem)e.nextElement();
            if (objectId.equals(item.getObjectId()))
                return item;
        }
        return null;
    }
}
