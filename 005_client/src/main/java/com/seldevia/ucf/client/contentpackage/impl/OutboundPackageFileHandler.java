/*
 * Transfers parsed packaging instructions from the inherited instruction map m_currInstrsMap into
 * outbound package and item objects. setupOutboundPackage consumes package-level entries
 * (destination directory, external-reference and XML support-doc flags, external-reference paths),
 * removing each from the map so it is read once. setupOutboundPackageItem takes file, format and
 * resource-fork option from inherited getters instead. The map must hold the current instructions
 * before setupOutboundPackage runs.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IOutboundPackage;
import com.seldevia.ucf.client.contentpackage.IOutboundPackageItem;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

import java.util.HashMap;

abstract class OutboundPackageFileHandler extends PackageFileHandler
{
    protected OutboundPackageFileHandler(IOutboundPackage outboundPackage)
    {
        super(outboundPackage);
    }

    protected void setupOutboundPackage(IOutboundPackage outboundPackage)
    {
        // Each helper leaves the package's existing setting untouched when its entry is absent
        // from the map.
        setDestinationDirectory(outboundPackage);
        setIncludeExternalRefs(outboundPackage);
        setManageXMLAppSupportDocs(outboundPackage);
        // The resource-fork option comes from the handler rather than the map, so it is applied
        // even when no map entries exist.
        int macOption = getMacResourceForkOption();
        outboundPackage.setMacResourceForkOption(macOption);
        setExternalRefToUse(outboundPackage);
    }

    protected void setupOutboundPackageItem(IOutboundPackageItem outboundPkgITem)
    {
        IClientServerFile file = getFilePath();
        outboundPkgITem.setFile(file);
        String format = getFormat();
        outboundPkgITem.setFormat(format);
        int macOption = getMacResourceForkOption();
        outboundPkgITem.setMacResourceForkOption(macOption);
    }

    private void setDestinationDirectory(IOutboundPackage outboundPackage)
    {
        // Using remove rather than get means a repeated call finds nothing, and only a non-null
        // file object reaches the package.
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_DESTN_DIR);
        IClientServerFile fileObject = getClientServerFile(attrMap);
        if(fileObject != null)
            outboundPackage.setDestinationDirectory(fileObject);
    }

    private void setIncludeExternalRefs(IOutboundPackage outboundPackage)
    {
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_INCLUDE_EXTERNAL_REFS);
        if(attrMap != null)
        {
            // A missing ATTR_VALUE attribute yields null here, which is passed on to
            // stringToBoolean.
            String includeExternalRefsStr = (String)attrMap.get(PackageConstants.ATTR_VALUE);
            boolean includeExternalRefs = stringToBoolean(includeExternalRefsStr);
            outboundPackage.setIncludeExternalRefs(includeExternalRefs);
        }
    }

    private void setManageXMLAppSupportDocs(IOutboundPackage outboundPackage)
    {
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_MANAGE_XML_APP_SUPPORT_DOCS);
        if(attrMap != null)
        {
            String manageDocsStr = (String)attrMap.get(PackageConstants.ATTR_VALUE);
            boolean manageDocs = stringToBoolean(manageDocsStr);
            outboundPackage.setManageXMLAppSupportDocs(manageDocs);
        }
    }

    private void setExternalRefToUse(IOutboundPackage outboundPackage)
    {
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_EXTERNAL_REF_TO_USE);
        if(attrMap != null)
        {
            // Both paths are set whenever the entry exists, so a missing attribute passes null to
            // the package.
            String localePath = (String)attrMap.get(PackageConstants.ATTR_LINK_BASE);
            outboundPackage.setLinkBaseForExternalRef(localePath);
            String docbasePath = (String)attrMap.get(PackageConstants.ATTR_DOCBASE_PATH);
            outboundPackage.setDocbasePathForExternalRef(docbasePath);
        }
    }
}
