/*
 * Holds a proxy host, port and optional credentials, set once in the constructor, with equality
 * and hashing over all four fields. The two-argument constructor leaves user and password null. A
 * shared DIRECT_PROXY instance with a null host and port 0 is created when the class loads, and
 * its construction is reported to the Tracing aspect. readResolve maps an instance with a null
 * host back to that shared instance.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.IProxyInfo;

import java.io.ObjectStreamException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ProxyInfo implements IProxyInfo {
    public ProxyInfo(String pProxyHost, int pProxyPort) {
        // Delegates with null user and password, so equals treats such an instance as different
        // from one with any non-null credential.
        this(pProxyHost, pProxyPort, null, null);
    }

    public ProxyInfo(String pProxyHost, int pProxyPort, String pProxyUser, String pProxyPassword) {
        m_proxyHost = pProxyHost;
        m_proxyPort = pProxyPort;
        m_proxyUser = pProxyUser;
        m_proxyPassword = pProxyPassword;
    }

    public String getProxyHost() {
        return m_proxyHost;
    }

    public int getProxyPort() {
        return m_proxyPort;
    }

    public String getProxyUser() {
        return m_proxyUser;
    }

    public String getProxyPassword() {
        return m_proxyPassword;
    }

    /**
     * Java serialization calls readResolve after reading an object and uses its return value in
     * its place. A null host gives back DIRECT_PROXY whatever port, user and password were read,
     * so host null with port 8080 resolves to the port-0 instance.
     */
    public Object readResolve() throws ObjectStreamException {
        if(m_proxyHost == null)
            return DIRECT_PROXY;
        else
            return this;
    }

    public boolean equals(Object pOther) {
        if(this == pOther)
            return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a ProxyInfo
        // with the same fields, which keeps equals symmetric.
        if(pOther == null || getClass() != pOther.getClass())
            return false;
        ProxyInfo proxyInfo = (ProxyInfo)pOther;
        if(m_proxyPort != proxyInfo.m_proxyPort)
            return false;
        // Null-safe comparison: two null hosts match, while a null and a non-null host do not;
        // user and password below follow the same rule.
        if(m_proxyHost != null ? !m_proxyHost.equals(proxyInfo.m_proxyHost) : proxyInfo.m_proxyHost != null)
            return false;
        if(m_proxyPassword != null ? !m_proxyPassword.equals(proxyInfo.m_proxyPassword) : proxyInfo.m_proxyPassword != null)
            return false;
        if(m_proxyUser != null ? !m_proxyUser.equals(proxyInfo.m_proxyUser) : proxyInfo.m_proxyUser != null)
            return false;
        else
            return true;
    }

    public int hashCode() {
        // Example: host null, port 8080, no user or password gives 0, then 31*0+8080 = 8080, then
        // 31*8080 = 250480, then 31*250480 = 7764880. Larger values wrap on int overflow, and the
        // same four fields as equals keep equal objects on one hash.
        int result = m_proxyHost != null ? m_proxyHost.hashCode() : 0;
        result = 31 * result + m_proxyPort;
        result = 31 * result + (m_proxyUser != null ? m_proxyUser.hashCode() : 0);
        result = 31 * result + (m_proxyPassword != null ? m_proxyPassword.hashCode() : 0);
        return result;
    }

    private String m_proxyHost;
    private int m_proxyPort;
    private String m_proxyUser;
    private String m_proxyPassword;
    public static final IProxyInfo DIRECT_PROXY;

	private static final JoinPoint.StaticPart directProxyConstructorJp;

	static {
		try {
			var factory = new Factory("ProxyInfo.java",
					Class.forName("com.seldevia.ucf.common.transport.impl.ProxyInfo"));
			directProxyConstructorJp = factory.makeSJP("constructor-call",
					factory.makeConstructorSig(
							"1--com.seldevia.ucf.common.transport.impl.ProxyInfo-java.lang.String:int:-proxyHost:proxyPort:--"),
					110);
			// The join point records a null target, because the call is made from a static block,
			// and the arguments null and 0 passed to the constructor below.
			JoinPoint directProxyPoint = Factory.makeJP(directProxyConstructorJp, null, null, null,
					Conversions.intObject(0));
			ProxyInfo directProxy;
			try {
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(directProxyConstructorJp,
						directProxyPoint);
				directProxy = new ProxyInfo(null, 0);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(directProxy,
						directProxyConstructorJp, directProxyPoint);
			} catch (Throwable e) {
				// ExceptionInInitializerError is rethrown at once without after-throwing advice,
				// while any other throwable is reported to tracing first and then rethrown.
				if (e instanceof ExceptionInInitializerError) {
					throw (ExceptionInInitializerError) e;
				}
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
						directProxyConstructorJp, directProxyPoint);
				throw e;
			}
			DIRECT_PROXY = directProxy;
		} catch (Throwable throwable) {
			// A throwable here that is not an Error surfaces as ExceptionInInitializerError on
			// first initialization, and ProxyInfo then cannot be used at all.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
