/*
 * Handles a POST by opening a server session and connecting it to a socket on the local machine.
 * It creates a UCFCommManager, asks it for a new session, wraps a SocketKeeper for localhost port
 * 7007 in StreamArgs, attaches those streams to the session and then runs its handshake. Each step
 * is a traced call, reported to the Tracing aspect before it runs and after it returns or throws.
 * A TransportException from any step is printed and rethrown as ServletException.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IServerSession;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// Referenced classes of package com.seldevia.ucf.server.transport.impl:
//            ServerSession, UCFCommManager, SocketKeeper, StreamArgs

public class InitSocketConnectorServlet extends HttpServlet
{

    /**
     * Holds no instance state, so each POST builds its own manager, session and socket, and
     * concurrent requests share none of them.
     */
    public InitSocketConnectorServlet()
    {
    }

    /**
     * Overrides the HttpServlet default with an empty body, so a GET does none of the session or
     * socket work and writes nothing.
     */
    protected void doGet(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
        throws ServletException, IOException
    {
    }

    /**
     * The steps run in a fixed order, and each one uses the result of the step before it. Request
     * parameters are never read, so every POST does the same work.
     */
    protected void doPost(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
        throws ServletException, IOException
    {
        try
        {
            // Each traced step follows one pattern: a JoinPoint pairs a static descriptor with
            // this object, the call target and the arguments. A before notification is sent, then
            // the call runs, then an after-returning notification carries the result, which is
            // null for void calls. On any Throwable an after-throwing notification is sent and the
            // exception is rethrown unchanged to the outer handler.
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, null);
            UCFCommManager ucfcommmanager;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, joinpoint);
                ucfcommmanager = new UCFCommManager();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ucfcommmanager, ajc$tjp_0, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_0, joinpoint);
                throw throwable;
            }
            // The session is requested with the fixed string "1" on every call, whatever the
            // request holds.
            String contextRoot = "1";
            JoinPoint joinpoint1 = Factory.makeJP(ajc$tjp_1, this, ucfcommmanager, contextRoot);
            IServerSession iserversession;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, joinpoint1);
                iserversession = ucfcommmanager.newSession(contextRoot);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(iserversession, ajc$tjp_1, joinpoint1);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_1, joinpoint1);
                throw throwable;
            }
            // The cast assumes newSession returns a ServerSession; any other IServerSession
            // implementation fails here with ClassCastException, which the handler below does not
            // catch.
            ServerSession serversession = (ServerSession)iserversession;
            // Host and port are fixed, so the socket always targets localhost port 7007, whatever
            // the client sent.
            int port = 7007;
            String host = "localhost";
            JoinPoint joinpoint2 = Factory.makeJP(ajc$tjp_2, this, null, host, Conversions.intObject(port));
            SocketKeeper socketkeeper;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, joinpoint2);
                // An IOException raised while building the socket is not a TransportException, so
                // it leaves doPost unwrapped through its declared IOException.
                socketkeeper = new SocketKeeper(host, port);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(socketkeeper, ajc$tjp_2, joinpoint2);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_2, joinpoint2);
                throw throwable;
            }
            JoinPoint joinpoint3 = Factory.makeJP(ajc$tjp_3, this, null, socketkeeper);
            StreamArgs streamargs;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_3, joinpoint3);
                streamargs = new StreamArgs(socketkeeper);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(streamargs, ajc$tjp_3, joinpoint3);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_3, joinpoint3);
                throw throwable;
            }
            JoinPoint joinpoint4 = Factory.makeJP(ajc$tjp_4, this, serversession, streamargs);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, joinpoint4);
                // Streams are attached before handshake is called, so the handshake runs on a
                // session that already holds this StreamArgs.
                serversession.setStreams(streamargs);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_4, joinpoint4);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_4, joinpoint4);
                throw throwable;
            }
            JoinPoint joinpoint5 = Factory.makeJP(ajc$tjp_5, this, serversession);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_5, joinpoint5);
                // Handshake is the last step; when it returns, doPost ends normally without
                // writing anything to the response.
                serversession.handshake();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_5, joinpoint5);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_5, joinpoint5);
                throw throwable;
            }
        }
        catch(TransportException transportexception)
        {
            // Only TransportException is handled here; its printStackTrace is itself reported as a
            // traced call before the exception is wrapped.
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_6, this, transportexception);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_6, joinpoint);
                transportexception.printStackTrace();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_6, joinpoint);
            }
            catch(Throwable throwable1)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1, ajc$tjp_6, joinpoint);
                throw throwable1;
            }
            // Wrapping in ServletException keeps the original as the cause, so the POST fails
            // instead of returning normally.
            throw new ServletException(transportexception);
        }
    }

    /**
     * Throws any Throwable without the compiler requiring it to be declared, because T is inferred
     * as an unchecked type at the call site and the erased cast does no runtime check. The
     * RuntimeException return type lets callers write throw rethrow$(...) so the block is known to
     * end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

    /**
     * Seven descriptors, one for each traced call site in doPost in the order the steps run, with
     * the last one for printStackTrace; each is built once and shared by all requests.
     */
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_1;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_2;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_3;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_4;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_5;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_6;

    static {
        try {
		Factory factory = new Factory("InitSocketConnectorServlet.java", Class.forName("com.seldevia.ucf.server.transport.impl.InitSocketConnectorServlet"));
	    ajc$tjp_0 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.impl.UCFCommManager----"), 24);

        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("21-newSession-com.seldevia.ucf.server.transport.impl.UCFCommManager-java.lang.String:-uid:--com.seldevia.ucf.server.transport.IServerSession-"), 24);

        ajc$tjp_2 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.impl.SocketKeeper-java.lang.String:int:-host:port:-java.io.IOException:-"), 26);

        ajc$tjp_3 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.impl.StreamArgs-com.seldevia.ucf.server.transport.impl.SocketKeeper:-keeper:-java.io.IOException:-"), 27);

        ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("1-setStreams-com.seldevia.ucf.server.transport.impl.ServerSession-com.seldevia.ucf.server.transport.impl.StreamArgs:-streamArgs:-com.seldevia.ucf.common.transport.TransportException:-void-"), 27);

        ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("21-handshake-com.seldevia.ucf.server.transport.impl.ServerSession---com.seldevia.ucf.common.transport.TransportException:-void-"), 36);

        ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("1-printStackTrace-com.seldevia.ucf.common.transport.TransportException----void-"), 40);
	}
	catch(Throwable throwable)
	{
	    // A failure such as Class.forName not finding the class is rethrown as is; a non-Error
	    // exception leaving a static initializer becomes ExceptionInInitializerError, and the
	    // class cannot be used.
	    throw rethrow$(throwable);
	}
    }
}
