package com.seldevia.wdk.extnnative.util;

import com.seldevia.wdk.extnnative.test.Main;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Simple class to return the native properties
 * 
 * 
 */
public class NativeProperty {

	/**
	 * Created the first time NativeLogging's constructor calls getInstance.
	 */
	private static NativeProperty s_singleton = new NativeProperty();
	Properties prop;

	public static NativeProperty getInstance() {
		return s_singleton;
	}

	private NativeProperty() {

		loadNativeProperty();
	}

	private void loadNativeProperty() {

		prop = new Properties();
		InputStream input = null;

		try {

			String filename = "native.properties";
			// Loaded through Main's class loader. When the file is absent, the properties stay
			// empty and every lookup returns null.
			input = Main.class.getClassLoader().getResourceAsStream(filename);
			if (input == null) {
				return;
			}

			// load the properties file from the class path
			prop.load(input);

		} catch (IOException ex) {
			// an unreadable file leaves the properties empty
		}

	}

	public String getProperty(String key) {

		return prop.getProperty(key);
	}

}
