/*
 * Represents one file in an import package, together with the object name, object type and
 * destination folder the import should use for it. Instances can only be made from within the
 * package, for example by ImportPackage.add. The constructors chain to one another, so every path
 * ends with the file set, and the longest one also sets the referenced name. Each setter marks the
 * item dirty after storing its value, and keep-local-file defaults to true when unset.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IImportPackage;
import com.seldevia.ucf.client.contentpackage.IImportPackageItem;

public class ImportPackageItem extends InboundPackageItem implements IImportPackageItem
{
    ImportPackageItem(IImportPackage importPackage,
            IClientServerFile file)
    {
        // A null parent makes this a root level item, and getParent then returns null.
        this(importPackage, null, file);
    }

    ImportPackageItem(IImportPackage importPackage,
            IImportPackageItem parentItem,
            IClientServerFile file)
    {
        super(importPackage, parentItem, null);
        setFile(file);
    }

    ImportPackageItem(IImportPackage importPackage,
            IImportPackageItem parentItem,
            IClientServerFile file,
            String fileReferencedAs)
    {
        this(importPackage, parentItem, file);
        // Runs the three-argument constructor first, so the referenced name is set on an item
        // whose file is already in place.
        setFileReferencedAs(fileReferencedAs);
    }

    /* Keeps the local file unless it was explicitly set otherwise.
     * @category Inherited
     */
    public boolean shouldKeepLocalFile() {
        return m_keepLocalFile == null
                ? true
                : m_keepLocalFile.booleanValue();
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackageItem#setObjectName(java.lang.String)
     */
    public void setObjectName(String name)
    {
        m_objectName = name;
        setIsDirty(true);
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackageItem#getObjectName()
     */
    public String getObjectName()
    {
        return m_objectName;
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackageItem#setObjectType(java.lang.String)
     */
    public void setObjectType(String type)
    {
        m_objectType = type;
        setIsDirty(true);
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackageItem#getObjectType()
     */
    public String getObjectType()
    {
        return m_objectType;
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackageItem#setDestinationFolderId(java.lang.String)
     */
    public void setDestinationFolderId(String id)
    {
        m_destinationFolderId = id;
        setIsDirty(true);
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackageItem#getDestinationFolderId()
     */
    public String getDestinationFolderId()
    {
        return m_destinationFolderId;
    }

    /* Returns the parent item, or null for a root level item.
     * @category Inherited
     */
    public IImportPackageItem getParent()
    {
        // The parent field is typed more generally in the base class; the cast holds because the
        // constructors here only take IImportPackageItem parents or null.
        return (IImportPackageItem) super.m_parentItem;
    }

    private String m_objectName = null;
    private String m_objectType = null;
    /**
     * Item-level destination folder, kept apart from the package's own destination folder id; it
     * is null until set.
     */
    private String m_destinationFolderId = null;
}
