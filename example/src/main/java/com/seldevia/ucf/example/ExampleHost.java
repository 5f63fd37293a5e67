package com.seldevia.ucf.example;

import org.eclipse.jetty.ee8.webapp.WebAppContext;
import org.eclipse.jetty.server.Server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Example host: runs the server's web application (its web.xml from the classpath) in Jetty at
 * http://localhost:&lt;port&gt;/ucf, with the example web application's part at /ucf/example and
 * its content-server operations at /ucf/packages.
 * Arguments: [port [folder]]: the port, 8080 by default, and a folder served at /ucf too, e.g. the
 * client installer's files (target/contentXfer). A GET of /ucf/ itself opens the HTTP session with
 * the comm manager, as the web application's start page does.
 */
public class ExampleHost
{
    public static void main(String[] args) throws Exception
    {
        // Without a folder argument, an empty temporary directory is the base resource. Only the
        // servlets and the web.xml then serve content.
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Paths.get(args[1]) : Files.createTempDirectory("ucf-webapp"));
        // The port comes from the running server, so passing 0 prints the port actually bound.
        System.out.println("Serving http://localhost:" + server.getURI().getPort() + "/ucf");
        server.join();
    }

    public static Server start(int port) throws Exception
    {
        return start(port, Files.createTempDirectory("ucf-webapp"));
    }

    public static Server start(int port, Path served) throws Exception
    {
        Server server = new Server(port);
        WebAppContext webApp = new WebAppContext();
        webApp.setContextPath("/ucf");
        // the client posts to the root without the slash: no redirect, which a POST would not survive
        webApp.setAllowNullPathInfo(true);
        // getResource returns null when web.xml is not on the classpath, and start then fails with
        // a NullPointerException.
        webApp.setDescriptor(ExampleHost.class.getResource("/WEB-INF/web.xml").toExternalForm());
        webApp.setBaseResourceAsPath(served.toAbsolutePath());
        // Classes are looked up in the host's class path before the web application's own.
        webApp.setParentLoaderPriority(true);
        webApp.addServlet(ExampleServlet.class, "/example");
        // the root is the web.xml's, where the client reports unreachable content URLs (POST);
        // a GET there is still the example's start page
        webApp.addFilter(new org.eclipse.jetty.ee8.servlet.FilterHolder(new javax.servlet.http.HttpFilter() {
            // The filter is mapped to "", the context root only. Paths below it, such as /example
            // and /packages, are not filtered.
            protected void doFilter(javax.servlet.http.HttpServletRequest req, javax.servlet.http.HttpServletResponse resp,
                                    javax.servlet.FilterChain chain) throws java.io.IOException, javax.servlet.ServletException {
                // Only GET is answered with the example page; every other method goes on to the
                // web.xml's root mapping.
                if ("GET".equals(req.getMethod()))
                    new ExampleServlet().service(req, resp);
                else
                    chain.doFilter(req, resp);
            }
        }), "", java.util.EnumSet.of(javax.servlet.DispatcherType.REQUEST));
        webApp.addServlet(PackageExampleServlet.class, "/packages");
        server.setHandler(webApp);
        // start returns once the server runs; main then blocks in join.
        server.start();
        return server;
    }
}
