package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IGetFileAndDeleteRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;

/**
 * GetFileAndDelete: GetFile, after which the client deletes its file. Same parameters as
 * GetFile: [0] UTF path, [1] LONG length, [2] LONG offset, [3] INT fileType (0), [4] BOOL true.
 * Response: the data attachment.
 */
public class GetFileAndDeleteRequest extends GetFileRequest implements IGetFileAndDeleteRequest
{
    public static final String COMMAND = "GetFileAndDelete";

    public GetFileAndDeleteRequest(IServerSession session, String sourceFilePath, long length, long offset)
    {
        // Always a non-Mac file with the content returned to the server. The command stays
        // GetFileAndDelete, because the base class switches only GetFile to GetMacFile.
        super(session, COMMAND, sourceFilePath, length, offset, IRequestFactory.NON_MAC_FILE, true);
    }

    public GetFileAndDeleteRequest(IServerSession session, String sourceFilePath)
    {
        // A length of -1 from offset 0 asks for the whole file.
        this(session, sourceFilePath, -1L, 0L);
    }
}
