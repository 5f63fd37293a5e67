package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.server.ServerFactory;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Receives the log a client posts to &lt;host&gt;/Logging (client LogSubmitter: on exit, or when
 * asked by SendClientLog / Exit with a log sending mode) and writes it into the server log. Map it
 * to "/Logging" in the web application.
 */
public class ClientLogServlet extends HttpServlet
{
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        InputStream in = request.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The whole body is buffered before decoding, so a multibyte character split across two
        // reads still decodes intact.
        for (int n; (n = in.read(buffer)) != -1;)
        {
            body.write(buffer, 0, n);
        }
        // A request that names no charset is decoded as UTF-8.
        String charset = request.getCharacterEncoding() != null ? request.getCharacterEncoding() : "UTF-8";
        String log = body.toString(charset);
        // getSession(false) never creates a session for a log post; a post without one is logged
        // with "-".
        String session = request.getSession(false) != null ? request.getSession(false).getId() : "-";
        ILogger logger = ServerFactory.getLogger();
        logger.info(this, "Client log received (HTTP session {0}, {1} bytes):\n{2}",
                new String[]{session, String.valueOf(body.size()), log}, null);
        response.setStatus(HttpServletResponse.SC_OK);
    }
}
