package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.client.acs.IDfAcsTransferPreferences;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.IDfFile;
import com.seldevia.operations.IDfImportOperation;
import com.seldevia.operations.IDfImportOperationInternal;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfImportPackage;
import com.seldevia.operations.contentpackage.IDfImportPackageItem;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;
import com.seldevia.operations.contentpackage.impl.IDfContentPackageItemInternal;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.contentmover.impl.ContentMover;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IServerSession;
import java.util.LinkedList;
import java.util.List;

/**
 * Package processor for import operations.
 */
public class ImportPackageProcessor extends InboundPackageProcessor implements IPackageProcessor {

    /**
     * Held as the internal interface so getOperation and getTransferPreferences can use internal
     * accessors.
     */
    private IDfImportOperationInternal m_operation = null;
	private boolean m_allowAcceleratedProcessing;

	public ImportPackageProcessor(final IDfImportOperation operation,
			final IDfImportPackage importPkg,
			final IServerSession ucfSession) {

		super(importPkg, ucfSession);
		m_operation = (IDfImportOperationInternal) operation;
	}
 
	public void preProcess() throws UCFException {
    	try {

	    	notifyEnterPreProcess();
	    	
	    	// An empty package returns before notifyExitPreProcess, so enter and exit
	    	// notifications are unbalanced in that case.
	    	if (m_inboundPkg.getItemCount() == 0)
	    		return;
	        
	        // The decision is stored because postProcess must take the same accelerated or
	        // standard path that preProcess took.
	        m_allowAcceleratedProcessing = allowAcceleratedProcessing();
			if (m_allowAcceleratedProcessing) {
    			final IDfImportOperation operation = (IDfImportOperation) getOperation();
				// The operation's ACS preferences are copied only when the package has none of its
				// own, so preferences already set on the package win.
				if (operation.getAcsTransferPreferences() != null &&
						m_inboundPkg.getAcsTransferPreferences() == null) {
					m_inboundPkg.setAcsTransferPreferences(
							operation.getAcsTransferPreferences());
				}

				acceleratedModePreProcess();
	            
	            //check if client paths in the package are valid on the server
	            checkInvalidClientPaths();
			} else {
				super.preProcess();

				//check if client paths in the package are valid on the server
	            checkInvalidClientPaths();
			}
	    	notifyExitPreProcess();

        } catch (DfException ex) {
        	throw new UCFException(ex);
        }
    }

	public void postProcess() throws UCFException {
    	try {

			notifyEnterPostProcess();

	    	// As in preProcess, an empty package skips the exit notification.
	    	if (m_inboundPkg.getItemCount() == 0)
				return;
	    	
	    	if (m_allowAcceleratedProcessing) {
				RegistryInstructionService regInstructionsService = null;

				// The accelerated path passes a null registry service, so deleteFiles must not
				// rely on it.
				deleteFiles(regInstructionsService);
				postTransfer();
	    	} else {
	    		super.postProcess();
	    	}

	    	notifyExitPostProcess();

    	} catch (DfException ex) {
    		throw new UCFException(ex);
    	}
    }
	
    protected String getOperationType() {
        return "Import";
    }

    protected IDfOperationInternal getOperation() {
        return m_operation;
    }
    
    /**
     * Intentionally empty: import does not take client paths from the registry.
     */
    protected void setClientFilePathFromRegistry(final List pkgItems, final IRegistryService regService)
    	throws UCFException {
	}
    
    protected void deleteFiles(final RegistryInstructionService regInstrService)
    	throws UCFException {

    	final boolean pkgKeepLocalFile = m_inboundPkg.shouldKeepLocalFile();
    	final List filePathsToDelete = new LinkedList();
    	final boolean isDebugMode = UCFUtils.isDebugMode(ServerFactory.getConfigurationService());
    	for (IDfEnumeration e = m_inboundPkg.getItems(); e.hasMoreElements();) {
    		final IDfImportPackageItem pkgItem = (IDfImportPackageItem) e.nextElement();
    		final IDfClientServerFile csFile = pkgItem.getFile();
    		final IDfFile serverFile = csFile.getServerFile();
    		// Items without a server copy are skipped entirely, so their client files are never
    		// queued for deletion here.
    		if(serverFile == null) continue;

			// In debug mode the server-side copy is left on disk, while the client file is still
			// queued for deletion by the keep-local-file rule.
			if (!isDebugMode)
				serverFile.deleteFile();

			// allow api to override package keep local file
			boolean keepLocalFile = pkgKeepLocalFile;
			// Method flag 5 marks an explicit per-item keep-local-file setting; only when it is
			// set does the item's value replace the package default.
			if (((IDfContentPackageItemInternal) pkgItem).isBooleanMethodSet(5)) {
				keepLocalFile = pkgItem.shouldKeepLocalFile();
			}

			if (!keepLocalFile) {
				filePathsToDelete.add(csFile.getClientFile().getFullPath());
			}	
    	}

    	// cleanup local files
		final ContentMover mover = (ContentMover) m_inboundPkg.getContentMover();
		// Local-file cleanup by the content mover runs before client paths are deleted through the
		// session.
		if (mover != null) {
			mover.cleanupLocalFiles();
		}

    	// delete the client files that are not kept
    	PackageProcessorUtils.deleteFiles(m_ucfSession, filePathsToDelete);
    }
    
    protected IDfAcsTransferPreferences getTransferPreferences() {
    	return m_operation.getAcsTransferPreferences();
    }

    // every non-directory local client file must have a server-side copy
    private void checkInvalidClientPaths() throws UCFException {
    	for (IDfEnumeration e = m_inboundPkg.getItems(); e.hasMoreElements();) {
    		final IDfImportPackageItem pkgItem = (IDfImportPackageItem) e.nextElement();
    		final IDfClientServerFile csFile = pkgItem.getFile();
    		if (csFile.isDirectory())
    			continue;
    		// Remote inbound client files are exempt because their content arrives later; any
    		// other non-directory item with no server file fails with the client path in the
    		// error.
    		if (!(csFile.getClientFile() instanceof IDfInboundRemoteClientFile) &&
    				csFile.getServerFile() == null)
    			throw new UCFException("UCF_E_FILE_NOT_FOUND",	new String[] {
    					csFile.getClientFile().getFullPath()});
    	}
    	
    }

}
