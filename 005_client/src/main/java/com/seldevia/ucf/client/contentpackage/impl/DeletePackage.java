package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IDeletePackage;
import com.seldevia.ucf.client.contentpackage.IDeletePackageItem;

/**
 *  Delete Package.
 *  Each delete package can contain more than one affected object
 *  (see DeletePackageItem).
 */
public class DeletePackage extends ContentPackage implements IDeletePackage {
    //
    // IDeletePackage interface methods
    //

    /**
     *  Sets the version deletion policy for this DeletePackage.
     **/
    public void setVersionDeletionPolicy(int i) {
        m_versionPolicy = i;
    }

    /**
     *  Gets the version deletion policy for this DeletePackage.
     **/
    public int getVersionDeletionPolicy() {
        return m_versionPolicy;
    }

    /**
     * Sets whether to deep delete folders.
     * @param flag true/false
     */
    public void setDeepDeleteFolders(boolean flag) {
        // A Boolean instead of a boolean keeps "never set" (null) apart from an explicit false.
        m_deepDeleteFolders = flag ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Returns whether to deep delete folders; true when not set.
     * @return the property
     */
    public boolean shouldDeepDeleteFolders() {
        // A null field means the caller never chose, so deep delete is the default;
        // isBooleanMethodSet reports the same null as "not set".
        return (m_deepDeleteFolders == null ? true : m_deepDeleteFolders.booleanValue());
    }

    /**
     * Sets whether to deep delete virtual documents in folders.
     * @param flag true/false
     */
    public void setDeepDeleteVirtualDocumentsInFolders(boolean flag) {
        m_deepDeleteVDocInFolders = flag ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Returns whether to deep delete virtual documents in folders; true when not set.
     * @return the property
     */
    public boolean shouldDeepDeleteVirtualDocumentsInFolders() {
        // Like shouldDeepDeleteFolders, an unset flag reads as true.
        return (m_deepDeleteVDocInFolders == null ? true : m_deepDeleteVDocInFolders.booleanValue());
    }

    /** Creates a DeletePackageItem for this package and adds it
     *  as a root level item.
     **/
    public IDeletePackageItem add(String id) {
        // The item gets this package as its parent package, then is registered as a root level
        // item so the package sees it.
        DeletePackageItem pIt = new DeletePackageItem(this, id);
        super.addRootLevelPackageItem(pIt);
        return pIt;
    }

    /**
     * Tells whether the boolean property with the given id was explicitly set.
     */
    @Override
    public boolean isBooleanMethodSet(int booleanMethodId) {
        boolean isBooleanSet = false;
        switch (booleanMethodId) {

            case SET_DEEP_DELETE_FOLDERS:
                // Ids 12 and 13 map to the two tri-state flags here; any other id falls through to
                // ContentPackage so inherited flags still answer.
                isBooleanSet = m_deepDeleteFolders != null;
                break;
            case SET_DEEP_DELETE_VDOC_IN_FOLDERS:
                isBooleanSet = m_deepDeleteVDocInFolders != null;
                break;
            default:
                isBooleanSet = super.isBooleanMethodSet(booleanMethodId);
                break;
        }
        return isBooleanSet;
    }

    /**
     * Stays 0 until setVersionDeletionPolicy is called; no range check is applied to the value.
     */
    private int m_versionPolicy = 0;

    private Boolean m_deepDeleteFolders = null;

    private Boolean m_deepDeleteVDocInFolders = null;
}
