package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfInboundPackage;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

/**
 * Reads the inbound (import/checkin) instructions the client writes: package level versionLabels,
 * xmlConfigExternalVars/var, xmlLinkBaseToIgnore, macResourceForkOption and keepLocalFile; item
 * level filePath, format, versionLabels, fullTextIndex, macResourceForkOption,
 * macResourceFilePath, templateObject, keepLocalFile, fileReferencedAs, processOLELinks and
 * docbaseAttrs/singleAttr/repeatingAttr.
 * <p>
 * The host library package only lets the server set the item format (and the file path, which
 * the subclasses set when they add the item). The other instructions are settings the client
 * already held in the package it was sent and are consumed here without being applied again.
 */
abstract class InboundPackageFileHandler extends PackageFileHandler
{
    protected InboundPackageFileHandler(IDfInboundPackage inboundPackage)
    {
        super(inboundPackage);
    }

    /**
     * Package level inbound instructions are removed without being applied, so none are left over
     * in m_currInstrsMap.
     */
    protected void setupInboundPackage(IDfInboundPackage inboundPackage)
    {
        m_currInstrsMap.remove(PackageConstants.ELEM_VERSION_LABELS);
        m_currInstrsMap.remove(PackageConstants.ELEM_VAR);
        m_currInstrsMap.remove(PackageConstants.ELEM_XML_LINK_BASE_TO_IGNORE);
        // The resource fork option is read but its result is not used.
        getMacResourceForkOption();
        m_currInstrsMap.remove(PackageConstants.ELEM_KEEP_LOCAL_FILE);
    }

    protected void setupInboundPackageItem(IDfInboundPackageItem pkgItem)
    {
        // Format is the one item instruction applied here; the others are only removed.
        String format = getFormat();
        if (format != null)
        {
            pkgItem.setFormat(format);
        }
        m_currInstrsMap.remove(PackageConstants.ELEM_VERSION_LABELS);
        m_currInstrsMap.remove(PackageConstants.ELEM_FULL_TEXT_INDEX);
        getMacResourceForkOption();
        IDfClientServerFile macResourceFile = getMacResourceFile();
        // The resource path is copied only when both the resource file and the item's file have a
        // server side file; otherwise it is dropped.
        if (macResourceFile != null && macResourceFile.getServerFile() != null && pkgItem.getFile() != null
                && pkgItem.getFile().getServerFile() != null)
        {
            pkgItem.getFile().getServerFile().setMacResourcePath(macResourceFile.getServerFile().getFullPath());
        }
        m_currInstrsMap.remove(PackageConstants.ELEM_TEMPLATE_OBJECT);
        m_currInstrsMap.remove(PackageConstants.ELEM_KEEP_LOCAL_FILE);
        m_currInstrsMap.remove(PackageConstants.ELEM_FILE_REFERENCED_AS);
        m_currInstrsMap.remove(PackageConstants.ELEM_PROCESS_OLE_LINKS);
        m_currInstrsMap.remove(PackageConstants.ELEM_SINGLE_ATTR);
        m_currInstrsMap.remove(PackageConstants.ELEM_REPEATING_ATTR);
        // var may appear under an item as well as under the package, so it is removed here too.
        m_currInstrsMap.remove(PackageConstants.ELEM_VAR);
    }
}
