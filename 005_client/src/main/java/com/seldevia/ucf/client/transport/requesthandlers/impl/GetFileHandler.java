package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.impl.ClientRemoteAttachmentBuilder;
import com.seldevia.ucf.client.transport.impl.ClientSession;
import com.seldevia.ucf.client.transport.impl.ProtocolFactory;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.transport.impl.AttachmentSettings;
import com.seldevia.ucf.common.transport.impl.ClientRemoteAttachment;
import com.seldevia.ucf.common.transport.impl.RemoteAttachment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Sends a client file (or a byte range of it) to the server as an attachment.
 * Parameters: [0] path, [1] long length (-1 or missing: to the end), [2] long offset, [3] int file
 * type (1 = Mac file: data plus AppleDouble fork), [4] boolean return content locally. No response
 * parameters; one attachment (two for a Mac file).
 */
public class GetFileHandler extends BaseRequestHandler
{
    private static final int MAC_FILE = 1;

    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        IParameter[] params = request.getParameters();
        String filePath = (String) params[0].getValue();
        long length = params.length > 1 ? ((Long) params[1].getValue()).longValue() : -1L;
        long offset = params.length > 2 ? ((Long) params[2].getValue()).longValue() : 0L;
        int fileType = params.length > 3 ? ((Integer) params[3].getValue()).intValue() : 0;

        File file = new File(filePath);
        if (!file.exists())
        {
            addResponseError(response, "UCF_E_FILE_NOT_FOUND", new String[] { filePath });
            return result;
        }
        try
        {
            if (params.length > 4 && !((Boolean) params[4].getValue()).booleanValue() && request.getAttachmentCount() > 0)
            {
                uploadRemotely(request, result, response, file, offset, length < 0 ? file.length() - offset : length);
                return result;
            }
            if (fileType == MAC_FILE)
            {
                MacFileHandlerUtil.handleMacFileRequest(file, request.getSession().getTempWorkingDir(), result);
            }
            else
            {
                BaseAttachment attachment = new BaseAttachment(file.getAbsolutePath(), length, offset, true);
                afterAttach(attachment, request);
                result.addAttachment(attachment);
            }
        }
        catch (TransportException e)
        {
            addResponseError(response, e);
        }
        catch (Exception e)
        {
            // reflective failures of the Mac fork handling
            addResponseError(response, e);
        }
        return result;
    }

    /**
     * Uploads the file's range from offset to the URLs of the request's remote attachment: the
     * response carries "uploaded remotely" and the upload's receipt as its attachment, and each URL
     * that failed.
     */
    private void uploadRemotely(IClientRequest request, BaseResultPackage result, BaseResponse response, File file, long offset, long length) throws Exception
    {
        ClientSession session = (ClientSession) request.getSession();
        RemoteAttachment urls = (RemoteAttachment) session.getAttachmentUnread();
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        urls.writeUrls(list);
        AttachmentSettings settings = new AttachmentSettings("NONE", length, "remote", new ByteArrayInputStream(list.toByteArray()));
        ClientRemoteAttachment upload = ClientRemoteAttachmentBuilder.buildClientRemoteAttachment(settings, ProtocolFactory.getInstance(),
                session.getCurrentFaultyUrls(), session.getUnavailNotif(), ClientFactory.getLogger(), file.getAbsolutePath(), null,
                session.getProxyInfo());
        upload.setOffset(offset);
        response.addParameter(UCFConstants.UPLOADED_REMOTELY);
        result.addAttachment(upload);
    }

    /**
     * Lets a subclass give the attachment a post processor before it is added.
     */
    protected void afterAttach(BaseAttachment attachment, IClientRequest request)
    {
    }
}
