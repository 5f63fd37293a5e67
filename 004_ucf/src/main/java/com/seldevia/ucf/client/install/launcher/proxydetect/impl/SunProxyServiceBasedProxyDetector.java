/*
 * Looks up proxies through a static getProxyInfo(URL) method on the class named by
 * PROXY_SERVICE_CLASS, reached by reflection, and wraps each element it returns. Each ProxyWrapper
 * resolves getHost, getPort and isSocks once in its constructor. An entry counts as HTTP when
 * isSocks is false. Its URL always carries the requested URL's protocol, so BaseProxyDetector can
 * match it.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

public class SunProxyServiceBasedProxyDetector extends BaseProxyDetector implements IProxyDetector {
	public static final String PROXY_SERVICE_CLASS = "com.sun.java.browser.net.ProxyService";

	protected IProxyWrapper[] getProxyWrappers(URL url) throws InstallException {
		IProxyWrapper[] retval = null;
		try {
			Class c = Class.forName(PROXY_SERVICE_CLASS);
			// java.net.URL is loaded on the first lookup and cached in urlClass for later ones.
			Method methodGetProxyInfo = c.getMethod("getProxyInfo", new Class[] {
				urlClass == null ? (urlClass = classForName("java.net.URL")) : urlClass});
			
			// The method is static, so the receiver is null; the result is cast to an array of
			// proxy info objects.
			Object[] proxyInfos = (Object[]) methodGetProxyInfo.invoke(null, new Object[] { url });
			// A null or empty array gives n of 0, so null is returned instead of an empty array.
			int n = (proxyInfos != null) ? proxyInfos.length : 0;
			if (n > 0) {
				retval = new IProxyWrapper[n];
				for (int i=0; i<n; i++) {
					retval[i] = new ProxyWrapper(proxyInfos[i], url.getProtocol());
				}
			}
		} catch (ClassNotFoundException e) {
			throw new InstallException(e);
		} catch (NoSuchMethodException e) {
			throw new InstallException(e);
		} catch (IllegalAccessException e) {
			throw new InstallException(e);
		} catch (InvocationTargetException e) {
			throw new InstallException(e);
		}
		return retval;
	}
	
	static class ProxyWrapper implements IProxyWrapper {
		public ProxyWrapper(Object proxy, String defaultProtocol) throws NoSuchMethodException {
			m_proxy = proxy;
			m_defaultProtocol = defaultProtocol;
			m_class = proxy.getClass();
			m_methodGetHost = m_class.getMethod("getHost", null);
			m_methodGetPort = m_class.getMethod("getPort", null);
			m_methodIsSocks = m_class.getMethod("isSocks", null);
		}
		
		public boolean isHttpProxy() throws InstallException {
			return !isSocks();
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
		
		/** Always returns null. */
		public String getProxyBypassList() {
			return null;
		}
		
		/**
		 * Formats host:port plus the SOCKS flag. On failure, the exception text is embedded and
		 * logged as a warning rather than thrown.
		 */
		public String toString() {
			StringBuffer buffer = new StringBuffer(128);
			try {
				URL url = getURL();
				buffer.append(url.getHost()).append(":").append(url.getPort())
				.append(" [Socks? ").append(isSocks() ? "yes" : "no").append("]");
			} catch (InstallException e) {
				buffer.append("<EXCEPTION: ").append(e.toString()).append(">");
				Logger.getInstance().warn(buffer.toString(), e);
			}
			return buffer.toString();
		}
		
		private boolean isSocks() throws InstallException {
			try {
				// The reflective result is cast to Boolean and unboxed, and reflection failures
				// are rethrown as InstallException.
				return ((Boolean) m_methodIsSocks.invoke(m_proxy, null)).booleanValue();
			} catch (IllegalAccessException e) {
				throw new InstallException(e);
			} catch (InvocationTargetException e) {
				throw new InstallException(e);
			}
		}
		
		private Object m_proxy;
		private String m_defaultProtocol;
		private Class m_class;
		private Method m_methodGetPort;
		private Method m_methodGetHost;
		private Method m_methodIsSocks;
	}

	// Loads a class by name; a missing class becomes a NoClassDefFoundError
	static Class classForName(String s)
	{
	    try
	    {
	        return Class.forName(s);
	    }
	    catch(ClassNotFoundException classnotfoundexception)
	    {
	        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	    }
	}
	/**
	 * Holds the cached java.net.URL class, filled by the first getProxyWrappers call.
	 */
	static Class urlClass = null;	
}
