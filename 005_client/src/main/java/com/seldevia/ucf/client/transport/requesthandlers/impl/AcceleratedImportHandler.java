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
 * Uploads one client file for an import.
 * Parameters: [0] source path, [1] boolean analyse text format, [2] boolean manage the Mac
 * resource fork, [3] boolean remote (content goes to the server's content stores directly, the
 * server needs only the file's metadata).
 * Local (remote false): response [0] canonical path; attachments: the file, plus its AppleDouble
 * resource fork when the fork is managed.
 * Remote: no attachment; response [0] canonical path, [1] class id or "-1", [2] long length,
 * [3] text format (NONE, DOS, UNIX, MAC), [4] long resource fork length, [5] client host name.
 * A missing file gives the error UCF_E_FILE_NOT_FOUND with the path.
 */
public class AcceleratedImportHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        IParameter[] params = request.getParameters();
        // The checkin handler overrides this to look the path up in the registry.
        String path = getSourcePath(params);
        int flags = getFlagsIndex();
        boolean analyse = getBoolean(params, flags);
        boolean forkManaged = getBoolean(params, flags + 1);
        boolean remote = getBoolean(params, flags + 2);

        File file = new File(path);
        // This is also false for a directory, which is reported as not found.
        if (!file.isFile())
        {
            addResponseError(response, "UCF_E_FILE_NOT_FOUND", new String[] { path });
            return result;
        }
        try
        {
            File tempWorkingDir = request.getSession().getTempWorkingDir();
            // The canonical path is always response [0], in both the local and the remote case.
            response.addParameter(file.getCanonicalPath());
            if (remote)
            {
                // The text format is analysed only on request; otherwise NONE is sent.
                String textFormat = analyse ? FileMetadataUtil.getTextFormat(file) : FileMetadataUtil.TEXT_FORMAT_NONE;
                // The order of these parameters is the wire format the server reads: class id,
                // length, text format, fork length, host name.
                response.addParameter(FileMetadataUtil.NO_CLSID);
                response.addParameter(file.length());
                response.addParameter(textFormat);
                response.addParameter(FileMetadataUtil.getResourceForkLength(file, tempWorkingDir, forkManaged));
                response.addParameter(FileMetadataUtil.getHostName());
            }
            else if (forkManaged)
            {
                // When the fork is managed, the Mac handler chooses which attachments to add.
                MacFileHandlerUtil.handleMacFileRequest(file, tempWorkingDir, result);
            }
            else
            {
                // false: this is the user's file, so it must stay on disk after sending.
                FileAttachmentUtil.addAttachment(file, result, false);
            }
        }
        catch (Exception e)
        {
            // Any failure here becomes a response error instead of an exception leaving process.
            addResponseError(response, e);
        }
        return result;
    }

    /**
     * The client path of the file to upload.
     */
    protected String getSourcePath(IParameter[] params)
    {
        return (String) params[0].getValue();
    }

    /**
     * Index of the analyse flag; the fork and remote flags follow it.
     */
    protected int getFlagsIndex()
    {
        return 1;
    }

    private static boolean getBoolean(IParameter[] params, int index)
    {
        // Trailing flags that are missing count as false; a value that is not a Boolean fails the
        // cast.
        return params.length > index && ((Boolean) params[index].getValue()).booleanValue();
    }
}
