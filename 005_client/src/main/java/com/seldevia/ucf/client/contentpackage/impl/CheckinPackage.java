package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICheckinPackage;
import com.seldevia.ucf.client.contentpackage.ICheckinPackageItem;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;

/**
 * Checkin inbound package.
 */
public class CheckinPackage extends InboundPackage implements ICheckinPackage {

  /**
   * Specifies whether a retained lock should be kept on a checked in file
   * 
   * @param shouldRetainLock
   */
  public void setRetainLock(boolean shouldRetainLock) {
    // Null means the flag was never set; isBooleanMethodSet reports on that.
    m_retainLock = shouldRetainLock ? Boolean.TRUE : Boolean.FALSE;

    // Retaining the lock also keeps the local file
    if (shouldRetainLock) {
      // Only true carries over. setRetainLock(false) leaves any earlier keep-local-file setting as
      // it was, so retain followed by release still keeps local files.
      setKeepLocalFile(true);
    }
  }

  /**
   * Should a retained lock be kept on a checked in file
   * 
   * @return
   */
  public boolean shouldRetainLock() {
    return (m_retainLock == null) ? false : m_retainLock.booleanValue();
  }

  /**
   * Specifies the version policy used during checkin
   * 
   * @param versionPolicy
   */
  public void setCheckinVersionPolicy(int versionPolicy) {
    // No range check is done; any int is stored as given.
    m_versionPolicy = versionPolicy;
  }

  /**
   * Returns the version policy used during checkin
   */
  public int getCheckinVersionPolicy() {
    // Returns -1 until setCheckinVersionPolicy has been called.
    return m_versionPolicy;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.seldevia.ucf.client.contentpackage.ICheckinPackage#add(java.lang.String)
   */
  @SuppressWarnings("unused")
  public ICheckinPackageItem add(String objectId) {
    ICheckinPackageItem item = new CheckinPackageItem(this, objectId);
    // Only items without a parent are registered at root level.
    super.addRootLevelPackageItem(item);
    return item;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.seldevia.ucf.client.contentpackage.ICheckinPackage#add(com.seldevia.ucf.client.contentpackage.ICheckinPackageItem,
   * java.lang.String)
   */
  @SuppressWarnings("unused")
  public ICheckinPackageItem add(ICheckinPackageItem parentItem, String objectId) {
    // Child items are not passed to addRootLevelPackageItem, unlike add(String).
    return new CheckinPackageItem(this, parentItem, objectId);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.seldevia.ucf.client.contentpackage.ICheckinPackage#add(com.seldevia.ucf.client.contentpackage.ICheckinPackageItem,
   * com.seldevia.ucf.client.contentpackage.IClientServerFile)
   */
  @SuppressWarnings("unused")
  public ICheckinPackageItem add(ICheckinPackageItem parentItem, IClientServerFile file) {
    return new CheckinPackageItem(this, parentItem, file);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.seldevia.ucf.client.contentpackage.ICheckinPackage#add(com.seldevia.ucf.client.contentpackage.ICheckinPackageItem,
   * com.seldevia.ucf.client.contentpackage.IClientServerFile, java.lang.String)
   */
  @SuppressWarnings("unused")
  public ICheckinPackageItem add(ICheckinPackageItem parentItem, IClientServerFile file, String fileReferencedAs) {
    return new CheckinPackageItem(this, parentItem, file, fileReferencedAs);
  }

  @Override
  public boolean isBooleanMethodSet(int methodIndex) {
    switch (methodIndex) {
    // retain-lock flag
    case SET_RETAIN_LOCK:
      // True once setRetainLock has been called, whichever value was passed.
      return m_retainLock != null;

    default:
      return super.isBooleanMethodSet(methodIndex);
    }
  }

  private Boolean m_retainLock = null;
  /**
   * An int cannot be null, so -1 is the value getCheckinVersionPolicy reports before any policy is
   * set.
   */
  private int m_versionPolicy = -1;
}
