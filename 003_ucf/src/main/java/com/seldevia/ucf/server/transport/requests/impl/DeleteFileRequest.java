/*
 * Builds the request that has the client delete one of its files, sent as a single path parameter.
 */
package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IDeleteFileRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * DeleteFile: deletes a client file. Parameters: [0] UTF path. Response: no parameters.
 */
public class DeleteFileRequest extends ServerBaseRequest implements IDeleteFileRequest
{
    public static final String COMMAND = "DeleteFile";

    public DeleteFileRequest(IServerSession session, String path)
    {
        super(session, COMMAND);
        addParameter(RequestContent.nz(path));
    }

    /**
     * Reads the path back from parameter 0, the only parameter the constructor adds.
     */
    public String getSourceFilePath()
    {
        return (String) getParameters()[0].getValue();
    }
}
