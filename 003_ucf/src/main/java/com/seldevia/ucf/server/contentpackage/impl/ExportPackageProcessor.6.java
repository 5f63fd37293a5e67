package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedExportRequest;
import com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportPackageProcessor extends OutboundPackageProcessor implements IPackageProcessor {

    private Map<String, String> executeAcceleratedProcessRequest(boolean isDebugModeOn, List<IRequest> newRequests)
        throws UCFException
    {
        IRequestResponseIterator reqRespIter = m_ucfSession.execute();
        Map objIdToClientFileName = new HashMap();
        while(reqRespIter.hasNext())
        {
            IRequestResponsePair pair = reqRespIter.next();
            IServerResponse response = pair.getResponse();
            IServerRequest request = pair.getRequest();
            String applName = processErrors(response);
            if(request instanceof ILaunchApplicationRequest)
            {
                if(applName != null)
                {
                    IParameter[] params = response.getParameters();
                    String outputPath = (String)params[0].getValue();
                    if(outputPath != null)
                    {
                        String args[] = {
                            outputPath
                        };
                        String strArray[] = {
                            applName
                        };
                        ILaunchApplicationRequest appReq = m_ucfSession.getRequestFactory().newLaunchApplicationRequest(strArray, args);
                        newRequests.add(appReq);
                    }
                }
            }
            if(request instanceof IAcceleratedExportRequest)
            {
                String deployZipFile = ((IAcceleratedExportRequest)request).getSourceFilePath();
                if(deployZipFile != null && !isDebugModeOn)
                {
                    File file2Delete = new File(deployZipFile);
                    if(file2Delete.exists())
                        if(!file2Delete.delete())
                            ServerFactory.getLogger().warn(this, "Failed to delete server file {0}", new String[] {
                                file2Delete.getAbsolutePath()
                            }, null);
                }
                if(response.getParameterCount() > 0)
                {
                    // the fifth request parameter carries the object id
                    IParameter requestParams[] = request.getParameters();
                    String objId = (String)requestParams[4].getValue();
                    IParameter responseParams[] = response.getParameters();
                    String clientFilePath = (String)responseParams[0].getValue();
                    objIdToClientFileName.put(objId, clientFilePath);
                }
            }
        }

        return objIdToClientFileName;
    }
}
