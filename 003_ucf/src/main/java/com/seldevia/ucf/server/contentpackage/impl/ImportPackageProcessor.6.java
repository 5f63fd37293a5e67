package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;
import com.seldevia.ucf.common.AbortAllProcessingException;
import com.seldevia.ucf.common.AbortCurrentProcessingException;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ImportPackageProcessor extends InboundPackageProcessor
    implements IPackageProcessor
{
    public static void processError(IServerResponse serverResponse, IServerSession session, IAcceleratedImportRequest acceleratedImportRequest, IDfContentPackageFactory factory, HashMap<String, IDfClientServerFile> partialUnloadPathMap,
            List<IDfClientServerFile> clientServerFiles)
            throws UCFException
        {
			IResponseError[] responseErrors = serverResponse.getErrors();
			IResponseError responseError = responseErrors[0];
			String errorCode = responseError.getCode();
			if (errorCode.equals("UCF_E_FILE_NOT_FOUND"))
			{
			    // A missing file that is an unreferenced entity of the package is not a failure
			    boolean isPartialFile = false;
			    for (Iterator iter = clientServerFiles.iterator(); iter.hasNext();)
			    {
			        IDfClientServerFile fileBeingImported = (IDfClientServerFile)iter.next();
			        String currentFileName = fileBeingImported.getClientFile().getFullPath();
			        isPartialFile = currentFileName.equalsIgnoreCase(acceleratedImportRequest.getSourceFilePath()) && fileBeingImported.isEntity() && !fileBeingImported.isEntityReferenced();
			        if (isPartialFile)
			            break;
			    }
			
			    if (isPartialFile)
			        return;
			    Locale clientLocale = session.getClientLocale();
			    IAggregateResourceBundle notificationResourceBundle = ServerFactory.getNotificationResourceBundle(clientLocale);
			    String message = notificationResourceBundle.getFormattedString("UCF_I_FILE_NOT_FOUND", new String[] {
			        acceleratedImportRequest.getSourceFilePath()
			    });
			    INotificationMonitor monitor = session.getNotificationMonitor();
			    String response = monitor.notifyEvent("UCF_I_FILE_NOT_FOUND", message, 1, null);
			    if (response != null && response.length() != 0)
			    {
			        if (response.equals("AbortCurrentProcessing"))
			            throw new AbortCurrentProcessingException();
			        if (response.equals("AbortAllProcessing"))
			            throw new AbortAllProcessingException();
			        // Any other answer is the client path of a replacement file
			        IDfClientServerFile alternateFile = factory.newClientServerFile();
			        alternateFile.setClientFile(s_pkgFactory.newClientFile(response));
			        partialUnloadPathMap.put(acceleratedImportRequest.getSourceFilePath(), alternateFile);
			        return;
			    }
			    throw new UCFException("UCF_E_FILE_NOT_FOUND", new String[] {
			        acceleratedImportRequest.getSourceFilePath()
			    });
			}
			throw new UCFException(responseError.getCode(), responseError.getMessage());
        }
}
