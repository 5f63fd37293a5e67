package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;

/**
 * Metadata of a client file. Parameters: [0] path, [1] boolean analyse text format, [2] int file
 * type (1 = Mac file, whose resource fork is measured).
 * Response (the AcceleratedImport layout, plus one value): [0] canonical path, [1] class id or
 * "-1", [2] long length, [3] text format (NONE, DOS, UNIX, MAC; NONE when not analysed or a
 * directory), [4] long resource fork length, [5] client host name, [6] boolean is directory.
 */
public class GetFileMetadataHandler extends BaseRequestHandler
{
    private static final int MAC_FILE = 1;

    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        IParameter[] params = request.getParameters();
        String path = (String) params[0].getValue();
        // A missing [1] means no text analysis. A missing [2] means the file is not a Mac file.
        boolean analyse = params.length > 1 && ((Boolean) params[1].getValue()).booleanValue();
        int fileType = params.length > 2 ? ((Integer) params[2].getValue()).intValue() : 0;
        File file = new File(path);
        if (!file.exists())
        {
            addResponseError(response, "UCF_E_FILE_NOT_FOUND", new String[] { path });
            return result;
        }
        try
        {
            // A directory gets length 0, no text analysis and no fork lookup.
            boolean isDirectory = file.isDirectory();
            String textFormat = analyse && !isDirectory ? FileMetadataUtil.getTextFormat(file) : FileMetadataUtil.TEXT_FORMAT_NONE;
            // Everything that can throw is done before or at the first addParameter. A failure
            // therefore leaves an error and no partial parameter list.
            long forkLength = isDirectory ? 0L
                : FileMetadataUtil.getResourceForkLength(file, request.getSession().getTempWorkingDir(), fileType == MAC_FILE);
            response.addParameter(file.getCanonicalPath());
            // No class id is ever read, so this is always the no-class-id value.
            response.addParameter(FileMetadataUtil.NO_CLSID);
            response.addParameter(isDirectory ? 0L : file.length());
            response.addParameter(textFormat);
            response.addParameter(forkLength);
            response.addParameter(FileMetadataUtil.getHostName());
            // The server reads these by position, so the order of the addParameter calls is the
            // protocol.
            response.addParameter(isDirectory);
        }
        catch (Exception e)
        {
            addResponseError(response, e);
        }
        return result;
    }
}
