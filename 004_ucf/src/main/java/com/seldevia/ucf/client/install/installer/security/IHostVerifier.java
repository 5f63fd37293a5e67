/*
 * Callback that Whitelist consults to accept or reject an unlisted host.
 */
package com.seldevia.ucf.client.install.installer.security;

public interface IHostVerifier
{

	public abstract boolean isHostTrusted(String host);
}
