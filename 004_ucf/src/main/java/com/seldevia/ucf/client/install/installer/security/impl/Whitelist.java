/*
 * Holds the set of accepted host names and can grow it on demand. Entries are keyed by host only,
 * so a bare lookup entry finds a stored dated one; additions mark the list updated for a caller
 * deciding whether to save.
 */
package com.seldevia.ucf.client.install.installer.security.impl;

import com.seldevia.ucf.client.install.installer.security.IHostVerifier;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class Whitelist
{

	Whitelist()
	{
		m_hosts = new Hashtable();
	}

	public boolean isHostAllowed(String host)
	{
		WhitelistEntry entry = new WhitelistEntry();
		entry.setHost(host);
		return containsHost(entry);
	}

	public boolean isHostAllowed(String host, IHostVerifier hostVerifier)
	{
		WhitelistEntry entry = new WhitelistEntry();
		entry.setHost(host);
		boolean isTrusted = containsHost(entry);
		// An unlisted host goes to the verifier, or is accepted outright when none is given; an
		// accepted host is stamped with the current time and added.
		if (!isTrusted)
		{
			if (null != hostVerifier)
			{
				isTrusted = hostVerifier.isHostTrusted(host);
			} else
			{
				isTrusted = true;
			}
			if (isTrusted)
			{
				entry.setDateAdded(new Date());
				addHost(entry);
			}
		}
		return isTrusted;
	}

	private boolean containsHost(WhitelistEntry entry)
	{
		return m_hosts.containsKey(entry);
	}

	void addHost(WhitelistEntry entry)
	{
		// For an equal host the stored key stays, but the value, and so the date getHosts returns,
		// is replaced.
		m_hosts.put(entry, entry);
		m_updated = true;
	}

	Enumeration getHosts()
	{
		return m_hosts.elements();
	}

	public boolean isUpdated()
	{
		return m_updated;
	}

	private Hashtable m_hosts;
	private boolean m_updated;
}
