/*
 * Handles a POST that reports a server address as unavailable: it reads the faulty_url parameter
 * and passes it to addUnavailableAcsServer on the local DfClientX client. A DfException from that
 * call is logged through the logger from ServerFactory, whose lookup is traced, and is then
 * rethrown as ServletException. GET and the other HTTP methods are not overridden.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.com.DfClientX;
import com.seldevia.fc.common.DfException;
import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.server.ServerFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RemoteUnavailabilityServlet extends HttpServlet
{

    public RemoteUnavailabilityServlet()
    {
    }

    /**
     * The parameter is read without a check, so a missing faulty_url passes null on to
     * addUnavailableAcsServer; a new DfClientX is created on every request.
     */
    protected void doPost(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
        throws ServletException, IOException
    {
        try
        {
            String faultyUrl = httpservletrequest.getParameter(FAUTLY_URL);
            DfClientX dfclientx = new DfClientX();
            dfclientx.getLocalClient().addUnavailableAcsServer(faultyUrl);
        }
        catch(DfException dfexception)
        {
            // The traced logger lookup happens only on the failure path, so a successful POST
            // never touches ServerFactory.
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, null);
            ILogger ilogger;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, joinpoint);
                ilogger = ServerFactory.getLogger();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ilogger, ajc$tjp_0, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_0, joinpoint);
                throw throwable;
            }
            // Logs under the message key with no arguments and the exception attached, then wraps
            // the exception so the failure propagates out of doPost.
            ilogger.error(this, "UCF_E_CANT_ADD_UNAVAILABLE_ACS", null, dfexception);
            throw new ServletException(dfexception);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

    /**
     * Name of the request parameter that doPost reads; it is public, so other classes can refer to
     * the same name.
     */
    public static final String FAUTLY_URL = "faulty_url";
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

    static {
        try {
		Factory factory = new Factory("RemoteUnavailabilityServlet.java", Class.forName("com.seldevia.ucf.server.transport.impl.RemoteUnavailabilityServlet"));
	    ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 33);
	}
	catch(Throwable throwable)
	{
	    throw rethrow$(throwable);
	}
    }
}
