package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.ByteCounterInputStream;
import com.seldevia.ucf.common.transport.impl.ContinuationContext;
import com.seldevia.ucf.common.transport.spi.StreamHelper;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.transport.ICommManager;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The client's HTTP ("GAIR") connection: each POST carries one client message of the session
 * named by its uid, and its response carries the server's next message. The session is found
 * through the comm manager of the HTTP session (the client sends the cookie it was started
 * with); the POST is given to the session's GAIRKeeper and held until the session has answered
 * it. A POST that cannot be given to a session is answered "UnrecoverableError", message.
 */
public class GAIRConnectorServlet extends HttpServlet
{
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // Set before any write, because both the normal answer and the error answer are binary.
        response.setContentType("application/octet-stream");
        OutputStream out = response.getOutputStream();
        try
        {
            // Looked up before the body is read, so a POST without an HTTP session holding a comm
            // manager gets the error answer at once.
            ICommManager manager = getCommManager(request);
            ByteCounterInputStream in = ServletHelper.getInputStream(request);
            BooleanOutputValue continued = new BooleanOutputValue();
            // The head is read in this order: message type with its continued flag, then uid, then
            // a context if the type is Continuation.
            String type = ServletHelper.getMessageType(in, continued);
            String uid = ServletHelper.getUID(in);
            ContinuationContext context = GAIRKeeper.CONTINUATION.equals(type) ? new ContinuationContext(in) : null;
            GAIRKeeper.Post post = new GAIRKeeper.Post(request, in, out, type, continued.booleanValue(), context);
            // Uid -1 opens a session only on the init connector; on this connector it goes to
            // getSession like any other uid.
            if (NEW_UID.equals(uid) && isInit())
            {
                handshake((ServerSession) manager.newSession(request.getContextPath()), manager, post);
                return;
            }
            // Any session whose releasable is not a GAIRKeeper is rejected as an invalid session
            // id.
            IReleasable keeper = ((ServerSession) manager.getSession(uid)).getReleasable();
            if (!(keeper instanceof GAIRKeeper))
            {
                throw new TransportException("UCF_E_INVALID_SESSION_ID", new Object[]{uid});
            }
            ((GAIRKeeper) keeper).serve(post);
        }
        catch (TransportException e)
        {
            // Only TransportException gets the error answer; other exceptions go to the container.
            fail(response, out, e);
        }
    }

    /**
     * A new session: its handshake answers this POST and reads the client's next one.
     */
    private void handshake(ServerSession session, ICommManager manager, GAIRKeeper.Post post)
        throws TransportException
    {
        GAIRKeeper keeper = new GAIRKeeper(session, post);
        try
        {
            session.setStreams(keeper.getStreamArgs());
            session.handshake();
        }
        catch (TransportException e)
        {
            // A failed handshake completes the first POST and releases the session before the
            // error reaches fail, which writes only to an uncommitted response.
            keeper.finish(session);
            manager.release(session.getUID());
            throw e;
        }
        // This servlet thread stays until the first POST is answered or the session ends, because
        // returning from doPost ends its response.
        keeper.waitFor(post);
    }

    /** Only the init connector opens sessions. */
    protected boolean isInit()
    {
        return false;
    }

    private static ICommManager getCommManager(HttpServletRequest request) throws TransportException
    {
        HttpSession httpSession = request.getSession(false);
        ICommManager manager = httpSession == null ? null
                : (ICommManager) httpSession.getAttribute(ICommManager.HTTP_SESSION_COMM_MGR_ATTR);
        if (manager == null)
        {
            throw new TransportException("UCF_E_NO_HTTP_SESSION", new Object[]{ServletHelper.getSessionId(httpSession)});
        }
        return manager;
    }

    private void fail(HttpServletResponse response, OutputStream out, TransportException e) throws IOException
    {
        ServerFactory.getLogger().warn(this, "GAIR request failed: {0}", new String[]{ServletHelper.getErrorMessage(e)}, e);
        // Once part of an answer has gone out, no error text is appended and the failure is only
        // logged.
        if (!response.isCommitted())
        {
            StreamHelper.writeString(out, UNRECOVERABLE_ERROR);
            StreamHelper.writeString(out, ServletHelper.getErrorMessage(e));
            out.flush();
        }
    }

    /**
     * The uid a client sends when it has no session yet.
     */
    private static final String NEW_UID = "-1";
    private static final String UNRECOVERABLE_ERROR = "UnrecoverableError";
}
