// Stand-in for the content-server client library, which can't be had here: a package that holds its items (root items and their children), its properties and its boolean settings.
package com.seldevia.operations.contentpackage.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.seldevia.fc.client.DfEnumeration;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.operations.contentpackage.IDfContentPackage;
import com.seldevia.operations.contentpackage.IDfDataValue;

public abstract class DfContentPackage implements IDfContentPackage, IDfContentPackageInternal
{
    // Indexes of the boolean setters, as isBooleanMethodSet knows them.
    public static final int SET_RECORD_AS_VIEWED_OBJECTS = 1;
    public static final int SET_EXPORT_DESCENDANTS = 3;
    public static final int SET_RETAIN_LOCK = 4;
    public static final int SET_KEEP_LOCAL_FILE = 5;
    public static final int SET_INCLUDE_EXTERNAL_REFS = 7;
    public static final int SET_MANAGE_XML_APP_SUPPORT_DOCS = 8;
    public static final int SET_IS_XML_APP_SUPPORT_DOC = 15;
    public static final int SET_USE_I18N_SAFE_FILE_NAMES = 16;
    public static final int SET_READ_ONLY = 18;
    public static final int SET_PROCESS_DFC_OLE_LINKS = 19;

    private final List<DfContentPackageItem> m_rootItems = new ArrayList<DfContentPackageItem>();
    private final List<DfContentPackageItem> m_allItems = new ArrayList<DfContentPackageItem>();
    private final Map<String, IDfDataValue> m_properties = new LinkedHashMap<String, IDfDataValue>();
    private final Map<Integer, Boolean> m_booleans = new HashMap<Integer, Boolean>();
    private int m_lastItemId;

    public int getItemCount()
    {
        return m_allItems.size();
    }

    public IDfEnumeration getItems()
    {
        return new DfEnumeration(m_allItems);
    }

    public int getRootLevelItemCount()
    {
        return m_rootItems.size();
    }

    public IDfEnumeration getRootLevelItems()
    {
        return new DfEnumeration(m_rootItems);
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

    public void removeRootLevelItems()
    {
        m_rootItems.clear();
        m_allItems.clear();
    }

    /** Adds the item under the parent (a root-level item when parent is null) and gives it its id. */
    protected <T extends DfContentPackageItem> T addItem(DfContentPackageItem parent, T item)
    {
        if (parent != null && !m_allItems.contains(parent))
            throw new IllegalArgumentException("The parent item is not in this package");
        item.attach(this, parent, Integer.toString(++m_lastItemId));
        if (parent == null)
            m_rootItems.add(item);
        else
            parent.addChild(item);
        m_allItems.add(item);
        return item;
    }

    protected void setBoolean(int methodIndex, boolean value)
    {
        m_booleans.put(methodIndex, value);
    }

    /** @return the value set through the setter with that index, or false when never set */
    protected boolean getBoolean(int methodIndex)
    {
        Boolean b = m_booleans.get(methodIndex);
        return b != null && b.booleanValue();
    }
}
