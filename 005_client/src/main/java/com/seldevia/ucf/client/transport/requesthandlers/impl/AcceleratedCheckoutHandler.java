/*
 * Handles a checkout request: it works out a local destination file from the request parameters
 * and client configuration, downloads the attachment into it, and records that path on the session
 * whiteboard under the request's object id. Parameters are read by position: 0 path, 1 name, 2
 * i18n-safe name, 3 object id, 4 resource-fork flag, 5 native-fork flag, 6 and 7 creator and type,
 * and optional 8 destination-is-directory flag. A Mac resource fork may then be merged into the
 * downloaded file. Failures caught here are added as errors to the response inside the returned
 * package rather than thrown.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.IWhiteboard;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.client.util.impl.FileValidationUtils;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.FaultyUrlException;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class AcceleratedCheckoutHandler extends BaseRequestHandler
{
	/**
	 * Whiteboard key under which the chosen output path is stored for the object id.
	 */
	private static final String KEY = "ClientFileName";

	public IResultPackage process(IClientRequest req) throws RequestHandlerMismatchException
	{
		// The response inside this package collects the output path and any errors.
		BaseResultPackage resultPackage = init(req);
		BaseResponse response = (BaseResponse)resultPackage.getResponse();
		try
		{
			IParameter[] params = req.getParameters();
			String filePath = (String)params[0].getValue();
			String idealName = (String)params[1].getValue();
			String i18NSafeName = (String)params[2].getValue();
			String objectId = (String)params[3].getValue();
			boolean isQuiet = false;
			boolean isDestDirectory = true;
			// An empty path falls back to the configured checkout.dir.
			if (filePath.length() == 0)
			{
				filePath = getDefaultPath();
			}
			// Parameter 8 is optional; with eight or fewer parameters the path is treated as a
			// directory.
			if (params.length > 8)
			{
				isDestDirectory = (Boolean)params[8].getValue();
			}
			IClientConfigurationService confService = ClientFactory.getConfigurationService();
			IConfiguration config = confService.getConfiguration("com.seldevia.ucf");
			String strIsQuite = config.getOptionValue("prompt.file.overwrite");
			if (strIsQuite != null)
			{
				// The option is inverted: "true" means prompt, so isQuiet stays false; any other
				// value makes it quiet, and an absent option leaves it false.
				isQuiet = !Boolean.valueOf(strIsQuite);
			}
			// the path names the file itself rather than its directory
			if (!isDestDirectory)
			{
				// For example "/tmp/out/a.txt" gives the name "a.txt" and the directory
				// "/tmp/out", replacing the requested name.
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
				// If canonical resolution fails, the absolute path is used without resolving
				// links.
				canonicalPath = new File(filePath).getAbsolutePath();
			}
			File file = new File(canonicalPath, idealName);
			IClientSession session = req.getSession();
			// The validation utility picks the file actually written, which may differ from the
			// requested one; isQuiet is passed through.
			File outputFile = FileValidationUtils.getValidOutboundFile(file, i18NSafeName, session, false, isQuiet, false);
			// The path goes into the response before downloading, so it is present even if a later
			// step records an error.
			response.addParameter(outputFile.getAbsolutePath());
			// An existing read-only or hidden file is deleted so the download can write a fresh
			// one.
			if (outputFile.exists() && (!outputFile.canWrite() || outputFile.isHidden()))
			{
				outputFile.delete();
			}
			outputFile.getParentFile().mkdirs();
			IAttachment attach = req.getAttachmentAsFile(outputFile.getAbsolutePath());

			IWhiteboard whiteboard = req.getSession().getWhiteboard();
			whiteboard.setEntry(objectId, KEY, outputFile.getAbsolutePath());

			// URLs that failed while others succeeded are reported one by one, and processing
			// continues.
			List faulty = attach.getFaultyUrls();
			int len = faulty.size();
			for (int i = 0; i < len; i++)
			{
				addUnformattedError(response, "UCF_E_REMOTE_URL_FAILED", (String)faulty.get(i));
			}

			// merge a Mac resource fork into the checked-out file
			if (((Integer)req.getParameters()[4].getValue()).intValue() == 1)
			{
				File tempResFile = File.createTempFile(outputFile.getName(), ".adp", req.getSession().getTempWorkingDir());
				ILogger logger = ClientFactory.getLogger();
				logger.debug(this, "resourefile for checkout is at:" + tempResFile.getAbsolutePath(), null, null);
				// With parameter 5 true, the fork is built locally from the downloaded file and
				// replaces the temp file; otherwise a second attachment is downloaded into the
				// temp file.
				if (params.length > 5 && (Boolean)params[5].getValue())
				{
					String macCreator = (String)params[6].getValue();
					String macType = (String)params[7].getValue();
					ClientFactory.getLogger().debug(this, "macCreator and macType are:" + macCreator + macType, null, null);
					tempResFile = MacFileHandlerUtil.getNativeMacResourceFork(outputFile, req.getSession().getTempWorkingDir().getAbsolutePath());
					ClientFactory.getLogger().debug(this, "resourceFork generated in Client", null, null);
				}
				else
				{
					req.getAttachmentAsFile(tempResFile.getAbsolutePath());
				}
				MacFileHandlerUtil.mergeDataAndResourceForkToNativeMac(outputFile, tempResFile);
			}
		}
		catch (FaultyUrlException e)
		{
			// Reaching here means no host served the file: each URL is listed, then one overall
			// failure.
			List faulty = e.getFaultyUrls();
			int len = faulty.size();
			for (int i = 0; i < len; i++)
			{
				addUnformattedError(response, "UCF_E_REMOTE_URL_FAILED", (String)faulty.get(i));
			}
			addResponseError(response, new TransportStreamException("UCF_E_REMOTE_HOSTS_FAILED_ALL", new String[0], null));
		}
		catch (ConfigurationException e)
		{
			addResponseError(response, e);
		}
		catch (IOException e)
		{
			addResponseError(response, e);
		}
		catch (UCFException e)
		{
			addResponseError(response, e);
		}
		catch (NoSuchMethodException e)
		{
			addResponseError(response, e);
		}
		catch (IllegalAccessException e)
		{
			addResponseError(response, e);
		}
		catch (InvocationTargetException e)
		{
			addResponseError(response, e);
		}
		catch (InstantiationException e)
		{
			addResponseError(response, e);
		}
		catch (ClassNotFoundException e)
		{
			addResponseError(response, e);
		}
		return resultPackage;
	}

	private String getDefaultPath() throws ConfigurationException
	{
		IClientConfigurationService confService = ClientFactory.getConfigurationService();
		IConfiguration config = confService.getConfiguration("com.seldevia.ucf");
		return config.getOptionValue("checkout.dir");
	}
}
