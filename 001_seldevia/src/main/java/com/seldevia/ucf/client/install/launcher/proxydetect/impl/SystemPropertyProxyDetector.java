/*
 * Finds the proxy from JVM system properties for the protocol of the target URL. getProxyWrappers
 * first tries the protocol-specific host, port and non-proxy-host properties, which apply only to
 * http and https targets. When that yields nothing it falls back to the Java plugin proxy list.
 * Each proxy found becomes a URLProxyWrapper carrying the matching bypass property, if any.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

class SystemPropertyProxyDetector extends BaseProxyDetector {


    // for HTTP proxy
    private final static String HTTP_PROXY_HOST = "http.proxyHost";
    private final static String HTTP_PROXY_PORT = "http.proxyPort";
    private final static String HTTP_NON_PROXY_HOSTS = "http.nonProxyHosts";
    
    // Java plugin proxy list.  It will default to this list of proxies
    // if the system properties (above) cannot be found.  
    private final static String PLUGIN_PROXY_CONFIG_LIST = "javaplugin.proxy.config.list";
    private final static String PLUGIN_PROXY_CONIFG_BYPASS = "javaplugin.proxy.config.bypass";
    private final static String COMMA_DELIM = ",";
    private final static String PROTOCOL_SUFFIX = "://";
    
    // For HTTPS proxy
    private final static String HTTPS_PROXY_HOST = "https.proxyHost";
    private final static String HTTPS_PROTOCOL = "https";
    private final static String HTTP_PROTOCOL = "http";
    private final static String HTTPS_PROXY_PORT = "https.proxyPort";
    private final static String HTTPS_NON_PROXY_HOSTS = "https.nonProxyHosts";

    

    protected IProxyWrapper[] getProxyWrappers(URL publicDocbase) throws InstallException {
    	
        // Null here means the protocol is neither http nor https or its host property is unset;
        // either way the plugin list decides.
        IProxyWrapper[] proxyWrappers = getProxyWrappersUsingHTTPSystemProperty(publicDocbase);
        if(null == proxyWrappers) 
            proxyWrappers = getProxyWrappersUsingJavaPluginSystemProperty(publicDocbase.getProtocol());

        return proxyWrappers;
    }


    private IProxyWrapper[] getProxyWrappersUsingHTTPSystemProperty(URL publicDocbase) throws InstallException {

    	String protocol = publicDocbase.getProtocol();
        IProxyWrapper proxyWrapper[] = null;
    	if(HTTP_PROTOCOL.equals(protocol))
    	{
    		proxyWrapper = buildProxyWrapper(publicDocbase , HTTP_PROXY_HOST , HTTP_PROXY_PORT , HTTP_NON_PROXY_HOSTS);
    	} 
    	else if(HTTPS_PROTOCOL.equals(protocol)) 
        {
            proxyWrapper = buildProxyWrapper(publicDocbase , HTTPS_PROXY_HOST , HTTPS_PROXY_PORT , HTTPS_NON_PROXY_HOSTS);
        }
        return proxyWrapper;
    }


    private IProxyWrapper[] buildProxyWrapper(URL publicDocbase , String proxyHostProperty ,String proxyPortProperty ,String nonProxyHostsProperty ) throws InstallException 
    {
        String proxyHost = System.getProperty(proxyHostProperty);
        if (proxyHost == null)
            return null;
            
        // A missing port property becomes -1, which URL takes as no explicit port, so the
        // resulting URL carries no port of its own.
        int proxyPort = Integer.parseInt(System.getProperty(proxyPortProperty, "-1"));
        String proxyBypass = System.getProperty(nonProxyHostsProperty);

        try{
            URL proxyURL = new URL(publicDocbase.getProtocol(), proxyHost, proxyPort, "");
            return new IProxyWrapper[]{new URLProxyWrapper(proxyURL, proxyBypass)};
                
        }catch (MalformedURLException e) {
            throw new InstallException(e);
        }	
    }

    /**
     * Builds one wrapper per comma-separated entry of the plugin list, all sharing the same bypass
     * value; returns null when the list property is absent or holds no entries.
     */
    private IProxyWrapper[] getProxyWrappersUsingJavaPluginSystemProperty(String defaultProtocol) throws InstallException {
        String[] proxyList = parseProxyList(System.getProperty(PLUGIN_PROXY_CONFIG_LIST), COMMA_DELIM);
        if (proxyList == null)
            return null;

        String proxyBypass = System.getProperty(PLUGIN_PROXY_CONIFG_BYPASS);

        IProxyWrapper[] proxyWrappers = new IProxyWrapper[proxyList.length];
        int i = 0;
        String proxy = null;
        int eqIndex = -1;
        while (i < proxyList.length) {
            // An entry without '=' names one proxy for all protocols, so it takes the target
            // URL's protocol.
            eqIndex = proxyList[i].indexOf('=');
            proxy = (eqIndex < 0 ? defaultProtocol : proxyList[i].substring(0, eqIndex)) + PROTOCOL_SUFFIX
                    + proxyList[i].substring(eqIndex + 1);
            try {
                proxyWrappers[i] = new URLProxyWrapper(new URL(proxy), proxyBypass);
                // The index advances only after a successful wrap; a malformed entry throws, so
                // the loop never stalls.
                i++;
                
            } catch (MalformedURLException e) {
                throw new InstallException(e);
            }
        }

        return proxyWrappers;
    }

    /**
     * Returns null rather than an empty array for null, empty or separator-only input.
     * StringTokenizer drops empty tokens, so a,,b yields {a, b}.
     */
    private String[] parseProxyList(String proxies, String delim) {
        if (proxies == null || proxies.length() == 0)
            return null;

        StringTokenizer tokenizer = new StringTokenizer(proxies, delim);
        int numTokens = tokenizer.countTokens();
        if (numTokens == 0)
            return null;

        String[] proxyList = new String[numTokens];
        int i = 0;
        while (tokenizer.hasMoreTokens())
            proxyList[i++] = tokenizer.nextToken();
        return proxyList;
    }
}
