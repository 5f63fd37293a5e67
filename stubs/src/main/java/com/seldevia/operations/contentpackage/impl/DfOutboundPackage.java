// Stand-in for the content-server client library, which can't be had here: a package whose content goes to the client: destination directory, resource-fork option, external reference and XML application settings.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfOutboundPackage;

public abstract class DfOutboundPackage extends DfContentPackage implements IDfOutboundPackage
{
    private IDfClientServerFile m_destinationDirectory;
    private String m_docbasePathForExternalRef;
    private String m_linkBaseForExternalRef;
    private int m_macResourceForkOption;

    public IDfClientServerFile getDestinationDirectory()
    {
        return m_destinationDirectory;
    }

    public void setDestinationDirectory(IDfClientServerFile directory)
    {
        m_destinationDirectory = directory;
    }

    public String getDocbasePathForExternalRef()
    {
        return m_docbasePathForExternalRef;
    }

    public void setDocbasePathForExternalRef(String path)
    {
        m_docbasePathForExternalRef = path;
    }

    public String getLinkBaseForExternalRef()
    {
        return m_linkBaseForExternalRef;
    }

    public void setLinkBaseForExternalRef(String linkBase)
    {
        m_linkBaseForExternalRef = linkBase;
    }

    public int getMacResourceForkOption()
    {
        return m_macResourceForkOption;
    }

    public void setMacResourceForkOption(int option)
    {
        m_macResourceForkOption = option;
    }

    public boolean shouldIncludeExternalRefs()
    {
        return getBoolean(SET_INCLUDE_EXTERNAL_REFS);
    }

    public void setIncludeExternalRefs(boolean include)
    {
        setBoolean(SET_INCLUDE_EXTERNAL_REFS, include);
    }

    public boolean shouldManageXMLAppSupportDocs()
    {
        return getBoolean(SET_MANAGE_XML_APP_SUPPORT_DOCS);
    }

    public void setManageXMLAppSupportDocs(boolean manage)
    {
        setBoolean(SET_MANAGE_XML_APP_SUPPORT_DOCS, manage);
    }
}
