package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IMakeDirectoryRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * MakeDirectory: creates a client directory (with its parents). Parameters: [0] UTF path. Response: [0] UTF canonical path.
 */
public class MakeDirectoryRequest extends ServerBaseRequest implements IMakeDirectoryRequest
{
    public static final String COMMAND = "MakeDirectory";

    public MakeDirectoryRequest(IServerSession session, String path)
    {
        super(session, COMMAND);
        // A null path is sent as ""; getDirectoryPath reads parameter 0 back, so it returns the
        // value that was sent.
        addParameter(RequestContent.nz(path));
    }

    public String getDirectoryPath()
    {
        return (String) getParameters()[0].getValue();
    }
}
