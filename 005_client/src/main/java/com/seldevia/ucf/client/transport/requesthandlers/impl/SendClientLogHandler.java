/*
 * Dispatches on the int mode to one of two LogAggregatorUtils calls and returns the result package
 * from init; an I/O failure or an unmatched mode is added as an error to that package's response
 * instead of being thrown.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.logging.impl.LogAggregatorUtils;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.transport.LogSendingMode;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.IOException;

/**
 * Sends the client log to the server. Parameter [0] is the int log sending mode: IMMEDIATE posts
 * the log now, POSTPONED marks the session so the log goes when the session ends. No response
 * parameters.
 */
public class SendClientLogHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        // A missing first parameter or a value that is not an Integer throws here rather than
        // becoming a response error.
        int mode = ((Integer) request.getParameters()[0].getValue()).intValue();
        IClientSession session = request.getSession();
        if (mode == LogSendingMode.IMMEDIATE.getIntModePresentation())
        {
            try
            {
                LogAggregatorUtils.sendLogImmediately(session.getUID(), session.getSessionId());
            }
            catch (IOException e)
            {
                // Because an IOException is not a UCFException, it is sent with the unknown-error
                // code and its toString text.
                addResponseError(response, e);
            }
        }
        else if (mode == LogSendingMode.POSTPONED.getIntModePresentation())
        {
            LogAggregatorUtils.sendLogPostponed(session);
        }
        else
        {
            // Any value matching neither mode is reported with this literal text, without looking
            // up the error bundle.
            addUnformattedError(response, "UCF_E_UNKOWN_ERROR", "Unknown log sending mode " + mode);
        }
        return result;
    }
}
