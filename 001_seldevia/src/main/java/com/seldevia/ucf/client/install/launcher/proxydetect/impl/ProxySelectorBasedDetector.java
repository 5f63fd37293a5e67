/*
 * Finds proxies through java.net.ProxySelector, reached only by reflection. Class and method names
 * are resolved at run time, so this class loads on a VM without those types and the lookup failure
 * comes back as InstallException. getProxyWrappers asks the default selector about the URL's URI,
 * and toProxyWrapperArray wraps each returned entry in the nested ProxyWrapper. The requested
 * protocol is passed down, and every non-null URL a wrapper builds carries it.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

public class ProxySelectorBasedDetector extends BaseProxyDetector implements IProxyDetector
{
    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.install.launcher.proxydetect.impl.BaseProxyDetector#getProxyWrappers(java.net.URL)
     */
    protected IProxyWrapper[] getProxyWrappers(URL url) throws InstallException
    {
        try
        {
            Class cProxySelector = Class.forName("java.net.ProxySelector");
            Class cURI = Class.forName("java.net.URI");
            Class cURL = Class.forName("java.net.URL");
            
            // A null parameter-type array selects the no-argument overloads. getDefault is static,
            // so it is invoked with a null target below.
            Method mGetDefault = cProxySelector.getMethod("getDefault", null);
            Method mSelect = cProxySelector.getMethod("select", new Class[] { cURI });
            Method mToURI = cURL.getMethod("toURI", null);
            
            Object proxySelector = mGetDefault.invoke(null, null);
            // URL.toURI throws for URLs that are not valid URIs. That error arrives here as
            // InvocationTargetException and leaves as InstallException.
            Object uri = mToURI.invoke(url, null);
            Object listRawProxies = mSelect.invoke(proxySelector, new Object[] { uri });
            // select returns a List, and each element is one candidate in the selector's order.
            return toProxyWrapperArray(listRawProxies, url.getProtocol());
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
    }
    
    private IProxyWrapper[] toProxyWrapperArray(Object proxiesList, String defaultProtocol) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
    {
        IProxyWrapper[] retval = null;
        if (proxiesList != null)
        {
            // The public interface's method: the list's own class may be JDK-internal.
            Class listClass = java.util.Collection.class;
            Method mToArray = listClass.getMethod("toArray", null);

            Object[] proxies = (Object[]) mToArray.invoke(proxiesList, null);
            // A null list or an empty array gives a null result, which BaseProxyDetector treats
            // the same as having no proxies.
            if (proxies != null && proxies.length > 0)
            {
                retval = new IProxyWrapper[proxies.length];
                for (int i=0; i < proxies.length; ++i)
                {
                    retval[i] = new ProxyWrapper(proxies[i], defaultProtocol);
                }
            }
        }
        return retval;
    }
    
    /**
     * Adapts one element of the selector's list. The type() and address() methods are looked up
     * once on its runtime class. A missing method fails construction with NoSuchMethodException,
     * which getProxyWrappers wraps.
     */
    static class ProxyWrapper implements IProxyWrapper
    {
        private Object m_proxy;
        private String m_defaultProtocol;
        private Class m_class;
        private Method m_methodType;
        private Method m_methodAddress;
        
        public ProxyWrapper(Object proxy, String defaultProtocol) throws NoSuchMethodException
        {
            m_proxy = proxy;
            m_defaultProtocol = defaultProtocol;
            m_class = proxy.getClass();
            m_methodType = m_class.getMethod("type", null);
            m_methodAddress = m_class.getMethod("address", null);
        }
        
        /* (non-Javadoc)
         * @see com.seldevia.ucf.client.install.launcher.proxydetect.impl.IProxyWrapper#isHttpProxy()
         */
        public boolean isHttpProxy() throws InstallException
        {
            boolean retval = false;
            try
            {
                // The type's toString is compared with "HTTP", so DIRECT or SOCKS entries give
                // false.
                retval = m_methodType.invoke(m_proxy, null).toString().equals(HTTP_PROXY_TYPE);
            } catch (IllegalAccessException e)
            {
                throw new InstallException(e);
            } catch (InvocationTargetException e)
            {
                throw new InstallException(e);
            }
            return retval;
        }
        
        /* (non-Javadoc)
         * @see com.seldevia.ucf.client.install.launcher.proxydetect.impl.IProxyWrapper#getURL()
         */
        public URL getURL() throws InstallException
        {
            URL retval = null;
            try
            {
                // A null address, as a direct connection has, leaves the result null.
                Object sockAddr = m_methodAddress.invoke(m_proxy, null);
                if (sockAddr != null)
                {                    
                    Class sockAddrClass = sockAddr.getClass();
                    if (sockAddrClass.getName().equals("java.net.InetSocketAddress"))
                    {
                        Method mGetHostName = sockAddrClass.getMethod("getHostName", null);
                        Method mGetPort = sockAddrClass.getMethod("getPort", null);
                        
                        String host = (String) mGetHostName.invoke(sockAddr, null);
                        Integer port = (Integer) mGetPort.invoke(sockAddr, null);
                        
                        retval = new URL(m_defaultProtocol, host, port.intValue(), "");
                    }
                    else
                    {
                        retval = parseURLFromSocketAddr(sockAddr);
                    }
                }
            } catch (IllegalAccessException e)
            {
                throw new InstallException(e);
            } catch (InvocationTargetException e)
            {
                throw new InstallException(e);
            } catch (NoSuchMethodException e)
            {
                throw new InstallException(e);
            } catch (MalformedURLException e)
            {
                throw new InstallException(e);
            }
            return retval;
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
            return m_proxy.toString();
        }
        
        private URL parseURLFromSocketAddr(Object sockAddr)
        {
            URL retval = null;
            String strProxyInfo = sockAddr.toString();
            int idxStartIP = strProxyInfo.indexOf('/') + 1;
            if (idxStartIP > 0)
            {
                int idxPortSep = strProxyInfo.indexOf(':', idxStartIP);
                if (idxPortSep > 0)
                {
                    String strIP = strProxyInfo.substring(idxStartIP, idxPortSep);
                    String strPort = strProxyInfo.substring(idxPortSep + 1);
                    try
                    {
                        int port = Integer.parseInt(strPort);
                        retval = new URL(m_defaultProtocol, strIP, port, "/");
                    } catch (NumberFormatException e)
                    {
                        Logger.getInstance().warn("Could not parse port number: " + strPort, e);
                    } catch (MalformedURLException e)
                    {
                        Logger.getInstance().warn("Could not parse port number: " + strPort, e);
                    }
                }
            }
            
            if (retval == null)
            {
                Logger.getInstance().warn("Could not parse proxy info from string: " + strProxyInfo);
            }
            return retval;
        }
    }


    /**
     * This value is matched against type().toString() in isHttpProxy.
     */
    private static String HTTP_PROXY_TYPE = "HTTP";
}
