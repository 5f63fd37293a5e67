/*
 * Builds the GetParentPath request for a client path, kept as the request's only parameter;
 * getSourcePath reads it back from there.
 */
package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IGetParentPathRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * GetParentPath: parent of a client path. Parameters: [0] UTF path. Response: [0] UTF parent path.
 */
public class GetParentPathRequest extends ServerBaseRequest implements IGetParentPathRequest
{
    public static final String COMMAND = "GetParentPath";

    public GetParentPathRequest(IServerSession session, String path)
    {
        super(session, COMMAND);
        // A null path is sent as an empty string.
        addParameter(RequestContent.nz(path));
    }

    public String getSourcePath()
    {
        // The cast holds because the constructor always puts a String at index 0.
        return (String) getParameters()[0].getValue();
    }
}
