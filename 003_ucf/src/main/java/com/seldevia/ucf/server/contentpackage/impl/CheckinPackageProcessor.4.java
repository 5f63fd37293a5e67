package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfCheckinPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.server.contentmover.ContentMoverFactory;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Processes checkin
 */
public class CheckinPackageProcessor extends InboundPackageProcessor implements IPackageProcessor
{
	UCFClientRegistry m_registry;
	private Map<String, String> idToRemoteIdMap;
	private Map<IDfId, IDfCheckinPackageItem> idToItemMap;
	private Map<IDfId, IDfClientServerFile> idToCSFileMap;

	private void acceleratedModePreProcess() throws UCFException
	{
		IRequestFactory reqFactory = m_ucfSession.getRequestFactory();
		IClientProxyFactory proxyFactory = m_ucfSession.getClientProxyFactory();
		proxyFactory.initRegistryService();
		IRegistryService regService = m_ucfSession.getClientProxyFactory().getRegistryService();
		m_registry = new UCFClientRegistry(regService, m_ucfSession);
		IDfOperationInternal operation = (IDfOperationInternal)getOperation();
		operation.registerClientRegistry(m_registry);
		// Batch updates start before the registry is filled, and the registry paths are rewritten
		// only after the request has run.
		regService.startBatchUpdates();
		setForkMgmtOption();

		idToCSFileMap = new HashMap<IDfId, IDfClientServerFile>();
		List<IDfClientServerFile> remoteFiles = new LinkedList<IDfClientServerFile>();
		boolean allowRemoteUpload = shouldUseRemoteUpload();
		// A content mover that is already set on the package is kept. A new one is created only
		// when remote upload is allowed and none is set.
		if (allowRemoteUpload && (m_inboundPkg.getContentMover() == null))
		{
			m_inboundPkg.setContentMover(ContentMoverFactory.createContentMover(m_ucfSession));
		}

		List<IDfClientServerFile> csFilesToGet = new LinkedList<IDfClientServerFile>();
		IDfEnumeration items = m_inboundPkg.getRootLevelItems();
		List<IDfInboundPackageItem> pkgItems = new LinkedList<IDfInboundPackageItem>();

		idToItemMap = new HashMap<IDfId, IDfCheckinPackageItem>();

		while (items.hasMoreElements())
		{
			IDfCheckinPackageItem item = (IDfCheckinPackageItem)items.nextElement();
			pkgItems.add(item);
			IDfClientServerFile csFile = item.getFile();
			IDfId objectId = item.getObjectId();
			// Registered even when the object id is null, so every item with a null id shares one
			// map entry and only the last one is kept.
			idToItemMap.put(objectId, item);
			// Each item leaves this loop with a non-null file, so later steps can read it without
			// a null check.
			if (csFile == null)
			{
				csFile = s_pkgFactory.newClientServerFile();
				item.setFile(csFile);
			}

			// Items that share an object id also share one client/server file, so that object's
			// content is queued for transfer only once. Items with a null id keep their own file
			// and are never queued.
			if (objectId != null)
			{
				IDfClientServerFile existingCSFile = (IDfClientServerFile)idToCSFileMap.get(objectId);
				if (existingCSFile == null)
				{
					idToCSFileMap.put(objectId, csFile);
					if (allowRemoteUpload)
						remoteFiles.add(csFile);
					else
						csFilesToGet.add(csFile);
				}
				else
					item.setFile(existingCSFile);
			}
		}

		try
		{
			// Reset on every call, so ids stored by an earlier run don't carry over.
			idToRemoteIdMap = new HashMap<String, String>();
			// Check for locked objects or objects with reference files
			checkForLockReferenceAndReplica(pkgItems, null);
			createAcceleratedRequest(reqFactory, csFilesToGet);
			executeAcceleratedProcessRequest(pkgItems, remoteFiles, csFilesToGet);
			updateRegistryItemFilePathToServerFilePath(regService);
		}
		catch (DfException e)
		{
			// DfException is wrapped so callers only have to handle UCFException.
			throw new UCFException(e);
		}
	}
}
