package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.configuration.IServerConfigurationService;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.impl.SessionState;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal;

/**
 * The CheckoutPackageProcessor class is a subclass of the
 * OutboundPackageProcessor class and forms a part of the content transfer
 * utility.  The purpose of this class is to facilitate check out of
 * content from a Documentum repository to a client machine.
 */
public class CheckoutPackageProcessor extends OutboundPackageProcessor implements IPackageProcessor {

    /** User specific directory to store files during check out  operation */
    private String m_userDir = null;
    /** flag indicating whether non-transactional check out is allowed for this
     * client
     */
    private boolean m_allowAcceleratedProcessing;

    /**
     * check to see if preprocess execution has been successfully completed.
     */
    private boolean wasExecutionDone() {
		// True only while the session is in the PREPROCESS_EXECUTE state; any other state,
		// including later ones, gives false.
		return (SessionState.PREPROCESS_EXECUTE == m_ucfSession.getCurrentState());
	}

    /**
     * 'postprocess' the content package  after the operation has completed
     * execution. For checkout operation,
     * this will transfer contents from the server to client user directory
     * @throws UCFException if an error occurs during processing
     */
    public void postProcess() throws UCFException {
        IServerConfigurationService config = ServerFactory
                .getConfigurationService();
        // Debug mode is read once here and only passed to the accelerated path.
        boolean bDebugMode = UCFUtils.isDebugMode(config);

        try {
            notifyEnterPostProcess();

            // Nothing to transfer for an empty package.
            //
            if ( m_outboundPkg.getItemCount() == 0 ) {
                return;
            }

            // Accelerated processing handles the whole transfer itself.
            //
            if ( m_allowAcceleratedProcessing == true) {
                // On this path no client working directories are resolved, so m_userDir stays
                // null.
                acceleratedModePostprocess(bDebugMode);
                // The cast requires the session's proxy factory to implement the internal
                // interface; otherwise the ClassCastException is wrapped below.
                IClientProxyFactoryInternal factory =
                        (IClientProxyFactoryInternal) m_ucfSession.getClientProxyFactory();
                // The registry service is deinitialised after the accelerated transfer and before
                // exit is notified.
                factory.deinitRegistryService(true);
                notifyExitPostProcess();
                return;
            }
            ClientWorkingDirs clientDirs = new ClientWorkingDirs(m_ucfSession);
            // m_userDir is set only on the standard path, before the transfer runs.
            m_userDir = clientDirs.getUserDirectory();
            super.postProcess(clientDirs.getCheckoutDirectory());
            notifyExitPostProcess();

        }catch (Exception e) {
            // Every exception, checked or runtime, is wrapped, and notifyExitPostProcess is then
            // not called.
            throw new UCFException(e);
        }
    }

}
