package com.seldevia.web.applet.fileselector.test;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.web.util.Base64;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * The parent of the test panel: its parameters come from TestConfigSource.properties, and its
 * texts from the NLS properties, Base64-encoded as a page sends them.
 */
public class TestNativeApplet extends INativeApplet {

	public String getParameter(String key) {
		String value = m_config.getString(key);
		// Keys missing from the configuration fall back to the NLS texts. They are encoded so that
		// callers using Base64.decode get the plain text back. A key found in neither gives null,
		// because encode(null) is null.
		if (value == null) {
			value = Base64.encode(m_nls.getString(key));
		}
		return value;
	}

	public URL getDocumentBase() {
		return null;
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public URL getCodeBase() {
		return null;
	}

	public int getInt(String key) {
		// Every integer parameter reads as 1, whatever the key.
		return 1;
	}

	private final TestConfigSource m_config = new TestConfigSource();

	private final TestNlsSource m_nls = new TestNlsSource();
}
