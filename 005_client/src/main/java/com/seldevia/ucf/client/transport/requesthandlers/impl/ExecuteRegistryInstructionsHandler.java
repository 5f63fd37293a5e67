/*
 * Stores the attached instruction package in a temporary file in the session's working directory,
 * parses it, and executes its instructions against the client registry and configuration services.
 * The temporary file is deleted in the finally block whether or not the steps succeeded.
 * IOException and UCFException become response errors.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.contentregistry.impl.RegistryInstrPackageReader;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;
import java.io.IOException;

/**
 * Applies registry instructions to the client content registry. No parameters; one attachment,
 * the registry instructions package XML written by the server. The response carries errors only.
 */
public class ExecuteRegistryInstructionsHandler extends BaseRequestHandler
{
    private static final String FILE_PREFIX = "regInstrRecv";
    private static final String FILE_SUFFIX = ".xml";

    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        File instrFile = null;
        try
        {
            // createTempFile gives each request its own file name, so requests that share the
            // working directory do not overwrite each other's file.
            instrFile = File.createTempFile(FILE_PREFIX, FILE_SUFFIX, request.getSession().getTempWorkingDir());
            // The attachment is written to the path of the empty file just created.
            request.getAttachmentAsFile(instrFile.getAbsolutePath());
            RegistryInstrPackageReader reader = new RegistryInstrPackageReader(instrFile);
            RegistryInstructionService instrService = reader.readPackage();
            instrService.executeInstructions(ClientFactory.getRegistryService(), ClientFactory.getConfigurationService());
        }
        catch (IOException e)
        {
            addResponseError(response, e);
        }
        catch (UCFException e)
        {
            addResponseError(response, e);
        }
        finally
        {
            // instrFile is null only when createTempFile itself failed. The result of delete is
            // ignored.
            if (instrFile != null)
            {
                instrFile.delete();
            }
        }
        return result;
    }
}
