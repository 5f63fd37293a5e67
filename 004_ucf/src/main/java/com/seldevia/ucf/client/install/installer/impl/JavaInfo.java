/*
 * Detects the running JVM's vendor and version once, from system properties in the static
 * initializer, and answers vendor checks against the VENDOR constants.
 */
package com.seldevia.ucf.client.install.installer.impl;

public class JavaInfo
{
	public final static int VENDOR_SUN = 1;
	public final static int VENDOR_IBM = 2;
	public final static int VENDOR_HP = 3;
	public final static int VENDOR_APPLE = 4;
	public final static int VENDOR_MICROSOFT = 5;
	
	public static boolean isJavaVendor(int vendor)
	{
		if ( s_javaVendor == vendor) {
			return true;
		} else {
			return false;
		}
	}
	
	public static String JavaVersion() {
		return s_javaVersion;
	}
	
	private static void initJavaVendor() {
		String javaVendor = System.getProperty("java.vendor");
		// Prefixes are compared case-sensitively; a vendor matching none leaves s_javaVendor at
		// -1, so isJavaVendor returns false for every constant.
		if (javaVendor.startsWith("Sun")) {
			s_javaVendor = VENDOR_SUN;
		}
		else if (javaVendor.startsWith("IBM")) {
			s_javaVendor = VENDOR_IBM;
		}
		else if (javaVendor.startsWith("Hewlett")) {
			s_javaVendor = VENDOR_HP;
		}
		else if (javaVendor.startsWith("Apple")) {
			s_javaVendor = VENDOR_APPLE;
		}
		else if (javaVendor.startsWith("Microsoft")) {
			s_javaVendor = VENDOR_MICROSOFT;
		}

		// The version is read whatever the vendor turned out to be.
		s_javaVersion = System.getProperty("java.version");
	}

	private static int s_javaVendor = -1;
	private static String s_javaVersion;

	static {
	    initJavaVendor();
	}
}
