package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * GetOSInfo: the client's operating system. No parameters. Response: [0] UTF os.name, [1] UTF
 * os.arch, [2] UTF os.version.
 */
public class GetOSInfoRequest extends ServerBaseRequest
{
    public static final String COMMAND = "GetOSInfo";

    /**
     * The client gets no parameters and replies with three strings, in the order the class comment
     * lists.
     */
    public GetOSInfoRequest(IServerSession session)
    {
        super(session, COMMAND);
    }
}
