package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.com.IDfClientX;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;

/**
 * Helpers for package processing. Holds the shared client and factory
 * handles and the text format and file constants.
 */
class PackageProcessorUtils {

	/**
	 * Shared by every caller in the process and starts null until first assigned.
	 */
	private static IDfClientX s_clientX = null;

	private static IDfContentPackageFactory s_pkgFactory = null;

	private static final String BACK_SLASH = "\\";

	private static final String FORWARD_SLASH = "/";

	private static final char EXTENSION_DELIMITER = '.';

	/**
	 * Format name used for DOS line-ending text; compare with UNIX_TEXT_FORMAT, which covers the
	 * same content with Unix line endings.
	 */
	private static final String DOS_TEXT_FORMAT = "crtext";

	private static final String UNIX_TEXT_FORMAT = "text";

	public static final String TEXT_FORMAT_NONE = "NONE";

	public static final String TEXT_FORMAT_DOS = "DOS";

	public static final String TEXT_FORMAT_UNIX = "UNIX";

	public static final String NO_CLSID = "-1";

	/**
	 * Positions in a two-element key/value pair: element 0 holds the key and element 1 the value.
	 */
	private static final int KEY_INDEX = 0;

	private static final int VALUE_INDEX = 1;

	public static final String FILE_FORMAT = "FileFormat";

	public static final String FILE_NAME = "FileName";
}
