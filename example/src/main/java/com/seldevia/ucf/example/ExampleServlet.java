package com.seldevia.ucf.example;

import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.impl.UCFCommManager;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The part of a web application that this example plays: it takes a connected client session by
 * its UID and runs one request on it, named by the parameter "request", then prints the
 * response's parameters and errors; Exit finishes the session. For example
 * /ucf/example?uid=U&amp;request=PutFile&amp;source=/server/file&amp;target=/client/file
 */
public class ExampleServlet extends HttpServlet
{
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        resp.setContentType("text/plain; charset=UTF-8");
        PrintWriter out = resp.getWriter();
        try
        {
            IServerSession session = new UCFCommManager().getSession(req.getParameter("uid"));
            IRequestFactory factory = session.getRequestFactory();
            String name = req.getParameter("request");
            String source = req.getParameter("source");
            String target = req.getParameter("target");
            IRequest request;
            if ("PutFile".equals(name))
                request = factory.newPutFileRequest(source, target);
            else if ("GetFile".equals(name))
                request = factory.newGetFileRequest(source);
            else if ("Exit".equals(name))
            {
                // The web application ends a session through the manager: Exit, then release.
                new UCFCommManager().finishSession(session);
                out.println("finished " + session.getUID());
                return;
            }
            else
                throw new IllegalArgumentException("unknown request " + name);
            session.addRequest(request);
            IRequestResponseIterator pairs = session.execute();
            while (pairs.hasNext())
            {
                IServerResponse response = pairs.next().getResponse();
                if (response == null)
                    continue;
                out.println("response " + response.getCommand());
                IParameter[] params = response.getParameters();
                for (int i = 0; params != null && i < params.length; i++)
                    out.println("parameter " + i + ": " + params[i].getValue());
                IResponseError[] errors = response.getErrors();
                for (int i = 0; errors != null && i < errors.length; i++)
                    out.println("error " + errors[i].getCode() + ": " + errors[i].getMessage());
                if ("GetFile".equals(name) && (errors == null || errors.length == 0))
                {
                    response.getAttachmentAsFile(target);
                    out.println("saved " + target);
                }
            }
        }
        catch (Exception e)
        {
            resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            out.println("failed: " + e);
        }
    }
}
