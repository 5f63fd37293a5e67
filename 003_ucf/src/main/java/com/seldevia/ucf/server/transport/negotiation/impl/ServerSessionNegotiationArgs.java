/*
 * Exposes the HTTP request behind a server session to session negotiation. Header and cookie
 * lookups go through the private getRequest, which asks the stored ServerSession for its
 * HttpServletRequest and logs an error when there is none. Each public lookup falls back to false,
 * null or an empty iterator when the request is absent, so callers need not check for it. Every
 * call to getRequest, to ServerSession.getRequest, to hasNext inside CookieNameIterator and to the
 * iterator constructors is bracketed by the Tracing aspect's before, after-returning and
 * after-throwing advice. That advice uses join-point descriptors built once in static
 * initializers.
 */
package com.seldevia.ucf.server.transport.negotiation.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.transport.negotiation.impl.SessionNegotiationArgs;
import com.seldevia.ucf.server.transport.impl.ServerSession;

import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Extends the command-and-feature-string arguments of SessionNegotiationArgs with access to the
 * owning ServerSession. Instances hold no request of their own and fetch it afresh through
 * getRequest on every header or cookie lookup.
 */
public class ServerSessionNegotiationArgs extends SessionNegotiationArgs {

    /**
     * Set once by the constructor and never reassigned here. getRequest dereferences it on every
     * header or cookie lookup, so it must be non-null for those methods to work.
     */
    private ServerSession m_serverSession;
	/**
	 * Static join-point descriptors, one per traced call site, handed to Factory.makeJP and to
	 * each Tracing advice so trace output can tell which call is being made; the static
	 * initializer below fills them in.
	 */
	private static final StaticPart hasHeaderJp;
	private static final StaticPart getHeaderNamesJp;
	private static final StaticPart newHeaderEnumerationAdapterJp;
	private static final StaticPart newHeaderEmptyIteratorJp;
	private static final StaticPart getHeaderValueJp;
	private static final StaticPart getHeaderValuesJp;
	private static final StaticPart newValuesEnumerationAdapterJp;
	private static final StaticPart newValuesEmptyIteratorJp;
	private static final StaticPart hasCookieJp;
	private static final StaticPart getCookieNamesJp;
	private static final StaticPart newCookieNameIteratorJp;
	private static final StaticPart getCookieValueJp;
	private static final StaticPart getRequestJp;

    /**
     * Builds all descriptors once, at class load, from a Factory tied to this class. Most describe
     * the private getRequest call as made from each public method, one describes the
     * ServerSession.getRequest call inside getRequest, and the rest describe iterator
     * construction.
     */
    static 
    {
       // Any failure building a descriptor is rethrown as ExceptionInInitializerError, so the
       // class fails to initialize rather than running with null descriptors.
       try
       {
          org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ServerSessionNegotiationArgs.java", ServerSessionNegotiationArgs.class);
          // hasHeader, getHeaderNames, getHeaderValue, getHeaderValues, hasCookie, getCookieNames
          // and getCookieValue each get their own descriptor for the same getRequest signature,
          // which keeps their traces distinguishable.
          hasHeaderJp = factory.makeSJP("method-call", factory.makeMethodSig("2-getRequest-com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs----javax.servlet.http.HttpServletRequest-"), 42);
          getHeaderNamesJp = factory.makeSJP("method-call", factory.makeMethodSig("2-getRequest-com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs----javax.servlet.http.HttpServletRequest-"), 54);
          // Header names and header values have separate descriptors for the EnumerationAdapter
          // and EmptyIterator constructions, matching the two branches in getHeaderNames and
          // getHeaderValues.
          newHeaderEnumerationAdapterJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs$EnumerationAdapter-java.util.Enumeration:-e:--"), 57);
          newHeaderEmptyIteratorJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs$EmptyIterator----"), 59);
          getHeaderValueJp = factory.makeSJP("method-call", factory.makeMethodSig("2-getRequest-com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs----javax.servlet.http.HttpServletRequest-"), 67);
          getHeaderValuesJp = factory.makeSJP("method-call", factory.makeMethodSig("2-getRequest-com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs----javax.servlet.http.HttpServletRequest-"), 80);
          newValuesEnumerationAdapterJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs$EnumerationAdapter-java.util.Enumeration:-e:--"), 83);
          newValuesEmptyIteratorJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs$EmptyIterator----"), 85);
          hasCookieJp = factory.makeSJP("method-call", factory.makeMethodSig("2-getRequest-com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs----javax.servlet.http.HttpServletRequest-"), 93);
          getCookieNamesJp = factory.makeSJP("method-call", factory.makeMethodSig("2-getRequest-com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs----javax.servlet.http.HttpServletRequest-"), 111);
          newCookieNameIteratorJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs$CookieNameIterator-[Ljavax.servlet.http.Cookie;:-cookies:--"), 113);
          getCookieValueJp = factory.makeSJP("method-call", factory.makeMethodSig("2-getRequest-com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs----javax.servlet.http.HttpServletRequest-"), 119);
          // Unlike the others, this describes a public call on ServerSession, made from inside
          // getRequest with the session as target.
          getRequestJp = factory.makeSJP("method-call", factory.makeMethodSig("1-getRequest-com.seldevia.ucf.server.transport.impl.ServerSession----javax.servlet.http.HttpServletRequest-"), 137);
       }
       catch(Throwable t) { throw new ExceptionInInitializerError(t); }
    }

    /**
     * Passes the command and feature string to the superclass, which handles them. The session is
     * stored without a null check, so a null session only fails later, when a lookup calls
     * getRequest.
     */
    public ServerSessionNegotiationArgs(String command, String featuresString,
            ServerSession serverSession) {
        super(command, featuresString);
        m_serverSession = serverSession;
    }

    /**
     * Looks the feature name up in the map held by the superclass and casts the result to String;
     * a non-String value stored under that name would throw ClassCastException here.
     */
    public String getClientValue(String featureName) {
        String featureValue = (String) m_mapFeatureNamesAndValues
                .get(featureName);
        return featureValue;
    }

    /**
     * Returns the session given to the constructor, the same one getRequest reads from.
     */
    public ServerSession getServerSession() {
        return m_serverSession;
    }

    /**
     * If this instance was initialized with an ServletRequest, return true if
     * the servlet request headers contain a header with the specified name.
     * Otherwise, return false.
     * 
     * @param headerName
     *            the name of the header
     * @return true if the servlet request headers contain a header with the
     *         specified name, or false if no request has been set
     */
    public boolean hasHeader(String headerName) {
        // The join point names this object as both caller and target because getRequest is a
        // private call on the same instance. The before advice runs first, and after-returning
        // then receives the request, null included.
        JoinPoint joinPoint = Factory.makeJP(hasHeaderJp, this, this);
        HttpServletRequest request;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(hasHeaderJp, joinPoint);
            request = getRequest();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(request, hasHeaderJp, joinPoint);
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, hasHeaderJp, joinPoint);
            // The advice sees the failure first and it is then rethrown unchanged, so tracing does
            // not swallow an exception from getRequest.
            throw throwable;
        }
        // A header counts as present whenever getHeader returns non-null. For example, a header
        // sent with an empty value still gives true, because only null means absent.
        return (request != null) ? (request.getHeader(headerName) != null)
                : false;
    }

    /**
     * If this instance was initialized with an HttpServletRequest, return an
     * Iterator over all the header names in the servlet request. Otherwise,
     * return an empty Iterator.
     * 
     * @return an Iterator over all the header names in the servlet request. If
     *         no servlet request has been set, return an empty Iterator.
     */
    public Iterator getHeaderNames() {
        // Assigned on exactly one of the two branches below; each branch wraps its construction in
        // its own traced join point.
        Iterator it;

        JoinPoint joinPoint = Factory.makeJP(getHeaderNamesJp, this, this);
        HttpServletRequest request;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getHeaderNamesJp, joinPoint);
            request = getRequest();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(request, getHeaderNamesJp, joinPoint);
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getHeaderNamesJp, joinPoint);
            throw throwable;
        }
        // With a request, the servlet's header-name Enumeration is wrapped so callers get an
        // Iterator. Without one, an EmptyIterator is returned instead, so iteration ends at once.
        if (request != null) {
            Enumeration e = request.getHeaderNames();
            // The Enumeration is recorded as the constructor argument, so the before advice can
            // see what is about to be wrapped.
            JoinPoint newJoinPoint = Factory.makeJP(newHeaderEnumerationAdapterJp, this, null, e);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newHeaderEnumerationAdapterJp, newJoinPoint);
                EnumerationAdapter adapter = new EnumerationAdapter(e);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(adapter, newHeaderEnumerationAdapterJp, newJoinPoint);
                it = adapter;
            } catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, newHeaderEnumerationAdapterJp, newJoinPoint);
                throw throwable;
            }
        } else {
            // No arguments are recorded because EmptyIterator is built with its no-argument
            // constructor.
            JoinPoint newJoinPoint = Factory.makeJP(newHeaderEmptyIteratorJp, this, null);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newHeaderEmptyIteratorJp, newJoinPoint);
                EmptyIterator empty = new EmptyIterator();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(empty, newHeaderEmptyIteratorJp, newJoinPoint);
                it = empty;
            } catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, newHeaderEmptyIteratorJp, newJoinPoint);
                throw throwable;
            }
        }
        return it;
    }

    /**
     * If this instance was initialized with an HttpServletRequest, return the
     * value for the named servlet request header.
     * 
     * @param headerName
     *            the header name
     * @return the header value or null if no servlet request has been set
     */
    public String getHeaderValue(String headerName) {
        String value;

        JoinPoint joinPoint = Factory.makeJP(getHeaderValueJp, this, this);
        HttpServletRequest request;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getHeaderValueJp, joinPoint);
            request = getRequest();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(request, getHeaderValueJp, joinPoint);
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getHeaderValueJp, joinPoint);
            throw throwable;
        }
        // Only one value comes back; when a header repeats, the servlet getHeader returns the
        // first, and getHeaderValues is the way to see all of them.
        if (request != null) {
            value = request.getHeader(headerName);
        } else {
            // Null here means no request, which callers cannot tell apart from a request that
            // lacks the header.
            value = null;
        }
        return value;
    }

    /**
     * If this instance was initialized with an HttpServletRequest, return an
     * Iterator over all the values of the named header in the servlet request.
     * Otherwise, return an empty Iterator.
     * 
     * @param headerName
     *            the header name
     * @return Iterator over all values of the named header in the servlet
     *         request or an empty Iterator if no servlet request has been set
     */
    public Iterator getHeaderValues(String headerName) {
        Iterator it;

        JoinPoint joinPoint = Factory.makeJP(getHeaderValuesJp, this, this);
        HttpServletRequest request;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getHeaderValuesJp, joinPoint);
            request = getRequest();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(request, getHeaderValuesJp, joinPoint);
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getHeaderValuesJp, joinPoint);
            throw throwable;
        }
        if (request != null) {
            // getHeaders returns every value sent under the name, so a header sent twice yields an
            // iterator over two strings; a name that was never sent yields an empty enumeration.
            Enumeration e = request.getHeaders(headerName);
            JoinPoint newJoinPoint = Factory.makeJP(newValuesEnumerationAdapterJp, this, null, e);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newValuesEnumerationAdapterJp, newJoinPoint);
                EnumerationAdapter adapter = new EnumerationAdapter(e);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(adapter, newValuesEnumerationAdapterJp, newJoinPoint);
                it = adapter;
            } catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, newValuesEnumerationAdapterJp, newJoinPoint);
                throw throwable;
            }
        } else {
            JoinPoint newJoinPoint = Factory.makeJP(newValuesEmptyIteratorJp, this, null);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newValuesEmptyIteratorJp, newJoinPoint);
                EmptyIterator empty = new EmptyIterator();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(empty, newValuesEmptyIteratorJp, newJoinPoint);
                it = empty;
            } catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, newValuesEmptyIteratorJp, newJoinPoint);
                throw throwable;
            }
        }
        return it;
    }

    /**
     * If this instance was initialized with an HttpServletRequest, return true
     * if the servlet request cookies contain a cookie with the specified name.
     * Otherwise, return false.
     * 
     * @param cookieName
     *            the name of the cookie
     * @return true if the servlet request cookies contain a cookie with the
     *         specified name, or false if no request has been set
     */
    public boolean hasCookie(String cookieName) {
        // Stays false unless the loop finds a match, which also covers the no-request and
        // no-cookie cases.
        boolean found = false;

        JoinPoint joinPoint = Factory.makeJP(hasCookieJp, this, this);
        HttpServletRequest request;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(hasCookieJp, joinPoint);
            request = getRequest();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(request, hasCookieJp, joinPoint);
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, hasCookieJp, joinPoint);
            throw throwable;
        }
        // With no request an empty array is used, so the loop below runs zero times without a
        // separate branch.
        Cookie[] cookies = (request != null) ? request.getCookies()
                : new Cookie[0];
        // getCookies() returns null when the request carries no cookies
        if (cookies == null) {
            cookies = new Cookie[0];
        }
        // Linear scan with an exact, case-sensitive name comparison that stops at the first match.
        // For cookies a=1 and b=2, asking for b checks a, then b, and returns true.
        for (int index = 0, last = cookies.length; (index < last); index++) {
            Cookie cookie = cookies[index];
            String name = cookie.getName();
            if (name.equals(cookieName)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * If this instance was initialized with an HttpServletRequest, return an
     * Iterator over the names of all the cookies in the servlet request.
     * Otherwise, return an empty Iterator.
     * 
     * @return an Iterator over the names of all the cookies in the servlet
     *         request, or an empty Iterator if no servlet request has been set
     */
    public Iterator getCookieNames(String cookieName) {
        JoinPoint joinPoint = Factory.makeJP(getCookieNamesJp, this, this);
        HttpServletRequest request;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getCookieNamesJp, joinPoint);
            request = getRequest();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(request, getCookieNamesJp, joinPoint);
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getCookieNamesJp, joinPoint);
            throw throwable;
        }
        Cookie[] cookies = (request != null) ? request.getCookies()
                : new Cookie[0];
        // getCookies() returns null when the request carries no cookies
        if (cookies == null) {
            cookies = new Cookie[0];
        }
        // The cookie array, possibly empty, is passed to the iterator as is and is also recorded
        // as the constructor argument on the join point.
        JoinPoint newJoinPoint = Factory.makeJP(newCookieNameIteratorJp, (Object) this, (Object) null, (Object) cookies);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newCookieNameIteratorJp, newJoinPoint);
            Iterator it = new CookieNameIterator(cookies);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(it, newCookieNameIteratorJp, newJoinPoint);
            // Returning inside the try means the after-returning advice has already seen the
            // iterator before the caller gets it.
            return it;
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, newCookieNameIteratorJp, newJoinPoint);
            throw throwable;
        }
    }

    /**
     * If this instance was initialized with an HttpServletRequest, return the
     * value of the specified servlet request cookie
     * 
     * @param cookieName
     *            the name of the cookie
     * @return the value of the cookie if the servlet request contains a cookie
     *         with the specified name, or null if no cookie with the specified
     *         name is present OR if no servlet request has been set.
     */
    public String getCookieValue(String cookieName) {
        // Remains null when there is no request, no cookies or no cookie with a matching name.
        String value = null;

        JoinPoint joinPoint = Factory.makeJP(getCookieValueJp, this, this);
        HttpServletRequest request;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getCookieValueJp, joinPoint);
            request = getRequest();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(request, getCookieValueJp, joinPoint);
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getCookieValueJp, joinPoint);
            throw throwable;
        }
        Cookie[] cookies = (request != null) ? request.getCookies()
                : new Cookie[0];
        // getCookies() returns null when the request carries no cookies
        if (cookies == null) {
            cookies = new Cookie[0];
        }
        // Returns the value of the first cookie with that exact name. If two cookies share it, say
        // id=1 followed by id=2, the result is 1 and later ones are ignored.
        for (int index = 0, last = cookies.length; (index < last); index++) {
            Cookie cookie = cookies[index];
            String name = cookie.getName();
            if (name.equals(cookieName)) {
                value = cookie.getValue();
                break;
            }
        }
        return value;
    }

    /**
     * Copies the session field into a local before building the join point, which names this
     * object as caller and the session as target. A null session makes the call throw
     * NullPointerException inside the try, so the after-throwing advice sees it before it is
     * rethrown.
     */
    private HttpServletRequest getRequest() {
        ServerSession serverSession = m_serverSession;
        JoinPoint joinPoint = Factory.makeJP(getRequestJp, this, serverSession);
        HttpServletRequest request;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getRequestJp, joinPoint);
            request = serverSession.getRequest();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(request, getRequestJp, joinPoint);
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getRequestJp, joinPoint);
            throw throwable;
        }
        // A missing request is logged as an error but not thrown, leaving each public caller to
        // fall back to false, null or an empty iterator.
        if (request == null) {
            LoggerFactory.getLogger()
                    .error(
                            this,
                            "Unable to get HttpServletRequest during session negotiation",
                            null, null);
        }
        return request;
    }

    /**
     * Presents an Enumeration as an Iterator by delegating hasNext and next to it. It holds the
     * Enumeration it is given, so it follows that enumeration's own position and cannot restart.
     */
    public static class EnumerationAdapter implements Iterator {
        private Enumeration m_enumeration;

        public EnumerationAdapter(Enumeration e) {
            m_enumeration = e;
        }

        public boolean hasNext() {
            return m_enumeration.hasMoreElements();
        }

        public Object next() {
            // Delegates directly, so calling past the end throws whatever nextElement throws,
            // which for an Enumeration is NoSuchElementException.
            return m_enumeration.nextElement();
        }

        /**
         * Removal is refused because an Enumeration offers no way to remove elements.
         */
        public void remove() {
            throw new UnsupportedOperationException("remove not supported");
        }
    }

    /**
     * Iterator over nothing, returned by the header methods when no request is available; hasNext
     * is always false.
     */
    static class EmptyIterator implements Iterator {
        public EmptyIterator() {}

        public boolean hasNext() {
            return false;
        }

        /**
         * Returns null instead of throwing, so callers should test hasNext before calling next.
         */
        public Object next() {
            return null;
        }

        public void remove() {
            throw new UnsupportedOperationException("remove not supported");
        }
    }

    /**
     * Walks a cookie array by index and yields each cookie's name in array order. m_index counts
     * the names already returned, and only next advances it.
     */
    static class CookieNameIterator implements Iterator {
        private Cookie[] m_cookies;
        private int m_index;
        /**
         * Descriptor for the traced hasNext call made from inside next, built by this class's own
         * static initializer below.
         */
        private static final StaticPart hasNextJp;

        static 
        {
           // Any failure here likewise surfaces as ExceptionInInitializerError when
           // CookieNameIterator is first initialized.
           try
           {
              org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ServerSessionNegotiationArgs.java", CookieNameIterator.class);
              hasNextJp = factory.makeSJP("method-call", factory.makeMethodSig("1-hasNext-com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs$CookieNameIterator----boolean-"), 193);
           }
           catch(Throwable t) { throw new ExceptionInInitializerError(t); }
        }

        /**
         * Keeps the array it is given, so later changes to that array are seen here. A null array
         * would make hasNext throw NullPointerException; getCookieNames passes an empty array
         * instead of null.
         */
        public CookieNameIterator(Cookie[] cookies) {
            m_cookies = cookies;
            m_index = 0;
        }

        /**
         * For three cookies, hasNext is true while m_index is 0, 1 or 2, and false once it reaches
         * 3.
         */
        public boolean hasNext() {
            return m_index < m_cookies.length;
        }

        public Object next() {
            // next consults hasNext through a traced call, with this iterator as both caller and
            // target. The boolean result is boxed before it is handed to the after-returning
            // advice.
            JoinPoint joinPoint = Factory.makeJP(hasNextJp, this, this);
            boolean more;

            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(hasNextJp, joinPoint);
               more = 
                  hasNext();
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(more), hasNextJp, joinPoint);
            }
            catch (Throwable throwable) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, hasNextJp, joinPoint);
               throw throwable;
            }
            // Reads the name first and then increments m_index, so for cookies a and b successive
            // calls return a, then b, then null once the array is exhausted.
            String name = more ? m_cookies[m_index++].getName() : null;
            return name;
        }

        /**
         * Removal is refused, so the cookie array is never changed through this iterator.
         */
        public void remove() {
            throw new UnsupportedOperationException("remove not supported");
        }
    }
}
