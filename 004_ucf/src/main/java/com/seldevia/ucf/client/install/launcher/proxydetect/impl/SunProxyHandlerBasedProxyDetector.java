/*
 * Asks a browser plugin's default proxy handler, found by reflection on sun.plugin.protocol
 * classes, for the proxy info of one URL and wraps the result. The lookup yields at most one
 * wrapper, and null when no handler or no info comes back. ProxyWrapper reads the HTTP and SOCKS
 * host and port through four getters resolved once at construction. The HTTP host decides both
 * isHttpProxy and which host and port getURL uses. The java.net.URL class needed for the method
 * lookup is loaded on first use and cached in urlClass.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

public class SunProxyHandlerBasedProxyDetector extends BaseProxyDetector
		implements IProxyDetector {

	protected IProxyWrapper[] getProxyWrappers(URL url) throws InstallException {
		IProxyWrapper[] retval = null;
		try {
			Class cProxyHandler = Class.forName("sun.plugin.protocol.ProxyHandler");
			Class cPluginProxyHandler = Class.forName("sun.plugin.protocol.PluginProxyHandler");
			
			Method methodGetDefHandler = cPluginProxyHandler.getMethod(
					"getDefaultProxyHandler", null);

			// The conditional loads java.net.URL only on the first call and stores it; later calls
			// reuse the cached class.
			Method methodGetProxyInfo = cProxyHandler.getMethod("getProxyInfo",
					new Class[] { urlClass == null ? (urlClass = classForName("java.net.URL")) : urlClass });

			// getDefaultProxyHandler is static, so it is invoked with a null receiver.
			Object proxyHandler = methodGetDefHandler.invoke(null, null);
			if (proxyHandler != null) {
				Object proxyInfo = methodGetProxyInfo.invoke(proxyHandler, new Object[] { url });
				if (proxyInfo != null) {
					// The requested URL's protocol is stored so that an HTTP proxy's URL matches
					// it in BaseProxyDetector.
					retval = new IProxyWrapper[] { new ProxyWrapper(proxyInfo,
							url.getProtocol()) };
				}
			}
		}
		catch (ClassNotFoundException e) {
			throw new InstallException(e);
		}
		catch (NoSuchMethodException e) {
			throw new InstallException(e);
		}
		catch (IllegalAccessException e) {
			throw new InstallException(e);
		}
		catch (InvocationTargetException e) {
			throw new InstallException(e);
		}
		return retval;
	}	
	
	static class ProxyWrapper implements IProxyWrapper {
		
		public ProxyWrapper(Object proxy, String defaultProtocol) throws NoSuchMethodException {
			m_proxy 		= proxy;
			m_defaultProtocol = defaultProtocol;
			m_class			= proxy.getClass();
			m_methodGetProxy= m_class.getMethod("getProxy", null);
			m_methodGetPort	= m_class.getMethod("getPort", null);
			m_methodGetSocksProxy = m_class.getMethod("getSocksProxy", null);
			m_methodGetSocksPort = m_class.getMethod("getSocksPort", null);
		}
		
		/**
		 * A proxy counts as HTTP only when its HTTP host is non-null and non-empty; an empty
		 * string gives false.
		 */
		public boolean isHttpProxy() throws InstallException {
			try {
				String strHttpHost = getHttpHost();
				return (strHttpHost != null && strHttpHost.length() > 0);
			} catch (IllegalAccessException e) {
				throw new InstallException(e);
			} catch (InvocationTargetException e) {
				throw new InstallException(e);
			}
		}
		
		public URL getURL() throws InstallException {
			try {
				String protocol;
				String host;
				int    port;
				// HTTP proxies take the requested protocol with the HTTP host and port. Anything
				// else uses the socks protocol with the SOCKS host and port. Calling isHttpProxy
				// here reads the HTTP host a second time.
				if (isHttpProxy()) {
					protocol = m_defaultProtocol;
					host = getHttpHost();
					port = getHttpPort();
				}else{
					protocol = "socks";
					host = getSocksHost();
					port = getSocksPort();
				}
				return new URL(protocol, host, port, "");
			} catch (IllegalAccessException e) {
				throw new InstallException(e);
			} catch (InvocationTargetException e) {
				throw new InstallException(e);
			} 
			catch (MalformedURLException e) {
				throw new InstallException(e);
			}
		}

        /**
         * Always returns null.
         */
		public String getProxyBypassList() {
			return null;
        }

		/**
		 * Shows host:port taken from getURL. If building the URL fails, the exception text is
		 * embedded in angle brackets and logged as a warning instead of being thrown.
		 */
		public String toString() {
			StringBuffer buffer = new StringBuffer(128);
			try {
				URL url = getURL();
				buffer.append(url.getHost()).append(":").append(url.getPort());
			} catch (InstallException e) {
				buffer.append("<EXCEPTION: ").append(e.toString()).append(">");
				Logger.getInstance().warn(buffer.toString(), e);
	        }
	        return buffer.toString();
        }
		
		private String getHttpHost() throws IllegalAccessException,
				InvocationTargetException {
			return (String) m_methodGetProxy.invoke(m_proxy, null);
		}

		private int getHttpPort() throws IllegalAccessException,
				InvocationTargetException {
			Integer port = (Integer) m_methodGetPort.invoke(m_proxy, null);
			return (port == null) ? -1 : port.intValue();
		}

		private String getSocksHost() throws IllegalAccessException,
				InvocationTargetException {
			return (String) m_methodGetSocksProxy.invoke(m_proxy, null);
		}

		private int getSocksPort() throws IllegalAccessException,
				InvocationTargetException {
			Integer port = (Integer) m_methodGetSocksPort.invoke(m_proxy, null);
			// Uses the same null-to-minus-one rule as the HTTP port.
			return (port == null) ? -1 : port.intValue();
        }

		private Object m_proxy;
		private String m_defaultProtocol;
		private Class m_class;
		private Method m_methodGetPort;
		private Method m_methodGetProxy;
		private Method m_methodGetSocksPort;
		private Method m_methodGetSocksProxy;
	}

    /**
     * Loads a class by name; a missing class becomes a NoClassDefFoundError.
     */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

    /**
     * Cached java.net.URL class, loaded on first use.
     */
    static Class urlClass = null;

}
