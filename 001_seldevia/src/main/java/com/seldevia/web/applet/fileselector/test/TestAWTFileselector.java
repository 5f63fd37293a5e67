package com.seldevia.web.applet.fileselector.test;

import com.seldevia.web.applet.fileselector.awt.FileSelectorPanel;
import com.seldevia.web.applet.fileselector.resource.ConfigManager;
import com.seldevia.web.applet.fileselector.resource.DocbaseFormatImageManager;
import com.seldevia.web.applet.fileselector.resource.ImageManager;
import com.seldevia.web.applet.fileselector.resource.NlsManager;
import com.seldevia.web.applet.fileselector.resource.PreferenceManager;
import com.seldevia.web.applet.fileselector.resource.StyleManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

/**
 * Test program.
 */
public class TestAWTFileselector {
	/**
	 * Shows a form containing the panel to test.
	 */
	public void go() throws IOException {
		// The frame is created first because the two image managers take it as an argument when
		// they are initialized.
		Frame f = new Frame();

		// set up the configuration sources
		DocbaseFormatImageManager.getDefaultManager().initManager(
				new TestFormatImageSource(), f);
		ImageManager.getDefaultManager().initManager(new TestImageSource(), f);
		NlsManager.getDefaultManager().initManager(new TestNlsSource());
		StyleManager.getDefaultManager().initManager(new TestStyleSource());
		TestPreferenceSource testPrefSource = new TestPreferenceSource();
		PreferenceManager.getDefaultManager().initManager(testPrefSource);
		ConfigManager.getDefaultManager().initManager(new TestConfigSource());

		// Init test code
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		f.setLayout(new BorderLayout());
		Component panel = getPanelToTest();
		// Only a FileSelectorPanel is given the frame, so getPanelToTest can be overridden to
		// return any other component.
		if (panel instanceof FileSelectorPanel)
			((FileSelectorPanel) panel).setCurrentFrame(f);
		f.add(panel, BorderLayout.CENTER);
		f.setBackground(Color.white);
		f.setSize(500, 300);
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		// This centres the frame. On a 1280x1024 screen, a 500x300 frame is placed at (390, 362).
		f.setLocation((scrSize.width - f.getSize().width) / 2,
				(scrSize.height - f.getSize().height) / 2);
		f.show();
	}

	/**
	 * Returns an instance of the panel to test.
	 */
	public Component getPanelToTest() {
		// The panel reads its texts and switches from its parent, here the test properties.
		return new FileSelectorPanel("ltr", new TestNativeApplet());
	}

	/**
	 * Entry point of the test program.
	 */
	public static void main(String[] args) throws IOException {
		// main returns once the frame is shown, and the visible frame keeps the AWT event thread
		// and the program running.
		TestAWTFileselector test = new TestAWTFileselector();
		test.go();
	}


}
