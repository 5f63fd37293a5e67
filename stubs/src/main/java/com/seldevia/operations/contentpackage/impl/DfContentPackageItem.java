// Stand-in for the content-server client library, which can't be had here: a package item that holds its object id, file, format, properties, boolean settings and children.
package com.seldevia.operations.contentpackage.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.seldevia.fc.client.DfEnumeration;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfDataValue;

public abstract class DfContentPackageItem implements IDfContentPackageItem, IDfContentPackageItemInternal
{
    private DfContentPackage m_package;
    private DfContentPackageItem m_parent;
    private String m_id;
    private final List<DfContentPackageItem> m_children = new ArrayList<DfContentPackageItem>();
    private final Map<String, IDfDataValue> m_properties = new LinkedHashMap<String, IDfDataValue>();
    private final Map<Integer, Boolean> m_booleans = new HashMap<Integer, Boolean>();
    private IDfId m_objectId;
    private IDfClientServerFile m_file;
    private String m_format;

    protected DfContentPackageItem(IDfId objectId, IDfClientServerFile file)
    {
        m_objectId = objectId;
        m_file = file != null ? file : new DfClientServerFile();
    }

    void attach(DfContentPackage pkg, DfContentPackageItem parent, String id)
    {
        m_package = pkg;
        m_parent = parent;
        m_id = id;
    }

    void addChild(DfContentPackageItem child)
    {
        m_children.add(child);
    }

    public String getId()
    {
        return m_id;
    }

    public DfContentPackage getPackage()
    {
        return m_package;
    }

    /** @return the parent item, or null for a root-level item */
    public DfContentPackageItem getParentItem()
    {
        return m_parent;
    }

    public IDfId getObjectId()
    {
        return m_objectId;
    }

    protected void setObjectIdValue(IDfId objectId)
    {
        m_objectId = objectId;
    }

    public IDfEnumeration getChildren()
    {
        return new DfEnumeration(m_children);
    }

    public int getChildCount()
    {
        return m_children.size();
    }

    public IDfClientServerFile getFile()
    {
        return m_file;
    }

    public void setFile(IDfClientServerFile file)
    {
        m_file = file;
    }

    public String getFormat()
    {
        return m_format;
    }

    public void setFormat(String format)
    {
        m_format = format;
    }

    public IDfDataValue getProperty(String name)
    {
        return m_properties.get(name);
    }

    public int getPropertyCount()
    {
        return m_properties.size();
    }

    public IDfEnumeration getPropertyKeys()
    {
        return new DfEnumeration(m_properties.keySet());
    }

    public void setProperty(String name, IDfDataValue value)
    {
        if (value == null)
            m_properties.remove(name);
        else
            m_properties.put(name, value);
    }

    public boolean isBooleanMethodSet(int methodIndex)
    {
        return m_booleans.containsKey(methodIndex);
    }

    protected void setBoolean(int methodIndex, boolean value)
    {
        m_booleans.put(methodIndex, value);
    }

    /** @return the item's own setting when set, else the package's */
    protected boolean getBoolean(int methodIndex)
    {
        Boolean b = m_booleans.get(methodIndex);
        if (b != null)
            return b.booleanValue();
        return m_package != null && m_package.getBoolean(methodIndex);
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "[" + m_id + ", " + m_objectId + ", " + m_file + "]";
    }
}
