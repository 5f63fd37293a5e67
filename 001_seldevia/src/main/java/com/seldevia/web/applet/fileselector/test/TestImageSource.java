package com.seldevia.web.applet.fileselector.test;

import com.seldevia.web.applet.fileselector.resource.IImageSource;
import com.seldevia.web.applet.fileselector.resource.ResourcePathImageSource;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Image source that loads images from a property file.
 */
public class TestImageSource extends ResourcePathImageSource implements
		IImageSource {
	/**
	 * Loads the image key mapping from the property file named after this
	 * class. If the resource cannot be found or loading fails, the class
	 * initialization fails.
	 */
	static {
		// The mapping is static, so it is loaded once and shared by every instance.
		InputStream is = TestImageSource.class.getResourceAsStream('/'
				+ TestImageSource.class.getName().replace('.', '/')
				+ ".properties");
		m_keys = new Properties();
		try {
			TestImageSource.m_keys.load(is);
		} catch (IOException e) {
			// A missing file makes load throw NullPointerException instead. Either failure leaves
			// the class unusable.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Returns the image that is associated with the specified key (see
	 * super.getImage for more information about how the key is parsed). If the
	 * resulting key cannot be found in the image keys mapping, null is
	 * returned.
	 * 
	 * @param key
	 *            key, see super.getImage
	 */
	public Image getImage(Object key) {

		// The requested key is only a lookup name; its property value is what the superclass
		// resolves.
		String imageKey = m_keys.getProperty(key.toString());
		if (imageKey != null)
			return super.getImage(imageKey);
		// An unmapped key returns null without consulting the superclass.
		return null;
	}

	private static Properties m_keys;
}
