package com.seldevia.ucf.client.install.installer.security.impl;

import com.seldevia.ucf.client.install.installer.security.IHostVerifier;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class Whitelist {
    public Whitelist() {
        m_hosts = new Hashtable();
    }

    public boolean isHostAllowed(String host) {
        WhitelistEntry entry = new WhitelistEntry();
        entry.setHost(host);
        return containsHost(entry);
    }

    /**
     *
     * @param host the host to check
     * @param verifier the verifier used to determine if the host can be added
     * @return true is the host is allowed, false otherwise
     */
    public boolean isHostAllowed(String host, IHostVerifier verifier) {
        // The probe entry carries only the host, which is enough because entries compare by host
        // alone.
        WhitelistEntry entry = new WhitelistEntry();
        entry.setHost(host);
        boolean allow = containsHost(entry);
        if (!allow) {
            if (null != verifier) {
                allow = verifier.isHostTrusted(host);
            } else {
                allow = true; // null verifier allows all
            }
            // A host allowed by the verifier, or by a null verifier, is cached with the current
            // time. The verifier is then asked at most once per host for this Whitelist.
            if (allow) {
                entry.setDateAdded(new Date());
                addHost(entry);
            }
        }
        return allow;
    }

    public boolean containsHost(WhitelistEntry entry) {
        return m_hosts.containsKey(entry);
    }

    public void addHost(WhitelistEntry entry) {
        // Marks the list as changed even when the host was already present and is only being
        // replaced.
        m_hosts.put(entry, entry);
        this.m_updated = true;
    }

    Enumeration getHosts() {
        return m_hosts.elements();
    }

    public boolean isUpdated() {
        return m_updated;
    }

    Hashtable m_hosts; // key = WhitelistEntry, value = the same WhitelistEntry
    private boolean m_updated = false;
}
