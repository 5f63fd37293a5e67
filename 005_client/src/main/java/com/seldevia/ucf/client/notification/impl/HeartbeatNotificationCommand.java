/*
 * Sends one heartbeat GET request for a client session to the server and turns the response body
 * into an integer status. execute builds the query URL, opens the connection through
 * NotifierHelper with the session cookie, and reads the body only on a 2xx reply. Any other reply
 * is logged and sets the status to -1. On an IOException the status keeps its earlier value. The
 * result is kept in m_status, so getStatus returns the outcome of the latest execute.
 */
package com.seldevia.ucf.client.notification.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.notification.notifier.NotifierHelper;
import com.seldevia.ucf.common.notification.INotificationCommand;
import com.seldevia.ucf.common.transport.impl.IConnector;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

class HeartbeatNotificationCommand
        implements INotificationCommand {

    /**
     * The asserts act only when assertions are enabled, and the cookie is not checked at all.
     */
    public HeartbeatNotificationCommand(String serverUrl, String uid, IConnector connector, String cookie) {
        assert (serverUrl != null) : "server url is null";
        assert (uid != null)       : "client session uid is null";
        assert (connector != null) : "connector is null";

        m_serverUrl = serverUrl;
        m_uid = uid;
        m_connector = connector;
        m_cookie = cookie;
    }

    public String getServerUrl() {
        return m_serverUrl;
    }

    public int execute() {
        HttpURLConnection httpConnection = null;
        try {
            String heartbeatCommand = buildHeartbeatCommand();
            httpConnection = NotifierHelper.getConnection(heartbeatCommand, m_connector);
            httpConnection.setRequestMethod("GET");
            httpConnection.addRequestProperty("Cookie", m_cookie);
            httpConnection.connect();

            int responseCode = httpConnection.getResponseCode();
            // Both ends are inclusive, so 200 and 299 both count as success.
            if (responseCode >= 200 &&
                responseCode <= 299) {
                InputStream inputStream = httpConnection.getInputStream();
                // Each byte is cast straight to one char, so a multi-byte character in the body
                // becomes several chars.
                int b = inputStream.read();
                StringBuffer sb = new StringBuffer();
                while (b != -1) {
                    sb.append((char) b);
                    b = inputStream.read();
                }
                m_status = NotifierHelper.calcStatus(sb);
            } else {
                // The code and the server's reason phrase fill placeholders {0} and {1} of
                // HTTP_RESPONSE_FAILED_MSG.
                ClientFactory.getLogger().info(this,
                                               HTTP_RESPONSE_FAILED_MSG,
                                               new String[] {Integer.toString(responseCode), httpConnection.getResponseMessage()},
                                               null);
                m_status = -1;
            }
        } catch (IOException e) {
            // m_status is not reset here, so the method returns the value left by the previous
            // call, or -1 if none succeeded.
            ClientFactory.getLogger().info(this,
                                           "{0}",
                                           new String[] {"Client notification failed"},
                                           e);
        } finally {
            // Disconnecting in finally releases the connection on every path, and a failure here
            // is only logged so it cannot replace the returned status.
            if (httpConnection != null) {
                try {
                    httpConnection.disconnect();
                } catch (Exception e) {
                    ClientFactory.getLogger().warn(this,
                                                   "Failed to disconnect HeartbeatInvoker connection",
                                                   new String[] {},
                                                   e);
                }
            }
        }
        return m_status;
    }

    private String buildHeartbeatCommand() {
        StringBuffer sb = new StringBuffer();
        sb.append(m_serverUrl);
        sb.append('?');
        sb.append("ID");
        sb.append('=');
        sb.append(m_uid);
        sb.append('&');
        sb.append("TransferHeartbeat");
        sb.append('=');
        sb.append(Boolean.toString(true));
        return sb.toString();
    }

    public String getUid() {
        return m_uid;
    }

    public int getStatus() {
        return m_status;
    }

    private String        m_serverUrl;
    private String        m_uid;
    private IConnector    m_connector;
    private String        m_cookie;
    /**
     * Starts at -1 so that a command which has never got a successful reply reports -1.
     */
    private int           m_status  = -1;

    private static final String HTTP_RESPONSE_FAILED_MSG = "HTTP response failed. Code: {0}; Message: {1}";

}
