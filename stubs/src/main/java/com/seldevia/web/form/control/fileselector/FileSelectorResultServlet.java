package com.seldevia.web.form.control.fileselector;

import org.eclipse.jetty.ee8.servlet.ServletContextHandler;
import org.eclipse.jetty.server.Server;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.zip.InflaterInputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the web application's result servlet, which the file selector posts its selection
 * to: a serialized key (RSLT_KEY) and then a Vector of IFile, deflated when the content type says
 * so. It keeps what it received, logs the paths to stderr and answers with a serialized "OK".
 */
public class FileSelectorResultServlet extends HttpServlet {
    private static final List<Object[]> RECEIVED = new ArrayList<Object[]>();

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        InputStream in = req.getInputStream();
        String type = req.getContentType();
        if (type != null && type.contains("deflated"))
            in = new InflaterInputStream(in);
        Object key;
        Object data;
        try (ObjectInputStream ois = new ObjectInputStream(in)) {
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    "java.lang.*;java.util.Vector;com.seldevia.web.**;!*"));
            key = ois.readObject();
            data = ois.readObject();
        } catch (ClassNotFoundException e) {
            resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.toString());
            return;
        }
        synchronized (RECEIVED) {
            RECEIVED.add(new Object[] { key, data });
        }
        if (data instanceof Collection)
            for (Object file : (Collection<?>) data)
                System.err.println("file selector result " + key + ": " + (file instanceof IFile ? ((IFile) file).getPath() : file));
        resp.setContentType("application/x-java-serialized-object");
        ObjectOutputStream out = new ObjectOutputStream(resp.getOutputStream());
        out.writeObject("OK");
        out.flush();
    }

    /** What was posted so far: {key, data} pairs, oldest first. */
    public static List<Object[]> received() {
        synchronized (RECEIVED) {
            return new ArrayList<Object[]>(RECEIVED);
        }
    }

    /** Serves this servlet at /fileselector/result on the given port (0: any free port). */
    public static Server start(int port) throws Exception {
        Server server = new Server(port);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        context.addServlet(FileSelectorResultServlet.class, "/fileselector/result");
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.err.println("result servlet at http://127.0.0.1:" + server.getURI().getPort() + "/fileselector/result");
        server.join();
    }
}
