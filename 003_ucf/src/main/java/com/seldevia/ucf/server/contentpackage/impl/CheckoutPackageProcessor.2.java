package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import com.seldevia.ucf.server.transport.requests.impl.ExecuteRegistryInstructionsRequest;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckoutPackageProcessor extends OutboundPackageProcessor
		implements
			IPackageProcessor {

	/**
	 * Builds the whole accelerated checkout as queued session requests: one per item, then
	 * registry instructions, then launches, and only then executes them together.
	 */
	private void acceleratedModePostprocess(boolean debugMode)
			throws UCFException, DfException, IOException {
		IDfClientServerFile destDirectory = m_outboundPkg
				.getDestinationDirectory();
		IRequestFactory reqFactory = m_ucfSession.getRequestFactory();

		// create a request for each item; if the client path is not set for
		// an item, the destination directory is used as its client path
		String checkoutDirPath;
		if ((destDirectory) != null && (destDirectory.getClientFile() != null)) {
			checkoutDirPath = destDirectory.getClientFile().getFullPath();
		} else {
			// With no destination client file, items lacking their own client path get an empty
			// path rather than null.
			checkoutDirPath = "";
		}

		IDfEnumeration items = m_outboundPkg.getItems();
		int fileType = calculateFileType();
		while (items.hasMoreElements()) {
			// Reset for every item so one item's explicit client path never carries over to the
			// next.
			boolean isDestDirectory = true;
			String clientPath = checkoutDirPath;
			IDfOutboundPackageItem item = (IDfOutboundPackageItem) items
					.nextElement();
			IDfClientServerFile csFile = item.getFile();

			// An item counts as having its own path only when the file, its client file and the
			// full path are all non-null.
			if (isClientPathSet(csFile)) {
				clientPath = csFile.getClientFile().getFullPath();
				isDestDirectory = false;
			}

			createAcceleratedRequest(item, reqFactory, clientPath, fileType,
					isDestDirectory);
		}

		IClientProxyFactory pf = m_ucfSession.getClientProxyFactory();
		ClientProxyRegistryService rs = (ClientProxyRegistryService) pf
				.getRegistryService();

		// add registry instruction request
		RegistryInstructionService registryIS = rs
				.getRegistryInstructionService();
		// Queued after every item request, so the registry instructions come after all item
		// transfers in the batch.
		m_ucfSession
				.addRequest(new ExecuteRegistryInstructionsRequest(m_ucfSession,
						registryIS));

		// for any items that should be opened by the client, add a launch request
		items = m_outboundPkg.getItems();

		reqFactory = m_ucfSession.getRequestFactory();
		while (items.hasMoreElements()) {
			IDfOutboundPackageItem item = (IDfOutboundPackageItem) items
					.nextElement();
			if (item.shouldBeOpenedByClient()) {
				m_ucfSession.addRequest(reqFactory.newLaunchApplicationRequest(
						3,
						item.getObjectId().toString()));
			}
		}

		// execute the request
		List<IRequest> newRequests = new ArrayList<IRequest>();
		Map<String, String> clientFileNames = executeAcceleratedProcessRequest(
				debugMode, newRequests);

		// The accelerated execution fills newRequests; retry only runs when it added any.
		if (!newRequests.isEmpty()) {
			retryLaunchWithUserAppl(newRequests);
		}

		// Runs after any retry, so it sees the client file names returned by the main execution.
		updateClientFileInfo(clientFileNames);
	}

	/**
	 * Check if client path is set, return true if so
	 */
	private boolean isClientPathSet(IDfClientServerFile csFile) {
		return (csFile != null) && (csFile.getClientFile() != null)
				&& (csFile.getClientFile().getFullPath() != null);

	}

}
