package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfExportPackage;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.configuration.IServerConfigurationService;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.impl.SessionState;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal;
import java.io.IOException;

public class ExportPackageProcessor extends OutboundPackageProcessor implements IPackageProcessor {

	private boolean m_allowAcceleratedProcessing = false;

	private boolean wasExecutionDone() {
		return (SessionState.PREPROCESS_EXECUTE == m_ucfSession.getCurrentState());
	}

	public void postProcess() throws UCFException {
		final IServerConfigurationService configurationService = ServerFactory
				.getConfigurationService();
		final boolean debugMode = UCFUtils.isDebugMode(configurationService);
		try {
			notifyEnterPostProcess();

			if (m_outboundPkg.getItemCount() == 0) {
				return;
			}

			if (m_allowAcceleratedProcessing) {

				acceleratedModePostprocess(debugMode);
				final IClientProxyFactoryInternal clientFactory = (IClientProxyFactoryInternal) m_ucfSession
						.getClientProxyFactory();
				clientFactory.deinitRegistryService(true);
				notifyExitPostProcess();
				return;
			}

			// Viewed objects go to the client's viewed directory, all others to the export directory
			final String wkDir = ((IDfExportPackage) m_outboundPkg).shouldRecordAsViewedObjects() ? new ClientWorkingDirs(
					m_ucfSession).getViewedDirectory()
					: new ClientWorkingDirs(m_ucfSession)
							.getExportDirectory();
			super.postProcess(wkDir);
			notifyExitPostProcess();
		} catch (DfException e) {
			throw new UCFException(e);
		} catch (IOException e) {
			throw new UCFException(e);
		}
	}
}
