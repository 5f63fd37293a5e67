package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.simplexml.impl.DefaultSimpleContentHandler;
import com.seldevia.ucf.common.simplexml.impl.ISimpleAttributes;
import com.seldevia.ucf.common.simplexml.impl.SAXException;
import com.seldevia.ucf.common.simplexml.impl.SimpleXMLParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * An implementation of a registry reader and XML handler that is capable of
 * handling Macintosh registry element names and attribute key names that
 * include spaces.
 * 
 */
class MacXMLFileRegistryReader implements IFileRegistryReader {

	//
	// Class Constants
	//

	/**
	 * List of registry strings that are known to NOT contain any encoded
	 * spaces.
	 */
	private static final String[] KNOWN_STRINGS_WITH_NO_SPACES = {
		RegistryConstants.CATEGORY_APP_SUPPORT_DOCS,
		RegistryConstants.CATEGORY_INLINE_DESCENDANTS,
		RegistryConstants.CATEGORY_LOCAL_FILES,
		RegistryConstants.CATEGORY_VIEWED_FILES,
		RegistryConstants.CATEGORY_WORKING_FILES,
		RegistryConstants.KEY_NAME_COMMON,
		RegistryConstants.KEY_NAME_HOUSE_KEEPING,
		RegistryConstants.KEY_NAME_SHARED_BY_DOCUMENT,
		RegistryConstants.VALUE_NAME_PROGRAM_DIR,
		RegistryConstants.VALUE_NAME_USER_DIR,
		RegistryConstants.VALUE_NAME_CHECKOUT_DIR,
		RegistryConstants.VALUE_NAME_EXPORT_DIR,
		RegistryConstants.VALUE_NAME_LAST_HOUSE_KEEPING,
		RegistryConstants.VALUE_NAME_FILE_NAME,
		RegistryConstants.VALUE_NAME_OBJECT_NAME,
		RegistryConstants.VALUE_NAME_TYPE,
		RegistryConstants.VALUE_NAME_V_STAMP,
		RegistryConstants.VALUE_NAME_MODIFIED,
		RegistryConstants.VALUE_NAME_ROOT_ID
	};

	//
	// Instance Variables
	//

	/** registry file being processed */
	private File m_regFile = null;

	/** Cache a map of string values that have been encoded. */
	private HashMap m_decodedStringsMap = null;

	/** file registry handler being used */
	private IFileRegistryHandler m_handler;

	//
	// Public Methods
	//

	/**
	 * Creates a new instance that will process <code>xmlFile</code> and send
	 * the formed folder structure to the <code>handler</code>.
	 * 
	 * @param xmlFile
	 *            file registry XML file to process
	 * @param handler
	 *            file registry handler to process registry rules
	 */
	MacXMLFileRegistryReader(File xmlFile, IFileRegistryHandler handler) {

		// save variables
		m_regFile = xmlFile;
		m_handler = handler;

		// initialize the decoded strings map
		initDecodeStringsMap();
	}

	/**
	 * Reads and processes the file registry.
	 * 
	 * @throws RegistryException
	 *             if an error occurs while reading or processing the XML file.
	 */
	public void read() throws RegistryException {

		// create XML SAX parser
		FileInputStream stream = null;

		try {
			SimpleXMLParser parser = new SimpleXMLParser();
			parser.setContentHandler(new XMLFileHandler());

			// start parsing
			stream = new FileInputStream(m_regFile);
			parser.parse(stream);
		}
		// errors
		catch (SAXException e) {
			throw new RegistryException(e);
		} catch (IOException e) {
			throw new RegistryException(e);
		}
		// cleanup
		finally {
			// An IOException from close is rethrown and replaces any exception already leaving the
			// try block.
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e) {
				throw new RegistryException(e);
			}
		}
	}

	/**
	 * Returns a decoded version of the string <code>value</code> where dashes
	 * ('-') that were used in place of spaces (' ') are converted to spaces,
	 * and where the sequence ".-" is converted to a genuine dash ('-').
	 * Decoded strings are cached.
	 * 
	 * @param value 
	 *            String to decode
	 * @return a decoded copy of <code>value</code>
	 */
	private String decodeSpaces(String value) {

		// check if we've already processed this string
		String newValue = (String) m_decodedStringsMap.get(value);
		// Strings seeded by initDecodeStringsMap, or decoded before, are returned from the cache.
		// A stored value is never null, so a hit is always a real result.
		if (newValue != null)
			return newValue;

		// Worked example: "my-file.-v2" decodes to "my file-v2". Each plain dash becomes a space,
		// and ".-" becomes a single dash.
		StringBuffer decoded = new StringBuffer(value.length());
		char[] array = value.toCharArray();
		for (int i = 0; i < array.length; i++) {
			char currentChar = array[i];
			switch (currentChar) {
				case '-': {
					int lastIndex = decoded.length() - 1;
					char previousChar = decoded.charAt(lastIndex);
					if (previousChar == '.') {

						// ".-" stands for a genuine dash: drop the dot and
						// keep the dash
						decoded.deleteCharAt(lastIndex);
						decoded.append(currentChar);
					}
					else {
						decoded.append(' ');
					}
					break;
				}
	
				default: {
					decoded.append(currentChar);
					break;
				}
			}
		}

		// cache the decoded file registry string
		newValue = decoded.toString();
		// The cache is never cleared, so it grows with each distinct name read by this reader.
		m_decodedStringsMap.put(value, newValue);

		return newValue;
	}

	/**
	 * Initializes the map of string values that have been decoded to speed up
	 * similar requests for the same encoded value.
	 */
	private void initDecodeStringsMap() {

		// create map
		m_decodedStringsMap = new HashMap();

		// Add the known encoded names and the registry strings that are known
		// to need no decoding.
		m_decodedStringsMap.put(
			RegistryConstants.KEY_NAME_ALT_FILE_PATHS_ENCODED,
			RegistryConstants.KEY_NAME_ALT_FILE_PATHS);
		// Known encoded names map straight to their readable form, and the names in
		// KNOWN_STRINGS_WITH_NO_SPACES map to themselves. Their dashes, if any, are therefore
		// never turned into spaces.
		m_decodedStringsMap.put(
			RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY_ENCODED,
			RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY);
		for (int i = 0; i < KNOWN_STRINGS_WITH_NO_SPACES.length; i++) {
			m_decodedStringsMap.put(KNOWN_STRINGS_WITH_NO_SPACES[i],
				KNOWN_STRINGS_WITH_NO_SPACES[i]);
		}
	}

	//
	// Inner Classes
	//

	/**
	 * Handler class for a file registry XML file.
	 * 
	 */
	private class XMLFileHandler extends DefaultSimpleContentHandler {

		//
		// SAX Document Handler Interface
		//

		@Override
		public void startElement(String name, ISimpleAttributes attrs)
			throws SAXException {

			// start the element
			m_elements.add(decodeSpaces(name));
			// The element name is pushed even when it has no attributes, so nested elements still
			// get the full path. Only elements with at least one attribute reach the handler.
			if (attrs != null) {

				// decode attributes
				if (attrs.getLength() > 0) {
					int len = attrs.getLength();
					LinkedHashMap attrsMap = new LinkedHashMap(len);
					for (int i = 0; i < len; i++) {
						String key = decodeSpaces(attrs.getName(i));
						// An attribute name that decodes to an empty string is logged and dropped
						// rather than failing the whole read.
						if (key.length() == 0) {
							ClientFactory.getLogger().warn(
								this,
								UCFConstants.EMPTY_STRING,
								null,
								new RegistryException("UCF_E_REGISTRY_INVALID_VALUE_NAME", new String[0]));
							continue;
						}
						String value = attrs.getValue(i);
						// An empty attribute value reaches the handler as null.
						if (value.length() == 0)
							value = null;
						// The LinkedHashMap keeps document order. If two names decode to the same
						// key, the later value wins but keeps the first one's position.
						attrsMap.put(key, value);
					}

					// process attribute data
					try {
						IFileRegistryHandler handler = m_handler;
						// The handler receives the path from the root down to and including the
						// current element.
						String[] elementNames = (String[]) m_elements.toArray(new String[0]);
						handler.process(elementNames, attrsMap);
					} catch (RegistryException e) {
						// The RegistryException is wrapped so it can pass through the parser;
						// read() wraps it back into a RegistryException.
						throw new SAXException(e);
					}
				}
			}
		}

		@Override
		public void endElement(String name) throws SAXException {
			// This always pops the last entry without checking the name, so it relies on properly
			// nested XML.
			m_elements.remove(m_elements.size() - 1);
		}

		//
		// Constructor
		//

		/**
		 * Creates a new content handler for the file registry XML file.
		 */
		XMLFileHandler() {
			m_elements = new ArrayList(7);
		}

		//
		// Instance Variables
		//

		/** XML element names */
		private ArrayList m_elements = null;

	} // XMLFileHandler

} // MacXMLFileRegistryReader
