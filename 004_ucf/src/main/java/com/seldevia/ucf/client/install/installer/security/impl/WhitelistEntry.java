/*
 * Pairs a host name with the time it was added; equality and hash use only the host, so Whitelist
 * can look entries up by name.
 */
package com.seldevia.ucf.client.install.installer.security.impl;

import java.util.Date;

class WhitelistEntry
{

	public WhitelistEntry()
	{
		m_host = null;
		m_dateAdded = null;
	}

	public WhitelistEntry(String host, Date dateAdded)
	{
		m_host = null;
		m_dateAdded = null;
		m_host = host;
		m_dateAdded = dateAdded;
	}

	public String getHost()
	{
		return m_host;
	}

	public void setHost(String host)
	{
		m_host = host;
	}

	public Date getDateAdded()
	{
		return m_dateAdded;
	}

	public void setDateAdded(Date dateAdded)
	{
		m_dateAdded = dateAdded;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
		{
			return false;
		} else
		{
			WhitelistEntry that = (WhitelistEntry)o;
			// Two null hosts count as equal, matching hashCode returning 0 for null.
			return m_host == null ? that.m_host == null : m_host.equals(that.m_host);
		}
	}

	public int hashCode()
	{
		return m_host == null ? 0 : m_host.hashCode();
	}

	private String m_host;
	private Date m_dateAdded;
}
