/*
 * Drives the client content registry around a cancel-checkout operation. preProcess registers a
 * client registry with the operation and opens a batch of registry updates. postProcess closes
 * that batch, reads the resulting working-file delete instructions and decides which local files
 * to remove. preProcess must run before postProcess, because the batch ended in postProcess is the
 * one started in preProcess; both methods reach the same registry service through the session's
 * client proxy factory. Paths chosen for removal are collected in a list and deleted in a single
 * call at the end.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.IDfCancelCheckoutOperation;
import com.seldevia.operations.IDfCancelCheckoutOperationInternal;
import com.seldevia.operations.IDfContentPackageItemMapInternal;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfCancelCheckoutPackage;
import com.seldevia.operations.contentpackage.IDfCancelCheckoutPackageItem;
import com.seldevia.operations.contentpackage.impl.IDfContentPackageItemInternal;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CancelCheckoutPackageProcessor 
    extends PackageProcessor 
    implements IPackageProcessor {
    
    public CancelCheckoutPackageProcessor(IDfCancelCheckoutOperation operation, 
                                          IDfCancelCheckoutPackage cancelCheckoutPkg,
                                          IServerSession ucfSession) {
        super(ucfSession);
        m_cancelCheckoutPkg = cancelCheckoutPkg;
        // The cast assumes the given operation also implements the internal interface; if it does
        // not, a ClassCastException is thrown during construction.
        m_operation = (IDfCancelCheckoutOperationInternal) operation;
    }    
    /**
     * @see com.seldevia.ucf.server.contentpackage.IPackageProcessor#preProcess()
     */
    public void preProcess() throws UCFException {
        notifyEnterPreProcess();        
        // enable registry updates for inline descendants and register the client
        // registry with the operation, then start batching registry updates.
        m_operation.enableRegistryUpdatesForInlineDescendants(true);
        IClientProxyFactory clientProxyFactory = m_ucfSession.getClientProxyFactory();
        IRegistryService regSrv = clientProxyFactory.getRegistryService();        
        UCFClientRegistry clientReg = new UCFClientRegistry(regSrv, m_ucfSession);
        m_operation.registerClientRegistry(clientReg);       
        // Registry updates made by the operation from here on stay batched until postProcess calls
        // endBatchUpdates.
        regSrv.startBatchUpdates();        
        notifyExitPreProcess();
    }

    /**
     * @see com.seldevia.ucf.server.contentpackage.IPackageProcessor#postProcess()
     */
    public void postProcess() throws UCFException {        
        notifyEnterPostProcess();        
        IClientProxyFactory clientProxyFactory = m_ucfSession.getClientProxyFactory();
        IRegistryService regSrv = clientProxyFactory.getRegistryService();
        // The instruction service used below is only reachable through this concrete type, so the
        // session's registry service must be a ClientProxyRegistryService or this cast fails.
        ClientProxyRegistryService clientProxyRegistryService = (ClientProxyRegistryService)regSrv;
        RegistryInstructionService regInstrSrv = clientProxyRegistryService.getRegistryInstructionService();
        // The batch opened in preProcess is closed before the instructions are read below.
        regSrv.endBatchUpdates();

        List filesToDelete = new LinkedList();
        
        IRegistryItem regItem = null;
        RegistryInstruction instruction = null;
        String filePath = null;
        
        //handle the locals deletion.
        boolean keepLocalCopyDefault = m_cancelCheckoutPkg.shouldKeepLocalFile();
        IDfCancelCheckoutPackageItem cancelCheckoutPkgItem = null;
                
        IDfContentPackageItemMapInternal pkgItemMap = ((IDfOperationInternal)m_operation).getContentPackageItemMap();
        
        // Only the working-files category is scanned. Instructions that are not deletes are
        // ignored, and a delete whose registry item has no file path is skipped.
        Iterator it = regInstrSrv.getInstructions(RegistryConstants.CATEGORY_WORKING_FILES);
        while (it.hasNext()) {            
            instruction = (RegistryInstruction)it.next();
            regItem = instruction.getRegistryItem();
            if (instruction.getInstructionType() == RegistryConstants.INSTRUCTION_DELETE) { 
                filePath = regItem.getFilePath(); 
                if (filePath != null) {                
                    // look the package item up by its object id, falling back to the master object id
                    cancelCheckoutPkgItem = (IDfCancelCheckoutPackageItem)pkgItemMap.getItem(s_clientX.getId(regItem.getObjectId()));
                    if (cancelCheckoutPkgItem == null) {
                        cancelCheckoutPkgItem = (IDfCancelCheckoutPackageItem)pkgItemMap.getItem(
                                s_clientX.getId(regItem.getProperty(RegistryConstants.VALUE_NAME_MASTER_OBJECT_ID)));
                    }
                    // Example: with the package default keep=true, an item without its own setting
                    // keeps its file. An item that set keep=false has its path queued for deletion
                    // even though the default is keep.
                    boolean reallyKeepLocalFile = false;
                    // an item-level keep-local setting overrides the package default
                    if (((IDfContentPackageItemInternal)cancelCheckoutPkgItem).isBooleanMethodSet(5)) {
                            reallyKeepLocalFile = cancelCheckoutPkgItem.shouldKeepLocalFile();
                    }
                    else {
                            reallyKeepLocalFile = keepLocalCopyDefault;
                    }
                    if (!reallyKeepLocalFile) {
                        filesToDelete.add(regItem.getFilePath());                                        
                    }
                }
            }
        }  
        // Deletion runs once, after the whole loop. The list may be empty when every file is kept
        // or no delete instructions exist.
        PackageProcessorUtils.deleteFiles(m_ucfSession, filesToDelete);
        notifyExitPostProcess();
    }

    @Override
    protected String getOperationType() {
        // Operation name returned to the base class through its getOperationType hook.
        return "CancelCheckout";
    }
    
    @Override
    protected IDfOperationInternal getOperation() {
        // Returns the internal-typed operation that the constructor cast.
        return m_operation;
    }

    /**
     * Supplies the package-level keep-local default read in postProcess.
     */
    private IDfCancelCheckoutPackage m_cancelCheckoutPkg = null;
    private IDfCancelCheckoutOperationInternal m_operation;
}
