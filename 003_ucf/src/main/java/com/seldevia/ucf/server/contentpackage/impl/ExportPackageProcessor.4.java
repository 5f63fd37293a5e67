package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import com.seldevia.ucf.server.transport.requests.impl.ExecuteRegistryInstructionsRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ExportPackageProcessor extends OutboundPackageProcessor implements IPackageProcessor
{

	private void addExecuteRegistryInstructionsRequest() throws UCFException, IOException
    {
        if(isViewMode())
        {
            RegistryInstructionService registryInstructionService = ((ClientProxyRegistryService)m_ucfSession.getClientProxyFactory().getRegistryService()).getRegistryInstructionService();
            ExecuteRegistryInstructionsRequest request = new ExecuteRegistryInstructionsRequest(m_ucfSession, registryInstructionService);
            m_ucfSession.addRequest(request);
        }
    }

    private Map<IDfOutboundPackageItem, String> createAcceleratedRequestsForPackageItems(IRequestFactory reqFactory, String exportDirPath, boolean viewedMode, IDfEnumeration items, int fileType, int macResourceForkOption)
            throws DfException, TransportException
    {
        Map itemToSourceObjectIdMapping = new HashMap();
        String clientPath = null;
        boolean isDestDirectory = true;
        while(items.hasMoreElements())
        {
            IDfOutboundPackageItem item = (IDfOutboundPackageItem)items.nextElement();
            IDfClientServerFile csFile = item.getFile();
            clientPath = exportDirPath;
            isDestDirectory = true;
            // A client path on the file names the target file itself instead of the export directory
            if(isClientPathSet(csFile))
            {
                clientPath = csFile.getClientFile().getFullPath();
                isDestDirectory = false;
            }
            itemToSourceObjectIdMapping.put(item, createAcceleratedRequest(item, viewedMode, reqFactory, clientPath, fileType, macResourceForkOption, isDestDirectory));
        }

        return itemToSourceObjectIdMapping;
    }

    private String getExportDirectoryPath(IDfClientServerFile dir)
    {
        String exportDirPath = "";
        if(dir != null && dir.getClientFile() != null)
            exportDirPath = dir.getClientFile().getFullPath();
        return exportDirPath;
    }

    private boolean isClientPathSet(IDfClientServerFile csFile)
    {
        return csFile != null && csFile.getClientFile() != null && csFile.getClientFile().getFullPath() != null;
    }

}
