package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;

/**
 * Windows-specific registry service; each constant below is a key path under the common sub-key,
 * so moving the common key moves every category with it.
 */
class WindowsRegistryService extends RegistryService {

	// Registry sub-key paths, all below the common sub-key
	private static final String COMMON_SUB_KEY = WindowsRegistry.COMMON_SUB_KEY;  //$NON-NLS-1$
	/**
	 * Paths join with a single backslash, the Windows registry separator; a forward slash would
	 * name a different key.
	 */
	private static final String APP_SUPPORT_DOCS_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_APP_SUPPORT_DOCS; //$NON-NLS-1$
	private static final String INLINE_DESCENDANTS_SUB_KEY  = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_INLINE_DESCENDANTS; //$NON-NLS-1$
	private static final String LOCAL_FILES_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_LOCAL_FILES; //$NON-NLS-1$
	private static final String VIEWED_FILES_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_VIEWED_FILES; //$NON-NLS-1$
	private static final String WORKING_FILES_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_WORKING_FILES; //$NON-NLS-1$
	/**
	 * The custom registry and house-keeping keys sit beside the file categories under the same
	 * parent.
	 */
	private static final String UCF_CUSTOM_REGISTRY_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY; //$NON-NLS-1$
	private static final String HOUSE_KEEPING_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.KEY_NAME_HOUSE_KEEPING; //$NON-NLS-1$

}
