package com.seldevia.ucf.client.transport.requesthandlers.impl;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.client.util.impl.FileValidationUtils;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.FaultyUrlException;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Writes one exported file on the client.
 * Parameters: [0] target directory ("" for the viewed.dir or export.dir option), or the target file when
 * [9] is false, [1] ideal file name, [2] i18n-safe file name, [3] boolean viewing, [4] object id,
 * [5] int vstamp, [6] format, [7] int file type (1 = Mac file), [8] int Mac resource fork
 * option, [9] boolean the path is a directory.
 * Attachments: the content, plus its AppleDouble resource fork for a Mac file when sent.
 * Response [0]: the client path written. The path is also put on the session whiteboard under
 * (object id, "ClientFileName") so a later LaunchApplication by object id can open it.
 */
public class AcceleratedExportHandler extends BaseRequestHandler {

    private static final String KEY = "ClientFileName";
    private static final int MAC_FILE = 1;

    public IResultPackage process(IClientRequest req) throws RequestHandlerMismatchException
    {
        BaseResultPackage resultPackage = init(req);
        BaseResponse response = (BaseResponse) resultPackage.getResponse();
        try
        {
            IParameter[] params = req.getParameters();
            String filePath = (String) params[0].getValue();
            String idealName = (String) params[1].getValue();
            String i18NSafeName = (String) params[2].getValue();
            String objectId = (String) params[4].getValue();
            int fileType = params.length > 7 ? ((Integer) params[7].getValue()).intValue() : 0;
            boolean isDestDirectory = params.length <= 9 || ((Boolean) params[9].getValue()).booleanValue();

            IConfiguration config = ClientFactory.getConfigurationService().getConfiguration("com.seldevia.ucf");
            if (filePath.length() == 0)
            {
                filePath = config.getOptionValue(((Boolean) params[3].getValue()).booleanValue() ? "viewed.dir" : "export.dir");
            }
            boolean isQuiet = false;
            String strIsQuiet = config.getOptionValue("prompt.file.overwrite");
            if (strIsQuiet != null)
            {
                isQuiet = !Boolean.valueOf(strIsQuiet).booleanValue();
            }
            // the path names the file itself rather than its directory
            if (!isDestDirectory)
            {
                idealName = new File(filePath).getName();
                filePath = new File(filePath).getParent();
            }
            String canonicalPath;
            try
            {
                canonicalPath = new File(filePath).getCanonicalPath();
            }
            catch (IOException e)
            {
                canonicalPath = new File(filePath).getAbsolutePath();
            }
            File file = new File(canonicalPath, idealName);
            File outputFile = FileValidationUtils.getValidOutboundFile(file, i18NSafeName, req.getSession(), false, isQuiet, false);
            response.addParameter(outputFile.getAbsolutePath());
            if (outputFile.exists() && (!outputFile.canWrite() || outputFile.isHidden()))
            {
                outputFile.delete();
            }
            outputFile.getParentFile().mkdirs();
            IAttachment attach = req.getAttachmentAsFile(outputFile.getAbsolutePath());
            req.getSession().getWhiteboard().setEntry(objectId, KEY, outputFile.getAbsolutePath());

            List faulty = attach.getFaultyUrls();
            for (int i = 0, len = faulty.size(); i < len; i++)
            {
                addUnformattedError(response, "UCF_E_REMOTE_URL_FAILED", (String) faulty.get(i));
            }

            // merge a Mac resource fork sent with the content
            if (fileType == MAC_FILE && req.getAttachmentCount() > 1)
            {
                File tempResFile = File.createTempFile(outputFile.getName(), ".adp", req.getSession().getTempWorkingDir());
                try
                {
                    req.getAttachmentAsFile(tempResFile.getAbsolutePath());
                    MacFileHandlerUtil.mergeDataAndResourceForkToNativeMac(outputFile, tempResFile);
                }
                finally
                {
                    tempResFile.delete();
                }
            }
        }
        catch (FaultyUrlException e)
        {
            List faulty = e.getFaultyUrls();
            for (int i = 0, len = faulty.size(); i < len; i++)
            {
                addUnformattedError(response, "UCF_E_REMOTE_URL_FAILED", (String) faulty.get(i));
            }
            addResponseError(response, new TransportStreamException("UCF_E_REMOTE_HOSTS_FAILED_ALL", new String[0], null));
        }
        catch (Exception e)
        {
            addResponseError(response, e);
        }
        return resultPackage;
    }
}
