/*
 * Builds the request that asks the client for the metadata of one file, and reads its three
 * parameters back through typed getters.
 */
package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IGetFileMetadataRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * GetFileMetadata: metadata of a client file. Parameters: [0] UTF path, [1] BOOL analyse the text
 * format, [2] INT fileType (1 = Mac). Response: the metadata as parameters.
 */
public class GetFileMetadataRequest extends ServerBaseRequest implements IGetFileMetadataRequest
{
    public static final String COMMAND = "GetFileMetadata";

    public GetFileMetadataRequest(IServerSession session, String fileName, boolean analyseTextFormat, int fileType)
    {
        super(session, COMMAND);
        addParameter(RequestContent.nz(fileName));
        addParameter(analyseTextFormat);
        addParameter(fileType);
    }

    public String getFileName()
    {
        return (String) getParameters()[0].getValue();
    }

    public boolean shouldAnalyseTextFormat()
    {
        // These getters depend on the constructor's order: position 1 must hold the boolean and
        // position 2 the int, or the casts to Boolean and Integer throw ClassCastException.
        return ((Boolean) getParameters()[1].getValue()).booleanValue();
    }

    public int getFileType()
    {
        return ((Integer) getParameters()[2].getValue()).intValue();
    }
}
