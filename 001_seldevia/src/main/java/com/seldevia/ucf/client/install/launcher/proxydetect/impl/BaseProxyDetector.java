/*
 * Shared logic for proxy detectors. Subclasses supply getProxyWrappers, and this base picks an
 * HTTP proxy for a URL or dumps all candidates as text. An InstallException raised during
 * detection is logged at debug level, and getProxy then returns null instead of throwing.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.net.URL;

abstract class BaseProxyDetector implements IProxyDetector
{
    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.install.launcher.proxydetect.impl.IProxyDetector#getProxy(java.net.URL)
     */
    public final IProxyWrapper getProxy(URL url)
    {
        try
        {
            IProxyWrapper[] proxyWrappers = getProxyWrappers(url);
            if (proxyWrappers != null)
            {
                String protocol = url.getProtocol();
                URL proxyURL;
                for (int i=0; i < proxyWrappers.length; ++i)
                {
                    proxyURL = proxyWrappers[i].getURL();
                    if (proxyWrappers[i].isHttpProxy() && proxyURL.getProtocol().equals(protocol))
                    {
                        Logger.getInstance().debug("Found proxy: " + proxyURL.toString() + " bypass list: " + proxyWrappers[i].getProxyBypassList());
                        return proxyWrappers[i];
                    }
                    else
                    {
                        Logger.getInstance().debug("Found no proxy information for url " + proxyURL);
                    }
                }
            }
        } catch (InstallException e)
        {
            Logger.getInstance().debug("Error during proxy detection. Hence ignoring proxy lookup", e);
        }
        // Null means no wrappers, no matching wrapper, or an InstallException during lookup.
        return null;
    }

    public String dumpProxiesForURL(URL url)
    {
        String nl = System.getProperty("line.separator");
        StringBuffer buffer = new StringBuffer(512);
        try
        {
            IProxyWrapper[] proxyWrappers = getProxyWrappers(url);
            // A null array and an empty array are both reported as "No proxies configured".
            if (proxyWrappers != null && proxyWrappers.length > 0)
            {
                for (int i=0; i < proxyWrappers.length; ++i)
                {
                    buffer.append(proxyWrappers[i].toString()).append(nl);
                }
            }
            else
            {
                buffer.append("No proxies configured").append(nl);
            }
        } catch (InstallException e)
        {
            // On failure, the text gathered so far is kept, the exception is appended after a line
            // break, and the whole text is logged as a warning.
            buffer.append(nl).append(e.toString());
            Logger.getInstance().warn(buffer.toString(), e);
        }
        return buffer.toString();
    }
    
    protected abstract IProxyWrapper[] getProxyWrappers(URL url) throws InstallException;
}
