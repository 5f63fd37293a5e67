/*
 * Adds import specifics to the inbound serializer. It names importPackage as the root element. It
 * also takes each item's own keep-local-file flag in place of the package-level flag that the base
 * class returns.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfImportPackage;
import com.seldevia.operations.contentpackage.IDfImportPackageItem;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

/**
 * Writes an import package (root element importPackage).
 */
class ImportPackageSerializer extends InboundPackageSerializer
{
    ImportPackageSerializer(IDfImportPackage pkg, boolean serializeIsDirtyOnly)
    {
        super(pkg, serializeIsDirtyOnly);
    }

    protected String getRootElement()
    {
        return PackageConstants.ELEM_IMPORT_PKG;
    }

    protected boolean shouldKeepLocalFile(IDfInboundPackageItem pkgItem)
    {
        return ((IDfImportPackageItem) pkgItem).shouldKeepLocalFile();
    }
}
