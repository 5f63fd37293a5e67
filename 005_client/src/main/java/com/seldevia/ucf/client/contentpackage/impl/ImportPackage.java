/*
 * Builds an import package as a tree of ImportPackageItem objects, each wrapping an
 * IClientServerFile, on top of the generic inbound package. Root items come from the one-argument
 * add and are registered through addRootLevelPackageItem. Child items are created against a parent
 * item and are not registered at the root. The package keeps a destination folder id of its own,
 * and when keep-local-file is unset it answers true.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IImportPackage;
import com.seldevia.ucf.client.contentpackage.IImportPackageItem;

public class ImportPackage extends InboundPackage implements IImportPackage
{
    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IInboundPackage#shouldKeepLocalFile()
     * @category Inherited
     */
    public boolean shouldKeepLocalFile() {
        // Overrides the inbound default: if setKeepLocalFile was never called the field is null
        // and the answer is true rather than false.
        return m_keepLocalFile == null
                ? true
                : m_keepLocalFile.booleanValue();
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackage#setDestinationFolderId(java.lang.String)
     */
    public void setDestinationFolderId(String id)
    {
        m_destinationFolderId = id;
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackage#getDestinationFolderId()
     */
    public String getDestinationFolderId()
    {
        return m_destinationFolderId;
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackage#add(com.seldevia.ucf.client.contentpackage.IClientServerFile)
     */
    public IImportPackageItem add(IClientServerFile importFile)
    {
        ImportPackageItem packageItem = new ImportPackageItem(this, importFile);
        // Only this overload registers the item as a root; the overloads that take a parent pass
        // it to the item's constructor instead.
        super.addRootLevelPackageItem(packageItem);
        return packageItem;
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackage#add(com.seldevia.ucf.client.contentpackage.IImportPackageItem, com.seldevia.ucf.client.contentpackage.IClientServerFile)
     */
    public IImportPackageItem add(IImportPackageItem parentItem,
            IClientServerFile importFile)
    {
        return new ImportPackageItem(this, parentItem, importFile);
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.contentpackage.IImportPackage#add(com.seldevia.ucf.client.contentpackage.IImportPackageItem, com.seldevia.ucf.client.contentpackage.IClientServerFile, java.lang.String)
     */
    public IImportPackageItem add(IImportPackageItem parentItem,
            IClientServerFile importFile,
            String fileReferencedAs)
    {
        // Works like the two-argument overload, but also records the name under which the file is
        // referenced, which is set after the item is built.
        IImportPackageItem packageItem = new ImportPackageItem(this,
                parentItem,
                importFile,
                fileReferencedAs);
        return packageItem;
    }

    private String m_destinationFolderId = null;
}
