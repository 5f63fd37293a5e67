/*
 * Opens a client socket to a given host and port, retrying refused connections, and exposes its
 * streams so a server session can exchange messages over it. finish marks the session disconnected
 * and closes the socket, while release leaves the socket open. skipMessageHead reads strings from
 * the input until one equals the message header, then reads the string that follows it.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketKeeper
    implements IReleasable
{

    public SocketKeeper(String host, int port)
        throws IOException
    {
        // The client starts listening only once its request has been sent, so the first
        // attempts may find no one there yet.
        for (int attempt = 1; m_socket == null; attempt++)
        {
            try
            {
                m_socket = new Socket(host, port);
            }
            catch (java.net.ConnectException e)
            {
                // After the 50th refused attempt the last ConnectException propagates; with a 100
                // ms pause between tries the constructor waits about five seconds in all before
                // giving up.
                if (attempt == CONNECT_ATTEMPTS)
                    throw e;
                try
                {
                    Thread.sleep(CONNECT_RETRY_INTERVAL);
                }
                catch (InterruptedException ie)
                {
                    // An interrupt during the pause stops retrying at once and rethrows the
                    // connect failure rather than the interruption.
                    throw e;
                }
            }
        }
    }

    private static final int CONNECT_ATTEMPTS = 50;
    private static final long CONNECT_RETRY_INTERVAL = 100L;

    public void release(ServerSession session)
    {
    }

    public void finish(ServerSession session)
    {
        try
        {
            session.setConnected(false);
            m_socket.close();
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
    }

    public void skipMessageHead()
        throws IOException
    {
        InputStream inputStream = getInputStream();
        String type = StreamHelper.readString(inputStream);
        do
        {
            if(type.equals("Message"))
                break;
            inputStream = getInputStream();
            type = StreamHelper.readString(inputStream);
        } while(true);
        // Consume the UID that follows the message header
        inputStream = getInputStream();
        String uid = StreamHelper.readString(inputStream);
    }

    public InputStream getInputStream()
        throws IOException
    {
        return m_socket.getInputStream();
    }

    public OutputStream getOutputStream()
        throws IOException
    {
        return m_socket.getOutputStream();
    }

    private Socket m_socket;
}
