/*
 * Deletes a client-side file named by the request's first parameter through FileUtils, using the
 * request's session. It skips the delete when the client configuration reports debug mode. A
 * ConfigurationException from reading that configuration is added as an error on the response. The
 * result package built by init is returned in every case.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.impl.FileUtils;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.client.transport.spi.ClientBaseRequest;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.BaseResponse;
import com.seldevia.ucf.common.util.impl.UCFUtils;

public class DeleteFileHandler extends BaseRequestHandler
{

	public DeleteFileHandler()
	{
	}

	public IResultPackage process(IClientRequest request)
		throws RequestHandlerMismatchException
	{
		BaseResultPackage resultPackage = super.init(request);
		IParameter filePathParam = request.getParameters()[0];
		String filePath = (String)filePathParam.getValue();
		try
		{
			IClientConfigurationService clientConfigSrv = ClientFactory.getConfigurationService();
			// Files are kept in debug mode
			if(!UCFUtils.isDebugMode(clientConfigSrv))
			{
				// The cast requires the request to be a ClientBaseRequest, since that is where the
				// session for the delete comes from. Any other IClientRequest type would throw a
				// ClassCastException here.
				ClientBaseRequest baseRequest = (ClientBaseRequest)request;
				IClientSession clientSess = baseRequest.getSession();
				FileUtils.deleteFile(filePath, clientSess);
			}
		}
		catch(ConfigurationException ce)
		{
			BaseResultPackage rp = resultPackage;
			BaseResponse response = (BaseResponse)rp.getResponse();
			addResponseError(response, ce);
		}
		return resultPackage;
	}
}
