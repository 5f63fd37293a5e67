/*
 * Finds proxies through the default ProxySelector, reached entirely by reflection, so the class
 * holds no direct reference to ProxySelector, URI or Proxy. getProxyWrappers converts the URL to a
 * URI, asks the default selector for its list of Proxy objects, and wraps each one in
 * ProxyWrapper. ProxyWrapper reads type() and address() reflectively. Each wrapper builds its
 * proxy URL with the requested URL's protocol, which lets BaseProxyDetector's protocol match
 * accept an HTTP proxy.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

public class ProxySelectorBasedDetector extends BaseProxyDetector implements IProxyDetector{
	
	protected IProxyWrapper[] getProxyWrappers(URL url) throws InstallException {
		try {
			Class cProxySelector = Class.forName("java.net.ProxySelector");
			Class cURI			 = Class.forName("java.net.URI");
			Class cURL			 = Class.forName("java.net.URL");
			
			// A null parameter array means a no-argument method. getDefault is static, so it is
			// invoked below with a null receiver.
			Method mGetDefault	= cProxySelector.getMethod("getDefault", null);
			Method mSelect		= cProxySelector.getMethod("select", new Class[] { cURI });
			Method mToURI		= cURL.getMethod("toURI", null);
			
			Object proxySelector= mGetDefault.invoke(null, null);
			// URL.toURI fails for a URL that is not a valid URI. The resulting
			// InvocationTargetException is rethrown as an InstallException.
			Object uri			= mToURI.invoke(url, null);
			
			Object listRawProxies = mSelect.invoke(proxySelector, new Object[] { uri });
			return toProxyWrapperArray(listRawProxies, url.getProtocol());
		} catch (ClassNotFoundException e) {
			throw new InstallException(e);
		} catch (NoSuchMethodException e) {
			throw new InstallException(e);
		} catch (IllegalAccessException e) {
			throw new InstallException(e);
		} catch (InvocationTargetException e) {
			throw new InstallException(e);
		}
	}
	
	/**
	 * Turns the selector's List into wrappers through List.toArray. A null or empty list yields
	 * null rather than an empty array, which callers read as no proxies configured.
	 */
	private IProxyWrapper[] toProxyWrapperArray(Object proxiesList, String defaultProtocol) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		IProxyWrapper[] retval = null;
		if (proxiesList != null) {
			Class listClass = java.util.List.class;
			Method mToArray = listClass.getMethod("toArray", null);
			Object results = mToArray.invoke(proxiesList, null);
			Object[] proxies = (Object[]) results;
			if (proxies != null && proxies.length > 0) {
				retval = new IProxyWrapper[proxies.length];
				for (int i = 0 ; i < proxies.length; i++) {
					retval[i] = new ProxyWrapper(proxies[i], defaultProtocol);
				}
			}
		}
		return retval;
	}
	
	/**
	 * Wraps one Proxy object. The type and address methods are looked up once in the constructor
	 * and reused for every later call.
	 */
	static class ProxyWrapper implements IProxyWrapper {
		
		public ProxyWrapper(Object proxy, String defaultProtocol) throws NoSuchMethodException {
			m_proxy 		= proxy;
			m_defaultProtocol = defaultProtocol;
			m_class			= proxy.getClass();
			m_methodType	= m_class.getMethod("type", null);
			m_methodAddress	= m_class.getMethod("address", null);
		}
		
		public boolean isHttpProxy() throws InstallException {
			boolean retval = false;
			try {
				// Compares the string form of the proxy type with "HTTP", so DIRECT and SOCKS
				// entries give false.
				retval = m_methodType.invoke(m_proxy, null).toString().equals(HTTP_PROXY_TYPE);
			} catch (IllegalAccessException e) {
				throw new InstallException(e);
			} catch (InvocationTargetException e) {
				throw new InstallException(e);
			}
			return retval;
		}
		
		public URL getURL() throws InstallException {
			URL retval = null;
			try {
				// An entry with no address, such as DIRECT, leaves the result null.
				Object sockAddr = m_methodAddress.invoke(m_proxy, null);
				if (sockAddr != null) {
					Class sockAddrClass = sockAddr.getClass();
					if (sockAddrClass.getName().equals("java.net.InetSocketAddress")) {
						Method mGetHostName = sockAddrClass.getMethod("getHostName", null);
						Method mGetPort = sockAddrClass.getMethod("getPort", null);
						String host = (String) mGetHostName.invoke(sockAddr, null);
						Integer port = (Integer) mGetPort.invoke(sockAddr, null);
						retval = new URL(m_defaultProtocol, host, port.intValue(), "");
					} else {
						retval = parseURLFromSocketAddr(sockAddr);
					}
				}
			} catch (IllegalAccessException e) {
				throw new InstallException(e);
			} catch (InvocationTargetException e) {
				throw new InstallException(e);
			} catch (NoSuchMethodException e) {
				throw new InstallException(e);
			} catch (MalformedURLException e) {
				throw new InstallException(e);
			}
			return retval;
        }
		
		/** Always returns null. */
		public String getProxyBypassList() {
			return null;
		}
		
		public String toString() {
			return m_proxy.toString();
		}
		
		// parse socketAddress.toString () to get host and port
		private URL parseURLFromSocketAddr(Object sockAddr) {
			URL retval = null;
			String strProxyInfo = sockAddr.toString();
			int idxStartIP = strProxyInfo.indexOf('/')+1;
			if (idxStartIP > 0) {
				int idxPortSep = strProxyInfo.indexOf(':', idxStartIP); 
				if (idxPortSep > 0) {
					String strIP = strProxyInfo.substring(idxStartIP, idxPortSep);
					String strPort = strProxyInfo.substring(idxPortSep+1);
					try {
						int port = Integer.parseInt(strPort);
						retval = new URL(m_defaultProtocol, strIP, port, "/");
					} catch (MalformedURLException e) {
						Logger.getInstance().warn("Could not parse port number: " + strPort, e);
					}
				}
			}
			if (retval == null)
				Logger.getInstance().warn("Could not parse proxy info from string: " + strProxyInfo);
			return retval;
		}
		
		private Object 		m_proxy;
		private String 		m_defaultProtocol;
		private Class  		m_class;
		private Method 		m_methodType;
		private Method 		m_methodAddress;
	}
	
	/**
	 * Matched against the string form of the Proxy type in isHttpProxy.
	 */
	private static String HTTP_PROXY_TYPE = "HTTP";
}
