/*
 * Gets proxy data for a URL from a static native wrapper, which must be set through setJNIWrapper
 * first, and turns a non-null result into a single wrapper. Element 0 is parsed as the proxy URL
 * and element 1 is passed along with it; a malformed URL becomes an InstallException.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.common.install.InstallException;

import java.net.MalformedURLException;
import java.net.URL;

public class MSProxyDetector extends BaseProxyDetector implements IProxyDetector {
	
	protected IProxyWrapper[] getProxyWrappers(URL url) throws InstallException {
		String[] proxyInfo = s_jniWrapper.getProxyInfo(url);
		if (proxyInfo == null)
			return null;
		else
			try {
				return new URLProxyWrapper[] { new URLProxyWrapper(new URL(proxyInfo[0]), proxyInfo[1]) };
			} catch (MalformedURLException e) {
				throw new InstallException(e);
			}
	}
	
	static public void setJNIWrapper(UCFWinJNI jniWrapper) {
		s_jniWrapper = jniWrapper;
	}
	
	static private UCFWinJNI s_jniWrapper = null;
}
