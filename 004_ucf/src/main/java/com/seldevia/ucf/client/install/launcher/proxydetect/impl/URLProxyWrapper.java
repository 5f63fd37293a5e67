/*
 * Holds one proxy URL and its bypass list for the proxy detectors, reporting every proxy as an
 * HTTP proxy that is not SOCKS.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;

import java.net.URL;

/**
 * 
 * IProxyWrapper-implementation that wraps a URL proxy information.
 * 
 */
public class URLProxyWrapper implements IProxyWrapper {

    /**
     * Constructor taking the proxy information as parameter
     */
    public URLProxyWrapper(URL proxy, String proxyBypassList) {
        m_proxy = proxy;
        // A null or empty bypass list leaves the field null.
        if (proxyBypassList != null && proxyBypassList.length() > 0) {
            char[] array = proxyBypassList.toCharArray();
            for (int i = 0; i < array.length; i++) {
                // Commas and semicolons become '|', so "a;b,c" is stored as "a|b|c".
                if (array[i] == ',' || array[i] == ';') {
                    array[i] = '|';
                }
            }

            m_proxyBypassList = new String(array);
        }
    }

    /**
     * @see IProxyWrapper#isHttpProxy()
     */
    public boolean isHttpProxy() throws InstallException {
        // Each wrapper counts as an HTTP proxy, whatever its URL's scheme.
        return true;
    }

    /**
     * @see IProxyWrapper#getURL()
     */
    public URL getURL() throws InstallException {
        return m_proxy;
    }

    /**
     * @see com.seldevia.ucf.client.install.launcher.proxydetect.impl.IProxyWrapper#getProxyBypassList()
     */
    public String getProxyBypassList() {
        return m_proxyBypassList;
    }

    /**
     * Dumps the detected proxy information for diagnosing problems
     */
    public String toString() {

        StringBuffer buf = new StringBuffer(128);
        buf.append(m_proxy.toString()).append(" [Socks? ").append(isSocks() ? "yes" : "no").append("]").append(
                "; bypass list: " + m_proxyBypassList);

        return buf.toString();
    }

    private boolean isSocks() {
        return false;
    }

    private URL m_proxy;

    private String m_proxyBypassList;

}
