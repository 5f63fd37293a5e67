package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.configuration.impl.ClientConfigurationService;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;

/**
 * Sends the client's configuration as it uses it: every option, from its file, the template, the
 * defaults and the launcher, written to a temporary file. Parameters: [0] long length (-1: whole
 * file), [1] long offset. No response parameters; one attachment holding the file (or the
 * requested range).
 */
public class GetClientConfigurationHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        IParameter[] params = request.getParameters();
        // Missing parameters mean the whole file from offset 0.
        long length = params.length > 0 ? ((Long) params[0].getValue()).longValue() : -1L;
        long offset = params.length > 1 ? ((Long) params[1].getValue()).longValue() : 0L;
        try
        {
            // The file goes in the system temporary directory, not the session working directory.
            // deleteOnExit removes it when the client JVM exits at the latest.
            File configFile = File.createTempFile("ucf.client.config", ".xml");
            configFile.deleteOnExit();
            ((ClientConfigurationService) ClientFactory.getConfigurationService()).write(configFile, true);
            result.addAttachment(new BaseAttachment(configFile.getAbsolutePath(), length, offset, true));
        }
        catch (Exception e)
        {
            // Any failure in writing or attaching becomes a response error. The attachment is
            // added last, so an earlier failure leaves the result without one.
            addResponseError(response, e);
        }
        return result;
    }
}
