/*
 * Builds the request that has the client copy one of its files to a new path, with both paths sent
 * as ordered parameters.
 */
package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.ICopyFileRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * CopyFile: copies a client file. Parameters: [0] UTF source path, [1] UTF target path. Response: no parameters.
 */
public class CopyFileRequest extends ServerBaseRequest implements ICopyFileRequest
{
    public static final String COMMAND = "CopyFile";

    public CopyFileRequest(IServerSession session, String sourceFilePath, String targetFilePath)
    {
        super(session, COMMAND);
        addParameter(RequestContent.nz(sourceFilePath));
        addParameter(RequestContent.nz(targetFilePath));
    }

    /**
     * The getters read parameters back by position, so the constructor must keep adding the source
     * first and the target second.
     */
    public String getSourceFilePath()
    {
        return (String) getParameters()[0].getValue();
    }

    public String getTargetFilePath()
    {
        return (String) getParameters()[1].getValue();
    }
}
