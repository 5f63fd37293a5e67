/*
 * Chooses the proxy detector for the running VM. The constructor and getProxyDetector apply the
 * same JavaInfo.isJavaVendor(5) test. When it holds, the constructor loads the native library from
 * libPath and hands it to MSProxyDetector, so the factory must be built before that detector is
 * used.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.client.install.installer.hints.impl.RegistryHintProcessorUtils;
import com.seldevia.ucf.client.install.installer.impl.JavaInfo;
import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.io.File;

public class ProxyDetectorFactory {
	
	public ProxyDetectorFactory(String libPath) {
		if (JavaInfo.isJavaVendor(5))
		{
			// Forward slashes become backslashes before the DLL name is joined onto the path, e.g.
			// "lib/native" becomes "lib\native".
			libPath = libPath.replace('/', '\\');
			String winDll = RegistryHintProcessorUtils.getDLLName();
			File dll = new File(libPath, winDll);
			MSProxyDetector.setJNIWrapper(UCFWinJNI.getInstance(dll));
		}
	}
	
	public IProxyDetector getProxyDetector() {
		IProxyDetector retval = null;
		if (JavaInfo.isJavaVendor(5)) {
			retval = new MSProxyDetector();
		} else if ((InstallConstants.CURRENT_JAVA_VERSION.compareTo(InstallConstants.VERSION_1_5, 1))>= 0) {
			retval = new ProxySelectorBasedDetector();
		} else if ((InstallConstants.VERSION_1_4.compareTo(InstallConstants.CURRENT_JAVA_VERSION, 1))==0) {
			retval = new SunProxyServiceBasedProxyDetector();
		} else if ((InstallConstants.VERSION_1_3.compareTo(InstallConstants.CURRENT_JAVA_VERSION, 1))==0) {
			retval = new SunProxyHandlerBasedProxyDetector();
		} else {
			Logger.getInstance().warn("Unsupported VM version (" + InstallConstants.CURRENT_JAVA_VERSION.getFormatted() + ") for proxy detection");
		}
		
		// Every path that leaves no detector, including the unsupported-version warning, falls
		// back to the system-property detector, so this method never returns null.
		if (retval == null) {
			retval = new SystemPropertyProxyDetector();
		}
		return retval;
	}
}
