/*
 * Reads an optional exit flag and an optional log-sending mode from the request, sends or
 * schedules the client log when asked, and sets the result mode that tells the client how to
 * leave. With no parameters the client exits gracefully and takes no log action. The mode is set
 * last, so the client exits even when log sending has failed.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.client.logging.impl.LogAggregatorUtils;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.LogSendingMode;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.IOException;

/**
 * Ends the session. Parameters: none, or [0] boolean exitNow, or [0] boolean exitNow and [1] int
 * log sending mode (LogSendingMode values). Without exitNow the client answers and then leaves its
 * loop (MODE_EXIT); with exitNow it stops at once and sends no response (MODE_EXIT_NOW).
 */
public class ExitHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        IParameter[] params = request.getParameters();

        boolean exitNow = false;
        // Parameters are read by position, so a log mode can only be given together with exitNow.
        if (params.length > 0)
        {
            exitNow = ((Boolean) params[0].getValue()).booleanValue();
        }

        if (params.length > 1)
        {
            int logSendingMode = ((Integer) params[1].getValue()).intValue();
            IClientSession session = request.getSession();
            // Modes are compared by their int form. A value matching neither IMMEDIATE nor
            // POSTPONED sends no log.
            if (logSendingMode == LogSendingMode.IMMEDIATE.getIntModePresentation())
            {
                try
                {
                    LogAggregatorUtils.sendLogImmediately(session.getUID(), session.getSessionId());
                }
                catch (IOException e)
                {
                    // A failure to send the log is reported as a response error but does not stop
                    // the exit.
                    addResponseError(response, e);
                }
            }
            else if (logSendingMode == LogSendingMode.POSTPONED.getIntModePresentation())
            {
                LogAggregatorUtils.sendLogPostponed(session);
            }
        }

        // With MODE_EXIT_NOW no response is sent, so any error added above does not reach the
        // server.
        result.setMode(exitNow ? IResultPackage.MODE_EXIT_NOW : IResultPackage.MODE_EXIT);
        return result;
    }
}
