package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.client.install.InstalledClient;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

/**
 * What the tests of sessions with the real engine share: the example host's URL, the session the
 * engine gets for a getNewUID command, and one request run on a session.
 */
public class Sessions {
    /**
     * Names the commands. It is incremented under the class lock, so two callers never send
     * commands with the same name.
     */
    private static int commands;

    public static String host(Server jetty) {
        return "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/ucf";
    }

    /** What the launcher asks the engine for: a session with the server at host. */
    public static IServerSession connect(File root, String host, String connectionType, String cookie) throws Exception {
        String result;
        // The lock also spans the command itself, so getNewUID commands from different threads run
        // one at a time.
        synchronized (Sessions.class) {
            result = InstalledClient.command(root, "uid" + ++commands, "command=getNewUID\ncommandVersion=5.3.0\nuid=-1\n"
                    + "hostApplication=" + host + "\nconnectionType=" + connectionType + "\ncookie=" + cookie
                    + "\nheaderCount=0\nnonPersistentOptionCount=0\n");
        }
        // The uid is the value of the uid element in the engine's XML answer.
        Matcher uid = Pattern.compile("name=\"uid\">\\s*<value>([^<]+)</value>").matcher(result);
        assertTrue(result, uid.find());
        // the engine writes the UID as soon as it has one, maybe before its connection is in
        for (int i = 0; ; i++) {
            try {
                return new UCFCommManager().getSession(uid.group(1));
            } catch (TransportException notYet) {
                if (i == 100)
                    throw notYet;
                Thread.sleep(50);
            }
        }
    }

    public static IServerResponse run(IServerSession session, IRequest request) throws TransportException {
        // Only the first pair's response is returned, so the session should hold no other pending
        // request.
        session.addRequest(request);
        IRequestResponseIterator pairs = session.execute();
        assertTrue(pairs.hasNext());
        return pairs.next().getResponse();
    }
}
