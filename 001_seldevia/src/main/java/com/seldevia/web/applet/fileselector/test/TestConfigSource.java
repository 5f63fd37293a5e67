package com.seldevia.web.applet.fileselector.test;

import com.seldevia.web.applet.fileselector.resource.IConfigSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Configuration source that reads configuration settings from a property file.
 */
public class TestConfigSource implements IConfigSource {
	/**
	 * Creates a new TestConfigSource that loads the property file named after
	 * this class. If the resource cannot be found or loading fails, the
	 * construction of the new TestConfigSource fails.
	 */
	public TestConfigSource() {
		// getResourceAsStream returns null when the file is missing, and Properties.load then
		// throws NullPointerException. Construction fails either way.
		InputStream is = TestStyleSource.class.getResourceAsStream('/'
				+ TestConfigSource.class.getName().replace('.', '/')
				+ ".properties");
		m_keys = new Properties();
		try {
			m_keys.load(is);
		} catch (IOException e) {
			// This wraps the error as unchecked, so the constructor needs no throws clause.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Retrieves the setting
	 * 
	 * @param key
	 *            the requested key name
	 * @return The configuration setting or null if the key is not found in the
	 *         loaded properties.
	 * @see com.seldevia.web.applet.fileselector.resource.IConfigSource#getString(java.lang.Object)
	 */
	public String getString(Object key) {
		// A null key throws NullPointerException. Other keys are matched by their string form.
		return m_keys.getProperty(key.toString());
	}

	private Properties m_keys = new Properties();

}
