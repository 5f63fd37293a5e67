/*
 * Maps file extensions to format names, read once from an XML file in the client configuration
 * directory. The constructor copies a bundled default into that directory when the file is
 * missing, then loads it. Loading accepts only a compatibility version of exactly 5.3.0 and hands
 * parsing to a handler that fills m_formatMap. getInstance builds one shared instance lazily under
 * the class lock, and lookups then read that map.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IFormatMappingService;
import com.seldevia.ucf.client.util.impl.UCFClientSystem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.SoftwareVersion;
import com.seldevia.ucf.common.xml.impl.DCTMPIVersions;
import com.seldevia.ucf.common.xml.impl.XMLUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/** @aspect Tracing */
public class FormatMappingService 
		implements IFormatMappingService {
	
	public FormatMappingService() 
			throws UCFException 
	{
		File configDir = UCFClientSystem.getConfigDir();
		File formatMappingFile = new File(configDir,FORMAT_MAPPING_FILE_NAME);
		// The default is written only when the file is absent, so an existing file is loaded as it
		// stands.
		if (! formatMappingFile.exists()) {
			try {
				writeDefaultFormatMappingFile(formatMappingFile);
			}
			catch (IOException ex) {
				throw new ConfigurationException(ex);
			}
		}
		load(formatMappingFile);
	}
	
	/**
	 * Lazy initialization of singleton.
	 */
	public synchronized static IFormatMappingService getInstance() 
			throws UCFException 
	{
		// The class-level lock means concurrent first calls build one instance; if construction
		// throws, s_instance stays null and the next call tries again.
		if (s_instance == null) {
			s_instance = new FormatMappingService();
		}
		return s_instance;
	}
	
	private void writeDefaultFormatMappingFile(File formatMappingFile) 
			throws IOException 
	{
		InputStream in = null;
		OutputStream out = null;
		// The resource is looked up through the context class loader under the same name as the
		// target file.
		ClassLoader parentClassLoader = Thread.currentThread().getContextClassLoader();
		try {
			in = parentClassLoader.getResourceAsStream(FORMAT_MAPPING_FILE_NAME);
			out = new FileOutputStream(formatMappingFile);
			byte[] buffer = new byte[8192];
			int bytesRead = -1;
			// Copies in 8192-byte chunks until read returns -1 at end of stream.
			while ((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
		}
		finally {
			if (in != null) in.close();
			if (out != null) out.close();
		}
	}
	
	private void load(File formatMappingFile) 
			throws UCFException 
	{
		try {
			DCTMPIVersions versions = null;
			SoftwareVersion compatibilityVersion = null;
			FormatMappingFileHandler_5_3_0 formatMappingFileHandler = null;

			versions = XMLUtils.getDCTMFileVersions(formatMappingFile);
			compatibilityVersion = versions.getCompatibilityVersion();
			// A compareTo result other than 0 rejects any other version, older or newer, and
			// reports the file's absolute path.
			if (compatibilityVersion.compareTo(UCFConstants.SOFTWARE_VERSION_5_3_0) != 0) {
				throw new ConfigurationException(
						"UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED",
						new String[] { formatMappingFile.getAbsolutePath() });
			}
			else {
				// the handler parses the file and fills the format map
				formatMappingFileHandler 
					= new FormatMappingFileHandler_5_3_0(
							formatMappingFile,m_formatMap);
			}
		}
		catch (ConfigurationException ex) {
			// A version error is rethrown as is, while other UCFExceptions from reading versions
			// or parsing are wrapped in a ConfigurationException.
			throw ex;
		}
		catch (UCFException ex) {
			throw new ConfigurationException(ex);
		}
	}
	
	public String getFormatFromExtension(String extension) {
		// Returns null for an extension with no entry, since lookup is an exact key match.
		return m_formatMap.get(extension);
	}
	
	/**
	 * Filled by the handler during construction and read-only afterwards in this class.
	 */
	private HashMap<String, String> m_formatMap = new HashMap<String,String>();
	private static final String FORMAT_MAPPING_FILE_NAME = "ucf.client.format.mapping.xml";
	private static IFormatMappingService s_instance = null;
}
