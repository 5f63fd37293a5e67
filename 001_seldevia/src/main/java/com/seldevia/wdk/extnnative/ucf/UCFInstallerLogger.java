package com.seldevia.wdk.extnnative.ucf;

import com.seldevia.ucf.common.install.util.impl.InstallerLogger;
import com.seldevia.wdk.extnnative.util.NativeLogging;

/**
 * All log/exception writing of the UCF installer is delegated to this
 * object, which forwards it to NativeLogging.
 */
public class UCFInstallerLogger implements InstallerLogger {
    private static String UCF_LOGGING="LOG FROM UCF: ";
	/**
	 * Writes the given exception as an error through NativeLogging.
	 * 
	 * @param ex
	 *            the exception object.
	 */
	public void writeException(Exception ex) {
	    // Written at error level, so it reaches the log only when NativeLogging has tracing
	    // enabled.
	    NativeLogging.getInstance().error("Exception occurred: ", ex);
	}
	
	/**
	 * Writes the given string as a debug message, prefixed with the UCF tag.
	 * 
	 * @param msg message string.
	 */
	public void writeLog(String msg) {
	    // The prefix sets installer messages apart from the application's own debug output.
	    NativeLogging.getInstance().debug(UCF_LOGGING+ msg);
	}

}
