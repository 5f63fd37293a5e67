package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.client.install.installer.IInstallerContext;
import com.seldevia.ucf.client.install.installer.security.IHostVerifier;

import java.net.MalformedURLException;
import java.net.URL;

public class InstallerContext
	implements IInstallerContext
{
	/**
	 * Gets the installr codebase.
	 * If null, this method assumes the installr config URL to derive
	 * the install codebase.
	 * 
	 * @return the installr codebase
	 * @see #setInstallerConfigURL
	 */
	public URL getInstallCodebase()
	{
		// An explicitly set codebase takes precedence over the one derived from the config URL.
		if (m_installrCodebase != null)
			return m_installrCodebase;
		
		if (m_installerConfigURL != null) {
			// if installr Codebase is null, then use installr config URL to derive it.
			String installerConfigURLStr = m_installerConfigURL.toExternalForm();
			int index = installerConfigURLStr.lastIndexOf('/');
			String parentURLStr = installerConfigURLStr.substring(0, index + 1);
			try {
				return new URL(parentURLStr);
			} catch (MalformedURLException mfe) {
				// A URL that cannot be rebuilt is reported as null rather than as an error.
				return null;
			}
		}
		return null;
	}

	/**
	 * Sets the installr codebase.
	 * 
	 * @param codebase	the installr codebase to set
	 */
	public void setInstallCodebase(URL codebase)
	{
		m_installrCodebase = codebase;
	}

	/**
	 * Gets the installr config URL.
	 * 
	 * @return the installr config URL.
	 */
	public URL getInstallerConfigURL()
	{
		return m_installerConfigURL;
	}

	/**
	 * Sets the installr config URL.
	 * 
	 * @param installerConfigURL	the installr config URL
	 */
	public void setInstallerConfigURL(URL installerConfigURL)
	{
		m_installerConfigURL = installerConfigURL;
	}

	/**
	 * Gets the host verifier.
	 * 
	 * @return the host verifier
	 */
	public IHostVerifier getHostVerifier()
	{
		return m_hostVerifier;
	}
	
	/**
	 * Sets the host verifier.
	 * 
	 * @param hostVerifier	the host verifier to set
	 */
	public void setHostVerifier(IHostVerifier hostVerifier)
	{
		m_hostVerifier = hostVerifier;
	}
	
	/**
	 * Gets the cookie.
	 * 
	 * @return	the cookie
	 */
	public String getCookie()
	{
		return m_cookie;
	}
	
	/**
	 * Sets the cookie.
	 * 
	 * @param cookie	the cookie to set
	 */
	public void setCookie(String cookie)
	{
		m_cookie = cookie;
	}
	
	
	private String			m_cookie;
	private URL 			m_installrCodebase;
	private URL 			m_installerConfigURL;
	private IHostVerifier	m_hostVerifier;
}
