package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICancelCheckoutPackage;
import com.seldevia.ucf.client.contentpackage.ICancelCheckoutPackageItem;

/**
 * CancelCheckout item
 */
public class CancelCheckoutPackageItem extends ContentPackageItem implements ICancelCheckoutPackageItem {

	/**
	 * CTOR
	 * <p>
	 * <b>Do not call, create CancelCheckoutPackageItem via ICancelCheckoutPackage.add()<b>
	 * 
	 * @param iCancelCheckoutPackage
	 * @param objectId
	 */
	public CancelCheckoutPackageItem(ICancelCheckoutPackage iCancelCheckoutPackage, String objectId) {
		super(iCancelCheckoutPackage, objectId);
	}

	/**
	 * Specifies whether local files should be kept after they're cancel checked out
	 * 
	 * @param keepLocalFile
	 *            true - leave local files in place false - delete local files
	 */
	public void setKeepLocalFile(boolean keepLocalFile) {
		// A nullable Boolean keeps "unset" distinct from false for isBooleanMethodSet.
		m_keepLocalFile = keepLocalFile ? Boolean.TRUE : Boolean.FALSE;
		// The item setter marks the item dirty; the package-level setter does not.
		setIsDirty(true);
	}

	/**
	 * Are local files kept after they're cancel checked out
	 * 
	 * @return true - leave local files in place false - delete local files
	 */
	public boolean shouldKeepLocalFile() {
		// An unset flag reads as false.
		return (m_keepLocalFile == null) ? false : m_keepLocalFile.booleanValue();
	}

	@Override
	public boolean isBooleanMethodSet(int methodIndex) {
		switch (methodIndex) {
		// keep-local-file flag
		case IContentPackageInternal.SET_KEEP_LOCAL_FILE:
			// Reports whether the flag was set explicitly, not what it was set to.
			return m_keepLocalFile != null;

		default:
			return super.isBooleanMethodSet(methodIndex);
		}
	}

	private Boolean m_keepLocalFile = null;
}
