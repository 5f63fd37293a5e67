/*
 * Adapts the shared file-registry base to INI files by supplying an INI reader and writer bound to
 * this service, a factory for sibling instances, and INI-specific error codes. Invalid sections
 * are reported with their path joined by backslashes.
 */
package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.RegistryException;

import java.io.File;

public class IniFileRegistryService extends FileRegistryService {

	/**
	 * Package-private entry point; change recording is always switched on here.
	 */
	IniFileRegistryService(File iniRegFile) {
		this(iniRegFile, true);
	}

	private IniFileRegistryService(File regInFile, boolean recordChanges) {
		super(regInFile, recordChanges);
	}

	@Override
	protected FileRegistryService getInstance(File regInFile, boolean recordChanges) {
		return new IniFileRegistryService(regInFile, recordChanges);
	}

	@Override
	protected IFileRegistryReader getReader(File regInFile) {
		return new IniFileRegistryReader(regInFile, this);
	}

	@Override
	protected IFileRegistryWriter getWriter(File regOutFile) {
		return new IniFileRegistryWriter(regOutFile, this);
	}

	@Override
	protected RegistryException getExceptionForInvalidSection(String[] section, File regInFile) {
		StringBuffer sectionBuffer = new StringBuffer();
		// Joins the section path with a backslash between parts, so {"A","B"} gives "A\B"; an
		// empty array gives an empty path.
		for (int i=0; i<section.length; i++) {
			if (i == 0)
				sectionBuffer.append(section[i]);
			else
				sectionBuffer.append("\\").append(section[i]);
		}
		// The message arguments are ordered as the joined section path, then the absolute path of
		// the input file.
		String[] messageArgs = {sectionBuffer.toString(), regInFile.getAbsolutePath()};

		return new RegistryException("UCF_E_INI_FILE_REGISTRY_INVALID_SECTION", messageArgs);
	}

	@Override
	protected String getErrorCodeForInvalidEntry() {
		return "UCF_E_INI_FILE_REGISTRY_INVALID_ENTRY";
	}
}
