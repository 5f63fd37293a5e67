package com.seldevia.web.applet.fileselector.test;

import com.seldevia.web.applet.fileselector.StyleSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Test style source that reads from a property file.
 */
public class TestStyleSource extends StyleSource {
	/**
	 * Loads the style properties from the property file named after this
	 * class. If the resource cannot be found or loading fails, the class
	 * initialization fails.
	 */
	static {
		// The properties are static, so they are loaded once when the class is first used and
		// shared by all instances.
		InputStream is = TestStyleSource.class.getResourceAsStream('/'
				+ TestStyleSource.class.getName().replace('.', '/')
				+ ".properties");
		m_keys = new Properties();
		try {
			TestStyleSource.m_keys.load(is);
		} catch (IOException e) {
			// A missing file makes load throw NullPointerException, so either failure aborts class
			// initialization.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Loads the style property associated with the specified key and returns
	 * it. If the specified property could not be found, null is returned.
	 * 
	 * @param key
	 *            property name
	 * @return property value or null for unknown properties
	 * @see StyleSource#getStyleProperty(java.lang.Object)
	 */
	protected String getStyleProperty(Object key) {
		// A null key throws NullPointerException. Non-string keys are matched by their string
		// form.
		return m_keys.getProperty(key.toString());
	}

	private static Properties m_keys;
}
