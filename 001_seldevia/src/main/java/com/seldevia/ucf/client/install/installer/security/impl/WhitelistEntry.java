/*
 * Holds one whitelisted host and the date it was added. Its identity is the host string alone,
 * which lets Whitelist use an entry as its own hashtable key.
 */
package com.seldevia.ucf.client.install.installer.security.impl;

import java.util.Date;

public class WhitelistEntry {
    public WhitelistEntry() {
    }

    public WhitelistEntry(String host, Date dateAdded) {
        m_host = host;
        m_dateAdded = dateAdded;
    }

    public String getHost() {
        return m_host;
    }

    public void setHost(String host) {
        m_host = host;
    }

    public Date getDateAdded() {
        return m_dateAdded;
    }

    public void setDateAdded(Date dateAdded) {
        m_dateAdded = dateAdded;
    }

    /**
     * The date plays no part. Two entries for host "h" with different dates are equal and share a
     * hash, and two entries with null hosts are equal, both hashing to 0.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WhitelistEntry that = (WhitelistEntry) o;

        if (m_host != null ? !m_host.equals(that.m_host) : that.m_host != null) return false;

        return true;
    }

    public int hashCode() {
        return (m_host != null ? m_host.hashCode() : 0);
    }

    private String m_host = null;
    private Date m_dateAdded = null;
}
