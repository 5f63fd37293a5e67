/*
 * Asks the browser plugin's proxy service which proxies to use for a given URL, reaching it only
 * through reflection, and exposes each answer through the IProxyWrapper interface.
 * getProxyWrappers loads the service class by name, calls its static getProxyInfo with the docbase
 * URL and wraps each returned object in a ProxyWrapper. That wrapper looks up the object's
 * getHost, getPort and isSocks methods once and calls them on demand. Every reflection failure,
 * whether at lookup or at call time, surfaces as an InstallException.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Proxy detector that uses Sun's old proxy service class,
 * com.sun.java.browser.net.ProxyService, to determine the
 * proxy to use.  This class relies on reflection to detect
 * the existence of the proxy service class and to determine
 * the correct proxy info to return, instead of directly
 * referring to it.
 */
public class SunProxyServiceBasedProxyDetector extends BaseProxyDetector 
    implements IProxyDetector {
    
    /**
     * Looked up by name at run time, so this code compiles and loads without that class on the
     * classpath; where it is absent, getProxyWrappers throws an InstallException wrapping
     * ClassNotFoundException.
     */
    public final static String PROXY_SERVICE_CLASS = 
        "com.sun.java.browser.net.ProxyService";

    /*
     * @return null if the proxy service reports no proxy; otherwise one wrapper per
     * proxy reported by the service.
     */
    protected IProxyWrapper[] getProxyWrappers(URL publicDocbase) throws InstallException {

        IProxyWrapper[] retval = null;
        
        try {
            Class c = Class.forName(PROXY_SERVICE_CLASS);
            Method methodGetProxyInfo = c.getMethod("getProxyInfo", new Class[]{URL.class});
            // getProxyInfo is static, so invoke takes a null target; the result is cast to
            // Object[] because the element class is known only at run time.
            Object[] proxyInfos = (Object[]) methodGetProxyInfo.invoke(null, new Object[]{publicDocbase});
            
            // Wrap every proxy reported by the service
            int n = proxyInfos != null? proxyInfos.length : 0;
            if (n > 0) {
                retval = new IProxyWrapper[n];
                for (int i = 0; i < n; i++)
                    retval[i] = new ProxyWrapper(proxyInfos[i], publicDocbase.getProtocol());
            }
            
        } catch (ClassNotFoundException e) {
            throw new InstallException(e);
            
        } catch (NoSuchMethodException e) {
            // Also reached when a ProxyWrapper constructor cannot find getHost, getPort or isSocks
            // on a returned proxy object, so one such entry fails the whole call.
            throw new InstallException(e);

        } catch (IllegalAccessException e) {
            throw new InstallException(e);

        } catch (InvocationTargetException e) {
            throw new InstallException(e);
        } 
        return retval;
        
    }
    
    /**
     * Adapts one proxy-info object of unknown class; the Method handles are resolved once against
     * the object's runtime class and reused by every later call.
     */
    static class ProxyWrapper implements IProxyWrapper {
        
        private Object m_proxy;
        private String m_defaultProtocol;
        private Class m_class;
        private Method m_methodGetPort, m_methodGetHost, m_methodIsSocks;

        public ProxyWrapper(Object proxy, String defaultProtocol) throws NoSuchMethodException {
            m_proxy = proxy;
            // The docbase protocol becomes the scheme of the proxy URL built in getURL.
            m_defaultProtocol = defaultProtocol;
            
            m_class = proxy.getClass();
            
            // A null parameter-type array selects the no-argument method.
            m_methodGetHost = m_class.getMethod("getHost", null);
            m_methodGetPort = m_class.getMethod("getPort", null);
            m_methodIsSocks = m_class.getMethod("isSocks", null);
        }
        
        public boolean isHttpProxy() throws InstallException {
            // Anything the service does not mark as SOCKS is treated as an HTTP proxy.
            return !isSocks();
        }
        
        private boolean isSocks() throws InstallException {
            try {
                return ((Boolean) m_methodIsSocks.invoke(m_proxy, null)).booleanValue();
            } catch (IllegalAccessException e) {
                throw new InstallException(e);
            } catch (InvocationTargetException e) {
                throw new InstallException(e);
            }
        }
        
        public URL getURL() throws InstallException {
            try {
                String host = (String) m_methodGetHost.invoke(m_proxy, null);
                Integer port = (Integer) m_methodGetPort.invoke(m_proxy, null);
                return new URL(m_defaultProtocol, host, port.intValue(), "");
                
            } catch (IllegalAccessException e) {
                throw new InstallException(e);
                
            } catch (InvocationTargetException e) {
                throw new InstallException(e);
                
            } catch (MalformedURLException e) {
                throw new InstallException(e);
            } 
        }
        
        public String getProxyBypassList() {
            // Bypass lists are not returned by the Sun Proxy service API
            return null;
        }
        
        public String toString() {
            StringBuffer buffer = new StringBuffer(128);
            try {
                URL url = getURL();
                buffer.append(url.getHost()).append(":").append(url.getPort())
                    .append(" [Socks? ").append(isSocks()? "yes" : "no").append("]");
            } catch (InstallException e) {
                // A failure still yields text such as <EXCEPTION: ...> and is logged as a warning,
                // so toString never throws.
                buffer.append("<EXCEPTION: ").append(e.toString()).append(">");
                Logger.getInstance().warn(buffer.toString(), e);
            }
            
            return buffer.toString();
        }

    } // End, class ProxyWrapper
}// End, class SunProxyServiceBasedProxyDetector
