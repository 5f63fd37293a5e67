package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICancelCheckoutPackage;
import com.seldevia.ucf.client.contentpackage.ICancelCheckoutPackageItem;
import com.seldevia.ucf.client.contentpackage.IContentPackageItem;

/**
 * CancelCheckout inbound package.
 */
public class CancelCheckoutPackage extends ContentPackage implements ICancelCheckoutPackage {

  /**
   * Specifies whether local files should be kept after they're cancel checked out
   * 
   * @param keepLocalFile
   *          true - leave local files in place false - delete local files
   */
  public void setKeepLocalFile(boolean keepLocalFile) {
    // Stored as a Boolean so that null can mean "never set"; isBooleanMethodSet depends on telling
    // unset apart from false.
    m_keepLocalFile = keepLocalFile ? Boolean.TRUE : Boolean.FALSE;
  }

  /**
   * Are local files kept after they're cancel checked out
   * 
   * @return true - leave local files in place false - delete local files
   */
  public boolean shouldKeepLocalFile() {
    // An unset flag reads as false, so by default local files are deleted.
    return (m_keepLocalFile == null) ? false : m_keepLocalFile.booleanValue();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.seldevia.ucf.client.contentpackage.ICancelCheckoutPackage#add(java.lang.String)
   */
  @SuppressWarnings("unused")
  public ICancelCheckoutPackageItem add(String objectId) {
    ICancelCheckoutPackageItem item = new CancelCheckoutPackageItem(this, objectId);
    super.addRootLevelPackageItem((IContentPackageItem) item);
    return item;
  }

  @Override
  public boolean isBooleanMethodSet(int methodIndex) {
    switch (methodIndex) {
    // keep-local-file flag
    case SET_KEEP_LOCAL_FILE:
      // True once setKeepLocalFile has been called with either value, and false only while the
      // flag is unset.
      return m_keepLocalFile != null;

    default:
      // Indices not handled here are answered by the superclass.
      return super.isBooleanMethodSet(methodIndex);
    }
  }

  private Boolean m_keepLocalFile = null;
}
