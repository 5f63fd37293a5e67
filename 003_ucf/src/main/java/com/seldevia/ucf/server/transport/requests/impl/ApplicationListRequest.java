package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IApplicationListRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * ApplicationList: applications the client can open a file type with. Parameters: [0] UTF file extension. Response: one UTF parameter per application.
 */
public class ApplicationListRequest extends ServerBaseRequest implements IApplicationListRequest
{
    public static final String COMMAND = "ApplicationList";

    public ApplicationListRequest(IServerSession session, String path)
    {
        super(session, COMMAND);
        // Whatever is passed as path is sent as [0] and returned by getExtension.
        addParameter(RequestContent.nz(path));
    }

    public String getExtension()
    {
        return (String) getParameters()[0].getValue();
    }
}
