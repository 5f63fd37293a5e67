package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import java.net.URL;

public interface IProxyDetector {
	
	/**
	 * Returns null when no matching proxy is found or detection fails.
	 */
	public IProxyWrapper getProxy(URL url);

    /**
     * For debugging purposes: 
     * Produces a string dump listing all the proxies configured for this URL.
     */
    public String dumpProxiesForURL(URL url);
}
