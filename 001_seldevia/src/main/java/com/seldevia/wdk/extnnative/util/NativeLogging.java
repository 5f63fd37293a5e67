/*
 * Sends log messages either to a Swing text area shown in its own window or to a log4j logger,
 * chosen by the "logging" property read through NativeProperty. Every message is dropped unless
 * the "tracingEnabled" property turns tracing on. The single instance is built when the class
 * loads: its constructor reads both properties and then calls prepareLogging, which creates the
 * window or the logger, so the mode is fixed before any message arrives.
 */
package com.seldevia.wdk.extnnative.util;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Supports both a swing console and a log file. Properties are read from the
 * native.properties file on the classpath.
 * 
 * 
 */
public class NativeLogging {

	private static NativeLogging s_singleton = new NativeLogging();

	/**
	 * The recognised values are "swingconsole" and "logfile"; with any other value every log
	 * method does nothing.
	 */
	private String loggingmethod = "swingconsole";

	/**
	 * Stays false unless the property is set, so by default nothing is logged.
	 */
	private Boolean tracingEnabled = Boolean.FALSE;
	/**
	 * Static and set only in "logfile" mode, where it is also the only mode whose branches read
	 * it.
	 */
	private static Logger logger;
	static final JTextArea swingerrorLog = new JTextArea(30, 30);

	public static NativeLogging getInstance() {
		return s_singleton;
	}

	private NativeLogging() {
		String traceEnabled = NativeProperty.getInstance().getProperty(
				"tracingEnabled");
		if (traceEnabled != null) {
			// Boolean(String) yields true only for "true" in any letter case; any other text
			// leaves tracing off.
			tracingEnabled = new Boolean(traceEnabled);
		}
		String logging = NativeProperty.getInstance().getProperty("logging");
		if (logging != null) {
			loggingmethod = logging;
		}
		prepareLogging();

	}

	public void prepareLogging() {
		if (loggingmethod.equals("swingconsole")) {

			// The frame is built later on the Swing event thread, after the constructor has
			// returned. Messages logged before then still go into the shared text area.
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					JFrame jFrame = new JFrame("Sample Native As Child Process");

					JScrollPane scroll = new JScrollPane(swingerrorLog);
					scroll.setPreferredSize(new Dimension(1000, 4000));

					jFrame.setLayout(new FlowLayout(FlowLayout.CENTER));

					jFrame.getContentPane().add(scroll);
					jFrame.pack();
					jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
					jFrame.setVisible(true);

				}
			});

		} else if (loggingmethod.equals("logfile")) {
			try {
				logger = Logger
						.getLogger("com.seldevia.wdk.extnnative.Trace");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	private void logToSwingConsole(String errorToLog) {
		String currentText = swingerrorLog.getText();
		String newError = new Date() + " " + errorToLog;
		// The newest entry goes on top, with the current date in front. After logging "a" and then
		// "b", the area reads "<date> b" on the first line and "<date> a" below it.
		String newTextToAppend = newError + "\n" + currentText;

		swingerrorLog.setText(newTextToAppend);
	}

	public void debug(String logMessage) {
		if (tracingEnabled) {
			if (loggingmethod.equals("swingconsole")) {
				logToSwingConsole(logMessage);
			} else if (loggingmethod.equals("logfile")) {
				logger.debug(logMessage);
			}

		}

	}

	public void debug(String logMessage, Throwable ex) {
		if (tracingEnabled) {

			if (loggingmethod.equals("swingconsole")) {

				// The console path shows only the message. The Throwable reaches the logger only
				// in logfile mode, and every other two-argument method does the same.
				logToSwingConsole(logMessage);
			} else if (loggingmethod.equals("logfile")) {
				logger.debug(logMessage, ex);
			}
		}

	}

	public void error(String logMessage) {
		if (tracingEnabled) {

			if (loggingmethod.equals("swingconsole")) {
				logToSwingConsole(logMessage);
			} else if (loggingmethod.equals("logfile")) {
				logger.error(logMessage);
			}
		}

	}

	public void error(String logMessage, Throwable ex) {
		if (tracingEnabled) {

			if (loggingmethod.equals("swingconsole")) {

				logToSwingConsole(logMessage);
			} else if (loggingmethod.equals("logfile")) {
				logger.error(logMessage, ex);
			}
		}

	}

	public void warn(String logMessage) {
		if (tracingEnabled) {

			if (loggingmethod.equals("swingconsole")) {
				logToSwingConsole(logMessage);
			} else if (loggingmethod.equals("logfile")) {
				logger.warn(logMessage);
			}

		}

	}

	public void warn(String logMessage, Throwable ex) {
		if (tracingEnabled) {

			if (loggingmethod.equals("swingconsole")) {
				logToSwingConsole(logMessage);
			} else if (loggingmethod.equals("logfile")) {
				logger.warn(logMessage, ex);
			}

		}

	}

	public void info(String logMessage) {
		if (tracingEnabled) {
			if (loggingmethod.equals("swingconsole")) {
				logToSwingConsole(logMessage);
			} else if (loggingmethod.equals("logfile")) {
				logger.info(logMessage);
			}
		}

	}

	public void info(String logMessage, Throwable ex) {
		if (tracingEnabled) {
			if (loggingmethod.equals("swingconsole")) {
				logToSwingConsole(logMessage);
			} else if (loggingmethod.equals("logfile")) {
				logger.info(logMessage, ex);
			}

		}

	}

	public void fatal(String logMessage) {
		if (tracingEnabled) {

			if (loggingmethod.equals("swingconsole")) {
				logToSwingConsole(logMessage);
			} else if (loggingmethod.equals("logfile")) {
				logger.fatal(logMessage);
			}
		}

	}

	public void fatal(String logMessage, Throwable ex) {

		if (tracingEnabled) {

			if (loggingmethod.equals("swingconsole")) {
				logToSwingConsole(logMessage);
			} else if (loggingmethod.equals("logfile")) {
				logger.fatal(logMessage, ex);
			}
		}

	}

}
