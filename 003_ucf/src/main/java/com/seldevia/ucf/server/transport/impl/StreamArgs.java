/*
 * Carries the state one streaming operation needs: the releasable handle, the counting input
 * stream and the output stream, the message type, whether a message continues, and an optional
 * servlet request. The handle-only constructor leaves streams, type and request null for the
 * setters to fill. The socket constructor takes its streams from the socket keeper and starts with
 * type "Message" and no continuation.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.transport.impl.ByteCounterInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds data for streaming operations.
 */
class StreamArgs
{

    public StreamArgs(IReleasable handle)
    {
        m_releasable = handle;
    }

    public StreamArgs(SocketKeeper socketKeeper)
        throws IOException
    {
        // The socket keeper is itself the releasable, so releasing or finishing through this
        // object acts on that socket.
        m_releasable = socketKeeper;
        m_inputStream = new ByteCounterInputStream(socketKeeper.getInputStream(), -1);
        m_outputStream = socketKeeper.getOutputStream();
        m_messageType = "Message";
        m_isMessageContinued = false;
    }

    public IReleasable getReleasable()
    {
        return m_releasable;
    }

    public void setReleasable(IReleasable releasable)
    {
        m_releasable = releasable;
    }

    public InputStream getRawInputStream()
    {
        // Returns null until an input stream is set, as after the handle-only constructor;
        // otherwise it returns the stream wrapped beneath the byte counter.
        return m_inputStream != null ? m_inputStream.getRawInputStream() : null;
    }

    public ByteCounterInputStream getInputStream()
    {
        return m_inputStream;
    }

    public void setInputStream(ByteCounterInputStream inputStream)
    {
        m_inputStream = inputStream;
    }

    public OutputStream getOutputStream()
    {
        return m_outputStream;
    }

    public void setOutputStream(OutputStream outputStream)
    {
        m_outputStream = outputStream;
    }

    public String getMessageType()
    {
        return m_messageType;
    }

    public void setMessageType(String messageType)
    {
        m_messageType = messageType;
    }

    public boolean isMessageContinued()
    {
        return m_isMessageContinued;
    }

    public void setMessageContinued(boolean isMessageContinued)
    {
        m_isMessageContinued = isMessageContinued;
    }

    public HttpServletRequest getServletRequest()
    {
        return m_servletRequest;
    }

    public void setServletRequest(HttpServletRequest servletRequest)
    {
        m_servletRequest = servletRequest;
    }

    private IReleasable m_releasable;
    private ByteCounterInputStream m_inputStream;
    private OutputStream m_outputStream;
    private String m_messageType;
    private boolean m_isMessageContinued;
    private HttpServletRequest m_servletRequest;
}
