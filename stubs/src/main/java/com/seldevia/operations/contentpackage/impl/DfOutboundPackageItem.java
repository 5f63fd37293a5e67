// Stand-in for the content-server client library, which can't be had here: an item whose content goes to the client, with its client file name and XML application data.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;

public abstract class DfOutboundPackageItem extends DfContentPackageItem implements IDfOutboundPackageItem, IDfOutboundPackageItemInternal
{
    private Integer m_macResourceForkOption;
    private boolean m_openedByClient;
    private String m_idealFileName;
    private String m_xmlApplicationName;

    protected DfOutboundPackageItem(IDfId objectId)
    {
        super(objectId, null);
    }

    /** @return the item's own option when set, else the package's */
    public int getMacResourceForkOption()
    {
        if (m_macResourceForkOption != null)
            return m_macResourceForkOption.intValue();
        return getPackage() instanceof DfOutboundPackage ? ((DfOutboundPackage)getPackage()).getMacResourceForkOption() : 0;
    }

    public void setMacResourceForkOption(int option)
    {
        m_macResourceForkOption = Integer.valueOf(option);
    }

    public boolean shouldBeOpenedByClient()
    {
        return m_openedByClient;
    }

    public void setOpenedByClient(boolean open)
    {
        m_openedByClient = open;
    }

    public String getIdealFileName()
    {
        return m_idealFileName;
    }

    /** Set by the operation from the object name and its format's DOS extension. */
    public void setIdealFileName(String name)
    {
        m_idealFileName = name;
    }

    /** @return the ideal file name with every character outside [A-Za-z0-9._-] replaced by '_' */
    public String getI18NSafeName()
    {
        String name = m_idealFileName != null ? m_idealFileName : getId();
        StringBuilder sb = new StringBuilder(name.length());
        for (char c : name.toCharArray())
            sb.append((c < 128 && (Character.isLetterOrDigit(c) || c == '.' || c == '_' || c == '-')) ? c : '_');
        return sb.toString();
    }

    public boolean isXMLAppSupportDoc()
    {
        return getBoolean(DfContentPackage.SET_IS_XML_APP_SUPPORT_DOC);
    }

    public void setIsXMLAppSupportDoc(boolean isSupportDoc)
    {
        setBoolean(DfContentPackage.SET_IS_XML_APP_SUPPORT_DOC, isSupportDoc);
    }

    public String getXMLApplicationName()
    {
        return m_xmlApplicationName;
    }

    public void setXMLApplicationName(String name)
    {
        m_xmlApplicationName = name;
    }
}
