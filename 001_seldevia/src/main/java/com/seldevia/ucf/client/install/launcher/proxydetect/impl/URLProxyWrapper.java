/*
 * Wraps a proxy already known as a URL, always reporting it as an HTTP proxy and never as SOCKS,
 * along with an optional bypass list. The getters return the stored values as they are.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;

import java.net.URL;

public class URLProxyWrapper implements IProxyWrapper {

    private URL m_proxy;
    private String m_proxyBypassList;
    
    public URLProxyWrapper(URL proxy, String proxyBypassList) {
        m_proxy = proxy;

        // Normalize "," and ";" separators in the bypass list to "|"
        if (proxyBypassList != null && proxyBypassList.length() > 0) {
            char[] chars = proxyBypassList.toCharArray();
            for (int i = 0 ; i < chars.length; i++) {
                if (chars[i] == ',' || chars[i] == ';')
                    chars[i] = '|';
            }
            m_proxyBypassList = new String(chars);
        }
    }

    public boolean isHttpProxy() throws InstallException {
        return true;
    }
    
    private boolean isSocks() {
        return false;
    }
    
    public URL getURL() throws InstallException {
        return m_proxy;
    }
    
    public String getProxyBypassList() {
        return m_proxyBypassList;
    }
    
    /**
     * With no bypass list the text ends in bypass list: null.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(128);
        buffer.append(m_proxy.toString())
            .append(" [Socks? ").append(isSocks()? "yes" : "no").append("]")
            .append("; bypass list: " + m_proxyBypassList);
        return buffer.toString();
    }

}
