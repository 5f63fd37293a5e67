/*
 * Holds the settings shared by packages that bring content in: version labels, XML configuration
 * external variables keyed by application and variable name, a link base to ignore, a Mac resource
 * fork option and a keep-local-file flag. The constructor creates the label list and the variable
 * map that the setters and getters work on. getItems builds a new depth-first list of the item
 * tree on every call, starting from the root level items. The keep-local-file flag is a nullable
 * Boolean so that an unset value can be told apart from false, both for the default in
 * shouldKeepLocalFile and for isBooleanMethodSet.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IInboundPackage;
import com.seldevia.ucf.client.contentpackage.IXMLConfigExternalVar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

abstract class InboundPackage extends ContentPackage implements IInboundPackage
{
    protected InboundPackage()
    {
        // object variables
        m_versionLabels = new LinkedList();
        m_externalVarObjects = new HashMap();
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IInboundPackage#setVersionLabels(java.util.Iterator)
     */
    @SuppressWarnings("unchecked")
    public void setVersionLabels(Iterator labels)
    {
        // Clearing first makes this a replace rather than an append; the iterator passed in is
        // read to its end.
        m_versionLabels.clear();
        while (labels.hasNext())
            m_versionLabels.add(labels.next());
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IInboundPackage#getVersionLabels()
     */
    public Iterator getVersionLabels()
    {
        return m_versionLabels.iterator();
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IInboundPackage#getVersionLabelCount()
     */
    public int getVersionLabelCount()
    {
        return m_versionLabels.size();
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IInboundPackage#setXMLConfigExternalVar(com.seldevia.ucf.client.contentpackage.IXMLConfigExternalVar)
     */
    @SuppressWarnings("unchecked")
    public void setXMLConfigExternalVar(IXMLConfigExternalVar externalVarObject)
    {
        // The key is the application name joined to the variable name with no separator, so app
        // "editor" and var "title" give "editortitle". Setting a variable with the same pair again
        // replaces the earlier one.
        m_externalVarObjects.put(externalVarObject.getApplicationName()
                + externalVarObject.getName(), externalVarObject);
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IInboundPackage#getXMLConfigExternalVar(java.lang.String, java.lang.String)
     */
    public IXMLConfigExternalVar getXMLConfigExternalVar(String xmlAppName,
            String varName)
    {
        // Looks up with the same concatenated key, so it returns null when nothing was set for
        // that pair.
        return (IXMLConfigExternalVar) m_externalVarObjects.get(xmlAppName
                + varName);
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IInboundPackage#getXMLConfigExternalVars()
     */
    public Iterator getXMLConfigExternalVars()
    {
        // Iteration order follows the HashMap, not the order in which the variables were set.
        return m_externalVarObjects.values().iterator();
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IInboundPackage#getXMLConfigExternalVarCount()
     */
    public int getXMLConfigExternalVarCount()
    {
        return m_externalVarObjects.size();
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IInboundPackage#setXMLLinkBaseToIgnore(java.lang.String)
     */
    public void setXMLLinkBaseToIgnore(String linkBase)
    {
        m_linkBaseToIgnore = linkBase;
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IInboundPackage#getXMLLinkBaseToIgnore()
     */
    public String getXMLLinkBaseToIgnore()
    {
        return m_linkBaseToIgnore;
    }

    public void setMacResourceForkOption(int option)
    {
        m_macResourceForkOption = option;
    }

    public int getMacResourceForkOption()
    {
        return m_macResourceForkOption;
    }

    public void setKeepLocalFile(boolean keepLocalFile)
    {
        m_keepLocalFile = keepLocalFile
                          ? Boolean.TRUE
                          : Boolean.FALSE;
    }

    /**
     * Does not keep the local file unless it was explicitly set.
     * @return boolean
     */
    public boolean shouldKeepLocalFile()
    {
        return m_keepLocalFile == null
                ? false
                : m_keepLocalFile.booleanValue();
    }

    /**
     * Returns a depth-first ordered Iterator of all items in this InboundPackage.
     * @return Iterator
     */
    public Iterator getItems()
    {
        // For example, a root A with children B and C, where B has a child D, gives the order A,
        // B, D, C.
        LinkedList list = new LinkedList();
        for (Iterator rootItems = getRootLevelItems(); rootItems.hasNext();)
        {
            InboundPackageItem rootItem = (InboundPackageItem) rootItems.next();
            populateItemAndChildren(rootItem, list);
        }
        return list.iterator();
    }

    /**
     * Tells whether the boolean setter with the given id was called.
     * @category Inherited
     */
    public boolean isBooleanMethodSet(int iBooleanMethodID)
    {
        switch (iBooleanMethodID)
        {
            case SET_KEEP_LOCAL_FILE:
                // Returns true once setKeepLocalFile has been called with either value; any other
                // id goes to the base class.
                return this.m_keepLocalFile != null;
        }
        return super.isBooleanMethodSet(iBooleanMethodID);
    }

    /**
     * Adds the item and then, depth first, all of its descendants to the list.
     */
    @SuppressWarnings("unchecked")
    private void populateItemAndChildren(InboundPackageItem iPackageItem,
            LinkedList list)
    {
        // Adding the item before recursing gives pre-order, so a parent always comes before its
        // descendants in the list.
        list.add(iPackageItem);
        for (Iterator childItems = iPackageItem.getChildren(); childItems.hasNext();)
        {
            InboundPackageItem childItem = (InboundPackageItem) childItems.next();
            populateItemAndChildren(childItem, list);
        }
    }

    /**
     * Protected so that ImportPackage can read it and apply its own default when it is null.
     */
    protected Boolean m_keepLocalFile = null;
    private LinkedList m_versionLabels = null;
    private HashMap m_externalVarObjects = null;
    private String m_linkBaseToIgnore = null;
    /**
     * Stays zero until setMacResourceForkOption is called; the value is stored and returned as
     * given.
     */
    private int m_macResourceForkOption = 0;
}
