package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.common.transport.LogSendingMode;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.ISendClientLogRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * SendClientLog: asks the client to post its log to &lt;host&gt;/Logging. Parameters: [0] INT
 * LogSendingMode.getIntModePresentation() (1 immediately, 2 postponed). Response: no parameters.
 */
public class SendClientLogRequest extends ServerBaseRequest implements ISendClientLogRequest
{
    public static final String COMMAND = "SendClientLog";

    public SendClientLogRequest(IServerSession session, LogSendingMode mode)
    {
        super(session, COMMAND);
        m_mode = mode;
        // mode must not be null: its int form is taken here, so a null mode fails in the
        // constructor.
        addParameter(mode.getIntModePresentation());
    }

    public LogSendingMode getMode()
    {
        return m_mode;
    }

    private final LogSendingMode m_mode;
}
