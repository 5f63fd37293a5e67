/*
 * Implements the detector contract on top of one lookup step, getProxyWrappers, which each
 * subclass supplies for a URL. getProxy scans the returned wrappers in order and picks one.
 * dumpProxiesForURL renders the same list as text for diagnostics. Both treat a null result as no
 * proxies.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.net.URL;

abstract class BaseProxyDetector implements IProxyDetector {
	

	/**
	 * Returns the first wrapper that reports itself as an HTTP proxy and whose URL has the same
	 * protocol as the requested URL; for example, a proxy URL with protocol http is skipped for an
	 * https request. If the lookup or a wrapper call throws an InstallException, it is logged at
	 * debug level and the result is null. A null list, or one with no match, also gives null.
	 */
	public final IProxyWrapper getProxy(URL url) {
		try {
			IProxyWrapper[] proxyWrappers = getProxyWrappers(url);
			if (proxyWrappers != null) {
				String protocol = url.getProtocol();
				for (int i = 0; i < proxyWrappers.length; i++) {
					URL proxyURL = proxyWrappers[i].getURL();
					if (proxyWrappers[i].isHttpProxy() && proxyURL.getProtocol().equals(protocol)){
						Logger.getInstance().debug("Found proxy: " + proxyURL.toString() + " bypass list: " + proxyWrappers[i].getProxyBypassList());
						return proxyWrappers[i];
					}
					Logger.getInstance().debug("Found no proxy information for url " + proxyURL);
				}
			}
		} catch (InstallException e) {
			        Logger.getInstance().debug("Error during proxy detection. Hence ignoring proxy lookup", e);
		}
		return null;
	}
	
	/**
	 * Writes each wrapper on its own line. If the lookup fails, the text so far plus the exception
	 * is logged as a warning and still returned.
	 */
	public String dumpProxiesForURL(URL url) {
		String nl = System.getProperty("line.separator");
		StringBuffer buffer = new StringBuffer(512);
		try {
			IProxyWrapper[] proxyWrappers = getProxyWrappers(url);
			if (proxyWrappers != null && proxyWrappers.length > 0) {
				for (int i = 0; i < proxyWrappers.length; i++) {
					buffer.append(proxyWrappers[i].toString()).append(nl);
				}
				
			} else {
				buffer.append("No proxies configured").append(nl);
			}
        } catch (InstallException e) {
            buffer.append(nl).append(e.toString());
            Logger.getInstance().warn(buffer.toString(), e);
        }
        return buffer.toString();
    }
	
	protected abstract IProxyWrapper[] getProxyWrappers(URL url) throws InstallException;
}
