/*
 * Command-line driver that installs the UCF client and can then check that the installed runtime
 * connects to the server. main builds the configuration URL from its first two arguments, runs the
 * installer service, and, when a third argument asks for it, passes that same installer service to
 * testConnection. testConnection builds a launcher context that carries a session cookie from the
 * server. The exit code reports the outcome: 0 on success and -1 on a usage error, an exception or
 * a failed connection test.
 */
package com.seldevia.ucf.client.install;

import com.seldevia.ucf.client.install.installer.IInstallerContext;
import com.seldevia.ucf.client.install.installer.IInstallerService;
import com.seldevia.ucf.client.install.launcher.ILauncherService;
import com.seldevia.ucf.client.install.launcher.IUCFRuntime;
import com.seldevia.ucf.client.install.launcher.impl.LauncherContext;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * Example of UCF Launcher in command-line mode for testing
 *
 */
public class TestInstall {
    public static void main(String[] args) {
        boolean isSuccess = false;
        try {
        	if(args == null || args.length < 2) {
        		// printUsage ends the JVM itself, so the code below never runs with fewer than two
        		// arguments.
        		printUsage();
        	}
            URL installerConfigURL = new URL(new StringBuffer().append(args[0]).append(args[1]).toString());
            IInstallerContext context = LauncherFactory.newInstallerContext();
            context.setInstallerConfigURL(installerConfigURL);
            IInstallerService installerSrv = LauncherFactory.newInstallerService(context);
            installerSrv.install();
            isSuccess = true;
            Logger.getInstance().info("Installation successful");
            // The connection test runs only for an http(s) host whose third argument is exactly
            // "testconnection"; otherwise a successful install alone gives exit code 0.
            if (args[0].startsWith("http") && (args.length > 2 && args[2].equals("testconnection"))) {
                // The flag is cleared first so that an exception from testConnection leads the
                // finally block to exit with -1.
                isSuccess = false;
                isSuccess = testConnection(installerSrv, new URL(args[0]));
                if (isSuccess) {
                    Logger.getInstance().info("Connection successful");
                } else {
                    Logger.getInstance().warn("Connection failed");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isSuccess) {
                System.exit(0);
            } else {
                System.exit(-1);
            }
        }
    }

    private static boolean testConnection(IInstallerService installerSrv, URL serverHost) throws IOException, InstallException {

        // The launcher context is filled before the launcher service is created from it.
        LauncherContext context = (LauncherContext) LauncherFactory.newLauncherContext(2);
        context.setServerHostAppPath(serverHost.toExternalForm());
        context.setConnectionType("Gair");
        context.setCookie(getCookie(serverHost));
        context.setIsSuspend(true);
        long date = new Date().getTime();
        // Both names come from the current time in milliseconds, so a time of 12345 gives the file
        // name "12345test.cmd" and the seed "12345".
        context.setFileName(new StringBuffer().append(date).append("test.cmd").toString());
        context.setSeed(Long.toString(date));

        ILauncherService launcherSrv = LauncherFactory.newLauncherService(installerSrv, context);
        IUCFRuntime runtime = launcherSrv.launchRuntime();
        runtime.initConnection();
        String uid = context.getUID();
        // The UID is read after initConnection, and "-1" counts as failure. A null UID throws
        // here, and main turns that into exit code -1.
        return uid.equals("-1") ? false : true;
    }

    private static String getCookie(URL url) throws IOException {
        HttpURLConnection login = (HttpURLConnection) url.openConnection();
        login.connect();
        int i = 0;
        String headerValue = null;
        String cookie = null;
        // Header fields are read by index until the first null. Every header value is scanned, so
        // a later JSESSIONID match replaces an earlier one.
        while ((headerValue = login.getHeaderField(i++)) != null) {
            int index = headerValue.indexOf("JSESSIONID=");
            if (index != -1) {
                int end = headerValue.indexOf(';', index);
                // the session cookie may be the last part of the header
                if (end == -1) {
                    end = headerValue.length();
                }
                // "JSESSIONID=abc; Path=/" yields "JSESSIONID=abc", so the name is kept along with
                // the value.
                cookie = headerValue.substring(index, end);
            }
        }
        if (cookie == null) {
            throw new IOException("No cookie found");
        }
        return cookie;
    }
    
    private static void printUsage() {
    	System.err.println("Usage: java -cp ... com.seldevia.ucf.client.install.TestInstall <server host> <relative path to \"ucf.installer.config.xml\">");
    	System.err.println("Examples:");
    	System.err.println("> com.seldevia.ucf.client.install.TestInstall \"http://localhost:8080/webtop\" \"/wdk/contentXfer/ucf.installer.config.xml\"");
    	System.exit(-1);
    }
}
