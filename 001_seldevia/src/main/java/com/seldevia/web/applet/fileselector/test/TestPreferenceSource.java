package com.seldevia.web.applet.fileselector.test;

import com.seldevia.web.applet.fileselector.LocalPreferenceSource;

import java.io.IOException;

/**
 * Test preference source.
 */
public class TestPreferenceSource extends LocalPreferenceSource {
	/**
	 * Creates a new TestPreferenceSource.
	 */
	public TestPreferenceSource() throws IOException {
	}

}
