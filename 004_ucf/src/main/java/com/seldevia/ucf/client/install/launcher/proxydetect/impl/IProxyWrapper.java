package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;

import java.net.URL;

public interface IProxyWrapper {
	
	/**
	 * Throws when the underlying proxy object cannot be queried.
	 */
	public boolean isHttpProxy() throws InstallException;

	/**
	 * May be null when the underlying data has no usable address.
	 */
	public URL getURL() throws InstallException;
	
	/** Returns null if no proxy bypass list is available. */
	public String getProxyBypassList();
}
