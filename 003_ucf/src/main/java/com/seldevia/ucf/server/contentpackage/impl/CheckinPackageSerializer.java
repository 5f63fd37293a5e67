/*
 * Adds checkin specifics to the inbound serializer: the checkinPackage root element and a
 * retain-lock element. That element is written at package and item level only when lock retention
 * is on, and then always with value true.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfCheckinPackage;
import com.seldevia.operations.contentpackage.IDfCheckinPackageItem;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

/**
 * Writes a checkin package (root element checkinPackage) with its retain-lock settings.
 */
class CheckinPackageSerializer extends InboundPackageSerializer
{
    CheckinPackageSerializer(IDfCheckinPackage pkg, boolean serializeIsDirtyOnly)
    {
        super(pkg, serializeIsDirtyOnly);
        m_pkg = pkg;
    }

    protected String getRootElement()
    {
        return PackageConstants.ELEM_CHECKIN_PKG;
    }

    protected void writeSpecificPackageInstructions()
    {
        if (m_pkg.shouldRetainLock())
        {
            writeBooleanElement(PackageConstants.ELEM_RETAIN_LOCK, true);
        }
    }

    protected void writeSpecificItemInstructions(IDfInboundPackageItem pkgItem)
    {
        // Items come from the checkin package given to the constructor, so each one is cast to a
        // checkin item.
        if (((IDfCheckinPackageItem) pkgItem).shouldRetainLock())
        {
            writeBooleanElement(PackageConstants.ELEM_RETAIN_LOCK, true);
        }
    }

    private final IDfCheckinPackage m_pkg;
}
