package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICheckinPackage;
import com.seldevia.ucf.client.contentpackage.ICheckinPackageItem;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;

/**
 * Checkin item
 */
public class CheckinPackageItem extends InboundPackageItem implements ICheckinPackageItem {
	/**
	 * CTOR
	 * <p>
	 * <b>Do not call, create CheckinPackageItem via ICheckinPackage.add()<b>
	 * 
	 * @param checkinPackage
	 * @param objectId
	 */
	CheckinPackageItem(ICheckinPackage checkinPackage, String objectId) {
		// A root-level item, so null is passed as the parent.
		super(checkinPackage, null, objectId);
	}

	/**
	 * CTOR
	 * <p>
	 * <b>Do not call, create CheckinPackageItem via ICheckinPackage.add()<b>
	 * 
	 * @param checkinPackage
	 * @param parentItem
	 * @param objectId
	 */
	CheckinPackageItem(ICheckinPackage checkinPackage, ICheckinPackageItem parentItem, String objectId) {
		super(checkinPackage, parentItem, objectId);
	}

	/**
	 * CTOR
	 * <p>
	 * <b>Do not call, create CheckinPackageItem via ICheckinPackage.add()<b>
	 * 
	 * @param checkinPackage
	 * @param parentItem
	 * @param file
	 */
	CheckinPackageItem(ICheckinPackage checkinPackage, ICheckinPackageItem parentItem, IClientServerFile file) {
		// No object id is passed for this item; the file is set right after the superclass
		// constructor runs.
		super(checkinPackage, parentItem, null);
		setFile(file);
	}

	/**
	 * CTOR
	 * <p>
	 * <b>Do not call, create CheckinPackageItem via ICheckinPackage.add()<b>
	 * 
	 * @param checkinPackage
	 * @param parentItem
	 * @param file
	 * @param fileReferencedAs
	 */
	CheckinPackageItem(ICheckinPackage checkinPackage, ICheckinPackageItem parentItem, IClientServerFile file,
			String fileReferencedAs) {
		// Chains to the file constructor so the file is set before the name it is referenced as.
		this(checkinPackage, parentItem, file);
		setFileReferencedAs(fileReferencedAs);
	}

	/**
	 * This hint is specific to checkin packages. Specifies whether a retained lock should be kept on a checked in file
	 * 
	 * @param shouldRetainLock
	 */
	public void setRetainLock(boolean shouldRetainLock) {
		m_retainLock = shouldRetainLock ? Boolean.TRUE : Boolean.FALSE;

		// Retaining the lock also keeps the local file
		if (shouldRetainLock) {
			// Only true carries over; false leaves keep-local-file unchanged.
			setKeepLocalFile(true);
		}
		// The item is marked dirty on every call, even if the value did not change.
		setIsDirty(true);
	}

	/**
	 * This hint is specific to checkin packages. Should a retained lock be kept on a checked in file
	 * 
	 * @return
	 */
	public boolean shouldRetainLock() {
		return (m_retainLock == null) ? false : m_retainLock.booleanValue();
	}

	/**
	 * This hint is specific to checkin packages. Specifies the version policy used during checkin
	 * 
	 * @param versionPolicy
	 */
	public void setCheckinVersionPolicy(int versionPolicy) {
		m_versionPolicy = versionPolicy;
		setIsDirty(true);
	}

	/**
	 * This hint is specific to checkin packages. Returns the version policy used during checkin
	 */
	public int getCheckinVersionPolicy() {
		return m_versionPolicy;
	}

	/**
	 * Specifies the page number on checkin only
	 * 
	 * @param pageNumber
	 */
	public void setContentPageNumber(int pageNumber) {
		m_pageNumber = pageNumber;
		// The page number is not range-checked; the item is marked dirty on every call.
		setIsDirty(true);
	}

	/**
	 * Returns the page number to used during checkin
	 * 
	 * @return
	 */
	public int getContentPageNumber() {
		return m_pageNumber;
	}

	/**
	 * Returns the parent item, if one exists
	 * 
	 * @return
	 */
	public ICheckinPackageItem getParent() {
		// The cast holds because every constructor here passes an ICheckinPackageItem or null as
		// the parent.
		return (ICheckinPackageItem) super.m_parentItem;
	}

	@Override
	public boolean isBooleanMethodSet(int methodIndex) {
		switch (methodIndex) {
		// retain-lock flag
		case IContentPackageInternal.SET_RETAIN_LOCK:
			// Reports whether the flag was set explicitly, not its value.
			return m_retainLock != null;

		default:
			return super.isBooleanMethodSet(methodIndex);
		}
	}

	private Boolean m_retainLock = null;
	/**
	 * Stays -1 until setCheckinVersionPolicy is called.
	 */
	private int m_versionPolicy = -1;
	/**
	 * Stays 0 until setContentPageNumber is called.
	 */
	private int m_pageNumber = 0;
}
