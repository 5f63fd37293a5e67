/*
 * Holds the settings of one inbound package item (its file, format, version labels, flags, Mac
 * resource data, template, lifecycle state and XML configuration variables) and links items into a
 * parent/child tree. Nearly every setter also calls setIsDirty(true) on the base class, so a
 * change is flagged for later handling. The flag settings are stored as Boolean objects so that
 * null means never set, as opposed to an explicit true or false. isBooleanMethodSet reports that
 * difference, while the plain getters treat an unset flag as false.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IInboundPackage;
import com.seldevia.ucf.client.contentpackage.IInboundPackageItem;
import com.seldevia.ucf.client.contentpackage.IXMLConfigExternalVar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

abstract class InboundPackageItem extends ContentPackageItem implements IInboundPackageItem, IInboundPackageItemInternal {
    protected InboundPackageItem(IInboundPackage parentPackage, IInboundPackageItem parentItem, String objectId) {
        super(parentPackage, objectId);
        m_versionLabels = new LinkedList();
        m_parentItem = parentItem;
        m_childItems = new LinkedList();

        // A new item adds itself to its parent's child list, so creating it is enough to place it
        // in the tree. The cast needs the parent to be an InboundPackageItem, because m_childItems
        // is private to this class. A null parent leaves the item as a root.
        if (parentItem != null) {
            ((InboundPackageItem) parentItem).m_childItems.add(this);
        }

        m_externalVarObjects = new HashMap();
    }

    public void setFile(IClientServerFile filePath) {
        m_file = filePath;
        setIsDirty(true);
    }

    public IClientServerFile getFile() {
        return m_file;
    }

    public void setFormat(String format) {
        m_format = format;
        setIsDirty(true);
    }

    public String getFormat() {
        return m_format;
    }

    public void setVersionLabels(Iterator versionLabels) {
        // The old labels are replaced, not merged. The given iterator is used up, and an empty one
        // leaves no labels but still marks the item dirty.
        m_versionLabels.clear();

        while (versionLabels.hasNext())
            m_versionLabels.add(versionLabels.next());

        setIsDirty(true);
    }

    public Iterator getVersionLabels() {
        // The iterator runs over the stored list itself, so calling remove on it takes labels off
        // this item.
        return m_versionLabels.iterator();
    }

    public int getVersionLabelCount() {
        return m_versionLabels.size();
    }

    public void setFullTextIndex(boolean shouldIndex) {
        // A Boolean object is kept instead of a primitive so that isBooleanMethodSet can tell an
        // explicit false from a flag that was never set.
        m_shouldFullTextIndex = shouldIndex ? Boolean.TRUE : Boolean.FALSE;
        setIsDirty(true);
    }

    public boolean shouldFullTextIndex() {
        // An unset (null) flag reads as false here, just as an explicit false does.
        return (m_shouldFullTextIndex != null) && (m_shouldFullTextIndex.booleanValue());
    }

    public void setMacResourceFile(IClientServerFile resourceFile) {
        m_macResourceFile = resourceFile;
        setIsDirty(true);
    }

    public IClientServerFile getMacResourceFile() {
        return m_macResourceFile;
    }

    public void setMacResourceForkOption(int forkOption) {
        m_macResourceForkOption = forkOption;
        setIsDirty(true);
    }

    public int getMacResourceForkOption() {
        return m_macResourceForkOption;
    }

    public void setTemplateObjectId(String id) {
        m_templateObjectId = id;
        setIsDirty(true);
    }

    public String getTemplateObjectId() {
        return m_templateObjectId;
    }

    public void setLifecycleState(int state) {
        m_lifecycleState = state;
        setIsDirty(true);
    }

    public int getLifecycleState() {
        return m_lifecycleState;
    }

    public int getChildCount() {
        return m_childItems.size();
    }

    public Iterator getChildren() {
        return m_childItems.iterator();
    }

    public void addChild(IInboundPackageItem child) {
        m_childItems.add(child);
    }

    public void setKeepLocalFile(boolean keep) {
        m_keepLocalFile = keep ? Boolean.TRUE : Boolean.FALSE;
        setIsDirty(true);
    }

    public boolean shouldKeepLocalFile() {
        return (m_keepLocalFile != null) && (m_keepLocalFile.booleanValue());
    }

    public String getFileReferencedAs() {
        return m_fileReferencedAs;
    }

    public boolean isXMLAppSupportDoc() {
        return (m_isXMLAppSuppDoc != null) && (m_isXMLAppSuppDoc.booleanValue());
    }

    public void setIsXMLAppSupportDoc(boolean isSupport) {
        m_isXMLAppSuppDoc = isSupport ? Boolean.TRUE : Boolean.FALSE;
        setIsDirty(true);
    }

    public void setProcessOLELinks(boolean tf) {
        m_processOLELinks = tf ? Boolean.TRUE : Boolean.FALSE;
        setIsDirty(true);
    }

    public boolean getProcessOLELinks() {
        return (m_processOLELinks != null) && (m_processOLELinks.booleanValue());
    }

    public void setFileReferencedAs(String reference) {
        m_fileReferencedAs = reference;
        setIsDirty(true);
    }

    public void setXMLApplicationName(String appName) {
        m_xmlAppName = appName;
        setIsDirty(true);
    }

    public String getXMLApplicationName() {
        return m_xmlAppName;
    }

    // Variables are keyed by application name followed by variable name.
    public void setXMLConfigExternalVar(IXMLConfigExternalVar variable) {
        // The key is the application name and the variable name joined together, so a second
        // variable with the same pair replaces the first. Unlike the other setters, this one does
        // not mark the item dirty.
        m_externalVarObjects.put(variable.getApplicationName() + variable.getName(), variable);
    }

    public IXMLConfigExternalVar getXMLConfigExternalVar(String appName, String name) {
        // The lookup rebuilds the same joined key used by setXMLConfigExternalVar, so the two
        // names must match the stored ones exactly.
        return (IXMLConfigExternalVar) m_externalVarObjects.get(appName + name);
    }

    public Iterator getXMLConfigExternalVars() {
        return m_externalVarObjects.values().iterator();
    }

    public int getXMLConfigExternalVarCount() {
        return m_externalVarObjects.size();
    }

    /**
     * Returns true only if the flag linked to the method code has been set, to either value. Codes
     * not handled here, such as the one for OLE links, are passed to the base class.
     */
    public boolean isBooleanMethodSet(int method) {
        if (method == IContentPackageInternal.SET_FULL_TEXT_INDEX)
            return m_shouldFullTextIndex != null;
        if (method == IContentPackageInternal.SET_KEEP_LOCAL_FILE)
            return m_keepLocalFile != null;
        if (method == IContentPackageInternal.SET_IS_XML_APP_SUPPORT_DOC) {
            return m_isXMLAppSuppDoc != null;
        }
        return super.isBooleanMethodSet(method);
    }

    protected IInboundPackageItem m_parentItem = null;
    protected Boolean m_keepLocalFile = null;
    private IClientServerFile m_file = null;
    private LinkedList m_versionLabels = null;
    private String m_format = null;
    private Boolean m_shouldFullTextIndex = null;
    private IClientServerFile m_macResourceFile = null;
    /**
     * A plain int is used here, so a value never set cannot be told apart from an explicit 0. The
     * same holds for m_lifecycleState.
     */
    private int m_macResourceForkOption = 0;
    private String m_templateObjectId = null;
    private int m_lifecycleState = 0;
    private Boolean m_isXMLAppSuppDoc = null;
    private Boolean m_processOLELinks = null;
    private String m_fileReferencedAs = null;
    private String m_xmlAppName = null;
    private LinkedList m_childItems = null;
    private HashMap m_externalVarObjects = null;

}
