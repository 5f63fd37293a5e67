package com.seldevia.web.applet.fileselector.test;

import com.seldevia.web.applet.fileselector.resource.INlsSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * nls source that reads nls strings from a property file.
 */
public class TestNlsSource implements INlsSource {
	/**
	 * Creates a new TestNlsSource that loads the file selector nls property
	 * file. If the resource cannot be found or loading fails, the construction
	 * of the new TestNlsSource fails.
	 */
	public TestNlsSource() {
		// This loads the nls file of the form control package by absolute path, not a file named
		// after this class.
		InputStream is = TestStyleSource.class.getResourceAsStream(
				"/com/seldevia/web/form/control/fileselector/FileSelectorNlsProp.properties");
		m_keys = new Properties();
		try {
			m_keys.load(is);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Retrieves the nls string for the specified key
	 * 
	 * @param key
	 *            the requested key name
	 * @return The nls string or null if the key is not found in the
	 *         loaded properties.
	 * @see INlsSource#getString(java.lang.Object)
	 */
	public String getString(Object key) {
		// Unlike the other sources, the key is not converted with toString. Only String keys
		// match, and a null key throws NullPointerException.
		return (String) m_keys.get(key);
	}

	private Properties m_keys = new Properties();
}
