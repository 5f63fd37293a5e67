/*
 * Finds proxies through the Java Plug-in's sun.plugin.protocol handler classes, reached by
 * reflection so this class loads where they are absent and their absence surfaces as
 * InstallException. getProxyWrappers asks the default plug-in handler for the URL's proxy info and
 * wraps it in the nested ProxyWrapper. That wrapper treats the entry as HTTP when it names an HTTP
 * host, and as SOCKS otherwise.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

public class SunProxyHandlerBasedProxyDetector extends BaseProxyDetector implements IProxyDetector
{
    
    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.install.launcher.proxydetect.impl.BaseProxyDetector#getProxyWrappers(java.net.URL)
     */
    protected IProxyWrapper[] getProxyWrappers(URL url) throws InstallException
    {
        IProxyWrapper[] retval = null;
        try
        {
            Class cProxyHandler = Class.forName("sun.plugin.protocol.ProxyHandler");
            Class cPluginProxyHandler = Class.forName("sun.plugin.protocol.PluginProxyHandler");
            
            // getDefaultProxyHandler is static and is looked up on PluginProxyHandler.
            // getProxyInfo is looked up on ProxyHandler and invoked on the returned handler
            // object.
            Method methodGetDefHandler = cPluginProxyHandler.getMethod("getDefaultProxyHandler", null);
            Method methodGetProxyInfo = cProxyHandler.getMethod("getProxyInfo", new Class[] { URL.class });

            Object proxyHandler = methodGetDefHandler.invoke(null, null);
            // A null handler or null proxy info leaves retval null. Otherwise the result is a
            // single-element array, with the request's protocol used for HTTP proxy URLs.
            if (proxyHandler != null)
            {
                Object proxyInfo = methodGetProxyInfo.invoke(proxyHandler, new Object[] {url});
                if (proxyInfo != null)
                {
                    retval = new IProxyWrapper[] {new ProxyWrapper(proxyInfo, url.getProtocol())};
                }
            }
        } catch (ClassNotFoundException e)
        {
            throw new InstallException(e);
        } catch (NoSuchMethodException e)
        {
            throw new InstallException(e);
        } catch (IllegalAccessException e)
        {
            throw new InstallException(e);
        } catch (InvocationTargetException e)
        {
            throw new InstallException(e);
        }
        
        return retval;
    }
    
    /**
     * Adapts one plug-in proxy-info object. Its four getters are resolved once on the runtime
     * class, and a missing one throws NoSuchMethodException, which getProxyWrappers wraps.
     */
    static class ProxyWrapper implements IProxyWrapper
    {
        private Object m_proxy;
        private String m_defaultProtocol;
        private Class m_class;
        private Method m_methodGetPort;
        private Method m_methodGetProxy;
        private Method m_methodGetSocksPort;
        private Method m_methodGetSocksProxy;
        
        public ProxyWrapper(Object proxy, String defaultProtocol) throws NoSuchMethodException
        {
            m_proxy = proxy;
            m_defaultProtocol = defaultProtocol;
            m_class = proxy.getClass();
            m_methodGetProxy = m_class.getMethod("getProxy", null);
            m_methodGetPort = m_class.getMethod("getPort", null);
            m_methodGetSocksProxy = m_class.getMethod("getSocksProxy", null);
            m_methodGetSocksPort = m_class.getMethod("getSocksPort", null);
        }
        
        /* (non-Javadoc)
         * @see com.seldevia.ucf.client.install.launcher.proxydetect.impl.IProxyWrapper#isHttpProxy()
         */
        public boolean isHttpProxy() throws InstallException
        {
            try
            {
                String strHttpHost = getHttpHost();
                // An empty host string counts the same as null, so such an entry is treated as
                // SOCKS.
                return (strHttpHost != null && strHttpHost.length() > 0);
            } catch (IllegalAccessException e)
            {
                throw new InstallException(e);
            } catch (InvocationTargetException e)
            {
                throw new InstallException(e);
            }
        }
        
        /* (non-Javadoc)
         * @see com.seldevia.ucf.client.install.launcher.proxydetect.impl.IProxyWrapper#getURL()
         */
        public URL getURL() throws InstallException
        {
            try
            {
                String protocol;
                String host;
                int port;
                
                // HTTP entries use the request protocol with the HTTP host and port, and all
                // others use protocol "socks" with the SOCKS host and port. isHttpProxy reads the
                // host itself, so getProxy is invoked twice on the HTTP path.
                if (isHttpProxy())
                {
                    protocol = m_defaultProtocol;
                    host = getHttpHost();
                    port = getHttpPort();
                } else
                {
                    protocol = "socks";
                    host = getSocksHost();
                    port = getSocksPort();
                }
                
                // The file part is empty. A port of -1, from a null getter result, builds a URL
                // with no explicit port. A constructor failure such as MalformedURLException
                // becomes InstallException.
                return new URL(protocol, host, port, "");
            } catch (IllegalAccessException e)
            {
                throw new InstallException(e);
            } catch (InvocationTargetException e)
            {
                throw new InstallException(e);
            } catch (MalformedURLException e)
            {
                throw new InstallException(e);
            }
        }
        
        /* (non-Javadoc)
         * @see com.seldevia.ucf.client.install.launcher.proxydetect.impl.IProxyWrapper#getProxyBypassList()
         */
        public String getProxyBypassList()
        {
            return null;
        }
        
        public String toString()
        {
            StringBuffer buffer = new StringBuffer(128);
            try
            {
                URL url = getURL();
                // Example: host "proxy" with port 8080 gives "proxy:8080", and a null port gives
                // "proxy:-1". This method never throws; a failure is embedded in the text and
                // logged as a warning.
                buffer.append(url.getHost()).append(":").append(url.getPort());
            } catch (InstallException e)
            {
                buffer.append("<EXCEPTION: ").append(e.toString()).append(">");
                Logger.getInstance().warn(buffer.toString(), e);
            }
            return buffer.toString();
        }
        
        private String getHttpHost() throws IllegalAccessException, InvocationTargetException
        {
            return (String) m_methodGetProxy.invoke(m_proxy, null);
        }
        
        private int getHttpPort() throws IllegalAccessException, InvocationTargetException
        {
            Integer port = (Integer) m_methodGetPort.invoke(m_proxy, null);
            // -1 is the value URL uses for "no port", so a missing port passes straight into the
            // URL constructor in getURL.
            return (port == null ? -1 : port.intValue());
        }
        
        private String getSocksHost() throws IllegalAccessException, InvocationTargetException
        {
            return (String) m_methodGetSocksProxy.invoke(m_proxy, null);
        }
        
        private int getSocksPort() throws IllegalAccessException, InvocationTargetException
        {
            Integer port = (Integer) m_methodGetSocksPort.invoke(m_proxy, null);
            return (port == null ? -1 : port.intValue());
        }
    }
}
