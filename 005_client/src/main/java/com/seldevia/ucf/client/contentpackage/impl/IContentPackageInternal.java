/*
 * Internal contract for a content package: numbered option codes select which boolean setting
 * isBooleanMethodSet reports, and getNextPackageItemId supplies item ids.
 */
package com.seldevia.ucf.client.contentpackage.impl;

public  interface IContentPackageInternal {
	
	//define numbers for boolean methods
	public static final int SET_RECORD_AS_VIEWED_OBJECTS = 			1;
	/**
	 * The codes run from 1 to 19 with no duplicates.
	 */
	public static final int SET_INCLUDE_DCTM_ATTRS_IN_XML = 		2;
	public static final int SET_EXPORT_DESCENDANTS = 				3;
	public static final int SET_RETAIN_LOCK = 						4;
	public static final int SET_KEEP_LOCAL_FILE = 					5;
	public static final int SET_FULL_TEXT_INDEX = 					6;
	public static final int SET_INCLUDE_EXTERNAL_REFS = 			7;
	public static final int SET_MANAGE_XML_APP_SUPPORT_DOCS = 		8;
	public static final int SET_DEEP_COPY_FOLDERS = 				9;
	public static final int SET_COPY_ASSEMBLIES = 					10;
	public static final int SET_FIXUP_RELATIONSHIPS = 				11;
	public static final int SET_DEEP_DELETE_FOLDERS = 				12;
	public static final int SET_DEEP_DELETE_VDOC_IN_FOLDERS = 		13;
	public static final int SET_DOWNLOAD_CONTENT = 					14;
	public static final int SET_IS_XML_APP_SUPPORT_DOC = 			15;
	public static final int SET_USE_I18N_SAFE_FILE_NAMES = 			16;
	public static final int SET_RETAIN_STORAGE_AREAS = 				17;
	public static final int SET_READ_ONLY = 						18;
	public static final int SET_PROCESS_DFC_OLE_LINKS = 			19; 

	/**
	 * Takes one of the SET_ codes, e.g. SET_RETAIN_LOCK (4) asks whether the retain-lock option is
	 * on.
	 */
	public boolean isBooleanMethodSet(int whichMethod);
	
	/**
	 * Yields the id for the next item added to the package.
	 */
	public String getNextPackageItemId();
}
