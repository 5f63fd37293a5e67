/*
 * Installs the client runtime from a configuration URL and can then check that a launched runtime
 * connects back to the server. main builds the URL from the first two arguments, passes it to an
 * installer context and runs the installer service. When the host starts with "http" and a third
 * argument reads "testconnection", testConnection reuses that installer service to launch a
 * runtime, giving it the session cookie that getCookie fetches. The process exits with status 0 on
 * success and -1 otherwise.
 */
package com.seldevia.ucf.client.install;

import com.seldevia.ucf.client.install.installer.IInstallerContext;
import com.seldevia.ucf.client.install.installer.IInstallerService;
import com.seldevia.ucf.client.install.launcher.ILauncherService;
import com.seldevia.ucf.client.install.launcher.IUCFRuntime;
import com.seldevia.ucf.client.install.launcher.impl.LauncherContext;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class TestInstall {
    /**
     * Prints the expected arguments to standard error and ends the JVM with status -1, so main
     * does not continue past it.
     */
    private static void printUsage() {
        System.err.println("Usage: java -cp ... com.seldevia.ucf.client.install.TestInstall <server host> <relative path to \"ucf.installer.config.xml\">");
        System.err.println("Examples:");
        System.err.println("> com.seldevia.ucf.client.install.TestInstall \"http://localhost:8080/webtop\" \"/wdk/contentXfer/ucf.installer.config.xml\"");

        System.exit(-1);
    }

    public static void main(String[] args) {
        boolean isSuccess = false;
        try {
            if (args == null || args.length < 2) {
                printUsage();
            }

            URL installerConfigURL = new URL(args[0] + args[1]);

            IInstallerContext context = LauncherFactory.newInstallerContext();
            context.setInstallerConfigURL(installerConfigURL);
            IInstallerService installerSrv = LauncherFactory.newInstallerService(context);

            installerSrv.install();

            isSuccess = true;
            Logger.getInstance().info("Installation successful");

            // The connection test runs only when a third argument equals "testconnection" exactly;
            // its result replaces the install result, so a failed connection still exits with -1.
            if (args[0].startsWith("http") && args.length > 2
                    && args[2].equals("testconnection")) {
                isSuccess = testConnection(installerSrv, new URL(args[0]));       
                if (isSuccess) {
                    Logger.getInstance().info("Connection successful");
                } else {
                    Logger.getInstance().warn("Connection failed");  
                }
            }
        } catch (Exception e) {
            // Failures from URL parsing, installation or the connection test end up here; the
            // stack trace goes to the installer log file when file logging is on, otherwise to
            // standard error.
            isSuccess = false;
            if (InstallerLoggerUtil.getInstance().isLogToFile()) {
                InstallerLoggerUtil.getInstance().getInstallerLogger().writeException(e);
            } else {
                e.printStackTrace();
            }
        } finally {
            // Exiting inside finally sets the exit status whether the try block completed or
            // threw.
            if (isSuccess) {
                System.exit(0);
            } else {
                System.exit(-1);
            }
        }
    }

    private static boolean testConnection(IInstallerService installerSrv, URL serverHost)
            throws IOException, InstallException {
        // The cast requires the factory to return a LauncherContext, because the setters and
        // getUID used below are called on that type.
        LauncherContext context = (LauncherContext) LauncherFactory.newLauncherContext(2);
        context.setServerHostAppPath(serverHost.toExternalForm());
        context.setConnectionType("Gair");
        context.setCookie(getCookie(serverHost));
        context.setIsSuspend(true);
        // One millisecond timestamp serves as both seed and file name prefix, e.g. 12345 gives
        // seed "12345" and file "12345test.cmd".
        long date = new Date().getTime();
        context.setFileName(date + "test.cmd");
        context.setSeed(Long.toString(date));
        ILauncherService launcherSrv = LauncherFactory.newLauncherService(installerSrv, context);
        IUCFRuntime runtime = launcherSrv.launchRuntime();
        runtime.initConnection();
        String uid = context.getUID();
        // initConnection leaves the obtained UID in the context, and "-1" counts as a failed
        // connection.
        return !uid.equals("-1");
    }

    /**
     * Opens the server URL and reads response headers by index until getHeaderField returns null,
     * keeping the JSESSIONID fragment from the last header that contains one.
     */
    private static String getCookie(URL url) throws IOException {
        HttpURLConnection login = (HttpURLConnection) url.openConnection();
        login.connect();
        int i = 0;
        String headerValue = null;
        String cookie = null;
        while (true) {
            headerValue = login.getHeaderField(i++);
            if (headerValue == null) {
                break;
            }
            int index = headerValue.indexOf("JSESSIONID=");
            if (index != -1) {
                // the session cookie ends at the next ';' or at the end of the header
                int end = headerValue.indexOf(';', index);
                // For "JSESSIONID=ABC; Path=/webtop" this yields "JSESSIONID=ABC".
                cookie = headerValue.substring(index, end != -1 ? end : headerValue.length());
            }
        }
        // Without a session cookie the test aborts with IOException, which main reports as
        // failure.
        if (cookie == null) {
            throw new IOException("No cookie found");
        }
        return cookie;
    }
}
