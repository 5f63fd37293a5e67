package com.seldevia.ucf.example;

import org.eclipse.jetty.ee8.webapp.WebAppContext;
import org.eclipse.jetty.server.Server;

import java.nio.file.Files;

/**
 * Example host: runs the server's web application (its web.xml from the classpath) in Jetty at
 * http://localhost:&lt;port&gt;/ucf, with the example web application's part at /ucf/example and
 * its content-server operations at /ucf/packages.
 * Arguments: [port], 8080 by default.
 */
public class ExampleHost
{
    public static void main(String[] args) throws Exception
    {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving http://localhost:" + server.getURI().getPort() + "/ucf");
        server.join();
    }

    public static Server start(int port) throws Exception
    {
        Server server = new Server(port);
        WebAppContext webApp = new WebAppContext();
        webApp.setContextPath("/ucf");
        webApp.setDescriptor(ExampleHost.class.getResource("/WEB-INF/web.xml").toExternalForm());
        webApp.setBaseResourceAsPath(Files.createTempDirectory("ucf-webapp"));
        webApp.setParentLoaderPriority(true);
        webApp.addServlet(ExampleServlet.class, "/example");
        webApp.addServlet(PackageExampleServlet.class, "/packages");
        server.setHandler(webApp);
        server.start();
        return server;
    }
}
