/*
 * Finds proxy servers for a target URL by reading JVM system properties. getProxyWrappers first
 * checks the host, port and non-proxy-hosts properties for http or https URLs. If that yields
 * null, it falls back to the comma-separated plugin proxy list and its bypass property. Each proxy
 * found becomes a URLProxyWrapper, and a malformed proxy URL is rethrown as InstallException. A
 * null result means neither source named a proxy.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * 
 * ProxyDetector for using the system properties for locating proxy servers. The following proxy server information can be defined:
 * <ul>
 * <li>"http.proxyHost" and "http.proxyPort" : proxy hostname/ip, port</li>
 * <li>"http.nonProxyHosts" : Ip addresses that are to excluded</li>
 * </ul>
 * 
 * 
 */
class SystemPropertyProxyDetector extends BaseProxyDetector {

    /**
     * @see BaseProxyDetector#getProxyWrappers(java.net.URL)
     */
    protected IProxyWrapper[] getProxyWrappers(URL url) throws InstallException {
        IProxyWrapper[] wrappers = getProxyWrappersUsingHTTPSystemProperty(url);
        // Null here covers both an unset host property and a protocol other than http or https, so
        // an ftp URL always goes to the plugin list.
        if (wrappers == null) {
            wrappers = getProxyWrappersUsingJavaPluginSystemProperty(url.getProtocol());
        }

        return wrappers;
    }

    private IProxyWrapper[] getProxyWrappersUsingHTTPSystemProperty(URL url) throws InstallException {
        IProxyWrapper[] wrappers = null;
        String protocol = url.getProtocol();
        if ("http".equals(protocol)) {
            wrappers = buildProxyWrapper(url, HTTP_PROXY_HOST, HTTP_PROXY_PORT, HTTP_NON_PROXY_HOSTS);
        } else if ("https".equals(protocol)) {
            wrappers = buildProxyWrapper(url, HTTPS_PROXY_HOST, HTTPS_PROXY_PORT, HTTPS_NON_PROXY_HOSTS);
        }
        return wrappers;
    }

    private IProxyWrapper[] buildProxyWrapper(URL url, String proxyHostProps, String proxyPortProps,
            String nonProxyHostsProps) throws InstallException {
        String proxyHost = System.getProperty(proxyHostProps);
        // Without a host property, the port and non-proxy-hosts properties are ignored, and null
        // lets the caller try the plugin list.
        if (proxyHost == null) {
            return null;
        }

        int proxyPort = Integer.parseInt(System.getProperty(proxyPortProps, "-1"));
        String nonProxyHosts = System.getProperty(nonProxyHostsProps);
        try {
            // The proxy keeps the target URL's scheme and gets an empty file part, and the
            // non-proxy-hosts value goes unchanged to the wrapper, which normalizes its
            // separators.
            IProxyWrapper wrapper = new URLProxyWrapper(new URL(url.getProtocol(), proxyHost, proxyPort, ""),
                    nonProxyHosts);
            return new IProxyWrapper[] { wrapper };
        } catch (MalformedURLException e) {
            throw new InstallException(e);
        }
    }

    private IProxyWrapper[] getProxyWrappersUsingJavaPluginSystemProperty(String defaultProtocol) throws InstallException {
        String propertyValue = System.getProperty(PLUGIN_PROXY_CONFIG_LIST);
        String[] proxyList = parseProxyList(propertyValue, COMMA_DELIM);
        if (proxyList == null) {
            return null;
        }

        // One bypass value applies to every proxy in the list.
        String proxyBypass = System.getProperty(PLUGIN_PROXY_CONIFG_BYPASS);
        IProxyWrapper[] wrappers = new IProxyWrapper[proxyList.length];

        String proxy = null;
        int eqIndex = -1;
        for (int i = 0; i < proxyList.length; i++) {
            // An entry without '=' names one proxy for all protocols, so it takes the target URL's
            // protocol.
            eqIndex = proxyList[i].indexOf('=');
            if (eqIndex < 0) {
                proxy = (new StringBuffer()).append(defaultProtocol).append(PROTOCOL_SUFFIX).append(proxyList[i])
                        .toString();
            } else {
                proxy = (new StringBuffer()).append(proxyList[i].substring(0, eqIndex)).append(PROTOCOL_SUFFIX).append(
                        proxyList[i].substring(eqIndex + 1)).toString();
            }
            try {
                // Wrappers keep the list's order, and one malformed entry aborts the whole lookup
                // with InstallException.
                wrappers[i] = new URLProxyWrapper(new URL(proxy), proxyBypass);
            } catch (MalformedURLException e) {
                throw new InstallException(e);
            }
        }

        return wrappers;
    }

    private String[] parseProxyList(String proxies, String delim) {
        if (proxies == null || proxies.length() == 0) {
            return null;
        }

        // StringTokenizer skips empty fields, so a value like ",," counts zero tokens and yields
        // null, just as a null or empty value does.
        StringTokenizer st = new StringTokenizer(proxies, delim);
        int numTokens = st.countTokens();
        if (numTokens == 0) {
            return null;
        }

        String[] proxyList = new String[numTokens];
        int i = 0;
        while (st.hasMoreTokens()) {
            proxyList[i++] = st.nextToken();
        }

        return proxyList;
    }

    private static final String HTTP_PROXY_HOST = "http.proxyHost";

    private static final String HTTP_PROXY_PORT = "http.proxyPort";

    private static final String HTTP_NON_PROXY_HOSTS = "http.nonProxyHosts";

    private static final String HTTPS_PROXY_HOST = "https.proxyHost";

    private static final String HTTPS_PROXY_PORT = "https.proxyPort";

    private static final String HTTPS_NON_PROXY_HOSTS = "https.nonProxyHosts";

    /**
     * Entries are either protocol=address or a bare address.
     */
    private static final String PLUGIN_PROXY_CONFIG_LIST = "javaplugin.proxy.config.list";

    private static final String PLUGIN_PROXY_CONIFG_BYPASS = "javaplugin.proxy.config.bypass";

    private static final String COMMA_DELIM = ",";

    private static final String PROTOCOL_SUFFIX = "://";

    private static final String HTTPS_PROTOCOL = "https";

    private static final String HTTP_PROTOCOL = "http";
}
