/*
 * Takes every request parameter as a category name and writes those categories' registry contents
 * into a temporary XML package in the session's temporary working directory. It then attaches that
 * file to the result. Any failure is reported as a response error instead.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.contentregistry.impl.RegistryPackageWriter;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;
import java.io.IOException;

/**
 * Sends the client content registry. Each parameter is one category name; the registry contents
 * of those categories are written as a registry package XML file, sent as the one attachment and
 * deleted after sending. No response parameters.
 */
public class GetContentRegistryHandler extends BaseRequestHandler
{
    private static final String FILE_PREFIX = "regPkgSend";
    private static final String FILE_SUFFIX = ".xml";

    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        IParameter[] params = request.getParameters();
        // Each parameter maps by position to one category, so n parameters give n names.
        String[] categories = new String[params.length];
        for (int i = 0; i < params.length; i++)
        {
            categories[i] = (String) params[i].getValue();
        }
        File packageFile = null;
        try
        {
            // The file goes in the session's own temporary working directory, not the system
            // default one.
            packageFile = File.createTempFile(FILE_PREFIX, FILE_SUFFIX, request.getSession().getTempWorkingDir());
            RegistryPackageWriter writer = new RegistryPackageWriter(packageFile);
            writer.writePackage(ClientFactory.getRegistryService(), categories);
            FileAttachmentUtil.addAttachment(packageFile, result, true);
        }
        catch (IOException e)
        {
            // createTempFile can throw here before packageFile is assigned, so this branch does
            // not delete; packageFile may still be null.
            addResponseError(response, e);
        }
        catch (RegistryException e)
        {
            addResponseError(response, e);
            // Only IOException can come from createTempFile, so a RegistryException means the temp
            // file exists. It is removed so no orphan package is left behind when nothing is
            // attached.
            packageFile.delete();
        }
        catch (TransportException e)
        {
            addResponseError(response, e);
            packageFile.delete();
        }
        // The result is returned in every case, and failures travel as errors in its response.
        return result;
    }
}
