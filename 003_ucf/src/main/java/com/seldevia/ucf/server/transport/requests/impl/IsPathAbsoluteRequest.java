package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IIsPathAbsoluteRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * IsPathAbsolute: tells whether a path is absolute on the client. Parameters: [0] UTF path. Response: [0] BOOL.
 */
public class IsPathAbsoluteRequest extends ServerBaseRequest implements IIsPathAbsoluteRequest
{
    public static final String COMMAND = "IsPathAbsolute";

    public IsPathAbsoluteRequest(IServerSession session, String path)
    {
        super(session, COMMAND);
        // A null path is sent as an empty string. getSourcePath reads parameter 0 back, so it
        // returns "" in that case.
        addParameter(RequestContent.nz(path));
    }

    public String getSourcePath()
    {
        return (String) getParameters()[0].getValue();
    }
}
